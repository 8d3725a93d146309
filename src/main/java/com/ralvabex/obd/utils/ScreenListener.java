/*
 * Registers one BroadcastReceiver for screen on, screen off and user present, and forwards each
 * action to the listener passed to begin. The receiver is registered at runtime, so these actions
 * reach it only while it stays registered on the given context.
 */
package com.ralvabex.obd.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听亮屏、熄屏、解锁
 */
public class ScreenListener {
	private Context mContext;
	private ScreenStateListener mScreenStateListener;

	private BroadcastReceiver mScreenReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Intent.ACTION_SCREEN_ON.equals(action)) {
				mScreenStateListener.onScreenOn();
			} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
				mScreenStateListener.onScreenOff();
			} else if (Intent.ACTION_USER_PRESENT.equals(action)) {
				mScreenStateListener.onUserPresent();
			}
		}
	};

	public ScreenListener(Context context) {
		mContext = context;
	}

	/**
	 * 开始监听
	 */
	public void begin(ScreenStateListener listener) {
		// The listener is stored before registering because onReceive calls it without a null
		// check.
		mScreenStateListener = listener;
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		mContext.registerReceiver(mScreenReceiver, filter);
	}

	public interface ScreenStateListener {
		void onScreenOn();

		void onScreenOff();

		void onUserPresent();
	}
}
