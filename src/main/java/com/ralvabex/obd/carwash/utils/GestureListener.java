package com.ralvabex.obd.carwash.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手势监听: set as a view's OnTouchListener; a horizontal fling calls left() (finger moving
 * left) or right(). Subclasses override left(), right() and onSingleTapUp().
 */
public abstract class GestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

	/** 最短滑动距离 (dp) */
	private static final int MIN_DISTANCE_DP = 50;

	private GestureDetector gestureDetector;
	private float minDistance;

	public GestureListener(Context context) {
		gestureDetector = new GestureDetector(context, this);
		minDistance = MIN_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (e1 == null || e2 == null) {
			return false;
		}
		float dx = e2.getX() - e1.getX();
		float dy = e2.getY() - e1.getY();
		if (Math.abs(dx) > minDistance && Math.abs(dx) > Math.abs(dy)) {
			return dx < 0 ? left() : right();
		}
		return false;
	}

	/**
	 * 向左滑动
	 */
	public boolean left() {
		return false;
	}

	/**
	 * 向右滑动
	 */
	public boolean right() {
		return false;
	}
}
