/*
 * Runs caller-supplied work through Android's AsyncTask thread sequence: showProgress and
 * listener.preExecute on the UI thread, listener.doInBackground on a worker thread, then
 * listener.postExecute back on the UI thread. setLoadData must be called before execute; with no
 * listener each step just skips its callback. As a back-key listener, onBack cancels the task, and
 * then onCancelled runs instead of onPostExecute.
 */
package com.ralvabex.obd.util;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.ralvabex.obd.utils.Loading;

public class LoadDataAsync extends AsyncTask<String, String, String> implements
		BaseActivity.KeyBackListener {

	/**
	 * Read only in showProgress, so it must be set before execute to take effect.
	 */
	private boolean showProgressBarOrNot = true;// 默认显示进度动画

	private Activity activity;

	private LoadDataListener listener;

	private Loading mLoading;

	private LinearLayout mBar;

	private LayoutInflater mLayoutInflater;

	private Animation animation;

	public LoadDataAsync(Activity activity) {
		this.activity = activity;
	}

	/**
	 * @param showProgressBarOrNot
	 *            默认是显示进度条
	 */
	public void setshowProgressBarOrNot(boolean showProgressBarOrNot) {
		this.showProgressBarOrNot = showProgressBarOrNot;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Runs before the listener's preExecute, so the progress display starts before any caller
		// setup.
		showProgress();
		if (null != listener) {
			listener.preExecute();
		}
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (null != listener) {
			listener.postExecute();
		}
	}

	/**
	 * The string params are ignored and the result is always null; the work communicates only
	 * through the listener.
	 */
	@Override
	protected String doInBackground(String... params) {
		if (null != listener) {
			listener.doInBackground();
		}
		dismisProgress();
		return null;
	}

	@Override
	protected void onCancelled() {
		dismisProgress();
		super.onCancelled();
	}

	private void initProgress() {

	}

	private void createProgressBar() {

	}

	private void showProgress() {
		if (showProgressBarOrNot) {// 默认是显示进度条
			initProgress();
		}
		if (null != mLoading) {
			mLoading.p();
		}
	}

	private void dismisProgress() {
		if (null != mLoading) {
			mLoading.v();
		}
	}

	private void showProgressbar() {

	}

	private void dismisProgressbar() {

	}

	/**
	 * 填写耗时操作和非耗时操作
	 * 
	 * @param listener
	 */
	public void setLoadData(LoadDataListener listener) {
		this.listener = listener;
	}

	/**
	 * Shows the bar as soon as an entering animation begins, so the bar is visible while it slides
	 * in.
	 */
	private class InAnimation implements Animation.AnimationListener {

		@Override
		public void onAnimationEnd(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationStart(Animation animation) {
			mBar.setVisibility(View.VISIBLE);
		}

	}

	private class OutAnimation implements Animation.AnimationListener {

		@Override
		public void onAnimationEnd(Animation animation) {
			// Hides the bar only after the exit animation ends, so the animation stays visible
			// while it plays.
			mBar.setVisibility(View.GONE);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {

		}

	}

	public interface LoadDataListener {

		public void doInBackground();

		public void preExecute();

		public void postExecute();
	}

	@Override
	public void onBack() {
		// Passing true interrupts the worker thread if doInBackground is still running.
		this.cancel(true);
	}

}
