// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves; the map draws nothing.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * A change of the map's zoom and centre, made by MapStatusUpdateFactory.
 */
public class MapStatusUpdate {

	/** When true, zoom is added to the current level; else it is the new level (0: unchanged). */
	final boolean zoomBy;
	final float zoom;
	/** New centre, or null to keep it. */
	final LatLng target;

	MapStatusUpdate(boolean zoomBy, float zoom, LatLng target) {
		this.zoomBy = zoomBy;
		this.zoom = zoom;
		this.target = target;
	}
}
