// Stand-in for the XG push SDK (com.tencent.android.tpush), which no registry serves.
// No push server is reached: registration answers with a token kept per install, and a push is
// delivered on this device with deliver(...).
package com.tencent.android.tpush;

import java.util.UUID;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class XGPushManager {

	private static final String PREFS = "xg_push";
	private static final String TOKEN = "token";

	private static XGPushNotifactionCallback notifactionCallback;

	/**
	 * Answers onSuccess on the main thread with this install's device token (made once, then kept).
	 */
	public static void registerPush(Context context, final XGIOperateCallback callback) {
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String token = sp.getString(TOKEN, null);
		if (token == null) {
			token = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString(TOKEN, token).commit();
		}
		final String deviceToken = token;
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.onSuccess(deviceToken, 0);
				}
			});
		}
	}

	public static void setNotifactionCallback(XGPushNotifactionCallback callback) {
		notifactionCallback = callback;
	}

	/** Counts nothing here: there is no push server to report the opened screen to. */
	public static void onActivityStarted(Activity activity) {
	}

	public static void onActivityStoped(Activity activity) {
	}

	/**
	 * Delivers one push message as if it had arrived: the registered callback gets it, else it is
	 * shown as a notification.
	 */
	public static void deliver(Context context, String title, String content, String customContent) {
		XGNotifaction notifaction = new XGNotifaction(context, title, content, customContent);
		if (notifactionCallback != null) {
			notifactionCallback.handleNotify(notifaction);
		} else {
			notifaction.doNotify();
		}
	}
}
