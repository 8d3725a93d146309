/*
 * Defines string constants naming two Android permissions, grouped in a nested permission class.
 */
package com.ralvabex.obd;

public final class Manifest {
	public static final class permission {
		public static final String BAIDU_LOCATION_SERVICE = "android.permission.BAIDU_LOCATION_SERVICE";
		public static final String WRITE_APN_SETTINGS = "android.permission.WRITE_APN_SETTINGS";
	}
}
