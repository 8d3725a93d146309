/*
 * Holds one coupon's name and price; the price is a BigDecimal, so the amount keeps its exact
 * decimal value.
 */
package com.ralvabex.obd.carwash.model;

import java.math.BigDecimal;

/**
 * 优惠券 of an order.
 */
public class Couponinfo {

	private String name;
	private BigDecimal price;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}
}
