/*
 * Mutable bean mirroring one trip summary: identifier, start and end time and place, distance,
 * fuel amount, cost and average speed, all strings with getters and setters. It shares several
 * field names with TraceRecord but adds oilL and cost and lacks avgOilSpend and carPassedTime. It
 * is not Serializable, so it cannot be put into an Intent as is.
 */
package com.ralvabex.obd.entity;

/**
 * A trip summary row of the local TravelRecord table.
 */
public class TravelRecordResultsEntity {

	private String traceId;
	private String startTime;
	private String endTime;
	private String startLocate;
	private String endLocate;
	private String km;
	private String oilL;
	/**
	 * Cost is text, and no currency or number format is applied here.
	 */
	private String cost;
	private String avgSpeed;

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

	public String getOilL() {
		return oilL;
	}

	public void setOilL(String oilL) {
		this.oilL = oilL;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getAvgSpeed() {
		return avgSpeed;
	}

	public void setAvgSpeed(String avgSpeed) {
		this.avgSpeed = avgSpeed;
	}
}
