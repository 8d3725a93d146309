/*
 * Models one user account as a serializable bean: int guid and level, login and personal details
 * as Strings, creator and updater names with DateVO stamps, a String status, and display settings.
 * Setters store values unchecked and getters return them. The two Str getters render the stamps
 * through DateVO.toDateStr, and toString joins every field in declaration order.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;

/**
 * status here is a String, while ObdTrouble keeps status as an int, so values cannot be compared
 * across the two without conversion.
 */
public class QxUser implements Serializable {

 	/**
	 * 用户id
	 */
	private int guid;

	/**
	 * 身份证号码
	 */
	private String card_id;

	/**
	 * 用户等级
	 */
	private int u_level;

	/**
	 * 用户登录名
	 */
	private String name;

	/**
	 * 用户登录密码
	 */
	private String password;

	/**
	 * 用户姓名
	 */
	private String true_name;

	/**
	 * 联系电话
	 */
	private String phone;

	/**
	 * 手机
	 */
	private String mobile;

	/**
	 * Email
	 */
	private String email;

	/**
	 * 创建人员
	 */
	private String gen_er;

	/**
	 * 创建日期
	 */
	private DateVO gen_date;

	/**
	 * 更新人员
	 */
	private String upd_er;

	/**
	 * 更新日期
	 */
	private DateVO upd_date;

	/**
	 * 状态
	 */
	private String status;

	/**
	 * 备注
	 */
	private String remark;

	/**
	 * Unlike its neighbors, this field has no comment; as an int it reads 0 until setPrintdefault
	 * is called.
	 */
	private int printdefault;
	/**
	 * 界面主题
	 */
	private String theme;

	/**
	 * 数据范围
	 */
	private String datarange;

	public int getGuid() {
		return guid;
	}

	public void setGuid(int guid) {
		this.guid = guid;
	}

	public String getCard_id() {
		return card_id;
	}

	public void setCard_id(String card_id) {
		this.card_id = card_id;
	}

	public int getU_level() {
		return u_level;
	}

	public void setU_level(int u_level) {
		this.u_level = u_level;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getTrue_name() {
		return true_name;
	}

	public void setTrue_name(String true_name) {
		this.true_name = true_name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getGen_er() {
		return gen_er;
	}

	public void setGen_er(String gen_er) {
		this.gen_er = gen_er;
	}

	public DateVO getGen_date() {
		return gen_date;
	}
	
	/**
	 * Calls toDateStr on gen_date without a null check, so it throws NullPointerException when
	 * gen_date was never set.
	 */
	public String getGen_dateStr() {
		return gen_date.toDateStr();
	}
	
	public void setGen_date(DateVO gen_date) {
		this.gen_date = gen_date;
	}

	public String getUpd_er() {
		return upd_er;
	}

	public void setUpd_er(String upd_er) {
		this.upd_er = upd_er;
	}

	public DateVO getUpd_date() {
		return upd_date;
	}
	
	/**
	 * Same behavior for upd_date: it must be set before this is called.
	 */
	public String getUpd_dateStr() {
		return upd_date.toDateStr();
	}
	
	public void setUpd_date(DateVO upd_date) {
		this.upd_date = upd_date;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getPrintdefault() {
		return printdefault;
	}

	public void setPrintdefault(int printdefault) {
		this.printdefault = printdefault;
	}

	public String getTheme() {
		return theme;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public String getDatarange() {
		return datarange;
	}

	public void setDatarange(String datarange) {
		this.datarange = datarange;
	}

	@Override
	public String toString() {
		// Emits Object's class@hash, then all 18 fields separated by commas. Unset ints show 0 and
		// unset references show "null", so a fresh instance ends in
		// ",0,null,0,null,null,null,null,null,null,null,null,null,null,null,null,0,null,null".
		return super.toString()
				+ ","
				+ guid 
				+ ","
				+ card_id 
				+ ","
				+ u_level 
				+ ","
				+ name 
				+ ","
				+ password
				+ ","
				+ true_name
				+ ","
				+ phone
				+ ","
				+ mobile
				+ ","
				+ email
				+ ","
				+ gen_er
				+ ","
				+ gen_date
				+ ","
				+ upd_er
				+ ","
				+ upd_date
				+ ","
				+ status
				+ ","
				+ remark
				+ ","
				+ printdefault
				+ ","
				+ theme
				+ ","
				+ datarange;
				
	}

}
