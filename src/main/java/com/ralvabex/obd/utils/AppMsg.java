/*
 * makeText builds a message and duration and gravity can then be set; show posts work to the UI
 * thread that adds a full-width, white-on-color TextView to the activity's content frame and
 * schedules its removal after the duration. Each show adds a new view, so overlapping calls draw
 * on top of each other rather than replacing one another.
 */
package com.ralvabex.obd.utils;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 页面内提示条：一条带颜色的文字，显示在页面内容的上方或下方，到时自动消失。
 */
public class AppMsg {

	/** 错误（红） */
	public static final Style STYLE_ALERT = new Style(0xFFE53935);
	/** 成功（绿） */
	public static final Style STYLE_CONFIRM = new Style(0xFF43A047);
	/** 提示（蓝） */
	public static final Style STYLE_INFO = new Style(0xFF1E88E5);

	private final Activity mActivity;
	private final CharSequence mText;
	private final Style mStyle;
	private int mDuration = 3000;
	private int mGravity = Gravity.TOP;

	private AppMsg(Activity activity, CharSequence text, Style style) {
		this.mActivity = activity;
		this.mText = text;
		this.mStyle = style;
	}

	public static AppMsg makeText(Activity activity, CharSequence text, Style style) {
		return new AppMsg(activity, text, style);
	}

	/**
	 * 显示时长（毫秒）
	 */
	public void setDuration(int duration) {
		this.mDuration = duration;
	}

	/**
	 * Gravity.TOP 或 Gravity.BOTTOM
	 */
	public void setLayoutGravity(int gravity) {
		this.mGravity = gravity;
	}

	/**
	 * 显示；可在任意线程调用
	 */
	public void show() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final ViewGroup content = (ViewGroup) mActivity
						.findViewById(android.R.id.content);
				// Stops here if the window has no content view yet or the activity is closing, so
				// no view is attached to a screen that is going away.
				if (content == null || mActivity.isFinishing()) {
					return;
				}
				// Converts 10 dp to pixels for this screen's density, for example 30 px at density
				// 3.0.
				int padding = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 10, mActivity
								.getResources().getDisplayMetrics());
				final TextView view = new TextView(mActivity);
				view.setText(mText);
				view.setTextColor(0xFFFFFFFF);
				view.setGravity(Gravity.CENTER);
				view.setPadding(padding, padding, padding, padding);
				view.setBackgroundColor(mStyle.background);
				// The content view is treated as a FrameLayout, so the gravity in these params
				// places the bar at the top or bottom.
				content.addView(view, new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.WRAP_CONTENT, mGravity));
				view.postDelayed(new Runnable() {
					@Override
					public void run() {
						content.removeView(view);
					}
				}, mDuration);
			}
		});
	}

	/**
	 * 提示条样式（背景色）
	 */
	public static class Style {
		private final int background;

		public Style(int background) {
			this.background = background;
		}
	}
}
