/*
 * Lets the user pick a start and end date-time and opens LocationServeActivity with both values.
 * Touching either text field opens DateTimeUtil_Activity for a result, tagged with type "0" for
 * the start field or "1" for the end field. onActivityResult writes the returned "datetimes"
 * string back into the field that type names. Releasing the view button splits each field on a
 * double space and compares the date parts. It forwards both full strings only when neither date
 * is empty and both fall on the same day.
 */
package com.ralvabex.obd.ui.locationserve;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.locationserve.LocationServeActivity;
import com.ralvabex.obd.utils.DateTimeUtil_Activity;

public class Track_playback_Activity extends ActionBarActivity implements OnTouchListener {

	private ImageButton imageButton, img, img1;
	private EditText etStartTime, etEndTime;
	private String js, ks;
	private String type;// 转换时间代表的类型，为空代表结束时间，为0代表开始时间，为1代表结束时间
	private Button button;
	/**
	 * Pieces of the split field text; index 0 is the date part that gets compared.
	 */
	private String[] kaishi;
	private String[] jieshu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.activity_track_playback_);
			getSupportActionBar().hide();
			// 返回上一页
			imageButton = (ImageButton) findViewById(R.id.back);
			// 开始时间的日期框
			etStartTime = (EditText) findViewById(R.id.et_start_time);
			// 结束时间的日期框
			etEndTime = (EditText) findViewById(R.id.et_end_time);
			// 查看轨迹的按钮
			button = (Button) findViewById(R.id.button2);
			// 开始日期下边执行的imageview
			img = (ImageButton) findViewById(R.id.imageButton1);
			// 结束日期右边执行imageview
			img1 = (ImageButton) findViewById(R.id.imageButton);

			// 监听触碰事件打开日期时间选择页面
			etStartTime.setOnTouchListener(this);
			etEndTime.setOnTouchListener(this);

			/** 返回上一级目录 */
			imageButton.setOnClickListener(new ClickEvent());
			button.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					/** 监听button的 单击事件 */
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						v.setBackgroundResource(R.drawable.downa);
						button.setTextColor(Color.BLACK);
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						v.setBackgroundResource(R.drawable.cicle_back);
						button.setTextColor(Color.WHITE);
						try {
							// 获取到日期
							kaishi = etStartTime.getText().toString().split("  ");
							jieshu = etEndTime.getText().toString().split("  ");
							// 开始时间
							ks = kaishi[0].toString();
							// 结束时间
							js = jieshu[0].toString();

							// 判断开始时间、结束时间不能为空
							if (!ks.equals("") && !js.equals("")) {
								// 判断起始日期是否相同
								if (ks.equals(js)) {
									// The extras carry the full field text, with the time part,
									// not just the compared date.
									Intent it = new Intent(Track_playback_Activity.this, LocationServeActivity.class);
									it.putExtra("startTime", etStartTime.getText().toString());
									it.putExtra("endTime", etEndTime.getText().toString());
									startActivity(it);
									
								} else {
									Toast.makeText(Track_playback_Activity.this, "开始日期和结束日期必须是同一天!", Toast.LENGTH_SHORT)
											.show();
								}
							} else {
								Toast.makeText(Track_playback_Activity.this, "开始日期和结束日期不能为空", Toast.LENGTH_SHORT).show();
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// Returning false leaves the touch to the button's own handling after the
					// colours change.
					return false;
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/** 回到上一级目录 */
	class ClickEvent implements OnClickListener {
		public void onClick(View v) {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result that carries an Intent changes a field. requestCode and resultCode are not
		// checked.
		if (data != null) {
			try {
				type = data.getStringExtra("type");// 接收类型状态
				String get_time = data.getStringExtra("datetimes");// 接收时间
				// A null type, or any value other than "0", fills the end field.
				if (type != null && type.equals("0")) {
					//// 将时间设置到开始时间的日期框
					etStartTime.setText(get_time);
				} else {
					// 将时间设置到结束时间的日期框
					etEndTime.setText(get_time);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		try {
			if (action == MotionEvent.ACTION_DOWN) {
				Intent it = new Intent(Track_playback_Activity.this, DateTimeUtil_Activity.class);
				if (v.getId() == R.id.et_start_time) {
					it.putExtra("type", "0");// 发送类型
					it.putExtra("dtype","0");//时间控件要显示的类型
				} else if (v.getId() == R.id.et_end_time) {
					it.putExtra("type", "1");
					it.putExtra("dtype","0");//时间控件要显示的类型
				}
				// Fires only on ACTION_DOWN, so each touch gesture opens one picker.
				startActivityForResult(it, 1);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Consuming every touch keeps the EditText from handling it itself, so the fields are
		// filled only through the picker.
		return true;
	}

}
