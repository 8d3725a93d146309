/*
 * Shows msg as a short Toast; call it from a thread with a Looper, usually the main thread.
 */
package com.ralvabex.obd.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 短时间提示
 */
public class ToastUtil {

	public static void toast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
