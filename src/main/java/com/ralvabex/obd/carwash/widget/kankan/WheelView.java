package com.ralvabex.obd.carwash.widget.kankan;

import android.content.Context;
import android.view.View;

/**
 * The wheel view that the wheel listener interfaces of this package report on. Nothing in the app
 * shows one: the type is all they need.
 */
public class WheelView extends View {

	public WheelView(Context context) {
		super(context);
	}
}
