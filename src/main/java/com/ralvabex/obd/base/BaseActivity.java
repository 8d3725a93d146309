package com.ralvabex.obd.base;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvabex.obd.R;

/**
 * 带标题栏的基类：标题栏 rl_nav（返回 ib_back、标题 btn_title、右侧按钮 ib_right）和内容区 fl_content。
 * Subclasses call super.onCreate first, inflate their page and add it to fl_content, and set up
 * the title bar themselves (usually in onResume). ib_right starts hidden.
 */
public class BaseActivity extends ActionBarActivity {

	/** 标题栏 */
	protected RelativeLayout rl_nav;
	/** 返回，默认关闭当前页面 */
	protected TextView ib_back;
	/** 标题 */
	protected TextView btn_title;
	/** 标题栏右侧按钮 */
	protected TextView ib_right;
	/** 内容区 */
	protected FrameLayout fl_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 标题栏由 rl_nav 提供
		getSupportActionBar().hide();
		setContentView(R.layout.activity_base);
		rl_nav = (RelativeLayout) findViewById(R.id.rl_nav);
		ib_back = (TextView) findViewById(R.id.ib_back);
		btn_title = (TextView) findViewById(R.id.btn_title);
		ib_right = (TextView) findViewById(R.id.ib_right);
		fl_content = (FrameLayout) findViewById(R.id.fl_content);

		// A subclass that sets its own listener replaces this one.
		ib_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
