// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves.
// There is no positioning device here: the position comes from the Java system properties
// obd.location.lat, obd.location.lng, obd.location.city and obd.location.address
// (defaults: 36.0671, 120.3826, 青岛市, 山东省青岛市), taken as bd09ll coordinates.
package com.baidu.location;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void setLocOption(LocationClientOption option) {
		if (option != null) {
			this.option = option;
		}
	}

	/**
	 * Starts locating; one fix reaches the listeners on the main thread.
	 */
	public void start() {
		started = true;
		postFix();
	}

	public void stop() {
		started = false;
		mainHandler.removeCallbacksAndMessages(null);
	}

	public boolean isStarted() {
		return started;
	}

	/**
	 * Asks for one more fix; 0 when it was sent, 1 when the client is not started.
	 */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		postFix();
		return 0;
	}

	private void postFix() {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!started) {
					return;
				}
				BDLocation location = currentFix();
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}

	private BDLocation currentFix() {
		double lat = Double.parseDouble(System.getProperty("obd.location.lat", "36.0671"));
		double lng = Double.parseDouble(System.getProperty("obd.location.lng", "120.3826"));
		String city = null;
		String address = null;
		if (option.isNeedAddress) {
			city = System.getProperty("obd.location.city", "青岛市");
			address = System.getProperty("obd.location.address", "山东省青岛市");
		}
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
		int type = option.openGps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
		return new BDLocation(type, lat, lng, option.openGps ? 10f : 40f, 0f, time, city, address);
	}
}
