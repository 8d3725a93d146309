/*
 * Holds one area record, identified by area_no and linked to a city through city_no, together with
 * an isdel flag and audit fields for creator, updater and their times. Each field is moved through
 * its own getter and setter. The two *Str getters format the stored DateVO times by calling their
 * toDateStr, so the matching time must be set before either getter is called.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class XcArea implements Serializable {

	private int id;
	private String area_no;
	private String area_name;
	private String city_no;
	private String isdel;
	private DateVO create_time;
	private int create_id;
	private DateVO update_time;
	private int update_id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getArea_no() {
		return area_no;
	}

	public void setArea_no(String area_no) {
		this.area_no = area_no;
	}

	public String getArea_name() {
		return area_name;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}

	public String getCity_no() {
		return city_no;
	}

	public void setCity_no(String city_no) {
		this.city_no = city_no;
	}

	public String getIsdel() {
		return isdel;
	}

	public void setIsdel(String isdel) {
		this.isdel = isdel;
	}

	public DateVO getCreate_time() {
		return create_time;
	}

	/**
	 * Calls DateVO.toDateStr directly, so if create_time was never set this throws
	 * NullPointerException rather than returning null or an empty string.
	 */
	public String getCreate_timeStr() {
		return create_time.toDateStr();
	}

	public void setCreate_time(DateVO create_time) {
		this.create_time = create_time;
	}

	public int getCreate_id() {
		return create_id;
	}

	public void setCreate_id(int create_id) {
		this.create_id = create_id;
	}

	public DateVO getUpdate_time() {
		return update_time;
	}

	public String getUpdate_timeStr() {
		return update_time.toDateStr();
	}

	public void setUpdate_time(DateVO update_time) {
		this.update_time = update_time;
	}

	public int getUpdate_id() {
		return update_id;
	}

	public void setUpdate_id(int update_id) {
		this.update_id = update_id;
	}

	@Override
	public String toString() {
		// Starts with Object's class-name-and-hash text, then lists every field comma-separated in
		// declaration order; the DateVO fields appear through their own toString, and an unset one
		// prints as "null".
		return super.toString() + "," + id + "," + area_no
				+ "," + area_name + "," + city_no + "," + isdel + ","
				+ create_time + "," + create_id + "," + update_time
				+ "," + update_id;
	}

}
