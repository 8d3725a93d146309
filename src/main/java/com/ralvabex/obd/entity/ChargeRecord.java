package com.ralvabex.obd.entity;

import java.math.BigDecimal;

/**
 * 储值卡充值记录. Parsed with fastjson from the "result" of the recharge requests and sent
 * back whole as JSON (only properties with a getter are written). Fees are BigDecimal; status
 * and kind codes are int.
 */
public class ChargeRecord {

	private String id;
	/**
	 * 卡号
	 */
	private String cardnum;
	/**
	 * 卡类型
	 */
	private String cardtype;
	/**
	 * 卡状态: 0 正常, 1 欠费, 2 长时间未使用
	 */
	private int cardstatus;
	private String customerid;
	private String customername;
	private String phone;
	/**
	 * 到期时间; CardStateActivity shows the part before the first space
	 */
	private String expiredtime;
	/**
	 * 充值时间
	 */
	private String createtimeStr;
	/**
	 * 储值卡类型:1、vip卡；2普通卡；3贵宾卡
	 */
	private int paykindid;
	/**
	 * 充值类型：微信、支付宝、现金、充值卡、积分兑换
	 */
	private int rechargetype;
	/**
	 * 支付状态
	 */
	private int paystatus;
	/**
	 * 充值状态: 1 待审核, 2 待充值, 3 已完成
	 */
	private int rechargestatus;
	/**
	 * 开卡费用
	 */
	private BigDecimal openfee;
	/**
	 * 年费
	 */
	private BigDecimal yearfee;
	/**
	 * 充值费用
	 */
	private BigDecimal totalfee;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCardnum() {
		return cardnum;
	}

	public void setCardnum(String cardnum) {
		this.cardnum = cardnum;
	}

	public String getCardtype() {
		return cardtype;
	}

	public void setCardtype(String cardtype) {
		this.cardtype = cardtype;
	}

	public int getCardstatus() {
		return cardstatus;
	}

	public void setCardstatus(int cardstatus) {
		this.cardstatus = cardstatus;
	}

	public String getCustomerid() {
		return customerid;
	}

	public void setCustomerid(String customerid) {
		this.customerid = customerid;
	}

	public String getCustomername() {
		return customername;
	}

	public void setCustomername(String customername) {
		this.customername = customername;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getExpiredtime() {
		return expiredtime;
	}

	public void setExpiredtime(String expiredtime) {
		this.expiredtime = expiredtime;
	}

	public String getCreatetimeStr() {
		return createtimeStr;
	}

	public void setCreatetimeStr(String createtimeStr) {
		this.createtimeStr = createtimeStr;
	}

	public int getPaykindid() {
		return paykindid;
	}

	public void setPaykindid(int paykindid) {
		this.paykindid = paykindid;
	}

	public int getRechargetype() {
		return rechargetype;
	}

	public void setRechargetype(int rechargetype) {
		this.rechargetype = rechargetype;
	}

	public int getPaystatus() {
		return paystatus;
	}

	public void setPaystatus(int paystatus) {
		this.paystatus = paystatus;
	}

	public int getRechargestatus() {
		return rechargestatus;
	}

	public void setRechargestatus(int rechargestatus) {
		this.rechargestatus = rechargestatus;
	}

	public BigDecimal getOpenfee() {
		return openfee;
	}

	public void setOpenfee(BigDecimal openfee) {
		this.openfee = openfee;
	}

	public BigDecimal getYearfee() {
		return yearfee;
	}

	public void setYearfee(BigDecimal yearfee) {
		this.yearfee = yearfee;
	}

	public BigDecimal getTotalfee() {
		return totalfee;
	}

	public void setTotalfee(BigDecimal totalfee) {
		this.totalfee = totalfee;
	}
}
