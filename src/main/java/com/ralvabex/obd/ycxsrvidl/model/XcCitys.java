/*
 * Holds one city record: its city_no, the province_no it sits under, a name, an isdel flag and
 * audit fields for who created or updated it and when. Every field has a plain getter and setter.
 * The *Str getters turn the stored DateVO times into text, so each needs its time set first.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class XcCitys implements Serializable {
	
	private int id;
	private String city_no;
	private String province_no;
	private String city_name;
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
	public String getCity_no() {
		return city_no;
	}
	public void setCity_no(String city_no) {
		this.city_no = city_no;
	}
	public String getProvince_no() {
		return province_no;
	}
	public void setProvince_no(String province_no) {
		this.province_no = province_no;
	}
	public String getCity_name() {
		return city_name;
	}
	public void setCity_name(String city_name) {
		this.city_name = city_name;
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
	 * Delegates to create_time.toDateStr with no null check; on a freshly constructed object
	 * create_time is null, so the call throws NullPointerException.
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
		// Same rule as the create-time getter: update_time must be set first, or this throws.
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
		// Object's own toString text comes first, then each field in declaration order,
		// comma-separated, with DateVO values shown through their toString.
		return super.toString() + "," + id + "," + city_no+ "," + province_no + ","
				+ city_name + "," + isdel + "," + create_time + "," + create_id
				+ "," + update_time + "," + update_id;
	}
	
	
}
