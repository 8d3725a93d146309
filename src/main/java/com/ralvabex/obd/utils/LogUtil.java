/*
 * Static logging helpers over android.util.Log.
 */
package com.ralvabex.obd.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

	/**
	 * 调用处的文件名和行号，如 "HomeActivity.java:120"
	 */
	public static String getLineInfo() {
		// Index 1 is the frame of the method that called getLineInfo; index 0 is getLineInfo
		// itself.
		StackTraceElement ste = new Throwable().getStackTrace()[1];
		return ste.getFileName() + ":" + ste.getLineNumber();
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
