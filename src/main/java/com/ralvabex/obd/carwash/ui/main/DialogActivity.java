/*
 * Shows the complaint-submitted layout and waits for its OK button. That button is the only path
 * here that sets RESULT_OK; leaving by Back finishes with Android's default RESULT_CANCELED.
 */
package com.ralvabex.obd.carwash.ui.main;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import com.ralvabex.obd.R;

/**
 * 投诉提交成功的提示框; "确定" 返回 RESULT_OK
 */
public class DialogActivity extends ActionBarActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complaint_dialog);
		findViewById(R.id.btn_dialog_ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_dialog_ok:
			setResult(RESULT_OK);
			finish();
			break;
		default:
			break;
		}
	}
}
