/*
 * Runs a full-screen ZXing camera scanner inside the base layout and returns the first decoded
 * text to the calling activity as an OK result. The camera is started in onResume and stopped in
 * onPause, so it is only held while the screen is visible.
 */
package com.ralvabex.obd.activity.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.zxing.Result;
import com.ralvabex.obd.base.BaseActivity;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * 扫描车机上的二维码/条码, 扫到的内容以 "RESULT_STRING" 交回 BindNumber
 */
public class ScannerActivity extends BaseActivity implements ZXingScannerView.ResultHandler {
	private ZXingScannerView mScannerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mScannerView = new ZXingScannerView(this);
		fl_content.addView(mScannerView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		rl_nav.setVisibility(View.VISIBLE);
		ib_back.setVisibility(View.VISIBLE);
		ib_right.setVisibility(View.GONE);
		btn_title.setText("扫描");
		// The result handler is attached before the camera starts, and again on every resume, so
		// decoded frames reach handleResult.
		mScannerView.setResultHandler(this);
		mScannerView.startCamera();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mScannerView.stopCamera();
	}

	@Override
	public void handleResult(Result rawResult) {
		Intent data = new Intent();
		data.putExtra("RESULT_STRING", rawResult.getText());
		setResult(Activity.RESULT_OK, data);
		// Finishing right after the first result means only one scan is ever delivered.
		finish();
	}
}
