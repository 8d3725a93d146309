/*
 * Plain bean for one recorded position: identifiers, coordinates, GPS flag and time, cell-network
 * fields and a speed reading, each stored as a string with a getter and setter and no validation.
 */
package com.ralvabex.obd.entity;

/**
 * A GPS point of a trip. posJing is the longitude, posWei the latitude, both as text.
 */
public class TravelDetailItemEntity {

	private String trkId;
	/**
	 * Coordinates stay as text, so they need parsing, for example with Double.parseDouble, before
	 * any numeric use, and they read as null when unset.
	 */
	private String posJing;
	private String posWei;
	private String gpsFlag;
	private String gpsTime;
	private String gsmPosLac;
	private String mnc;
	/**
	 * Speed is also text, so any numeric use needs parsing by the caller.
	 */
	private String obdSpeed;

	public String getTrkId() {
		return trkId;
	}

	public void setTrkId(String trkId) {
		this.trkId = trkId;
	}

	public String getPosJing() {
		return posJing;
	}

	public void setPosJing(String posJing) {
		this.posJing = posJing;
	}

	public String getPosWei() {
		return posWei;
	}

	public void setPosWei(String posWei) {
		this.posWei = posWei;
	}

	public String getGpsFlag() {
		return gpsFlag;
	}

	public void setGpsFlag(String gpsFlag) {
		this.gpsFlag = gpsFlag;
	}

	public String getGpsTime() {
		return gpsTime;
	}

	public void setGpsTime(String gpsTime) {
		this.gpsTime = gpsTime;
	}

	public String getGsmPosLac() {
		return gsmPosLac;
	}

	public void setGsmPosLac(String gsmPosLac) {
		this.gsmPosLac = gsmPosLac;
	}

	public String getMnc() {
		return mnc;
	}

	public void setMnc(String mnc) {
		this.mnc = mnc;
	}

	public String getObdSpeed() {
		return obdSpeed;
	}

	public void setObdSpeed(String obdSpeed) {
		this.obdSpeed = obdSpeed;
	}
}
