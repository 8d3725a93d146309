// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves; the map draws nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	/** The real map needs its native engine loaded here; this stand-in has none to load. */
	public static void initialize(Context context) {
	}
}
