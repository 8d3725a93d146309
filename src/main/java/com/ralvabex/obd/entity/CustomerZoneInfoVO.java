/*
 * Carries the owner and car fields of the 车主空间 screen as text. Nothing is parsed or checked, so a
 * field that is never set stays null.
 */
package com.ralvabex.obd.entity;

/**
 * 车主空间: the owner and the car.
 */
public class CustomerZoneInfoVO {

	/**
	 * 车主姓名
	 */
	private String c_name;
	/**
	 * 登录名
	 */
	private String c_login_name;
	private String c_city;
	/**
	 * 车牌号
	 */
	private String c_carno;
	private String c_out;
	/**
	 * 品牌
	 */
	private String brand;
	/**
	 * 车型
	 */
	private String model;
	/**
	 * 电话
	 */
	private String phone;

	/**
	 * Each accessor here stores or returns the reference exactly as given, with no copying,
	 * trimming or null check.
	 */
	public String getC_name() {
		return c_name;
	}

	public void setC_name(String c_name) {
		this.c_name = c_name;
	}

	public String getC_login_name() {
		return c_login_name;
	}

	public void setC_login_name(String c_login_name) {
		this.c_login_name = c_login_name;
	}

	public String getC_city() {
		return c_city;
	}

	public void setC_city(String c_city) {
		this.c_city = c_city;
	}

	public String getC_carno() {
		return c_carno;
	}

	public void setC_carno(String c_carno) {
		this.c_carno = c_carno;
	}

	public String getC_out() {
		return c_out;
	}

	public void setC_out(String c_out) {
		this.c_out = c_out;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	/**
	 * The phone is kept as text, so leading zeros or a plus sign are kept.
	 */
	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
