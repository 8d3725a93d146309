/*
 * Lets the user pick a date, then a time, and returns both to the caller as one text value. The
 * submit button's label decides the step. The final press puts type and the formatted "datetimes"
 * value into an Intent, sets result code 1 and finishes.
 */
package com.ralvabex.obd.utils;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.locationserve.PlayBackQueryActivity;
import com.ralvabex.obd.activity.newsremind.MessageRemindActivity;

import java.util.Calendar;

public class DateTimeUtil_Activity extends ActionBarActivity {

	DatePicker datePicker;
	TimePicker timePicker;
	private TextView btn_submit;
	private String type ;//获取传过来的类型（开始时间为0，结束时间为1）
	private String dtype ;//类型  0--表示轨迹回放  1--表示消息提醒
	
	private ImageButton imageButton;
	TextView tvdate;
	TextView tvtime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.activity_date_time_dialog_);
			getSupportActionBar().hide();

			datePicker = (DatePicker) findViewById(R.id.date_picker);
			timePicker = (TimePicker) findViewById(R.id.time_picker);
			btn_submit = (TextView) findViewById(R.id.btn_submit);
			imageButton = (ImageButton) findViewById(R.id.ib_back);
			imageButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});

			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(System.currentTimeMillis());
			datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
					cal.get(Calendar.DAY_OF_MONTH), null);
			timePicker.setIs24HourView(true);
			timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
			timePicker.setCurrentMinute(12);
			
			//设置传过来的时分秒
			Intent in = getIntent();
			dtype = in.getStringExtra("dtype");
			type  = in.getStringExtra("type");
			
			// A start time ("0") defaults to 00:00 and anything else to 23:59; a missing type
			// extra throws here, and the outer catch then skips the rest of setup, including the
			// submit handler.
			if(type.equals("0") ){
				timePicker.setCurrentHour(0);
				timePicker.setCurrentMinute(0);
			}else{
				timePicker.setCurrentHour(23);
				timePicker.setCurrentMinute(59);
			}
			
			
			btn_submit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						// The label doubles as the step state: "下一步" means the date step is
						// showing, and any other label means the time step.
						if (btn_submit.getText().equals("下一步")) {

							datePicker.setVisibility(View.GONE);
							timePicker.setVisibility(View.VISIBLE);
							btn_submit.setText("确认");

						} else {
							StringBuffer sb = new StringBuffer();
							// DatePicker months start at 0, hence the +1; the date is zero-padded
							// but hour and minute are not, so 9:05 is written "9:5:00", with two
							// spaces before the time.
							sb.append(String.format(
									"%d-%02d-%02d",
									datePicker.getYear(),
									datePicker.getMonth() + 1,
									datePicker.getDayOfMonth()));
							sb.append("  ");
							sb.append(timePicker.getCurrentHour())
									.append(":")
									.append(timePicker.getCurrentMinute());
							Intent intent = new Intent();
							intent.putExtra("type", type);
							intent.putExtra("datetimes", sb + ":00");
							
							//送传过去类型
							if(dtype != null && dtype.equals("0")){
								
								// dtype only sets the component on the result intent; with any
								// other value, or none, the intent names no class.
								intent.setClass(DateTimeUtil_Activity.this, PlayBackQueryActivity.class);	
								
							}else if(dtype != null && dtype.equals("1")){
								
								intent.setClass(DateTimeUtil_Activity.this, MessageRemindActivity.class);
								
							}
							
							setResult(1, intent);
							finish();

						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			});

		} catch (Exception e) {
			System.out.println(e);
		}
	}

}
