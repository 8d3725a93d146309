/*
 * Carries one date's oil figures (average cost, consumption and distance) as boxed Integers, with
 * plain getters and setters and no other logic.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;

public class CustomerTotalOilRecordWapper implements Serializable{
	
	private String date;
	/**
	 * Unset Integer fields stay null, so unboxing one to int before it is set throws a
	 * NullPointerException.
	 */
	private Integer oil_avg_cost;
	private Integer oil_comsumption;
	private Integer tra_km;
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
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
	
	
}
