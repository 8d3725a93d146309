/*
 * Wraps one private SharedPreferences file named by the caller. Booleans are stored as the text
 * "true" or "false", and every write is committed synchronously.
 */
package com.ralvabex.obd.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好存储基类；所有值都按字符串保存，未保存过的键取出为null
 */
public class Shared {
	private SharedPreferences mPreferences;

	public Shared(Context context, String name) {
		mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public void putPreferences(String key, String value) {
		mPreferences.edit().putString(key, value).commit();
	}

	public void putPreferences(String key, boolean value) {
		putPreferences(key, String.valueOf(value));
	}

	/**
	 * Returns the String, or null, typed as Object, so callers must cast it or compare with
	 * equals.
	 */
	public Object getPreferences(String key) {
		return mPreferences.getString(key, null);
	}

	/**
	 * 清空所有存储的内容
	 */
	public void removeAll() {
		mPreferences.edit().clear().commit();
	}
}
