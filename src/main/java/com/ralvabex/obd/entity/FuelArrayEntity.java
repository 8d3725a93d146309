/*
 * Holds one day's fuel summary (day, total kilometres, total fuel and average fuel), all as
 * Strings, so callers parse them before computing.
 */
package com.ralvabex.obd.entity;

public class FuelArrayEntity {

	private String day;
	private String totalKm;
	private String totalOil;
	private String aveOil;

	public String getAveOil() {
		return aveOil;
	}

	public void setAveOil(String aveOil) {
		this.aveOil = aveOil;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getTotalKm() {
		return totalKm;
	}

	public void setTotalKm(String totalKm) {
		this.totalKm = totalKm;
	}

	public String getTotalOil() {
		return totalOil;
	}

	public void setTotalOil(String totalOil) {
		this.totalOil = totalOil;
	}
}
