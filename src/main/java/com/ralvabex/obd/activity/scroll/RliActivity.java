/*
 * Lets the user pick a date and returns it to the calling activity as the "rqi" extra with result
 * code 1. The label and rq start as the current year and month. Each day tapped in the
 * CalendarView rewrites rq and the result, and the previous-month button steps rq back one month.
 * The "确定" button in the title bar then finishes the activity. The "type" extra only chooses which
 * activity class is named in the result intent.
 */
package com.ralvabex.obd.activity.scroll;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.CalendarView.OnDateChangeListener;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.carstatistics.OilCostStatisticsActivity;
import com.ralvabex.obd.activity.locationserve.PlayBackQueryActivity;
import com.ralvabex.obd.base.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 *  Function：日历
 */
public class RliActivity extends BaseActivity{

	private CalendarView cv;
	private Button qyt,hyt;
	private TextView tv;
    /**
     * rq takes three shapes: year-month without padding at start, zero-padded month with unpadded
     * day after a day tap, and zero-padded year-month after the previous-month button.
     */
    public String rq;
	Date previousMonthDate;
	/**
	 * This calendar is mutated by the previous-month button, so it no longer holds today after
	 * that button is used.
	 */
	final Calendar c = Calendar.getInstance();//当前日期的日历
    /**
     * True names OilCostStatisticsActivity in the result intent, and false names
     * PlayBackQueryActivity.
     */
    private boolean isbool = true;
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_rli, null);
		cv = (CalendarView) view.findViewById(R.id.calendarView);
		qyt = (Button) view.findViewById(R.id.qyt);
		hyt = (Button) view.findViewById(R.id.hyt);
		tv = (TextView) view.findViewById(R.id.rq);
		
		fl_content.addView(view);

		
		// The month is not zero-padded here, so a MONTH value of 2 is shown as "-3".
		tv.setText(c.get(Calendar.YEAR)+"-"+(c.get(Calendar.MONTH)+1));//月份从0开始，加1才行
		rq = tv.getText().toString();

		Intent intent  = getIntent();
        try{
            String type = intent.getStringExtra("type");
            // A missing extra makes type null, and the exception is caught, so isbool stays true.
            if(type.equals("0")){
                isbool = false;
            }
        }catch(Exception e){
            System.out.println(e);
        }
		
		cv.setOnDateChangeListener(new OnDateChangeListener() {
			
			@Override
			public void onSelectedDayChange(CalendarView view, int year, int month,
					int dayOfMonth) {
				 // CalendarView months are 0-based; month 8 becomes "09", but the day is left
				 // unpadded, so day 5 ends as "-09-5".
				 month = month + 1;
				 String m = month+"";
				 if((m).length()==1){
					 m = "0"+m;
				 }
				 String date = year + "-" + m + "-" + dayOfMonth;
				 rq = date;
				 tv.setText(rq);

                if(isbool){
                    Intent intent = new Intent(RliActivity.this, OilCostStatisticsActivity.class);
                    intent.putExtra("rqi", rq);
                    // setResult only records the result; the caller receives it when the activity
                    // finishes.
                    setResult(1, intent);
                }else{
                    Intent intent = new Intent(RliActivity.this, PlayBackQueryActivity.class);
                    intent.putExtra("rqi", rq);
                    setResult(1, intent);
                }

			}
		});
		
		hyt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		
		qyt.setOnClickListener(new OnClickListener() {
			
			@SuppressLint("SimpleDateFormat")
			@Override
			public void onClick(View v) {
				// DateFormat.parse reads from the start and ignores trailing text, so a rq with a
				// day still parses to its year and month.
				Date d = calaDate(rq);
				c.setTime(d); //获取给定的日期
				// The lenient Calendar rolls month -1 back to December of the previous year.
				c.set(Calendar.MONTH, c.get(Calendar.MONTH) - 1);//设置为前一月  
				previousMonthDate = c.getTime(); //上一月的日期 
				SimpleDateFormat s = new SimpleDateFormat("yyyy-MM");
				// Only the label and rq change here; the recorded result still holds the last day
				// tapped.
				rq = s.format(previousMonthDate);
				tv.setText(rq);
				
			}
		});
	}
	
    /**
     * Returns null when str does not start with a year-month the pattern can read.
     */
    public Date calaDate(String str) { 
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM"); 
        Date date = null; 
        try { 
            date = format.parse(str); 
        } catch (ParseException e) { 
        	System.out.println(e);
        } 
        return date; 
    } 
    
    @SuppressWarnings({ "deprecation", "static-access" })
    @Override
    protected void onResume() {
        super.onResume();

        rl_nav.setVisibility(rl_nav.VISIBLE);
        ib_back.setVisibility(ib_back.VISIBLE);
        ib_right.setVisibility(ib_right.VISIBLE);
        ib_right.setText("确定");
        // A new listener replaces the old one on each resume; finishing without a day tap returns
        // the default canceled result with no data.
        ib_right.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {

				finish();
			}
        	
        });
        btn_title.setText("请选择日期");
    }
}
