// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves; the map draws nothing.
package com.baidu.mapapi.map;

/**
 * An icon for a marker or the my-location dot.
 */
public class BitmapDescriptor {

	final int resId;

	BitmapDescriptor(int resId) {
		this.resId = resId;
	}
}
