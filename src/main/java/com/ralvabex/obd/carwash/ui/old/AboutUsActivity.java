/*
 * Adds the about-us layout to the inherited content frame and puts MapApp.versions after "版本 " in
 * its version line. Each time the screen resumes, it sets up the inherited title bar with a back
 * button and no right button.
 */
package com.ralvabex.obd.carwash.ui.old;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.utils.MapApp;

/**
 * 关于我们: 应用名称、本机版本号和客服热线
 */
public class AboutUsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_about_us, null);
		fl_content.addView(view);
		TextView tv_version = (TextView) view.findViewById(R.id.tv_about_version);
		tv_version.setText("版本 " + MapApp.versions);
	}

	/**
	 * Because this runs on every resume, the bar is set again each time this screen comes back to
	 * the front.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		rl_nav.setVisibility(View.VISIBLE);
		ib_back.setVisibility(View.VISIBLE);
		btn_title.setText("关于我们");
		ib_right.setVisibility(View.GONE);
	}
}
