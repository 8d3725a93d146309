/*
 * Holds a customer's profile for a shop view: ids, login and contact data, level, dates, balance,
 * bindings and a status code. The Customer constructor copies six fields as they are and three
 * more only when they hold text, leaving the rest, such as level, dates and balance, at their
 * defaults. Status and gender codes are published as constants, but no setter checks values
 * against them.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;

/**
 * 用户信息对象
 * 
 */
public class FoursCustomer implements Serializable {

	public FoursCustomer() {

	}

	/**
	 * customer must not be null, because each copy calls one of its getters.
	 */
	public FoursCustomer(Customer customer) {
		this.setFours_detail_id(customer.getFours_detail_id());
		this.setCus_id(customer.getCus_id());
		this.setPhone(customer.getPhone());
		this.setLogin_name(customer.getLogin_name());
		this.setAddress(customer.getAddress());
		this.setCity(customer.getCity());

		// isNotBlank rejects null, empty and whitespace-only strings, so an email of "  " leaves
		// email null instead of copying the spaces.
		if (StringUtils.isNotBlank(customer.getEmail()))
			this.setEmail(customer.getEmail());
		if (StringUtils.isNotBlank(customer.getGender()))
			this.setGender(customer.getGender());
		if (StringUtils.isNotBlank(customer.getCus_name()))
			this.setCus_name(customer.getCus_name());
	}

	/**
	 * 用户状态 0 正常
	 */
	public static final int STATUS_NORMAL = 0;
	/**
	 * 用户状态 1 活跃会员
	 */
	public static final int STATUS_BOUGHT_DEVICE = 1;
	/**
	 * 用户状态 2 随机用户（游离会员）
	 */
	public static final int STATUS_LIMITED = 2;
	/**
	 * 用户状态 3 已删除
	 */
	public static final int STATUS_DELETED = 3;

	private String cus_id;
	private String fours_detail_id;
	private String login_name;
	private String cus_name;
	private String gender;
	private String phone;
	private String email;
	/**
	 * level, status and guid are primitive ints that read 0 when unset, and since 0 equals
	 * STATUS_NORMAL, an unset status looks normal.
	 */
	private int level;
	private DateVO reg_time;
	private DateVO upd_time;
	private DateVO birth_date;
	/**
	 * The Customer constructor does not copy balance, so it stays null until setBalance is called.
	 */
	private BigDecimal balance;
	private String city;
	private String address;
	private String bind_weibo;
	private String bind_qq;
	// 用户状态
	private int status;
	private int guid;

	public String getCus_id() {
		return cus_id;
	}

	public void setCus_id(String cus_id) {
		this.cus_id = cus_id;
	}

	public String getFours_detail_id() {
		return fours_detail_id;
	}

	public void setFours_detail_id(String fours_detail_id) {
		this.fours_detail_id = fours_detail_id;
	}

	public String getLogin_name() {
		return login_name;
	}

	public void setLogin_name(String login_name) {
		this.login_name = login_name;
	}

	public String getCus_name() {
		return cus_name;
	}

	public void setCus_name(String cus_name) {
		this.cus_name = cus_name;
	}

	/**
	 * Gender is kept as a string code, "0" or "1" per these constants, but setGender accepts any
	 * string.
	 */
	public static final String GENDER_MALE = "0";
	public static final String GENDER_FEMALE = "1";

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}


	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public DateVO getReg_time() {
		return reg_time;
	}

	/**
	 * This and the other ...Str getters call toDateStr on the stored DateVO and throw a
	 * NullPointerException when it is null, which is the case right after the Customer
	 * constructor.
	 */
	public String getReg_timeStr() {
		return reg_time.toDateStr();
	}

	public void setReg_time(DateVO reg_time) {
		this.reg_time = reg_time;
	}

	public DateVO getUpd_time() {
		return upd_time;
	}

	public String getUpd_timeStr() {
		return upd_time.toDateStr();
	}

	public void setUpd_time(DateVO upd_time) {
		this.upd_time = upd_time;
	}

	public DateVO getBirth_date() {
		return birth_date;
	}

	public String getBirth_dateStr() {
		return birth_date.toDateStr();
	}

	public void setBirth_date(DateVO birth_date) {
		this.birth_date = birth_date;
	}

	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBind_weibo() {
		return bind_weibo;
	}

	public void setBind_weibo(String bind_weibo) {
		this.bind_weibo = bind_weibo;
	}

	public String getBind_qq() {
		return bind_qq;
	}

	public void setBind_qq(String bind_qq) {
		this.bind_qq = bind_qq;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getGuid() {
		return guid;
	}

	public void setGuid(int guid) {
		this.guid = guid;
	}

	/**
	 * Starts with Object's default class@hash text and then lists every field, comma-separated, in
	 * declaration order; DateVO fields print through their own toString and nulls print as null.
	 */
	@Override
	public String toString() {
		return super.toString() + "," + cus_id + "," + fours_detail_id + ","
				+ login_name + "," + cus_name + "," + gender + "," + phone
				+ "," + email + "," + level + "," + reg_time + "," + upd_time
				+ "," + birth_date + "," + balance + "," + city + "," + address
				+ "," + bind_weibo + "," + bind_qq + "," + status + "," + guid;
	}

}
