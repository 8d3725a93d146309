/*
 * Holds a discount receipt: its drno code, amount, shop and customer, validity time, name, rank,
 * enable and use flags, the order and time of use, plus isdel and audit fields. Each time is kept
 * twice, as a DateVO and as a separate String. The two forms are set independently and nothing
 * here keeps them in step. toString reports only the String forms.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class XcDiscountreceipt implements Serializable {

	private int id;

	private String drno;

	/** 优惠券金额 */
	private BigDecimal price;

	private int shops_id;

	private String cus_id;

	private DateVO valid_time;

	private String name;

	private int rank;

	// 是否启用
	private String is_enable;

	// 是否使用
	private String is_use;

	// 使用的订单ID
	private int order_id;

	// 使用时间
	private DateVO use_time;

	private String isdel;

	private DateVO create_time;

	private int create_id;

	private DateVO update_time;

	private int update_id;

	/**
	 * The four *Str fields are filled only through their setters: unlike the other model classes,
	 * their getters do not derive text from the DateVO fields, so they return null unless set
	 * explicitly.
	 */
	private String valid_timeStr;

	private String use_timeStr;

	private String create_timeStr;

	private String update_timeStr;

	/**
	 * Sets customer, code, amount and name, both is_enable and is_use to "0", and create_time to a
	 * new DateVO. id, shops_id, rank, order_id and create_id stay 0, while valid_time, use_time,
	 * update_time, isdel and all *Str fields stay null.
	 */
	public XcDiscountreceipt(String cus_id, String drno, BigDecimal price,
			String name) {
		setCus_id(cus_id);
		setDrno(drno);
		setPrice(price);
		setName(name);
		setIs_enable("0");
		setIs_use("0");
		setCreate_time(new DateVO());
	}

	/**
	 * Leaves every field at its default, so is_enable and is_use are null here rather than "0".
	 */
	public XcDiscountreceipt() {

	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDrno() {
		return drno;
	}

	public void setDrno(String drno) {
		this.drno = drno;
	}

	public BigDecimal getPrice() {
		return price;
	}

	/**
	 * Stores the given BigDecimal reference as is, with no scale or sign check, so a null or
	 * negative amount is accepted.
	 */
	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public int getShops_id() {
		return shops_id;
	}

	public void setShops_id(int shops_id) {
		this.shops_id = shops_id;
	}

	public String getCus_id() {
		return cus_id;
	}

	public void setCus_id(String cus_id) {
		this.cus_id = cus_id;
	}

	public DateVO getValid_time() {
		return valid_time;
	}

	public void setValid_time(DateVO valid_time) {
		this.valid_time = valid_time;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public String getIs_enable() {
		return is_enable;
	}

	public void setIs_enable(String is_enable) {
		this.is_enable = is_enable;
	}

	public String getIs_use() {
		return is_use;
	}

	public void setIs_use(String is_use) {
		this.is_use = is_use;
	}

	public int getOrder_id() {
		return order_id;
	}

	public void setOrder_id(int order_id) {
		this.order_id = order_id;
	}

	public DateVO getUse_time() {
		return use_time;
	}

	public void setUse_time(DateVO use_time) {
		this.use_time = use_time;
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

	public String getValid_timeStr() {
		return valid_timeStr;
	}

	public void setValid_timeStr(String valid_timeStr) {
		this.valid_timeStr = valid_timeStr;
	}

	public String getUse_timeStr() {
		return use_timeStr;
	}

	public void setUse_timeStr(String use_timeStr) {
		this.use_timeStr = use_timeStr;
	}

	public String getCreate_timeStr() {
		return create_timeStr;
	}

	public void setCreate_timeStr(String create_timeStr) {
		this.create_timeStr = create_timeStr;
	}

	public String getUpdate_timeStr() {
		return update_timeStr;
	}

	public void setUpdate_timeStr(String update_timeStr) {
		this.update_timeStr = update_timeStr;
	}

	@Override
	public String toString() {
		// Uses the *Str text fields rather than the DateVO fields, so times print as "null" unless
		// those strings were set.
		return super.toString() + "," + id + "," + drno + "," + price + ","
				+ shops_id + "," + cus_id + "," + valid_timeStr + "," + name
				+ "," + rank + "," + is_enable + "," + is_use + "," + order_id
				+ "," + use_timeStr + "," + isdel + "," + create_timeStr + ","
				+ create_id + "," + update_timeStr + "," + update_id;
	}

}
