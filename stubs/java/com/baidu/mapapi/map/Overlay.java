// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves; the map draws nothing.
package com.baidu.mapapi.map;

/**
 * Something added to a map with BaiduMap.addOverlay.
 */
public class Overlay {

	BaiduMap map;

	Overlay() {
	}

	/** Takes this overlay off its map. */
	public void remove() {
		if (map != null) {
			map.overlays.remove(this);
			map = null;
		}
	}
}
