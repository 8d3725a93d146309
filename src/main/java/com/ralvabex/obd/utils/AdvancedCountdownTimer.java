/*
 * Drives the countdown by reposting one Runnable on a main-thread Handler, so onTick and onFinish
 * run on the main thread whichever thread calls start. mRunning and mPaused gate every step: pause
 * records the time left and removes the Runnable, resume rebuilds the end time from that value,
 * and cancel clears both flags.
 */
package com.ralvabex.obd.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 可暂停的倒计时：每隔countDownInterval毫秒回调onTick（剩余毫秒数，已走过的百分比0-100），
 * 到时回调onFinish。pause()停住剩余时间，resume()从停住处继续，cancel()停止。
 */
public abstract class AdvancedCountdownTimer {
	private final long mMillisInFuture;
	private final long mCountdownInterval;

	/** 结束的时刻（elapsedRealtime） */
	private long mStopTimeInFuture;
	/** 暂停时剩余的毫秒数 */
	private long mPauseTimeRemaining;
	private boolean mRunning = false;
	private boolean mPaused = false;

	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			if (!mRunning) {
				return;
			}
			long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
			if (millisLeft <= 0) {
				mRunning = false;
				onFinish();
				return;
			}
			if (millisLeft < mCountdownInterval) {
				// 不足一个间隔，不再回调onTick，直接等到结束
				mHandler.postDelayed(this, millisLeft);
				return;
			}
			long tickStart = SystemClock.elapsedRealtime();
			// Percent is elapsed time over total time: with 10000 ms total and 4000 ms left it
			// gives 6000*100/10000 = 60. start rejects a total of 0 or less, so this never divides
			// by zero.
			onTick(millisLeft, (int) ((mMillisInFuture - millisLeft) * 100 / mMillisInFuture));
			if (!mRunning) {
				// onTick里调用了cancel()或pause()
				return;
			}
			long delay = tickStart + mCountdownInterval - SystemClock.elapsedRealtime();
			// If onTick overran, whole intervals are skipped: an interval of 1000 and a 1500 ms
			// tick give -500, which is raised to 500. This loop ends only when the interval is
			// positive.
			while (delay < 0) {
				delay += mCountdownInterval;
			}
			mHandler.postDelayed(this, delay);
		}
	};

	/**
	 * @param millisInFuture 总时长（毫秒）
	 * @param countDownInterval 回调间隔（毫秒）
	 */
	public AdvancedCountdownTimer(long millisInFuture, long countDownInterval) {
		mMillisInFuture = millisInFuture;
		mCountdownInterval = countDownInterval;
	}

	/**
	 * 从头开始
	 */
	public final void start() {
		mHandler.removeCallbacks(mTick);
		mPaused = false;
		if (mMillisInFuture <= 0) {
			mRunning = false;
			onFinish();
			return;
		}
		mRunning = true;
		mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
		mHandler.post(mTick);
	}

	/**
	 * 停止
	 */
	public final void cancel() {
		mRunning = false;
		mPaused = false;
		mHandler.removeCallbacks(mTick);
	}

	/**
	 * 暂停，记下剩余时间
	 */
	public void pause() {
		if (mRunning) {
			mPauseTimeRemaining = mStopTimeInFuture - SystemClock.elapsedRealtime();
			mRunning = false;
			mPaused = true;
			mHandler.removeCallbacks(mTick);
		}
	}

	/**
	 * 从暂停处继续
	 */
	public void resume() {
		if (mPaused) {
			mPaused = false;
			mRunning = true;
			// A pause taken after the end time leaves a remainder of zero or less, so the posted
			// tick finishes at once.
			mStopTimeInFuture = SystemClock.elapsedRealtime() + mPauseTimeRemaining;
			mHandler.post(mTick);
		}
	}

	/**
	 * @param millisUntilFinished 剩余毫秒数
	 * @param percent 已走过的百分比，0-100
	 */
	public abstract void onTick(long millisUntilFinished, int percent);

	public abstract void onFinish();
}
