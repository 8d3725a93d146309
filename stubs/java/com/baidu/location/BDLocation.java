// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves.
package com.baidu.location;

/**
 * One position fix (bd09ll coordinates) as a LocationClient hands it to its listeners.
 */
public class BDLocation {

	/** Fix from satellites. */
	public static final int TypeGpsLocation = 61;
	/** Fix from the network. */
	public static final int TypeNetWorkLocation = 161;

	private final int locType;
	private final double latitude;
	private final double longitude;
	private final float radius;
	private final float direction;
	private final String time;
	private final String city;
	private final String addrStr;

	public BDLocation(int locType, double latitude, double longitude, float radius, float direction,
			String time, String city, String addrStr) {
		this.locType = locType;
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.direction = direction;
		this.time = time;
		this.city = city;
		this.addrStr = addrStr;
	}

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** Accuracy in metres. */
	public float getRadius() {
		return radius;
	}

	/** Heading, degrees clockwise from north. */
	public float getDirection() {
		return direction;
	}

	/** Time of the fix, "yyyy-MM-dd HH:mm:ss". */
	public String getTime() {
		return time;
	}

	/** City name; null unless the address was asked for. */
	public String getCity() {
		return city;
	}

	/** Full address; null unless the address was asked for. */
	public String getAddrStr() {
		return addrStr;
	}
}
