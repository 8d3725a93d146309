/*
 * Describes one vehicle trouble record for a customer: record id, customer id and name, generation
 * time, status, trouble type and description.
 */
package com.ralvabex.obd.entity;

import java.util.Date;

public class CustomerTroubleVO {
	
	private String obd_tb_id;
	
	private String cus_id;
	
	private String cus_name;

	/**
	 * A java.util.Date is mutable, and the getter and setter hand over the same object, so
	 * changing it outside this class changes this record too.
	 */
	private Date gen_time;
	
	private String status;
	
	private String tb_type;
	
	private String description;

	public String getObd_tb_id() {
		return obd_tb_id;
	}

	public void setObd_tb_id(String obd_tb_id) {
		this.obd_tb_id = obd_tb_id;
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

	public Date getGen_time() {
		return gen_time;
	}

	public void setGen_time(Date gen_time) {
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
