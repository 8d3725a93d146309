// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

/**
 * Turns a GPS (WGS-84) point into the map's BD-09 coordinates: first the GCJ-02 offset, then
 * GCJ-02 to BD-09. Points outside China get no GCJ-02 offset.
 */
public class CoordinateConverter {

	public enum CoordType {
		GPS
	}

	/** Krasovsky 1940 ellipsoid: semi-major axis and eccentricity squared. */
	private static final double A = 6378245.0;
	private static final double EE = 0.00669342162296594323;
	private static final double X_PI = Math.PI * 3000.0 / 180.0;

	private CoordType from;
	private LatLng coord;

	public CoordinateConverter() {
	}

	public CoordinateConverter from(CoordType from) {
		this.from = from;
		return this;
	}

	public CoordinateConverter coord(LatLng coord) {
		this.coord = coord;
		return this;
	}

	/** The converted point; null when no point or source type was given. */
	public LatLng convert() {
		if (coord == null || from == null) {
			return null;
		}
		LatLng gcj = wgsToGcj(coord.latitude, coord.longitude);
		return gcjToBd(gcj.latitude, gcj.longitude);
	}

	private static LatLng wgsToGcj(double lat, double lng) {
		if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) {
			return new LatLng(lat, lng);
		}
		double x = lng - 105.0, y = lat - 35.0;
		double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
				+ waves(x, y, 160.0, 320.0);
		double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
				+ waves(x, x, 150.0, 300.0);
		double radLat = lat / 180.0 * Math.PI;
		double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
		double sqrtMagic = Math.sqrt(magic);
		dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
		dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
		return new LatLng(lat + dLat, lng + dLng);
	}

	/** The sine terms shared by both offsets; t is y for latitude and x for longitude. */
	private static double waves(double x, double t, double c12, double c30) {
		return (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
				+ (20.0 * Math.sin(t * Math.PI) + 40.0 * Math.sin(t / 3.0 * Math.PI)) * 2.0 / 3.0
				+ (c12 * Math.sin(t / 12.0 * Math.PI) + c30 * Math.sin(t * Math.PI / 30.0)) * 2.0 / 3.0;
	}

	private static LatLng gcjToBd(double lat, double lng) {
		double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
		double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
		return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
	}
}
