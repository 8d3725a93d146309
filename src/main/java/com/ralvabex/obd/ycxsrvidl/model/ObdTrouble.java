/*
 * Holds one fault record as a serializable bean made of string identifiers and code text, int
 * status and source fields, two DateVO timestamps and a note. Setters store values as given and
 * getters return them. Two helper getters format the timestamps through DateVO.toDateStr, and
 * toString joins every field in declaration order.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;

/**
 * <p>
 * Description: 故障表VO
 * </p>
 */
public class ObdTrouble implements Serializable {

    
    /**
	 * 故障编号
	 */
    private String obd_tb_id;
    
    /**
	 * 生成机号
	 */
	private String dev_id;
	
	/**
	 * 故障大类
	 */
	private String tb_type;

	/**
	 * 故障代码
	 */
	private String tb_code;

	/**
	 * 故障描述
	 */
	private String tb_desc;

	/**
	 * 生成时间
	 */
	private DateVO gen_time;
	
	/**
	 * 状态
	 */
	private int status;
	
	/**
	 * 数据来源
	 */
	private int src_id;
	
	/**
	 * 用户ID
	 */
	private int guid;
	
	/**
	 * 操作状态
	 */
	private int tb_opcode;
	
	/**
	 * 操作时间
	 */
	private DateVO tb_opdate;
	
	/**
	 * 备注
	 */
	private String tb_note;

	public String getObd_tb_id() {
		return obd_tb_id;
	}

	public void setObd_tb_id(String obd_tb_id) {
		this.obd_tb_id = obd_tb_id;
	}

	public String getDev_id() {
		return dev_id;
	}

	public void setDev_id(String dev_id) {
		this.dev_id = dev_id;
	}

	public String getTb_type() {
		return tb_type;
	}

	public void setTb_type(String tb_type) {
		this.tb_type = tb_type;
	}

	public String getTb_code() {
		return tb_code;
	}

	public void setTb_code(String tb_code) {
		this.tb_code = tb_code;
	}

	public String getTb_desc() {
		return tb_desc;
	}

	public void setTb_desc(String tb_desc) {
		this.tb_desc = tb_desc;
	}

	public DateVO getGen_time() {
		return gen_time;
	}
	
	/**
	 * Calls toDateStr on gen_time without a check, so calling this before setGen_time, or after
	 * setting null, throws NullPointerException. Use getGen_time when the value may be absent.
	 */
	public String getGen_timeStr() {
		return gen_time.toDateStr();
	}

	public void setGen_time(DateVO gen_time) {
		this.gen_time = gen_time;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getSrc_id() {
		return src_id;
	}

	public void setSrc_id(int src_id) {
		this.src_id = src_id;
	}

	public int getGuid() {
		return guid;
	}

	public void setGuid(int guid) {
		this.guid = guid;
	}

	public int getTb_opcode() {
		return tb_opcode;
	}

	public void setTb_opcode(int tb_opcode) {
		this.tb_opcode = tb_opcode;
	}

	public DateVO getTb_opdate() {
		return tb_opdate;
	}

	/**
	 * Like getGen_timeStr, this needs tb_opdate set first, or it throws NullPointerException.
	 */
	public String getTb_opdateStr() {
		return tb_opdate.toDateStr();
	}
	
	public void setTb_opdate(DateVO tb_opdate) {
		this.tb_opdate = tb_opdate;
	}

	public String getTb_note() {
		return tb_note;
	}

	public void setTb_note(String tb_note) {
		this.tb_note = tb_note;
	}

	@Override
	public String toString() {
		// Starts with Object's class-name@hash form, then lists the fields separated by commas.
		// Unset Strings and DateVOs print as "null" and unset ints as 0, so a fresh instance ends
		// in ",null,null,null,null,null,null,0,0,0,0,null,null".
		return super.toString()
				+ ","
				+ obd_tb_id
				+ ","
				+ dev_id
				+ ","
				+ tb_type
				+ ","
				+ tb_code
				+ ","
				+ tb_desc
				+ ","
				+ gen_time
				+ ","
				+ status
				+ ","
				+ src_id
				+ ","
				+ guid
				+ ","
				+ tb_opcode
				+ ","
				+ tb_opdate
				+ ","
				+ tb_note;
				
	}

}
