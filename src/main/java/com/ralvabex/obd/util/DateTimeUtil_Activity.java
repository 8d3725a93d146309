/*
 * Lets the user pick a date and then a time on one screen, and hands the result back to the
 * calling Activity as text. The submit button works as a two-step switch driven by its own label.
 * On the second press the chosen values go into the result Intent together with the type extra
 * received at start.
 */
package com.ralvabex.obd.util;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ralvabex.obd.R;
import com.ralvabex.obd.ui.locationserve.Track_playback_Activity;
import com.ralvabex.obd.ui.newsremind.Remind_query_Activity;

import java.util.Calendar;

public class DateTimeUtil_Activity extends ActionBarActivity{

	// 年月日的DatePicker
	DatePicker datePicker;
	// 时分的TimePicker
	TimePicker timePicker;
	// 确认的按钮
	private TextView btn_submit;
	TextView tvdate, tvtime;
	private String dtype;
	private String type;
	private ImageButton imageButton;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.activity_date_time_dialog_);
			ActionBar actionBar = getSupportActionBar();
			actionBar.hide();
			datePicker = (DatePicker) findViewById(R.id.date_picker);
			timePicker = (TimePicker) findViewById(R.id.time_picker);
			btn_submit = (TextView) findViewById(R.id.btn_submit);
			imageButton = (ImageButton) findViewById(R.id.back);
			imageButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					DateTimeUtil_Activity.this.finish();

				}
			});
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(System.currentTimeMillis());
			// Both pickers start at the current moment; DatePicker months are zero-based like
			// Calendar's, so MONTH is passed as is.
			datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
					cal.get(Calendar.DAY_OF_MONTH), null);
			timePicker.setIs24HourView(true);
			timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
			timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));

			final Intent in = getIntent();
			dtype = in.getStringExtra("dtype");
			type = in.getStringExtra("type");

			btn_submit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					try {
						// The label decides the step: while it reads 下一步, the press swaps the date
						// picker for the time picker and relabels the button, so the result is
						// built only on the next press.
						if (btn_submit.getText().equals("下一步")) {
							datePicker.setVisibility(View.GONE);
							timePicker.setVisibility(View.VISIBLE);
							btn_submit.setText("确认");
						} else {

							StringBuffer sb = new StringBuffer();
							// Month gets one added back; hour and minute are not padded, so 9:05
							// becomes 9:5 and the final text ends in 9:5:00 after the two spaces.
							sb.append(String.format("%d-%02d-%02d",
									datePicker.getYear(),
									datePicker.getMonth() + 1,
									datePicker.getDayOfMonth()));
							sb.append("  ");
							sb.append(timePicker.getCurrentHour()).append(":")
									.append(timePicker.getCurrentMinute());
							Intent it = new Intent();
							it.putExtra("type", type);
							it.putExtra("datetimes", sb + ":00");
							if(dtype!=null&&dtype.equals("0")){
								it.setClass(DateTimeUtil_Activity.this, Track_playback_Activity.class);
							}else if(dtype!=null&&dtype.equals("0"))
							{
								it.setClass(DateTimeUtil_Activity.this, Remind_query_Activity.class);

							}

							// Returns with result code 1; the extras type and datetimes carry the
							// request tag and the picked value.
							DateTimeUtil_Activity.this.setResult(1, it);
							DateTimeUtil_Activity.this.finish();
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
