/*
 * Holds one log type: an id, a name, an isdel flag and audit fields for who created or updated it
 * and when. The *Str getters format the stored DateVO times, so each time must be set before its
 * text getter is called.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;

public class XcLogType implements Serializable {
	
	private int id;
	private String logtype_name;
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
	public String getLogtype_name() {
		return logtype_name;
	}
	public void setLogtype_name(String logtype_name) {
		this.logtype_name = logtype_name;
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
	 * No null check: calling this before setCreate_time throws NullPointerException.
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
		// Object's own text first, then every field in declaration order, comma-separated; DateVO
		// values print through their toString.
		return super.toString() + "," + id + "," + logtype_name + "," + isdel 
				+ "," + create_time + "," + create_id + "," + update_time + ","
				+ update_id;
	}
}
