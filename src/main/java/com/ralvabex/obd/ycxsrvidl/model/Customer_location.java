/*
 * Holds one stored location for a customer: two coordinate pairs, a pre value, an update time and
 * ids, with plain accessors, a formatted-time getter and a toString that lists every field.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class Customer_location implements Serializable {

	// Fields

	private int id;
	private String wxno;
	private BigDecimal lat;
	private BigDecimal lng;
	private BigDecimal pre;
	private DateVO update_time;
	
	/**
	 * lat_src and lng_src form a second, independent coordinate pair, and no method here derives
	 * one pair from the other, so callers set each pair themselves.
	 */
	private BigDecimal lat_src;
	private BigDecimal lng_src;
	private String customer_id;

	
	
	
	public String getCustomer_id() {
		return customer_id;
	}

	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}

	public BigDecimal getLat_src() {
		return lat_src;
	}

	public void setLat_src(BigDecimal lat_src) {
		this.lat_src = lat_src;
	}

	public BigDecimal getLng_src() {
		return lng_src;
	}

	public void setLng_src(BigDecimal lng_src) {
		this.lng_src = lng_src;
	}

	// Constructors

	/** default constructor */
	public Customer_location() {
	}


	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getWxno() {
		return wxno;
	}

	public void setWxno(String wxno) {
		this.wxno = wxno;
	}

	public BigDecimal getLat() {
		return lat;
	}

	public void setLat(BigDecimal lat) {
		this.lat = lat;
	}

	public BigDecimal getLng() {
		return lng;
	}

	public void setLng(BigDecimal lng) {
		this.lng = lng;
	}

	public BigDecimal getPre() {
		return pre;
	}

	public void setPre(BigDecimal pre) {
		this.pre = pre;
	}

	public DateVO getUpdate_time() {
		return update_time;
	}
	
	/**
	 * Formats update_time through toDateStr on each call, and throws a NullPointerException when
	 * update_time is null.
	 */
	public String getUpdate_timeStr() {
		return update_time.toDateStr();
	}
	public void setUpdate_time(DateVO update_time) {
		this.update_time = update_time;
	}

	/**
	 * update_time is appended through DateVO's own toString rather than toDateStr, and a null
	 * field prints as null.
	 */
	@Override
	public String toString() {
		return "Customer_location [id=" + id + ", wxno=" + wxno + ", lat="
				+ lat + ", lng=" + lng + ", pre=" + pre + ", update_time="
				+ update_time + ", lat_src=" + lat_src + ", lng_src=" + lng_src + ", customer_id="   
				+ customer_id + "]";
	}


	
	
	

	
	
}
