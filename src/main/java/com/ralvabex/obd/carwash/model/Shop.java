/*
 * Plain holder for a shop list item with text-only fields and no logic. Nothing here ties time to
 * kaishitime and jieshutime, so each must be set on its own.
 */
package com.ralvabex.obd.carwash.model;

/**
 * 商户 list item: title, address, phone, and the opening time from kaishitime to jieshutime.
 */
public class Shop {

	private String title;
	private String address;
	private String phone;
	private String time;
	/**
	 * Both ends of the opening time are free text; nothing here checks their format or that the
	 * start comes before the end.
	 */
	private String kaishitime;
	private String jieshutime;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getKaishitime() {
		return kaishitime;
	}

	public void setKaishitime(String kaishitime) {
		this.kaishitime = kaishitime;
	}

	public String getJieshutime() {
		return jieshutime;
	}

	public void setJieshutime(String jieshutime) {
		this.jieshutime = jieshutime;
	}
}
