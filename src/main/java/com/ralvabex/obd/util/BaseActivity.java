/*
 * Fixes the creation order for its subclasses, since onCreate is final. It first registers the
 * activity with App and builds the Loading object. It then calls onBeforeCreate, onBaseCreate,
 * initViews, initFieldValues and onAfterCreate in that order. The back key is taken over: an
 * optional KeyBackListener runs, then the activity finishes. onDestroy unregisters the activity
 * from App.
 */
package com.ralvabex.obd.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ralvabex.obd.utils.App;
import com.ralvabex.obd.utils.Loading;

/**
 * 
 * 类名称：BaseActivity <br>
 * 类描述：继承Activity之后强制重写 {@link #onBaseCreate}、{@link #initViews}、{@link #initFieldValues}三个方法</br>
 */
public abstract class BaseActivity extends Activity implements ILoading{
	
	private Loading mLoading;
	private KeyBackListener mBackListener;
	
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		App app = (App) getApplication();
		app.registerActivity(this);
		// Built before any subclass hook runs, so getLoading already returns it inside
		// onBaseCreate and initViews; subclasses can replace it by overriding initLoading.
		mLoading = initLoading();
		onBeforeCreate(savedInstanceState);
		onBaseCreate(savedInstanceState);
		initViews();
		initFieldValues();
		onAfterCreate(savedInstanceState);
	}
	
	@Override
	protected void onDestroy() {
		((App) getApplication()).unregisterActivity(this);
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
	
	protected void onBeforeCreate(Bundle savedInstanceState){}
	protected void onAfterCreate(Bundle savedInstanceStat){}
	
	protected abstract void onBaseCreate(Bundle savedInstanceState);
	protected abstract void initViews();
	protected abstract void initFieldValues();
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so the system's default back handling never runs;
		// onKeyBack decides what happens instead.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			onKeyBack();
			return true;
		}else
			return super.onKeyDown(keyCode, event);
	}
	
	protected void onKeyBack(){
		// The listener runs before finish, and finish happens whether or not a listener is set.
		if(mBackListener != null) mBackListener.onBack();
		finish();
	}
	
	public void setOnKeyBackListener(KeyBackListener listener){
		mBackListener = listener;
	}
	
	public static interface KeyBackListener{
		public void onBack();
	}
}
