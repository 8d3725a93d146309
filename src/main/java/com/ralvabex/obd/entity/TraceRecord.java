/*
 * Serializable value object for one trip: identifier, start and end times and locations, distance,
 * average speed, average fuel use and time, all kept as strings with plain getters and setters.
 * Being Serializable lets the whole record travel inside an Intent extra. No field is parsed or
 * checked here, so callers convert numbers themselves and get null for any field never set.
 */
package com.ralvabex.obd.entity;

import java.io.Serializable;

/**
 * A trip, passed on whole as the "TraceRecord" extra. startLocate and endLocate hold
 * "lat,lng" points joined by ";".
 */
public class TraceRecord implements Serializable {

	/**
	 * Every field is a String, which is itself serializable, so the object can be written without
	 * extra handling.
	 */
	private String traceId;
	private String startTime;
	private String endTime;
	private String startLocate;
	private String endLocate;
	private String km;
	private String avgSpeed;
	private String avgOilSpend;
	private String carPassedTime;

	public String getTraceId() {
		return traceId;
	}

	public void setTraceId(String traceId) {
		this.traceId = traceId;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getStartLocate() {
		return startLocate;
	}

	public void setStartLocate(String startLocate) {
		this.startLocate = startLocate;
	}

	public String getEndLocate() {
		return endLocate;
	}

	public void setEndLocate(String endLocate) {
		this.endLocate = endLocate;
	}

	public String getKm() {
		return km;
	}

	public void setKm(String km) {
		this.km = km;
	}

	public String getAvgSpeed() {
		return avgSpeed;
	}

	public void setAvgSpeed(String avgSpeed) {
		this.avgSpeed = avgSpeed;
	}

	public String getAvgOilSpend() {
		return avgOilSpend;
	}

	public void setAvgOilSpend(String avgOilSpend) {
		this.avgOilSpend = avgOilSpend;
	}

	public String getCarPassedTime() {
		return carPassedTime;
	}

	public void setCarPassedTime(String carPassedTime) {
		this.carPassedTime = carPassedTime;
	}
}
