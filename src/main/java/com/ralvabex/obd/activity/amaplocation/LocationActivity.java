/*
 * Shows where the logged-in customer's car is on the map, with its state, address, coordinates and
 * fix time. OBDMapView calls back through the listener set in onCreate, and each callback runs
 * GetLoc_Car. GetLoc_Car posts the customer id to the server. Its response handler converts the
 * GPS point, picks a marker icon from the state and direction codes, moves the marker and fills
 * the four text views. onResume, onPause and onDestroy are forwarded to the map view so it follows
 * the activity's lifecycle.
 */
package com.ralvabex.obd.activity.amaplocation;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.locationserve.TrackPlaybackActivity;
import com.ralvabex.obd.activity.locationserve.OBDMapView;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.entity.Gpsinformation;
import com.ralvabex.obd.utils.Const;
import com.ralvabex.obd.utils.JsonUtil;

import org.apache.http.Header;

/**
 * 车辆位置: 地图上显示车的当前位置、地址、定位时间和状态, 地图每隔几秒刷新一次车的位置
 */
public class LocationActivity extends BaseActivity {
	/**
	 * One client serves every location request made from this screen.
	 */
	private AsyncHttpClient httpClient = new AsyncHttpClient();
	private OBDMapView mMapView;
	private TextView tv_car_state, tv_car_address, tv_car_position, tv_car_time;
	/** 状态: 1 行驶, 2 停车, 3 故障 */
	private String[] states = { "行驶中", "停车", "故障" };
	/** 行驶状态的车标, 按方向 1-8 */
	private int[] xingshi = { R.mipmap.car_green_up, R.mipmap.car_green_down, R.mipmap.car_green_left,
			R.mipmap.car_green_right, R.mipmap.car_green_left_up, R.mipmap.car_green_up_right,
			R.mipmap.car_green_down_left, R.mipmap.car_green_right_down };
	/** 停车状态的车标 */
	private int[] tingche = { R.mipmap.car_red_up, R.mipmap.car_red_down, R.mipmap.car_red_left,
			R.mipmap.car_red_right, R.mipmap.car_red_left_up, R.mipmap.car_red_up_right,
			R.mipmap.car_red_down_left, R.mipmap.car_red_right_down };
	/** 故障状态的车标 */
	private int[] guzhang = { R.mipmap.car_orange_up, R.mipmap.car_orange_down, R.mipmap.car_orange_left,
			R.mipmap.car_orange_right, R.mipmap.car_orange_left_up, R.mipmap.car_orange_up_right,
			R.mipmap.car_orange_down_left, R.mipmap.car_orange_right_down };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated without a parent and placed into fl_content from BaseActivity, so
		// the base navigation bar stays around it.
		View v = View.inflate(this, R.layout.activity_car_location, null);
		mMapView = (OBDMapView) v.findViewById(R.id.car_location_map);
		tv_car_state = (TextView) v.findViewById(R.id.tv_car_state);
		tv_car_address = (TextView) v.findViewById(R.id.tv_car_address);
		tv_car_position = (TextView) v.findViewById(R.id.tv_car_position);
		tv_car_time = (TextView) v.findViewById(R.id.tv_car_time);
		fl_content.addView(v);
		// 地图按车定位时(点车标按钮和定时刷新)取车的位置
		mMapView.setOnLoacationClickListener(new OBDMapView.OnLoacationClickListener() {
			@Override
			public void onCartClick(MapView mapView) {
				// Each callback starts a new request, and each response updates the views on its
				// own.
				GetLoc_Car();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The header widgets belong to BaseActivity and are set again on every resume, including
		// the right button's text and click target.
		rl_nav.setVisibility(View.VISIBLE);
		ib_back.setVisibility(View.VISIBLE);
		// 轨迹回放从车辆位置进入
		ib_right.setVisibility(View.VISIBLE);
		ib_right.setText("轨迹回放");
		ib_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(LocationActivity.this, TrackPlaybackActivity.class));
			}
		});
		btn_title.setText("车辆位置");
		// 开始定时刷新车的位置
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mMapView.onDestroy();
	}

	/***
	 * 获取车位置
	 */
	private void GetLoc_Car() {
		// The customer id is read from "id" in the "login" preferences; an empty string is sent
		// when it is missing.
		SharedPreferences read = getSharedPreferences("login", Activity.MODE_PRIVATE);
		RequestParams params = new RequestParams();
		params.put("customerId", read.getString("id", ""));
		httpClient.post(Const.SERVER + "/ddycx/customer/forApp/getCarLocationForApp", params, new TextHttpResponseHandler() {
			@Override
			public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
				// A failed request is only printed, so the map and texts keep their previous
				// values.
				System.out.println(s);
			}

			@Override
			public void onSuccess(int i, Header[] headers, String s) {
				try {
					// The body is parsed twice: as a plain object for address and gpsTime, and
					// into Gpsinformation for the coordinates and the two codes.
					JSONObject result = JsonUtil.parseObject(s);
					Gpsinformation gpsinfo = JsonUtil.parseObject(s, Gpsinformation.class);
					// A null or non-numeric latitude or longitude makes Double.valueOf throw; the
					// catch below swallows it and nothing on screen changes.
					LatLng sourceLatlng = new LatLng(Double.valueOf(gpsinfo.getLatitude()), Double.valueOf(gpsinfo.getLongitude()));
					CoordinateConverter converter = new CoordinateConverter();
					// The source is marked as raw GPS, and convert() in the setCarLocaton call
					// returns the point in the Baidu map's coordinate system.
					converter.from(CoordinateConverter.CoordType.GPS);
					converter.coord(sourceLatlng);
					int pic = R.mipmap.car_gray;
					String state = "-";
					if (gpsinfo.getDir() != null && gpsinfo.getObdSpeed() != null) {
						// getDir is read as the state code and getObdSpeed minus one as the
						// direction index 0 to 7. For example, dir "2" and obdSpeed "3" give
						// tingche[2] (car_red_left) and the state 停车.
						int zhuangtai = Integer.parseInt(gpsinfo.getDir());
						int fangxiang = Integer.parseInt(gpsinfo.getObdSpeed()) - 1;
						// A state outside 1 to 3 keeps the gray icon and "-". For states 1 to 3, a
						// direction outside 1 to 8 goes past the icon array, and the exception is
						// caught below.
						if (zhuangtai == 1) {
							pic = xingshi[fangxiang];
						} else if (zhuangtai == 2) {
							pic = tingche[fangxiang];
						} else if (zhuangtai == 3) {
							pic = guzhang[fangxiang];
						}
						if (zhuangtai >= 1 && zhuangtai <= 3) {
							state = states[zhuangtai - 1];
						}
					}
					mMapView.setCarLocaton(converter.convert(), pic);
					tv_car_state.setText("状态：" + state);
					tv_car_address.setText("地址：" + (result.getString("address") == null ? "-" : result.getString("address")));
					// The label shows the server's raw longitude and latitude strings, not the
					// converted point used for the marker.
					tv_car_position.setText("经纬度：" + gpsinfo.getLongitude() + ", " + gpsinfo.getLatitude());
					tv_car_time.setText("定位时间：" + (result.getString("gpsTime") == null ? "-" : result.getString("gpsTime")));
				} catch (Exception e) {
					System.out.println(e);
				}
			}
		});
	}
}
