/*
 * Screen for the car module's 我的爱车 page: onCreate only sets the layout and hides the action bar,
 * and onClick maps header ids to other screens.
 */
package com.ralvabex.obd.carwash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.ralvabex.obd.R;
import com.ralvabex.obd.carwash.ui.home.ComplaintActivity;
import com.ralvabex.obd.carwash.ui.home.ServiceActivity;
import com.ralvabex.obd.carwash.ui.home.location.LocationActivity;
import com.ralvabex.obd.carwash.ui.home.news.NewsActivity;
import com.ralvabex.obd.carwash.model.Shop;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 汽车模块 我的爱车界面
 * */
public class Xiche_myCar_main_Activity extends ActionBarActivity implements
		View.OnClickListener {

	/**
	 * These fields are declared for the list, district and location views; onCreate assigns none
	 * of them.
	 */
	private List<Shop> list = new ArrayList<Shop>();
	private ListView lv;
	private TextView tv;
	private String name;
	private LocationClient weizhi;
	private TextView LocationResult;
	private TextView new_activity;
	private TextView service_phone;
	private TextView complaints;
	private ImageButton shuaxin;
	private ImageButton imageButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xiche_mycar_main);

		this.getSupportActionBar().hide();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Back finishes this activity, returning to whatever screen lies beneath it.
		case R.id.back:
			Xiche_myCar_main_Activity.this.finish();
			break;
		// 当点击区的时候，跳转到城市列表页面并等待返回结果
		case R.id.city:
			Intent it = new Intent(
					Xiche_myCar_main_Activity.this,
					LocationActivity.class);
			// 1000 is the request code that any result from this call will carry.
			startActivityForResult(it, 1000);
			break;
		case R.id.new_activity:
			Intent it1 = new Intent(Xiche_myCar_main_Activity.this,
					NewsActivity.class);
			startActivity(it1);
			break;
		case R.id.service_phone:
			Intent it3 = new Intent(Xiche_myCar_main_Activity.this,
					ServiceActivity.class);
			startActivity(it3);
			break;
		case R.id.complaints:
			Intent it2 = new Intent(Xiche_myCar_main_Activity.this,
					ComplaintActivity.class);
			startActivity(it2);
			break;
		// Refresh only shows a toast here; nothing is reloaded.
		case R.id.shuaxin:
			Toast.makeText(Xiche_myCar_main_Activity.this, "刷新成功！",
					Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

}
