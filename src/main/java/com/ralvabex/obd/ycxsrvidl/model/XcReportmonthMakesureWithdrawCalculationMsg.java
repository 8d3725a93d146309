/*
 * Carries one monthly report row together with the owning shop's contact, bank and tax details as
 * a single serializable bean, so both can travel in one object. Every field is written and read
 * through a plain setter or getter with no validation, so ints start at 0 and all object fields at
 * null. No method derives one field from another; toString is the only method that does more than
 * a direct get or set.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class XcReportmonthMakesureWithdrawCalculationMsg implements Serializable {

	private int id ;
	private int shops_id;
	private String rep_date;
	private int order_count;
	private BigDecimal cash_price;
	private BigDecimal total_price;
	private int pay_count;
	private BigDecimal pay_price;
	private int finish_count;
	private BigDecimal finish_price;
	private int finish_ol_count;
	private BigDecimal finish_ol_price;
	/**
	 * isdel, like isact further down, is a free-form String; any value, including null, is
	 * accepted.
	 */
	private String isdel;
	private DateVO create_time;
	private int create_id;
	private DateVO update_time;
	private int update_id;
	/**
	 * rmnd_price is stored exactly as given; nothing in this class computes it from cash_price,
	 * total_price or any other amount, so whoever builds the object must set it.
	 */
	private BigDecimal rmnd_price;
	/**
	 * shops_id (int) and shopsid (String) are independent fields with their own setters; setting
	 * one leaves the other unchanged, so code that reads both must fill both.
	 */
	private String shopsid;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getShops_id() {
		return shops_id;
	}
	public void setShops_id(int shops_id) {
		this.shops_id = shops_id;
	}
	public String getRep_date() {
		return rep_date;
	}
	public void setRep_date(String rep_date) {
		this.rep_date = rep_date;
	}
	public int getOrder_count() {
		return order_count;
	}
	public void setOrder_count(int order_count) {
		this.order_count = order_count;
	}
	public BigDecimal getCash_price() {
		return cash_price;
	}
	public void setCash_price(BigDecimal cash_price) {
		this.cash_price = cash_price;
	}
	public BigDecimal getTotal_price() {
		return total_price;
	}
	public void setTotal_price(BigDecimal total_price) {
		this.total_price = total_price;
	}
	public int getPay_count() {
		return pay_count;
	}
	public void setPay_count(int pay_count) {
		this.pay_count = pay_count;
	}
	public BigDecimal getPay_price() {
		return pay_price;
	}
	public void setPay_price(BigDecimal pay_price) {
		this.pay_price = pay_price;
	}
	public int getFinish_count() {
		return finish_count;
	}
	public void setFinish_count(int finish_count) {
		this.finish_count = finish_count;
	}
	public BigDecimal getFinish_price() {
		return finish_price;
	}
	public void setFinish_price(BigDecimal finish_price) {
		this.finish_price = finish_price;
	}
	public int getFinish_ol_count() {
		return finish_ol_count;
	}
	public void setFinish_ol_count(int finish_ol_count) {
		this.finish_ol_count = finish_ol_count;
	}
	public BigDecimal getFinish_ol_price() {
		return finish_ol_price;
	}
	public void setFinish_ol_price(BigDecimal finish_ol_price) {
		this.finish_ol_price = finish_ol_price;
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
	public void setUpdate_time(DateVO update_time) {
		this.update_time = update_time;
	}
	public int getUpdate_id() {
		return update_id;
	}
	public void setUpdate_id(int update_id) {
		this.update_id = update_id;
	}
	public BigDecimal getRmnd_price() {
		return rmnd_price;
	}
	public void setRmnd_price(BigDecimal rmnd_price) {
		this.rmnd_price = rmnd_price;
	}
	public String getShopsname() {
		return shopsname;
	}
	public void setShopsname(String shopsname) {
		this.shopsname = shopsname;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getContact_person() {
		return contact_person;
	}
	public void setContact_person(String contact_person) {
		this.contact_person = contact_person;
	}
	public String getBank_account() {
		return bank_account;
	}
	public void setBank_account(String bank_account) {
		this.bank_account = bank_account;
	}
	public String getBank_name() {
		return bank_name;
	}
	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}
	public String getBank_user() {
		return bank_user;
	}
	public void setBank_user(String bank_user) {
		this.bank_user = bank_user;
	}
	public String getTax_no() {
		return tax_no;
	}
	public void setTax_no(String tax_no) {
		this.tax_no = tax_no;
	}
	public String getIsact() {
		return isact;
	}
	public void setIsact(String isact) {
		this.isact = isact;
	}
	public String getShopsid() {
		return shopsid;
	}
	public void setShopsid(String shopsid) {
		this.shopsid = shopsid;
	}
	/**
	 * Shop detail fields are declared after the accessors that use them, which Java allows; their
	 * position changes nothing.
	 */
	private String shopsname;
	private String address;
	private String mobile;
	private String contact_person;
	/**
	 * Bank and tax fields are plain Strings, so account numbers keep leading zeros and any
	 * formatting exactly as set.
	 */
	private String bank_account;
	private String bank_name;
	private String bank_user;
	private String tax_no;
	private String isact;


	@Override
	public String toString() {
		// Builds a bracketed name=value list of all 28 fields under a fixed label instead of
		// calling super.toString, so no hash appears and renaming the class leaves the label
		// unchanged. Unset fields print as 0 or null, e.g. a fresh object begins with [id=0,
		// shops_id=0, rep_date=null. The output includes the mobile, bank and tax fields, so any
		// log line built from this object contains them.
		return "Xc_reportmonth_Makesure_Withdraw_Calculation_Msg [id=" + id + ", shops_id=" + shops_id
				+ ", rep_date=" + rep_date + ", order_count=" + order_count + ", cash_price=" + cash_price
				+ ", total_price=" + total_price + ", pay_count=" + pay_count + ", pay_price=" + pay_price
				+ ", finish_count=" + finish_count + ", finish_price=" + finish_price + ", finish_ol_count="
				+ finish_ol_count + ", finish_ol_price=" + finish_ol_price + ", isdel=" + isdel + ", create_time="
				+ create_time + ", create_id=" + create_id + ", update_time=" + update_time + ", update_id="
				+ update_id + ", rmnd_price=" + rmnd_price + ", shopsid=" + shopsid + ", shopsname=" + shopsname
				+ ", address=" + address + ", mobile=" + mobile + ", contact_person=" + contact_person
				+ ", bank_account=" + bank_account + ", bank_name=" + bank_name + ", bank_user=" + bank_user
				+ ", tax_no=" + tax_no + ", isact=" + isact + "]";
	}


}
