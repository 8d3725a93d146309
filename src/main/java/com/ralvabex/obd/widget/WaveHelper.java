/*
 * Drives the wave shift of one WaveView with a linear animation from 0 to 1 that lasts one second
 * and repeats endlessly, so the waves slide one full wave length per second. start() first cancels
 * any running animator, so repeated calls never leave two animators updating the same view.
 */
package com.ralvabex.obd.widget;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * Keeps the waves of a WaveView moving between start() and cancel().
 */
public class WaveHelper {

	private WaveView mWaveView;
	private ValueAnimator mAnimator;

	public WaveHelper(WaveView waveView) {
		mWaveView = waveView;
	}

	public void start() {
		cancel();
		mAnimator = ValueAnimator.ofFloat(0f, 1f);
		mAnimator.setRepeatCount(ValueAnimator.INFINITE);
		mAnimator.setDuration(1000);
		mAnimator.setInterpolator(new LinearInterpolator());
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				mWaveView.setWaveShiftRatio((Float) animation.getAnimatedValue());
			}
		});
		mAnimator.start();
	}

	public void cancel() {
		if (mAnimator != null) {
			mAnimator.cancel();
			mAnimator = null;
		}
	}
}
