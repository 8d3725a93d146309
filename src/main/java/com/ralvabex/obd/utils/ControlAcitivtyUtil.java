/*
 * Starts an activity by class, optionally with one text extra, or finishes the current one.
 */
package com.ralvabex.obd.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ControlAcitivtyUtil {

	public static void startActivity(Context context, Class anonymityActivity) {
		Intent intent = new Intent(context, anonymityActivity);
		context.startActivity(intent);
	}

	/**
	 * Finishes the passed context itself, which must be an Activity or the cast throws
	 * ClassCastException.
	 */
	public static void closeActivity(Context context, Class anonymityActivity) {
		Activity activity = (Activity) context;
		activity.finish();
	}

	public static void startActivity(Context context,
			Class anonymityActivity, String string) {
		Intent intent = new Intent(context, anonymityActivity);
		// The text travels under the extra key "string", which the target must read by that name.
		intent.putExtra("string", string);
		context.startActivity(intent);
		
	}
}
