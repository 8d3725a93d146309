/*
 * Describes a stored-value card and a recharge on it as String fields with paired setters and
 * getters. These cover expiry, card type, holder, card number, order number, card status, fees,
 * and payment and recharge status.
 */
package com.ralvabex.obd.entity;

public class CardState {
	/**
	 * The expiry time is kept as text, so no date parsing or validation happens when it is set.
	 */
	private String expiredtimeStr;
	private String id;
	/**
	 * 储值卡类型:1、vip卡；2普通卡；3贵宾卡
	 */
	private String paykindid;
	private String customername;
	private String cardnum;
	private String customerid;
	private String payorderno;
	private String cardstatus;
	/** 
	 * 充值类型：微信、支付宝、现金、充值卡、积分兑换
	 */
	private String rechargetype;
	/**
	 * 开卡费用
	 */
	private String openfee;
	/**
	 * 年费
	 */
	private String yearfee;
	/**
	 * 充值费用
	 */
	private String totalfee;
	/**
	 * 支付状态
	 */
	private String paystatus;
	/**
	 * 充值状态
	 */
	private String rechargestatus;
	public String getExpiredtimeStr() {
		return expiredtimeStr;
	}
	public void setExpiredtimeStr(String expiredtimeStr) {
		this.expiredtimeStr = expiredtimeStr;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getId() {
		return id;
	}
	/**
	 * Any string is accepted, and nothing restricts it to the card type codes listed on the field.
	 */
	public void setPaykindid(String paykindid) {
		this.paykindid = paykindid;
	}
	public String getPaykindid() {
		return paykindid;
	}
	public void setCustomername(String customername) {
		this.customername = customername;
	}
	public String getCustomername() {
		return customername;
	}
	public void setCardnum(String cardnum) {
		this.cardnum = cardnum;
	}
	public String getCardnum() {
		return cardnum;
	}
	public void setCustomerid(String customerid) {
		this.customerid = customerid;
	}
	public String getCustomerid() {
		return customerid;
	}
	public void setPayorderno(String payorderno) {
		this.payorderno = payorderno;
	}
	public String getPayorderno() {
		return payorderno;
	}
	/**
	 * The status is free text, and no set of allowed values is enforced here.
	 */
	public void setCardstatus(String cardstatus) {
		this.cardstatus = cardstatus;
	}
	public String getCardstatus() {
		return cardstatus;
	}

	public void setRechargetype(String rechargetype) {
		this.rechargetype = rechargetype;
	}
	public String getRechargetype() {
		return rechargetype;
	}
	/**
	 * The fees are Strings, so comparing the opening fee and yearly fee with the total fee needs
	 * parsing by the caller. Nothing in this class keeps the three consistent.
	 */
	public void setOpenfee(String openfee) {
		this.openfee = openfee;
	}
	public String getOpenfee() {
		return openfee;
	}
	public void setYearfee(String yearfee) {
		this.yearfee = yearfee;
	}
	public String getYearfee() {
		return yearfee;
	}
	public void setTotalfee(String totalfee) {
		this.totalfee = totalfee;
	}
	public String getTotalfee() {
		return totalfee;
	}
	/**
	 * Payment status and recharge status are stored independently, and setting one never changes
	 * the other.
	 */
	public void setPaystatus(String paystatus) {
		this.paystatus = paystatus;
	}
	public String getPaystatus() {
		return paystatus;
	}
	public void setRechargestatus(String rechargestatus) {
		this.rechargestatus = rechargestatus;
	}
	public String getRechargestatus() {
		return rechargestatus;
	}
}
