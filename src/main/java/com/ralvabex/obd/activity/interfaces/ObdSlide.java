/*
 * A SlideShowView whose constructors all chain to SlideShowView's four-argument constructor, each
 * passing 0 as the last argument.
 */
package com.ralvabex.obd.activity.interfaces;

import android.content.Context;
import android.util.AttributeSet;

public class ObdSlide extends SlideShowView{

	public ObdSlide(Context context) {
		this(context, null);
	}

	public ObdSlide(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ObdSlide(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle,0);
	}
}
