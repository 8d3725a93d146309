/*
 * Carries driving statistics (distance, fuel used, fees, average fuel use, average speed and
 * running minutes) as BigDecimal values with plain getters and setters.
 */
package com.ralvabex.obd.entity;

import java.math.BigDecimal;

public class CarStatisticsEntity {

	/**
	 * BigDecimal keeps decimal amounts exact, unlike double. Every field starts null, so callers
	 * must check before calling arithmetic methods such as add.
	 */
	private BigDecimal runkms;
	private BigDecimal runoils;
	private BigDecimal reffees;
	private BigDecimal avgoils;
	private BigDecimal avgspeed;
	private BigDecimal runminutes;

	public BigDecimal getRunkms() {
		return runkms;
	}

	public BigDecimal getRunoils() {
		return runoils;
	}

	public BigDecimal getReffees() {
		return reffees;
	}

	public BigDecimal getAvgoils() {
		return avgoils;
	}

	public BigDecimal getAvgspeed() {
		return avgspeed;
	}

	public BigDecimal getRunminutes() {
		return runminutes;
	}

	public void setRunkms(BigDecimal runkms) {
		this.runkms = runkms;
	}

	public void setRunoils(BigDecimal runoils) {
		this.runoils = runoils;
	}

	public void setReffees(BigDecimal reffees) {
		this.reffees = reffees;
	}

	public void setAvgoils(BigDecimal avgoils) {
		this.avgoils = avgoils;
	}

	public void setAvgspeed(BigDecimal avgspeed) {
		this.avgspeed = avgspeed;
	}

	public void setRunminutes(BigDecimal runminutes) {
		this.runminutes = runminutes;
	}
}
