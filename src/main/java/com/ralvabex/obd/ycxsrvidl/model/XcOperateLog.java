/*
 * Holds one operation log entry: a log type stored as both logtype_id and logtype_name, free-text
 * content, three status strings, an isdel flag and audit fields. The type name is kept
 * independently of logtype_id, so setting one leaves the other unchanged. The *Str getters format
 * the stored DateVO times and need those times set first.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;

public class XcOperateLog implements Serializable {
	
	private int id;
	/**
	 * Plain int with no link enforced here to any log type record; it defaults to 0 until set.
	 */
	private int logtype_id;
	private String logtype_name;
	private String content;
	private String status1;
	private String status2;
	private String status3;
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
	public int getLogtype_id() {
		return logtype_id;
	}
	public void setLogtype_id(int logtype_id) {
		this.logtype_id = logtype_id;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getStatus1() {
		return status1;
	}
	public void setStatus1(String status1) {
		this.status1 = status1;
	}
	public String getStatus2() {
		return status2;
	}
	public void setStatus2(String status2) {
		this.status2 = status2;
	}
	public String getStatus3() {
		return status3;
	}
	public void setStatus3(String status3) {
		this.status3 = status3;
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
	 * Delegates to create_time.toDateStr, so it throws NullPointerException on an entry whose
	 * create_time was never set.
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
	
	/**
	 * Same dependency on update_time being set before the call.
	 */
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
		// Lists id, logtype_id, content, the three statuses, isdel and audit fields after Object's
		// own text; logtype_name is not included.
		return super.toString() +"," + id+ ","+ logtype_id + "," + content
				+ "," + status1 + "," + status2 + "," + status3 + "," + isdel
				+ "," + create_time + "," + create_id + "," + update_time + ","
				+ update_id;
	}
	public String getLogtype_name() {
		return logtype_name;
	}
	public void setLogtype_name(String logtype_name) {
		this.logtype_name = logtype_name;
	}
}
