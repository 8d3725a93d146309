/*
 * Holds one dated fuel record with average cost, consumption and travelled kilometres as Integer
 * values.
 */
package com.ralvabex.obd.entity;

public class CustomerTotalOilRecordVO {
	
	private String date;

	/**
	 * Integer wrappers stay null when no value was set, and unboxing a null into int arithmetic
	 * throws NullPointerException.
	 */
	private Integer oil_avg_cost;

	private Integer oil_comsumption;

	private Integer tra_km;
	public Integer getOil_avg_cost() {
		return oil_avg_cost;
	}

	public void setOil_avg_cost(Integer oil_avg_cost) {
		this.oil_avg_cost = oil_avg_cost;
	}

	public Integer getOil_comsumption() {
		return oil_comsumption;
	}

	public void setOil_comsumption(Integer oil_comsumption) {
		this.oil_comsumption = oil_comsumption;
	}

	public Integer getTra_km() {
		return tra_km;
	}

	public void setTra_km(Integer tra_km) {
		this.tra_km = tra_km;
	}

	public String getdate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

}
