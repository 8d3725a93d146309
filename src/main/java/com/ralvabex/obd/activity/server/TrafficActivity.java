/*
 * Shows a Baidu map with the traffic layer on, centred at zoom 14 on the position in MapApp.lat
 * and MapApp.lng, inside BaseActivity's content area. The map view then receives the activity's
 * resume, pause and destroy calls, which the Baidu MapView needs for its rendering.
 */
package com.ralvabex.obd.activity.server;

import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.utils.MapApp;

/**
 * 实时路况: 百度地图打开交通图层, 以当前所在位置为中心
 */
public class TrafficActivity extends BaseActivity {

	private MapView mMapView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs first because it sets up fl_content, which the page is added to.
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_traffic, null);
		mMapView = (MapView) view.findViewById(R.id.traffic_mapview);
		fl_content.addView(view);
		BaiduMap baiduMap = mMapView.getMap();
		// 开启交通图
		baiduMap.setTrafficEnabled(true);
		// The coordinates are read only here, so a later change to MapApp does not move the map.
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(MapApp.lat, MapApp.lng), 14));
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
		// The title bar is set in onResume, so it is applied again each time the page returns.
		rl_nav.setVisibility(View.VISIBLE);
		ib_back.setVisibility(View.VISIBLE);
		ib_right.setVisibility(View.GONE);
		btn_title.setText("实时路况");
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
}
