/*
 * Shows one category of alert messages in a three-page swipe view: a month list, a history list
 * and a date-range query form, with a radio tab strip kept in step with the pager. The category
 * code comes in as the "tx" extra and sets the title, and an optional "kaishi"/"jiesu" range is
 * passed to both list pages. When a new range comes back through onActivityResult, requestData
 * drops the pages, initView builds fresh fragments and a new adapter, and the history page is
 * shown. Dates picked for the query form also arrive here and are written into its fields.
 */
package com.ralvabex.obd.carwash.ui.chat;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.adapter.MyPagerAdapter;
import com.ralvabex.obd.fragment.hmq.MSGHistoryFragment;
import com.ralvabex.obd.fragment.hmq.MSGMonthFragment;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.List;

public class ChatinfoActivity extends ActionBarActivity {
	private TextView biaoti, tv;
	private ImageView iv;
	private RadioButton button, button1;
	private ImageButton imageButton;
	private RadioGroup radioGroup;
	private View v1, v2, v3;
	private ViewPager vp;
	private MyPagerAdapter pagerAdapter; // 自定义适配器
	private boolean isScrolling = false; // 是否正在滑动
	private int lastValue = -1;// 上次的滑动偏移量
	private List<Fragment> list;
	private XichequeryFragment xichequeryFragment;
	private String messageType;
	private String kaishi;
	private String jiesu;
	private MSGMonthFragment monthFragment;
	private MSGHistoryFragment historyFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_info);
		getSupportActionBar().hide();
		biaoti = (TextView) findViewById(R.id.biaoti);
		button = (RadioButton) findViewById(R.id.rd1);
		button1 = (RadioButton) findViewById(R.id.rd2);
		imageButton = (ImageButton) findViewById(R.id.ib_back);
		radioGroup = (RadioGroup) findViewById(R.id.rg_tab);
		v1 = findViewById(R.id.xhx_1);
		v2 = findViewById(R.id.xhx_2);
		v3 = findViewById(R.id.xhx_3);
		vp = (ViewPager) findViewById(R.id.content);
		imageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		messageType = this.getIntent().getStringExtra("tx");
		// Codes "1" to "8" each set a title, and any other value keeps the layout's default. A
		// missing extra leaves messageType null, and a switch on a null String throws
		// NullPointerException.
		switch (messageType) {
		case "1":
			biaoti.setText("4S店消息提醒");
			break;
		case "2":
			biaoti.setText("车辆故障提醒");
			break;
		case "3":
			biaoti.setText("车辆超速提醒");
			break;
		case "4":
			biaoti.setText("点火启动提醒");
			break;
		case "5":
			biaoti.setText("电瓶低电压提醒");
			break;
		case "6":
			biaoti.setText("车辆保养提醒");
			break;
		case "7":
			biaoti.setText("设备断电或离线提醒");
			break;
		case "8":
			biaoti.setText("洗车消息提醒");
			break;

		default:
			break;
		}

		// The pages are built here before the range extras are read, so they get a null kaishi and
		// jiesu. requestData below rebuilds them with the extras.
		initView();
		option();

		Intent intent = getIntent();
		kaishi = intent.getStringExtra("kaishi");
		jiesu = intent.getStringExtra("jiesu");
		requestData();

		// Page 1 is the history fragment, by the order in which initView adds the pages.
		if (kaishi != null) {
			vp.setCurrentItem(1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A result without "kaishi" is a date from the picker: type "0" fills the query form's
		// start field and any other type fills its end field. A result with "kaishi" is a new
		// range and rebuilds the pages.
		if (data != null) {
			try {
				String _startTime = data.getStringExtra("kaishi");
				if (_startTime == null) {
					String ttype = data.getStringExtra("type");
					String datetimes = data.getStringExtra("datetimes");
					if (ttype != null && ttype.equals("0")) {
						xichequeryFragment.etStartTime.setText(datetimes);
					} else {
						xichequeryFragment.etEndTime.setText(datetimes);
					}
				} else {
					kaishi = data.getStringExtra("kaishi");
					jiesu = data.getStringExtra("jiesu");
					requestData();
					if (kaishi != null) {
						vp.setCurrentItem(1);
					}
				}

			} catch (Exception e) {
				System.out.println(e);
			}
		}
	}

	private void requestData() {
		try {
			// Clears the pager's child views and the old page list before initView puts in new
			// fragments and a new adapter. This relies on an earlier initView having set list, and
			// any failure is only printed.
			destroyItem(vp);
			list.clear();
			initView();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void destroyItem(View collection) {
		((ViewPager) collection).removeAllViews();

	}

	public void initView() {
		list = new ArrayList<Fragment>();
		SharedPreferences perferences = this.getSharedPreferences("login", MODE_PRIVATE);
		// The user id saved under "login", or null if none was stored.
		String id = perferences.getString("id", null);
		 monthFragment = new MSGMonthFragment(id, messageType, kaishi, jiesu);
		 historyFragment = new MSGHistoryFragment(id, messageType, kaishi, jiesu);
		list.add(monthFragment);
		list.add(historyFragment);
		// Type "1" makes the form's button open MessageRemindActivity with the chosen range and
		// this message type. nowtime is empty here.
		xichequeryFragment = new XichequeryFragment("1", messageType, "");
		// The page order of month, history and query must match rd1, rd2 and rd3 in option.
		list.add(xichequeryFragment);

		pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), list);
		vp.setAdapter(pagerAdapter);
	}

	public void option() {

		// radioGroup 的监听
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				// Each tab moves the pager to its index and shows only that tab's underline.
				switch (arg1) {
				case R.id.rd1:
					vp.setCurrentItem(0);
					v1.setVisibility(View.VISIBLE);
					v2.setVisibility(View.INVISIBLE);
					v3.setVisibility(View.INVISIBLE);
					break;
				case R.id.rd2:
					vp.setCurrentItem(1);
					v1.setVisibility(View.INVISIBLE);
					v2.setVisibility(View.VISIBLE);
					v3.setVisibility(View.INVISIBLE);
					break;
				case R.id.rd3:
					vp.setCurrentItem(2);
					v1.setVisibility(View.INVISIBLE);
					v2.setVisibility(View.INVISIBLE);
					v3.setVisibility(View.VISIBLE);
					break;
				}
			}
		});

		// viewPager 的滑动监听
		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
				// State 1 is dragging.
				isScrolling = (arg0 == 1); // 判断滑动状态
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				if (isScrolling) {
					// arg2 is the pixel offset. The tabs are checked in onPageSelected, which
					// matches the selected page.
					lastValue = arg2;
				}
			}

			@Override
			public void onPageSelected(int arg0) {
				// Checking the tab fires onCheckedChanged, which sets the pager to the page
				// already shown, so the exchange stops there. Indexes outside the three tabs are
				// ignored.
				int[] tabIds = { R.id.rd1, R.id.rd2, R.id.rd3 };
				if (arg0 >= 0 && arg0 < tabIds.length) {
					radioGroup.check(tabIds[arg0]);
				}
			}
		});
	}

	@Override
	protected void onResume() {
		// 信鸽推送统计代码
		super.onResume();
		// Paired with onActivityStoped in onPause, so the push SDK records the span in which this
		// screen is visible.
		XGPushManager.onActivityStarted(this);
	}

	@Override
	protected void onPause() {
		// 信鸽推送统计代码
		super.onPause();
		XGPushManager.onActivityStoped(this);
	}
}
