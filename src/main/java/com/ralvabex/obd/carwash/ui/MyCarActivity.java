/*
 * Lists the current customer's vehicles fetched from the car-wash server and lets the user either
 * manage them or pick one for a booking, depending on the int extra "type". onCreate reads that
 * extra and shows the confirm button and its spacer only when type is non-zero. initView then
 * posts the request, and the success callback rewrites the returned text, parses it into list and
 * installs one of two adapters, each with its own row-click behavior. In selection mode the row
 * listener records selectedVehicleNo and the selected flag, which onClick reads to decide whether
 * confirming may open Reservation_serviceActivity.
 */
package com.ralvabex.obd.carwash.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.carwash.adapter.MyCarAdapter;
import com.ralvabex.obd.carwash.adapter.MyCarAdapter1;
import com.ralvabex.obd.ycxsrvidl.model.XcCustomerVehicle;
import com.ralvabex.obd.util.JsonUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class MyCarActivity extends ActionBarActivity implements View.OnClickListener {
	/**
	 * Selection flag read by the confirm button: 0 means the last tapped row is marked, and 1
	 * means it was tapped again and unmarked. It starts at 0, so before any tap only the empty
	 * selectedVehicleNo blocks confirmation.
	 */
	int selected;
	private ListView lv;
	private MyCarAdapter adapter;
	private MyCarAdapter1 adapter1;
	/**
	 * Replaced wholesale by the parsed server response. The row listeners read this field at click
	 * time, so they index whichever list was assigned last.
	 */
	private List<XcCustomerVehicle> list = new ArrayList<XcCustomerVehicle>();
	private XcCustomerVehicle xc = new XcCustomerVehicle();
	private ImageButton iv;
	private Button btn;
	private Button btn1;
	private View v1;
	private Map<String, Object> map = new HashMap<String, Object>();
	private AsyncHttpClient httpClient = new AsyncHttpClient();
	RequestParams params = new RequestParams();
	/**
	 * Mode from the launching intent, defaulting to 0 when absent; it is also forwarded to
	 * CarCompileActivity.
	 */
	int type;
	/**
	 * Vehicle number of the last row marked in selection mode. It stays empty until a row is
	 * marked and is not cleared when that row is unmarked.
	 */
	String selectedVehicleNo = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_car);
		getSupportActionBar().hide();
		btn = (Button) findViewById(R.id.queren);
		btn1 = (Button) findViewById(R.id.cheliang);
		v1 = findViewById(R.id.kong);
		iv = (ImageButton) findViewById(R.id.back);
		iv.setOnClickListener(this);
		btn.setOnClickListener(this);
		btn1.setOnClickListener(this);
		type = getIntent().getIntExtra("type", 0);
		// Management mode has nothing to confirm, so the confirm button and the view with id kong
		// are removed from layout; any other value shows them.
		if (type == 0) {
			btn.setVisibility(View.GONE);
			v1.setVisibility(View.GONE);
		} else {
			btn.setVisibility(View.VISIBLE);
			v1.setVisibility(View.VISIBLE);
		}

		initView();
	}

	public void getDate() {
		for (int i = 0; i < 5; i++) {
			XcCustomerVehicle shop = new XcCustomerVehicle();
			shop.setCus_name("鲁B 125" + i);
			list.add(shop);
		}

	}

	private void initView() {
		lv = (ListView) findViewById(R.id.my_car);

		// 当前帐号
		params.put("customerId", "a1b2c3d4e5f60718");
		// The POST is asynchronous, and the adapter and click setup below run only in its
		// callback, so the ListView stays empty and unclickable until the server answers.
		httpClient.post(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/washing/forApp/findallcarForApp", params, new TextHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseString) {
						// The car entry is taken through toString, so the following steps work on
						// that text rather than on parsed objects.
						map = JsonUtil.messlist(responseString);
						// 调用分析器，解析服务器返回JSON数据
						String car = map.get("car").toString();
						// 将car中控制字符去除，再转换
						String car1 = car.replace("=}", "=null}");
						String car2 = car1.replace("=,", "=null,");
						// Spaces, line breaks and slashes are stripped and every ASCII colon is
						// swapped for a full-width one, and this applies inside values too: a name
						// "A B" arrives as "AB".
						String car3 = car2.replace(" ", "");
						String car4 = car3.replace(":", "：");
						String car5 = car4.replace("\n","");
						String car6 = car5.replace("\r", "");
						String car7 = car6.replace("/", "");
						list = JsonUtil.car(car7);
						// Management mode: a tap shows the vehicle's cus_name and opens
						// CarCompileActivity with the whole vehicle under extra "aa" plus the
						// mode.
						if (type == 0) {
							adapter1 = new MyCarAdapter1(list);
							lv.setAdapter(adapter1);
							lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {
									Toast.makeText(MyCarActivity.this,
											list.get(position).getCus_name()
													.toString(),
											Toast.LENGTH_SHORT).show();
									Intent it = new Intent(MyCarActivity.this,
											CarCompileActivity.class);
									it.putExtra("aa",
											(Serializable) list.get(position));
									it.putExtra("type", type);
									startActivity(it);
								}
							});
						} else {
							// Selection mode: a tap marks one row by swapping which of its two
							// check icons is visible.
							adapter = new MyCarAdapter(list);
							lv.setAdapter(adapter);
							lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {
									// Only on-screen rows exist as children, so child index i maps
									// to adapter position i plus the first visible position; with
									// row 3 at the top, child 2 is position 5. The tapped row
									// toggles and every other visible row is shown unmarked.
									for (int i = 0; i < lv.getChildCount(); i++) {
										LinearLayout layout = (LinearLayout) lv.getChildAt(i);
										ImageView rb = (ImageView) layout.findViewById(R.id.car_xuanzhong);
										ImageView rb2 = (ImageView) layout.findViewById(R.id.car_weixuanzhong);
										if ((i + lv.getFirstVisiblePosition() == position)) {
											// Tapping an already marked row unmarks it and sets
											// selected to 1, so confirm refuses even though
											// selectedVehicleNo keeps its value.
											if (rb.getVisibility() == View.VISIBLE) {
												rb2.setVisibility(View.VISIBLE);
												rb.setVisibility(View.INVISIBLE);
												selected = 1;
											} else {
												rb.setVisibility(View.VISIBLE);
												rb2.setVisibility(View.INVISIBLE);
												selected = 0;
												selectedVehicleNo = list.get(position).getVehicle_no();
											}										
										} else {
											rb2.setVisibility(View.VISIBLE);
											rb.setVisibility(View.INVISIBLE);
										}
									}
								}
							});
						}

			}
			
			@Override
			public void onFailure(int arg0, Header[] arg1, String arg2,
					Throwable arg3) {
				// On failure only a network-error toast appears; list and the ListView keep
				// whatever they held.
				Toast.makeText(MyCarActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
			}
			
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_my_car, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// The settings item is consumed with no action.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.queren:
			// Confirm needs both a remembered vehicle number and selected still at 0; in every
			// other case the same no-vehicle toast is shown.
			if(selectedVehicleNo.equals("")){
				Toast.makeText(this, "没有选择车辆", Toast.LENGTH_SHORT).show();
			} else {
				if(selected == 0){
					Toast.makeText(this, selectedVehicleNo, Toast.LENGTH_SHORT).show();
					// The chosen number goes to Reservation_serviceActivity as the String extra
					// "name", which that screen displays. It is started as a new activity, not
					// returned as a result.
					Intent i = new Intent(this, Reservation_serviceActivity.class);
					i.putExtra("name",selectedVehicleNo);
					startActivity(i);
				}else{
					Toast.makeText(this, "没有选择车辆", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.cheliang:
			// Opens CarCompileActivity with only the mode and no vehicle extra, unlike the row tap
			// in management mode.
			Intent it1 = new Intent(MyCarActivity.this,
					CarCompileActivity.class);
			it1.putExtra("type", type); // 0 为管理，1为选择
			startActivity(it1);
			break;
		default:
			break;
		}
	}
}
