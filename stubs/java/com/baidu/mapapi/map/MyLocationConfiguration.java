// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves; the map draws nothing.
package com.baidu.mapapi.map;

/**
 * How the my-location layer shows: its mode, whether it shows the heading, and its icon.
 */
public class MyLocationConfiguration {

	public enum LocationMode {
		NORMAL, FOLLOWING, COMPASS
	}

	final LocationMode locationMode;
	final boolean enableDirection;
	final BitmapDescriptor customMarker;

	public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
		this.locationMode = mode == null ? LocationMode.NORMAL : mode;
		this.enableDirection = enableDirection;
		this.customMarker = customMarker;
	}
}
