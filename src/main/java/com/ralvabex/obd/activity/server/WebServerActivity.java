/*
 * Loads the intent extra "path" in a WebView with JavaScript on and shows the extra "name" as the
 * title. The back key steps back through the page history before the screen closes.
 */
package com.ralvabex.obd.activity.server;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;

/**
 * 交警服务的网页: extras "name" 为标题, "path" 为网址
 */
public class WebServerActivity extends BaseActivity {

	private WebView webView;
	private String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_web_server, null);
		webView = (WebView) view.findViewById(R.id.wv_web_server);
		fl_content.addView(view);
		// Kept in a field because it is applied as the title only in onResume, which runs after
		// onCreate.
		name = getIntent().getStringExtra("name");
		webView.getSettings().setJavaScriptEnabled(true);
		// 链接在本页面内打开
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("path"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		rl_nav.setVisibility(View.VISIBLE);
		ib_back.setVisibility(View.VISIBLE);
		ib_right.setVisibility(View.GONE);
		btn_title.setText(name);
	}

	/**
	 * 返回键先退回上一网页
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		// With no earlier page, the default back handling closes the activity.
		return super.onKeyDown(keyCode, event);
	}
}
