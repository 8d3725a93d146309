// Stand-in for the XG push SDK (com.tencent.android.tpush), which no registry serves.
package com.tencent.android.tpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * One arrived push message; doNotify() shows it as a plain Android notification.
 */
public class XGNotifaction {

	private static final String CHANNEL_ID = "xg_push";
	private static int lastId = 0;

	private final Context context;
	private final String title;
	private final String content;
	private final String customContent;

	public XGNotifaction(Context context, String title, String content, String customContent) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.title = title;
		this.content = content;
		this.customContent = customContent;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getCustomContent() {
		return customContent;
	}

	/**
	 * Posts the message in the status bar; a tap opens the app's launcher screen.
	 */
	public boolean doNotify() {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (manager == null) {
			return false;
		}
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push",
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		int icon = context.getApplicationInfo().icon;
		builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
				.setContentTitle(title)
				.setContentText(content)
				.setAutoCancel(true);
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (launch != null) {
			builder.setContentIntent(PendingIntent.getActivity(context, 0, launch,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		manager.notify(++lastId, builder.build());
		return true;
	}

	@Override
	public String toString() {
		return "XGNotifaction [title=" + title + ", content=" + content + ", customContent=" + customContent + "]";
	}
}
