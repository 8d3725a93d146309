/*
 * The type given at construction decides what a valid range opens: "0" opens the location screen,
 * "1" opens the message reminder screen with the host's message type, and any other value opens
 * nothing on submit. Touches on the two frames start the picker for a result, and onActivityResult
 * routes each picked value into the field matching its "type". Text typed or set in the two public
 * fields is read only when the button is released.
 */
package com.ralvabex.obd.carwash.ui.chat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.locationserve.LocationServeActivity;
import com.ralvabex.obd.activity.newsremind.MessageRemindActivity;
import com.ralvabex.obd.utils.DateTimeUtil_Activity;
import com.ralvabex.obd.utils.Loading;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date-range form. Touching either time field opens DateTimeUtil_Activity. The button accepts the range
 * only when both dates fall on the same day, then launches a screen chosen by type.
 */
public class XichequeryFragment extends Fragment implements
		View.OnTouchListener {
	/**
	 * Public so that the host activity can write picked dates into these fields directly.
	 */
	public EditText etStartTime;
	public EditText etEndTime;
	private FrameLayout fl_begin_time;
	private FrameLayout fl_end_time;
	private ImageButton img, img1;

	private Loading loadstr;
	/**
	 * Stays "3" when the no-argument constructor is used, including when the framework recreates
	 * this fragment. In that case submit launches nothing.
	 */
	private String type = "3";
	private String customerId;
	private ImageButton imageButton;
	private String nowtime;
	private String[] kaishi;
	private String[]jieshu;
	private String ks;
	private String js;
	private String messageType;
	public XichequeryFragment() {
	}

	/**
	 * The arguments are kept only in fields, not in a Bundle, so a recreated instance loses them.
	 * That is why lint's ValidFragment check is suppressed.
	 */
	@SuppressLint("ValidFragment")
	public XichequeryFragment(String type, String nowtime) {
		this.type = type;
		this.nowtime = nowtime;
	}

	@SuppressLint("ValidFragment")
	public XichequeryFragment(String type, String messageType, String nowtime) {
		this.type = type;
		this.messageType = messageType;
		this.nowtime = nowtime;
	}

	private Button button;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_search_chat, container,
				false);
		try {
			etStartTime = (EditText) view.findViewById(R.id.et_start_time);
			etEndTime = (EditText) view.findViewById(R.id.et_end_time);
			button = (Button) view.findViewById(R.id.button2);
			img = (ImageButton) view.findViewById(R.id.imageButton1);
			img1 = (ImageButton) view.findViewById(R.id.imageButton);
			fl_begin_time = (FrameLayout) view
					.findViewById(R.id.fl_begin_time);
			fl_end_time = (FrameLayout) view.findViewById(R.id.fl_end_time);
			fl_begin_time.setOnTouchListener(this);
			fl_end_time.setOnTouchListener(this);
			Date data = new Date();
			DateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd  HH:mm:ss");
			DateFormat fo = new SimpleDateFormat("yyyy-MM-dd");
			String strtemp2 = fo.format(data);
			String enddate = format.format(data);
			String endOfDay = nowtime + "  23:59:59";
			if (strtemp2.equals(nowtime)) {

			}
			String startOfDay = nowtime + "  00:00:00";
			button.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {

						v.setBackgroundResource(R.drawable.xiche_cicle_back);
						button.setTextColor(Color.WHITE);

					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						v.setBackgroundResource(R.drawable.xiche_cicle_back);
						button.setTextColor(Color.WHITE);
						try {
							// Fields hold text like "D  08:00:00", with two spaces as in the
							// pattern above, so element 0 is the date part D. An empty field
							// splits into one empty string and leads to the empty-fields toast.
							kaishi =etStartTime.getText().toString().split("  ");
							jieshu =etEndTime.getText().toString().split("  ");
							ks= kaishi[0].toString();
							js=jieshu[0].toString();
							if (!ks.equals("")&&!js.equals("")){
								// Only the date parts are compared: "D  08:00:00" and "D
								// 18:30:00" pass, while different dates bring up the same-day
								// toast. The times are not checked for order.
								if (ks.equals(js)){
									if (type.equals("0")) {
										Intent intent = new Intent(getActivity(), LocationServeActivity.class);
										intent.putExtra("startTime", etStartTime.getText().toString());
										intent.putExtra("endTime", etEndTime.getText().toString());
										startActivity(intent);
										// The host activity is finished after the launch, so Back
										// does not return to this form.
										getActivity().finish();
									} else if (type.equals("1")) {
										Intent intent = new Intent(getActivity(), MessageRemindActivity.class);
										intent.putExtra("kaishi", etStartTime.getText().toString());
										intent.putExtra("jiesu", etEndTime.getText().toString());
										intent.putExtra("tx", messageType);
										startActivity(intent);
										getActivity().finish();
								}
							}else{

									Toast.makeText(getActivity(),"开始日期和结束日期必须是同一天!", Toast.LENGTH_SHORT).show();
								}
							}else{
								Toast.makeText(getActivity(),"开始日期和结束日期不能为空", Toast.LENGTH_SHORT).show();
							}
						}catch(Exception ex){
							ex.printStackTrace();
						}
						}

					// Returning false lets the button's own touch handling run as well.
					return false;
				}
			});

		} catch (Exception e) {
			System.out.println(e);
		}
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			try {
				String ttype = data.getStringExtra("type");
				String datetimes = data.getStringExtra("datetimes");
				// A missing type, or any type other than "0", writes the end field.
				if (ttype != null && ttype.equals("0")) {
					etStartTime.setText(datetimes);
				} else {
					etEndTime.setText(datetimes);
				}
			}catch(Exception ex){
				ex.printStackTrace();
				}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		try {
			if (action == MotionEvent.ACTION_DOWN) {
				int ctrlId = v.getId();
				Intent intent = new Intent(getActivity(), DateTimeUtil_Activity.class);
				// The start and end frames send type "0" and "1", which onActivityResult uses to
				// choose the field. dtype passes this fragment's type on to the picker.
				if (ctrlId == R.id.fl_begin_time || ctrlId == R.id.et_start_time) {
					intent.putExtra("type", "0");
					intent.putExtra("dtype", type);

				} else if (ctrlId == R.id.fl_end_time || ctrlId == R.id.et_end_time) {
					intent.putExtra("type", "1");
					intent.putExtra("dtype", type);
				}
				// The picker is started from the fragment, so its result comes back to this
				// fragment's onActivityResult. A view id that matches neither branch still opens
				// the picker, without extras.
				startActivityForResult(intent, 1);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		// Returning true consumes every event, so the frame's own touch handling never runs and
		// only ACTION_DOWN has any effect.
		return true;
	}

}
