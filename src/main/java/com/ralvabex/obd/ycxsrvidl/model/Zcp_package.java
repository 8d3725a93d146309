/*
 * Holds one record as private fields behind get/set pairs with no checks, and is serializable like
 * the other model types. getZp_opdateStr formats the DateVO timestamp, and toString lists every
 * field comma-separated.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class Zcp_package implements Serializable{
	
	private int zp_tid;
	private String zp_name;
	private int zp_brandid;
	private String zp_serial;
	/**
	 * zp_miles is a BigDecimal, so fractional values are kept exactly; it is null until set.
	 */
	private BigDecimal zp_miles;
	private int zp_days;
	/**
	 * Stored as a byte, so setZp_status only takes values from -128 to 127; an int argument needs
	 * an explicit cast.
	 */
	private byte zp_status;
	private String zp_note;
	private DateVO zp_opdate;
	private int zp_opcode;
	private String zp_serialname;
	private String zp_channum;
	/**
	 * A String, unlike the int id fields, so callers pass it as text.
	 */
	private String fours_detail_id;
	
	
	
	public int getZp_tid() {
		return zp_tid;
	}
	public void setZp_tid(int zp_tid) {
		this.zp_tid = zp_tid;
	}
	public String getZp_name() {
		return zp_name;
	}
	public void setZp_name(String zp_name) {
		this.zp_name = zp_name;
	}
	public int getZp_brandid() {
		return zp_brandid;
	}
	public void setZp_brandid(int zp_brandid) {
		this.zp_brandid = zp_brandid;
	}
	public String getZp_serial() {
		return zp_serial;
	}
	public void setZp_serial(String zp_serial) {
		this.zp_serial = zp_serial;
	}
	public BigDecimal getZp_miles() {
		return zp_miles;
	}
	public void setZp_miles(BigDecimal zp_miles) {
		this.zp_miles = zp_miles;
	}
	public int getZp_days() {
		return zp_days;
	}
	public void setZp_days(int zp_days) {
		this.zp_days = zp_days;
	}
	public byte getZp_status() {
		return zp_status;
	}
	public void setZp_status(byte zp_status) {
		this.zp_status = zp_status;
	}
	public String getZp_note() {
		return zp_note;
	}
	public void setZp_note(String zp_note) {
		this.zp_note = zp_note;
	}
	public DateVO getZp_opdate() {
		return zp_opdate;
	}
	/**
	 * Throws NullPointerException if zp_opdate is null; otherwise the text comes from
	 * DateVO.toDateStr.
	 */
	public String getZp_opdateStr() {
		return zp_opdate.toDateStr();
	}
	public void setZp_opdate(DateVO zp_opdate) {
		this.zp_opdate = zp_opdate;
	}
	public int getZp_opcode() {
		return zp_opcode;
	}
	public void setZp_opcode(int zp_opcode) {
		this.zp_opcode = zp_opcode;
	}
	public String getZp_serialname() {
		return zp_serialname;
	}
	public void setZp_serialname(String zp_serialname) {
		this.zp_serialname = zp_serialname;
	}
	public String getZp_channum() {
		return zp_channum;
	}
	public void setZp_channum(String zp_channum) {
		this.zp_channum = zp_channum;
	}
	public String getFours_detail_id() {
		return fours_detail_id;
	}
	public void setFours_detail_id(String fours_detail_id) {
		this.fours_detail_id = fours_detail_id;
	}
	@Override
	public String toString() {
		// Object's identity string comes first, then the fields in declaration order. The byte
		// status prints as a signed decimal, so 200 cast to byte shows as -56.
		return super.toString() + "," + zp_tid + "," + zp_name + "," + 
				zp_brandid + "," + zp_serial + "," + zp_miles + "," +
				zp_days + "," + zp_status + "," + zp_note + "," +
				zp_opdate + "," + zp_opcode + "," + zp_serialname + "," +
				zp_channum + "," + fours_detail_id;
	}

}
