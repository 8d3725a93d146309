/*
 * Slideshow view whose constructors all funnel into the three-argument one, which passes
 * SlideShowView the fixed fourth argument 1, where ObdSlide passes 0.
 */
package com.ralvabex.obd.ui.interfaces;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvabex.obd.activity.interfaces.SlideShowView;

/**
 * 洗车界面动画
 */
public class XicheSlide extends SlideShowView {

	public XicheSlide(Context context) {
		this(context, null);
	}

	public XicheSlide(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public XicheSlide(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle, 1);
	}
}
