// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves; the map draws nothing.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

/**
 * The map's state: type, zoom and centre, overlays, the traffic layer and the my-location layer.
 */
public class BaiduMap {

	public static final int MAP_TYPE_NORMAL = 1;

	public interface OnMapTouchListener {
		void onTouch(MotionEvent event);
	}

	public interface OnMyLocationClickListener {
		boolean onMyLocationClick();
	}

	int mapType = MAP_TYPE_NORMAL;
	float maxZoom = 21;
	float minZoom = 3;
	float zoom = 12;
	LatLng target;
	final List<Overlay> overlays = new ArrayList<Overlay>();
	boolean myLocationEnabled;
	boolean trafficEnabled;
	MyLocationData myLocationData;
	MyLocationConfiguration myLocationConfiguration;
	OnMapTouchListener onMapTouchListener;
	OnMyLocationClickListener onMyLocationClickListener;

	BaiduMap() {
	}

	public void setMapType(int mapType) {
		this.mapType = mapType;
	}

	public void setMaxAndMinZoomLevel(float max, float min) {
		if (min > max) {
			return;
		}
		maxZoom = max;
		minZoom = min;
		zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
	}

	public void setMapStatus(MapStatusUpdate update) {
		if (update == null) {
			return;
		}
		if (update.target != null) {
			target = update.target;
		}
		float z = update.zoomBy ? zoom + update.zoom : update.zoom;
		if (update.zoomBy || update.zoom > 0) {
			zoom = Math.max(minZoom, Math.min(maxZoom, z));
		}
	}

	/** Removes every overlay. */
	public void clear() {
		for (Overlay overlay : overlays) {
			overlay.map = null;
		}
		overlays.clear();
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.createOverlay();
		overlay.map = this;
		overlays.add(overlay);
		return overlay;
	}

	/** The traffic layer; the map draws nothing, so it is only kept. */
	public void setTrafficEnabled(boolean enabled) {
		trafficEnabled = enabled;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	/** In FOLLOWING mode the map centre moves to each new position. */
	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
		followMyLocation();
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		myLocationConfiguration = configuration;
		followMyLocation();
	}

	public void setOnMapTouchListener(OnMapTouchListener listener) {
		onMapTouchListener = listener;
	}

	/**
	 * The listener is only stored and never called in this stub, because nothing here can tap the
	 * my-location dot. In the Baidu SDK it runs when that dot is clicked.
	 */
	public void setOnMyLocationClickListener(OnMyLocationClickListener listener) {
		onMyLocationClickListener = listener;
	}

	void touched(MotionEvent event) {
		if (onMapTouchListener != null) {
			onMapTouchListener.onTouch(event);
		}
	}

	private void followMyLocation() {
		if (myLocationData != null && myLocationConfiguration != null
				&& myLocationConfiguration.locationMode == MyLocationConfiguration.LocationMode.FOLLOWING) {
			target = new LatLng(myLocationData.latitude, myLocationData.longitude);
		}
	}
}
