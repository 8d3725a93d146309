package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 商户服务项目和价格. kindname "洗车" or "养车" sorts the items; reservation_status "1" means it
 * can be booked. paykind_id holds the accepted payments ("1" online, "2" in the shop), and
 * reservation_distance the weekdays that can be booked ("1" Monday to "7" Sunday). Passed on
 * whole as an extra.
 */
public class Shopsprice implements Serializable {

	private int id;
	private String pricename;
	private String kindname;
	/**
	 * 原价
	 */
	private BigDecimal price;
	/**
	 * 优惠价
	 */
	private BigDecimal favorableprice;
	private String begin_time;
	private String end_time;
	private String paykind_id;
	/**
	 * 可预约的星期
	 */
	private String reservation_distance;
	private String check_status;
	private String reservation_status;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPricename() {
		return pricename;
	}

	public void setPricename(String pricename) {
		this.pricename = pricename;
	}

	public String getKindname() {
		return kindname;
	}

	public void setKindname(String kindname) {
		this.kindname = kindname;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public BigDecimal getFavorableprice() {
		return favorableprice;
	}

	public void setFavorableprice(BigDecimal favorableprice) {
		this.favorableprice = favorableprice;
	}

	public String getBegin_time() {
		return begin_time;
	}

	public void setBegin_time(String begin_time) {
		this.begin_time = begin_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getPaykind_id() {
		return paykind_id;
	}

	public void setPaykind_id(String paykind_id) {
		this.paykind_id = paykind_id;
	}

	public String getReservation_distance() {
		return reservation_distance;
	}

	public void setReservation_distance(String reservation_distance) {
		this.reservation_distance = reservation_distance;
	}

	public String getCheck_status() {
		return check_status;
	}

	public void setCheck_status(String check_status) {
		this.check_status = check_status;
	}

	public String getReservation_status() {
		return reservation_status;
	}

	public void setReservation_status(String reservation_status) {
		this.reservation_status = reservation_status;
	}

	// The older shop screens give the prices as double.
	public void setPrice(double price) {
		this.price = BigDecimal.valueOf(price);
	}

	public void setFavorableprice(double favorableprice) {
		this.favorableprice = BigDecimal.valueOf(favorableprice);
	}
}
