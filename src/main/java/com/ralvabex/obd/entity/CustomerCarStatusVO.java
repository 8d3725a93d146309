/*
 * Holds a customer's vehicle status snapshot: customer id, name and status text; fuel figures with
 * a rate each for the latest time, day and month; and BigDecimal mileage, average consumption,
 * power system, user kilometre and next-maintenance kilometre values.
 */
package com.ralvabex.obd.entity;

import java.math.BigDecimal;

public class CustomerCarStatusVO {

	private String cus_id;
	private String cus_name;
	private String status;
	/**
	 * Fuel amounts and their rates are Strings, so any units or percent signs are kept as given
	 * and comparisons need parsing first.
	 */
	private String latestTimeFuel;
	private String latestTimeFuelRate;
	private String latestDayFuel;
	private String latestDayFuelRate;
	private String latestMonthFuel;
	private String latestMonthFuelRate;

	/**
	 * Numeric readings use BigDecimal to stay exact. Each is null until set, so any arithmetic
	 * between them must handle null first; for example, new BigDecimal("12.50").add(null) throws
	 * NullPointerException.
	 */
	private BigDecimal mileage;

	private BigDecimal avg_comsumption;

	private BigDecimal power_sys;

	private BigDecimal user_km;

	private BigDecimal next_maint_km;

	public String getLatestTimeFuel() {
		return latestTimeFuel;
	}

	public void setLatestTimeFuel(String latestTimeFuel) {
		this.latestTimeFuel = latestTimeFuel;
	}

	public String getLatestTimeFuelRate() {
		return latestTimeFuelRate;
	}

	public void setLatestTimeFuelRate(String latestTimeFuelRate) {
		this.latestTimeFuelRate = latestTimeFuelRate;
	}

	public String getLatestDayFuel() {
		return latestDayFuel;
	}

	public void setLatestDayFuel(String latestDayFuel) {
		this.latestDayFuel = latestDayFuel;
	}

	public String getLatestDayFuelRate() {
		return latestDayFuelRate;
	}

	public void setLatestDayFuelRate(String latestDayFuelRate) {
		this.latestDayFuelRate = latestDayFuelRate;
	}

	public String getLatestMonthFuel() {
		return latestMonthFuel;
	}

	public void setLatestMonthFuel(String latestMonthFuel) {
		this.latestMonthFuel = latestMonthFuel;
	}

	public String getLatestMonthFuelRate() {
		return latestMonthFuelRate;
	}

	public void setLatestMonthFuelRate(String latestMonthFuelRate) {
		this.latestMonthFuelRate = latestMonthFuelRate;
	}

	public String getCus_id() {
		return cus_id;
	}

	public void setCus_id(String cus_id) {
		this.cus_id = cus_id;
	}

	public String getCus_name() {
		return cus_name;
	}

	public void setCus_name(String cus_name) {
		this.cus_name = cus_name;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * BigDecimal is immutable, so returning the stored reference cannot let a caller change this
	 * field's value.
	 */
	public BigDecimal getMileage() {
		return mileage;
	}

	public void setMileage(BigDecimal mileage) {
		this.mileage = mileage;
	}

	public BigDecimal getAvg_comsumption() {
		return avg_comsumption;
	}

	public void setAvg_comsumption(BigDecimal avg_comsumption) {
		this.avg_comsumption = avg_comsumption;
	}

	public BigDecimal getPower_sys() {
		return power_sys;
	}

	public void setPower_sys(BigDecimal power_sys) {
		this.power_sys = power_sys;
	}

	public BigDecimal getUser_km() {
		return user_km;
	}

	public void setUser_km(BigDecimal user_km) {
		this.user_km = user_km;
	}

	public BigDecimal getNext_maint_km() {
		return next_maint_km;
	}

	public void setNext_maint_km(BigDecimal next_maint_km) {
		this.next_maint_km = next_maint_km;
	}
}
