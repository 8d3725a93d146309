// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves; the map draws nothing.
package com.baidu.mapapi.map;

/**
 * Settings for a MapView made in code.
 */
public class BaiduMapOptions {

	boolean zoomControlsEnabled = true;

	public BaiduMapOptions() {
	}

	public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
		zoomControlsEnabled = enabled;
		return this;
	}
}
