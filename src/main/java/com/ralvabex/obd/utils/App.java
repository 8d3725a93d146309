/*
 * Application subclass holding a LinkedList of activities; register appends, so an activity
 * registered twice appears twice, and unregister removes only the first matching entry.
 */
package com.ralvabex.obd.utils;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

/**
 * Application基类，记录打开着的页面, 页面销毁时移出
 */
public class App extends Application {
	private List<Activity> activityList = new LinkedList<Activity>();

	public void registerActivity(Activity activity) {
		activityList.add(activity);
	}

	public void unregisterActivity(Activity activity) {
		activityList.remove(activity);
	}
}
