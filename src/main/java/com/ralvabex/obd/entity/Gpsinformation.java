package com.ralvabex.obd.entity;

/**
 * The car's last GPS fix. Coordinates and codes are text as the server sends them.
 */
public class Gpsinformation {

	private String latitude;
	private String longitude;
	private String dir;
	private String obdSpeed;

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	public String getObdSpeed() {
		return obdSpeed;
	}

	public void setObdSpeed(String obdSpeed) {
		this.obdSpeed = obdSpeed;
	}
}
