/*
 * Fills two text fields with the start and end of one day, lets the user change either through a
 * picker screen, and checks the dates and starts a result activity when the query button is
 * released. Touching a field or its image button starts DateTimeUtil_Activity for a result, and
 * onActivityResult writes the returned text back into the start or end field. The type, reminder
 * and nowtime values come from a constructor or, after recreation, from the bundle written in
 * onSaveInstanceState. The formatter, the default texts and the split that pulls out the date all
 * rely on the same two-space gap between date and time.
 */
package com.ralvabex.obd.fragment.hmq;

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
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.locationserve.LocationServeActivity;
import com.ralvabex.obd.activity.newsremind.MessageRemindActivity;
import com.ralvabex.obd.utils.DateTimeUtil_Activity;
import com.ralvabex.obd.utils.Loading;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Picks a one-day time window and opens a result screen: type "0" opens LocationServeActivity,
 * type "1" opens MessageRemindActivity.
 */
public class QueryFragment extends Fragment implements View.OnTouchListener{

	private RadioGroup rg_tab;
	public EditText etStartTime, etEndTime;
	private ImageButton imageButton, img, img1;
	private Button button;
	private String customerId;
	private Loading loadstr;
	private String type;
	private String[] kaishi;
	private String[] jieshu;
	private String ks;
	private String nowtime;
	private String js;
	/**
	 * Set only by the three-argument constructor or restored state, and sent as the "tx" extra for
	 * type "1".
	 */
	private String reminder;
	
	public QueryFragment(){};

	@SuppressLint("ValidFragment")
	public QueryFragment(String type, String nowtime) {
		this.type = type;
		this.nowtime = nowtime;
	}
	
	@SuppressLint("ValidFragment")
	public QueryFragment(String type, String reminder, String nowtime) {
		this.type = type;
		this.reminder = reminder;
		this.nowtime = nowtime;
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_track_playback_,
				container, false);
		// The nowtime == null test tells a framework recreation through the empty constructor
		// apart from a fresh instance, so a bundle never overwrites values given to a constructor.
		if (savedInstanceState != null && nowtime == null) {
			type = savedInstanceState.getString("type");
			reminder = savedInstanceState.getString("reminder");
			nowtime = savedInstanceState.getString("nowtime");
		}
		try {
			rg_tab = (RadioGroup) view.findViewById(R.id.rg_tab);
			etStartTime = (EditText) view.findViewById(R.id.et_start_time);
			etEndTime = (EditText) view.findViewById(R.id.et_end_time);
			button = (Button) view.findViewById(R.id.button2);
			img = (ImageButton) view.findViewById(R.id.imageButton1);
			img1 = (ImageButton) view.findViewById(R.id.imageButton);
			
			Date date = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
			SimpleDateFormat sdfd = new SimpleDateFormat("yyyy-MM-dd");
			String strtemp2 = sdfd.format(date);
			String strtemp = sdf.format(date);
			
			String endTime = "";
			String startTime = "";
			
			// nowtime must be non-null here; a null throws, the outer catch prints it, and no
			// listeners are attached. An empty string stands for today.
			if (nowtime.equals("")) {
				nowtime = strtemp2;
				endTime = nowtime + "  23:59:59";
				startTime = nowtime + "  00:00:00";
		    }else{
				endTime = nowtime + "  23:59:59";
				startTime = nowtime + "  00:00:00";
			}
			
			
			// When the chosen day is today, the end becomes the current moment, so it shows a time
			// such as 15:20:05 rather than 23:59:59.
			if (strtemp2.equals(nowtime)) {
				endTime = strtemp;
			}
			
			etEndTime.setText(endTime);
			etStartTime.setText(startTime);
			
	
			rg_tab.setVisibility(View.GONE);
			
			etStartTime.setOnTouchListener(this);
			etEndTime.setOnTouchListener(this);
			img.setOnTouchListener(this);
			img1.setOnTouchListener(this);
			
			// Returning false leaves the touch unconsumed; the query runs on any ACTION_UP, with
			// no check that the finger is still over the button.
			button.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_DOWN){
						v.setBackgroundResource(R.drawable.downa);
						button.setTextColor(Color.BLACK);
					}else if(event.getAction() == MotionEvent.ACTION_UP){
						v.setBackgroundResource(R.drawable.cicle_back);
						button.setTextColor(Color.WHITE);
						try {
							
							// Splitting on two spaces leaves the date in element 0; text with no
							// double space comes back whole, so ks and js compare whatever was
							// typed.
							kaishi = etStartTime.getText().toString().split("  ");
						    jieshu = etEndTime.getText().toString().split("  ");
						    ks = kaishi[0].toString();
						    js = jieshu[0].toString();
						
						if (ks.equals("") || js.equals("")) {
							Toast.makeText(getActivity(),"开始日期和结束日期不能为空", Toast.LENGTH_SHORT).show();
						} else if (ks.equals(js) || type.equals("1")) {
							if (type.equals("0")) {
								Intent intent = new Intent(getActivity(), LocationServeActivity.class);
								// The two targets read different extra keys: "startTime"/"endTime"
								// here, and "kaishi", "jiesu" and "tx" for MessageRemindActivity.
								intent.putExtra("startTime", etStartTime.getText().toString());
								intent.putExtra("endTime", etEndTime.getText().toString());
								startActivity(intent);
								getActivity();
							}else if (type.equals("1")) {
								Intent intent = new Intent(getActivity(), MessageRemindActivity.class);
								intent.putExtra("kaishi", etStartTime.getText().toString());
								intent.putExtra("jiesu", etEndTime.getText().toString());
								intent.putExtra("tx", reminder);
								startActivity(intent);
								getActivity();
							}
						} else {
							Toast.makeText(getActivity(),"开始日期和结束日期必须是同一天!", Toast.LENGTH_SHORT).show();
						}
						
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
					return false;
				}
			});
		} catch (Exception e) {
			System.out.println(e);
		}
		return view;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// onCreateView reads these keys back only when nowtime is still null.
		outState.putString("type", type);
		outState.putString("reminder", reminder);
		outState.putString("nowtime", nowtime);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode and resultCode are not checked; a null data intent leaves both fields
		// unchanged.
		Intent intent = data;
		try {
			if (intent != null) {
				String ttype = intent.getStringExtra("type");
				String datetimes = intent.getStringExtra("datetimes");
				// Any type other than "0", including a missing one, writes to the end field.
				if (ttype != null && ttype.equals("0")) {
					etStartTime.setText(datetimes);
				} else {
					etEndTime.setText(datetimes);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		try {
			// Only ACTION_DOWN starts the picker. "type" selects start ("0") or end ("1"), the
			// same codes onActivityResult reads, and "dtype" carries this fragment's query type.
			if (action == MotionEvent.ACTION_DOWN) {
				Intent intent = new Intent(getActivity(),
						DateTimeUtil_Activity.class);
				
				if (v.getId() == R.id.et_start_time) {
					intent.putExtra("type", "0");
					intent.putExtra("dtype", type);
				} else if (v.getId() == R.id.et_end_time) {
					intent.putExtra("type", "1");
					intent.putExtra("dtype", type);
				} 

				// Each image button sends the type of the field beside it.
				if (v.getId() == R.id.imageButton1) {
					intent.putExtra("type", "0");
					intent.putExtra("dtype", type);
				} else if (v.getId() == R.id.imageButton) {
					intent.putExtra("type", "1");
					intent.putExtra("dtype", type);
				}
				startActivityForResult(intent, 1);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return true;
	}
}
