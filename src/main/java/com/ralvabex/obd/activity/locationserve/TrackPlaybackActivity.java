/*
 * Lets the user pick a start and end time and, when both fall on the same calendar day, opens
 * LocationServeActivity with the two full strings as the "startTime" and "endTime" extras.
 * Touching either time field launches DateTimeUtil_Activity for a result. onActivityResult then
 * writes the returned value into the field named by the result's "type" extra. The fields start as
 * today at midnight and the current time, and the radio button opens PlayBackQueryActivity
 * instead.
 */
package com.ralvabex.obd.activity.locationserve;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.utils.DateTimeUtil_Activity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TrackPlaybackActivity extends BaseActivity implements
		View.OnTouchListener {

	private ImageButton img, img1;
	private EditText etStartTime, etEndTime;
	private String type;
	private RadioButton yuefen_tob;
	private Button button;
	/**
	 * js, kaishi, ks and jieshu hold the split field texts and their date parts; all four are
	 * rewritten on every release of the button.
	 */
	private String js;
	private String[] kaishi;
	private String ks;
	private String[] jieshu;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View v = null;
		try {
			// The layout is inflated and added to fl_content from BaseActivity rather than set
			// with setContentView.
			v = View.inflate(this, R.layout.activity_track_playback_, null);
			this.getSupportActionBar().hide();

			etStartTime = (EditText) v.findViewById(R.id.et_start_time);
			etEndTime = (EditText) v.findViewById(R.id.et_end_time);
			button = (Button) v.findViewById(R.id.button2);
			img = (ImageButton) v.findViewById(R.id.imageButton1);
			img1 = (ImageButton) v.findViewById(R.id.imageButton);
			yuefen_tob = (RadioButton) v.findViewById(R.id.rd1);

			fl_content.addView(v);
			// This activity is the touch listener for both time fields; see onTouch below.
			etStartTime.setOnTouchListener(this);
			etEndTime.setOnTouchListener(this);

			// The end field gets now as "yyyy-MM-dd HH:mm:ss" and the start field gets the same
			// date with " 00:00:00", so the defaults cover today up to now and already pass the
			// same-day check.
			Date d = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String time = sdf.format(d);
			etEndTime.setText(time);
			SimpleDateFormat sdb = new SimpleDateFormat("yyyy-MM-dd");
			String time2 = sdb.format(d) + " 00:00:00";
			etStartTime.setText(time2);

			yuefen_tob.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = null;
					intent = new Intent(TrackPlaybackActivity.this,
							PlayBackQueryActivity.class);
					startActivity(intent);
					
				}
			});

			button.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Press and release only swap the background drawable and text colour;
					// validation runs on release alone.
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						v.setBackgroundResource(R.drawable.downa);
						button.setTextColor(Color.BLACK);
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						v.setBackgroundResource(R.drawable.cicle_back);
						button.setTextColor(Color.WHITE);

						try {
						// 取日期部分比较是否同一天
						kaishi = etStartTime.getText().toString()
								.split(" ");
						jieshu = etEndTime.getText().toString()
								.split(" ");
						// Element 0 is the text before the first space. An empty field splits to a
						// single "", which fails the non-empty check, and a field without a space
						// is compared whole.
						ks = kaishi[0].toString();
						js = jieshu[0].toString();
						
							if (!ks.equals("") && !js.equals("")) {
								// For example, "D 08:00:00" and "D 23:00:00" share the date part D
								// and pass. The time parts are not compared, and the full texts
								// are forwarded unchanged.
								if (ks.equals(js)) {
									Intent intent = null;
									intent = new Intent(
											TrackPlaybackActivity.this,
											LocationServeActivity.class);
									intent.putExtra("startTime", etStartTime
											.getText().toString());
									intent.putExtra("endTime", etEndTime
											.getText().toString());
									startActivity(intent);
								} else {
									Toast.makeText(TrackPlaybackActivity.this,
											"开始日期和结束日期必须是同一天!",
											Toast.LENGTH_SHORT).show();
								}
							} else {
								Toast.makeText(TrackPlaybackActivity.this,
										"开始日期和结束日期不能为空",
										Toast.LENGTH_SHORT).show();
							}
						} 
						   catch (Exception e) {e.printStackTrace();}

					}
					// Returning false lets the button's own touch handling continue after the
					// styling above.
					return false;
				}

			});
		} catch (Exception e) {
			// Any exception during setup is only printed, so the listeners after the failing step
			// stay unbound.
			System.out.println(e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Shows the BaseActivity navigation bar with a back button, no right button, and this
		// screen's title.
		rl_nav.setVisibility(View.VISIBLE);
		ib_right.setVisibility(View.GONE);
		ib_back.setVisibility(View.VISIBLE);
		btn_title.setText("轨迹回放");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results that carry data are applied. A "type" of "0" fills the start field, and any
		// other value, including a missing one, fills the end field.
		if (data != null) {
			try {
				type = data.getStringExtra("type");
				String datetimes = data.getStringExtra("datetimes");
				if (type != null && type.equals("0")) {
					etStartTime.setText(datetimes);
				} else {
					etEndTime.setText(datetimes);
				}
			} catch (Exception e) {e.printStackTrace();}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int actions = event.getAction();
		try {
			if (actions == MotionEvent.ACTION_DOWN) {

				// Opens the picker on press only, with request code 1; "type" "0" or "1" marks the
				// start or end field. Returning true consumes every event, so the text field's own
				// touch handling, such as focus and keyboard, does not run.
				Intent intent = new Intent(TrackPlaybackActivity.this,
						DateTimeUtil_Activity.class);

				if (v.getId() == R.id.et_start_time) {
					intent.putExtra("type", "0");
					intent.putExtra("dtype", "0");
				} else if (v.getId() == R.id.et_end_time) {
					intent.putExtra("type", "1");
					intent.putExtra("dtype", "0");
				}
				startActivityForResult(intent, 1);
			}
		} catch (Exception e) {e.printStackTrace();}
		return true;
	}

}
