/*
 * Slideshow view whose constructors all forward to the three-argument one, which hands
 * SlideShowView a fixed fourth argument of 0.
 */
package com.ralvabex.obd.ui.interfaces;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvabex.obd.activity.interfaces.SlideShowView;

/**
 * OBD界面动画
 */
public class ObdSlide extends SlideShowView {

	public ObdSlide(Context context) {
		this(context, null);
	}

	public ObdSlide(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ObdSlide(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle, 0);
	}
}
