/*
 * Flattens a fault record together with the owning user's name, phone and login and the vehicle's
 * id, brand, model, name, frame and plate numbers into one serializable bean for display. It
 * repeats every field of ObdTrouble with the same names and types. It adds type_name and status1
 * as free-standing text beside tb_type and status, and nothing here derives one from the other.
 * Values flow in through setters and out through getters, and the two Str getters format the
 * DateVO timestamps.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;

/**
 * <p>
 * Description: 故障表VO
 * </p>
 */
public class ObdTroubleViewVO implements Serializable {

	/**
	 * 用户姓名
	 */
	private String cus_name;
	
	/**
	 * 电话
	 */
	private String phone;
	
	/**
	 * 用户登录名
	 */
	private String login_name;
	
	/**
	 * 车辆ID
	 */
	private String fours_detail_id;
	
	/**
	 * 品牌名称
	 */
	private String autobrandname;
	
	/**
	 * 型号名称
	 */
	private String serialnamefull;
	
	/**
	 * 车辆名称
	 */
	private String name;
	
	/**
	 * 车架号
	 */
	private String frameno;
	
	/**
	 * 车牌号
	 */
	private String ve_no;
	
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
	 * 故障大类名称
	 */
	private String type_name;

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
	 * 状态码
	 */
	private int status;
	
	
	/**
	 * 状态
	 */
	private String status1;
	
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
	
	/**
	 * 用户姓名
	 * 
	 * @return
	 */
	public String getCus_name() {
		return cus_name;
	}
	

	/**
	 * 用户姓名
	 * 
	 * @param cus_name
	 */
	public void setCus_name(String cus_name) {
		this.cus_name = cus_name;
	}
	
	/**
	 * 电话
	 * 
	 * @return
	 */
	public String getPhone() {
		return phone;
	}

	/**
	 * 电话
	 * 
	 * @param phone
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * 用户登录名
	 * 
	 * @return
	 */
	public String getLogin_name() {
		return login_name;
	}
		
	/**
	 * 用户登录名
	 * 
	 * @param login_name
	 */
	public void setLogin_name(String login_name) {
		this.login_name = login_name;
	}
	
	/**
	 * 车辆ID
	 * 
	 * @return
	 */
	public String getFours_detail_id() {
		return fours_detail_id;
	}
	
	/**
	 * 车辆ID
	 * 
	 * @param fours_detail_id
	 */
	public void setFours_detail_id(String fours_detail_id) {
		this.fours_detail_id = fours_detail_id;
	}
	
	/**
	 * 品牌名称
	 * 
	 * @return
	 */
	public String getAutobrandname() {
		return autobrandname;
	}
	
	/**
	 * 品牌名称
	 * 
	 * @param autobrandname 
	 */
	public void setAutobrandname(String autobrandname) {
		this.autobrandname = autobrandname;
	}
	
	/**
	 * 型号名称
	 * 
	 * @return
	 */
	public String getSerialnamefull() {
		return serialnamefull;
	}

	/**
	 * 型号名称
	 * 
	 * @param serialnamefull 
	 */
    public void setSerialnamefull(String serialnamefull) {
		this.serialnamefull = serialnamefull;
	}
	
    /**
	 * 车辆名称
	 * 
	 * @return
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * 车辆名称
	 * 
	 * @param name
	 */
    public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * 状态
	 * 
	 * @return
	 */
	public String getStatus1() {
		// Returns the stored text as set; it is not computed from status, so the two can disagree
		// if only one of setStatus or setStatus1 is called.
		return status1;
	}
	
	/**
	 * 状态
	 * 
	 * @param status1
	 */
    public void setStatus1(String status1) {
		this.status1 = status1;
	}
	
	/**
	 * 故障大类名称
	 * 
	 * @return
	 */
	public String getType_name() {
		// Stored independently of tb_type; setting one leaves the other unchanged.
		return type_name;
	}
	
	/**
	 * 故障大类名称
	 * 
	 * @param type_name
	 */
    public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	/**
	 * Accessors from here down have no Javadoc and match ObdTrouble's one for one.
	 */
	public String getFrameno() {
		return frameno;
	}
	
	public void setFrameno(String frameno) {
		this.frameno = frameno;
	}
	
	public String getVe_no() {
		return ve_no;
	}

	public void setVe_no(String ve_no) {
		this.ve_no = ve_no;
	}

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
	 * Throws NullPointerException when gen_time is unset, because toDateStr is called on it
	 * without a null check.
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
	 * Same rule for tb_opdate: set it before calling this, or a NullPointerException follows.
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
		// Prints only the fault fields, in ObdTrouble's order, and leaves out the user, vehicle,
		// type_name and status1 fields. Two views of the same fault for different users therefore
		// print alike apart from the identity hash. A fresh instance ends in
		// ",null,null,null,null,null,null,0,0,0,0,null,null".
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
