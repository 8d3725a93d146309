/*
 * Runs a caller-supplied LoadDataListener as an AsyncTask, with optional loading feedback. The
 * framework calls the listener's preExecute on the UI thread, doInBackground on a worker thread,
 * then postExecute back on the UI thread. As a back-key listener, the task is cancelled when back
 * is pressed.
 */
package com.ralvabex.obd.utils;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

public class LoadDataAsync extends AsyncTask<String, String, String> implements
		BaseActivity.KeyBackListener{
	private LoadDataListener listener;

	private Activity activity;
	private LayoutInflater mLayoutInflater;

	/**
	 * Defaults to true and only decides whether showProgress calls initProgress.
	 */
	private boolean showProgressBarOrNot = true;

	private LinearLayout mBar;

	private Animation animation;

	private Loading mLoading;

	public LoadDataAsync(Activity mockDailogActivity) {
		super();
		this.activity = mockDailogActivity;
	}

	public void setshowProgressBarOrNot(boolean flag) {
		showProgressBarOrNot = flag;
	}

	/**
	 * Runs on the UI thread before the worker starts, so the listener's preExecute sees progress
	 * already shown.
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		showProgress();
		if (listener != null) {
			listener.preExecute();
		}
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.postExecute();
		}
	}

	/**
	 * Runs on the worker thread and blocks until the listener's doInBackground returns; only then
	 * is progress dismissed. The result is always null.
	 */
	@Override
	protected String doInBackground(String... params) {
		if (listener != null) {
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
		if (showProgressBarOrNot) {
			initProgress();
		}
		if (mLoading != null) {
			mLoading.p();
		}
	}

	private void dismisProgress() {

		if (mLoading != null) {
			mLoading.v();
		}
	}

	private void showProgressbar() {

	}

	private void dismisProgressbar() {
	}

	public interface LoadDataListener {
		void preExecute();

		void doInBackground();

		void postExecute();
	}

	/**
	 * Must be called before execute, because onPreExecute is the first place the listener is read.
	 */
	public void setLoadData(LoadDataListener listener) {
		this.listener = listener;
	}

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
			mBar.setVisibility(View.GONE);

		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {

		}
	}

	// 当用户按下返回的时候，取消正在进行的查询任务
	@Override
	public void onBack() {
		// Passing true lets the running worker thread be interrupted; after cancellation
		// onCancelled runs instead of onPostExecute, so postExecute is skipped.
		cancel(true);
	}
}
