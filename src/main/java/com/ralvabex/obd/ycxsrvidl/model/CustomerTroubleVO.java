/*
 * Carries one trouble record for a customer: ids, name, status, type and text as strings, plus a
 * DateVO generation time with an extra read-only getter that formats it.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;

public class CustomerTroubleVO implements Serializable{
	
	private String obd_tb_id;
	private String cus_id;
	private String cus_name;
	/**
	 * Kept as a DateVO so getGen_timeStr can format it on demand, and there is no stored string
	 * copy to keep in sync.
	 */
	private DateVO gen_time;
	private String status;
	private String tb_type;
	private String description;
	
	
	
	public String getObd_tb_id() {
		return obd_tb_id;
	}
	public void setObd_tb_id(String obd_tb_id) {
		this.obd_tb_id = obd_tb_id;
	}
	/**
	 * Formats gen_time with toDateStr on each call, and throws a NullPointerException if gen_time
	 * was never set.
	 */
	public String getGen_timeStr() {
		return gen_time.toDateStr();
	}
	public String getCus_id() {
		return cus_id;
	}
	public void setCus_id(String cus_id) {
		this.cus_id = cus_id;
	}
	public String getCus_name() {
		return cus_name;
	}
	public void setCus_name(String cus_name) {
		this.cus_name = cus_name;
	}
	
	public DateVO getGen_time() {
		return gen_time;
	}
	public void setGen_time(DateVO gen_time) {
		this.gen_time = gen_time;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getTb_type() {
		return tb_type;
	}
	public void setTb_type(String tb_type) {
		this.tb_type = tb_type;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
	

}
