/*
 * Shows a hotline page inside BaseActivity's content frame and opens the phone dialer with the
 * number from string resources when its button is pressed.
 */
package com.ralvabex.obd.carwash.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;

/**
 * 服务热线: 显示客服电话, 点按钮打开拨号盘
 */
public class ServiceActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_service_hotline, null);
		// The inflated page goes into fl_content, the base activity's content frame.
		fl_content.addView(view);
		view.findViewById(R.id.btn_service_dial).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The nav bar is set in onResume, so it is set again each time the page comes back to the
		// front.
		rl_nav.setVisibility(View.VISIBLE);
		ib_back.setVisibility(View.VISIBLE);
		btn_title.setText("服务热线");
		ib_right.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_service_dial:
			// ACTION_DIAL only fills in the dialer; the user still places the call, so no call
			// permission is needed.
			Intent intent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + getString(R.string.service_hotline)));
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
