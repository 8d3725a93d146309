/*
 * Carries one record as private fields behind plain get/set pairs, with no validation or derived
 * state, so callers fill it field by field and read it back unchanged. Three extra getters turn
 * the DateVO timestamps into text through DateVO.toDateStr, and toString flattens every field into
 * one comma-separated line. Because the class is Serializable, Java serialization only succeeds if
 * every non-transient field, including the DateVO ones, is serializable too.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class XcShopscash implements Serializable{
	
	/**
	 * The int fields default to 0 until set, so a stored 0 cannot be told apart from a value that
	 * was never assigned.
	 */
	private int id;
	private int shops_id;
	/**
	 * Dates and the month are kept as free text; no format is parsed or checked here.
	 */
	private String start_date;
	private String end_date;
	private String cash_month;
	private int dtl_count;
	/**
	 * BigDecimal keeps the amount exact; it stays null until setCash_price is called.
	 */
	private BigDecimal cash_price;
	/**
	 * The status and flag fields accept any String, including null; this class does not enforce a
	 * set of allowed values.
	 */
	private String check_status;
	private String confrim_status;
	private String cash_status;
	private String payer;
	private String pay_bank;
	private String pay_account;
	/**
	 * DateVO fields start null, so the matching Str getters need them set first.
	 */
	private DateVO pay_time;
	private String recver;
	private String recv_bank;
	private String recv_account;
	private String isdel;
	private DateVO create_time;
	private int create_id;
	private DateVO update_time;
	private int update_id;
	private String shopsname;
	
	
	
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
	public String getStart_date() {
		return start_date;
	}
	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}
	public String getEnd_date() {
		return end_date;
	}
	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}
	public String getCash_month() {
		return cash_month;
	}
	public void setCash_month(String cash_month) {
		this.cash_month = cash_month;
	}
	public int getDtl_count() {
		return dtl_count;
	}
	public void setDtl_count(int dtl_count) {
		this.dtl_count = dtl_count;
	}
	public BigDecimal getCash_price() {
		return cash_price;
	}
	public void setCash_price(BigDecimal cash_price) {
		this.cash_price = cash_price;
	}
	public String getCheck_status() {
		return check_status;
	}
	public void setCheck_status(String check_status) {
		this.check_status = check_status;
	}
	public String getConfrim_status() {
		return confrim_status;
	}
	public void setConfrim_status(String confrim_status) {
		this.confrim_status = confrim_status;
	}
	public String getCash_status() {
		return cash_status;
	}
	public void setCash_status(String cash_status) {
		this.cash_status = cash_status;
	}
	public String getPayer() {
		return payer;
	}
	public void setPayer(String payer) {
		this.payer = payer;
	}
	public String getPay_bank() {
		return pay_bank;
	}
	public void setPay_bank(String pay_bank) {
		this.pay_bank = pay_bank;
	}
	public String getPay_account() {
		return pay_account;
	}
	public void setPay_account(String pay_account) {
		this.pay_account = pay_account;
	}
	public DateVO getPay_time() {
		return pay_time;
	}
	/**
	 * Formatting is left to DateVO.toDateStr; this throws NullPointerException when pay_time was
	 * never set.
	 */
	public String getPay_timeStr() {
		return pay_time.toDateStr();
	}
	public void setPay_time(DateVO pay_time) {
		this.pay_time = pay_time;
	}
	public String getRecver() {
		return recver;
	}
	public void setRecver(String recver) {
		this.recver = recver;
	}
	public String getRecv_bank() {
		return recv_bank;
	}
	public void setRecv_bank(String recv_bank) {
		this.recv_bank = recv_bank;
	}
	public String getRecv_account() {
		return recv_account;
	}
	public void setRecv_account(String recv_account) {
		this.recv_account = recv_account;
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
	 * Same rule as getPay_timeStr: create_time must be non-null, or this throws
	 * NullPointerException.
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
	 * Fails with NullPointerException while update_time is null.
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
	
	public String getShopsname() {
		return shopsname;
	}
	public void setShopsname(String shopsname) {
		this.shopsname = shopsname;
	}
	@Override
	public String toString() {
		// Starts with Object.toString (class name, '@', hex hash code), then appends every field
		// in declaration order, separated by commas. Null fields print as the text null, and
		// DateVO values use DateVO's own toString. For example, a fresh instance yields the
		// identity part followed by ,0,0,null,null and so on, with shopsname last.
		return super.toString() + "," + id + "," + shops_id + "," +
				start_date + "," + end_date + "," + cash_month + "," +
				dtl_count + "," + cash_price + "," + check_status + "," +
				confrim_status + "," + cash_status + "," + payer + "," +
				pay_bank + "," + pay_account + "," + pay_time + "," +
				recver + "," + recv_bank + "," + recv_account + "," +
				isdel + "," + create_time + "," + create_id + "," +
				update_time + "," + update_id + "," + shopsname;
	}

}
