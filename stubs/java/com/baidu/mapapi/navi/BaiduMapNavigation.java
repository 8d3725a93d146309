// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
package com.baidu.mapapi.navi;

import android.content.Context;

public class BaiduMapNavigation {

	/**
	 * Navigation runs inside the Baidu map app, and no such app can be reached here: this always
	 * throws, as the real SDK does when the app is missing or too old.
	 */
	public static void openBaiduMapNavi(NaviParaOption option, Context context) {
		throw new IllegalStateException("Baidu map app is not installed");
	}
}
