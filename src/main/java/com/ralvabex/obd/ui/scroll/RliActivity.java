/*
 * Date picker that returns the chosen day to the screen that opened it. The label starts at the
 * current year and month. Picking a day formats it as year-MM-day, shows it, and sets result code
 * 1 with the text in extra "rqi". A "type" extra of "1" names PlayBack_queryActivity as the result
 * intent's component; otherwise it names Oil_Cost_Statistics_Activity. Confirm and back both just
 * finish, so the caller receives the result set by the last day picked, if any. The previous-month
 * button steps rq back one month.
 */
package com.ralvabex.obd.ui.scroll;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.ui.carstatistics.Oil_Cost_Statistics_Activity;
import com.ralvabex.obd.ui.locationserve.PlayBack_queryActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RliActivity extends ActionBarActivity {
	final Calendar calendar = Calendar.getInstance();
	private Button qyt, hyt;
	private TextView qd;
	private ImageButton im;
	private TextView tv;
	private CalendarView cv;
	public String rq;
	Date currentDate;
	private boolean isbool = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rli);
		getSupportActionBar().hide();
		cv = (CalendarView) findViewById(R.id.calendarView);
		qyt = (Button) findViewById(R.id.qyt);
		hyt = (Button) findViewById(R.id.hyt);
		tv = (TextView) findViewById(R.id.rq);
		qd = (TextView) findViewById(R.id.queding);
		qd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});
		im = (ImageButton) findViewById(R.id.back);
		im.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});

		// Calendar months are 0-based, hence the +1; the month is not zero-padded here, so month
		// index 2 shows as "-3".
		tv.setText(calendar.get(Calendar.YEAR) + "-"
				+ (calendar.get(Calendar.MONTH) + 1));
		// rq is the shared current value that the day listener and the previous-month button both
		// read and overwrite.
		rq = tv.getText().toString();
		Intent intent = getIntent();
		try {
			// A missing "type" extra makes getStringExtra return null, so equals throws; the catch
			// then leaves isbool true.
			if(intent.getStringExtra("type").equals("1")){
			isbool = false;
		}
		} catch (Exception e) {
			e.printStackTrace();
		}

		cv.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
			@Override
			public void onSelectedDayChange(CalendarView calendarView,
					int year, int month, int dayOfMonth) {
				// Only the month is padded: month index 2 with day 5 gives "-03-5", since the day
				// is appended as a plain number.
				String datemonth = (month + 1) + "";
				if (datemonth.length() == 1) {
					datemonth = "0" + datemonth;
				}
				String date = year + "-" + datemonth + "-" + dayOfMonth;

				rq = date;

				tv.setText(rq);
					if (isbool) {
						Intent it = new Intent(RliActivity.this,
								Oil_Cost_Statistics_Activity.class);
						it.putExtra("rqi", rq);
						// setResult does not close the screen; the result reaches the caller only
						// once finish runs from confirm or back.
						RliActivity.this.setResult(1, it);
					} else {
						Intent it = new Intent(RliActivity.this,
								PlayBack_queryActivity.class);
						it.putExtra("rqi", rq);
						RliActivity.this.setResult(1, it);
					}
			}

		});

		hyt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}

		});
		// 上月按钮
		qyt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// calaDate parses "yyyy-MM" from the start of rq and ignores any trailing "-day",
				// so it yields the first day of that month.
				Date d = calaDate(rq);
				calendar.setTime(d);
				// The Calendar is lenient, so setting month -1 from January rolls over to December
				// of the previous year.
				calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
				currentDate = calendar.getTime();

				SimpleDateFormat s = new SimpleDateFormat("yyyy-MM");
				rq = s.format(currentDate);
				tv.setText(rq);
			}

		});

	}

	public Date calaDate(String DateString) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
		Date dt = null;
		try {
			// On a parse failure dt stays null and null is returned.
			dt = format.parse(DateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dt;
	}

}
