/*
 * Base for activities that registers each instance with the App object on creation and removes it
 * on destroy. It gives each activity a Loading built from itself, and turns the back key into a
 * hook that notifies an optional listener and then finishes the activity.
 */
package com.ralvabex.obd.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

public abstract class BaseActivity extends Activity implements ILoading {

	private Loading mLoading;
	private KeyBackListener mBackListener;

	/**
	 * This method is final so that subclasses keep this order: register, create mLoading, then run
	 * onBeforeCreate, onBaseCreate, initViews, initFieldValues and onAfterCreate. mLoading is set
	 * before any hook runs.
	 */
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		App app = (App) this.getApplication();
		app.registerActivity(this);

		mLoading = initLoading();

		onBeforeCreate(savedInstanceState);

		// 自己的业务逻辑
		onBaseCreate(savedInstanceState);

		// 初始化界面控件
		initViews();
		// 初始化字段值
		initFieldValues();

		onAfterCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		((App) this.getApplication()).unregisterActivity(this);
		super.onDestroy();
	}

	@Override
	public Loading initLoading() {
		return new Loading(this);
	}

	@Override
	public Loading getLoading() {
		return mLoading;
	}

	@Override
	public Context getLoadingContext() {
		return this;
	}

	protected abstract void onBaseCreate(Bundle savedInstanceState);

	protected void onBeforeCreate(Bundle savedInstanceState) {

	}

	protected void onAfterCreate(Bundle savedInstanceStat) {

	}

	/**
	 * 初始化界面控件
	 */
	protected abstract void initViews();

	/**
	 * 初始化属性值
	 */
	protected abstract void initFieldValues();

	/**
	 * 点击返回按键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so super never handles it; all other keys go to
		// super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onKeyBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onKeyBack() {
		if (mBackListener != null)
			mBackListener.onBack();

		finish();
	}

	public void setOnKeyBackListener(KeyBackListener backer) {
		mBackListener = backer;
	}

	/**
	 * 按钮的基本监听, 返回
	 *
	 */
	public interface KeyBackListener {
		void onBack();
	}

}
