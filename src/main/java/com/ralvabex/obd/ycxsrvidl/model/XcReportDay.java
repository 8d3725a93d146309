/*
 * Holds one day's report row for a shop as a plain serializable bean: an order count, totals, paid
 * and finished counts and amounts, the finish_ol count and price pair, audit fields and a shop
 * name. Every value goes in and out through a matching setter and getter with no checks or
 * conversion, so int fields read 0 and object fields read null until set. Only the two ...Str
 * getters and toString compute anything from the stored values.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class XcReportDay implements Serializable {

	private int id;
	private int shops_id;
	private String rep_date;
	/**
	 * Counts are plain ints, so an unset count reads 0 and cannot be told apart from a real zero.
	 */
	private int order_count;
	/**
	 * Amounts use BigDecimal so decimal scale is kept exactly; they stay null, not zero, until
	 * set, so any code adding them up must handle null.
	 */
	private BigDecimal total_price;
	private BigDecimal pay_price;
	private BigDecimal finish_price;
	private int pay_count;
	private int finish_count;
	private int finish_ol_count;
	private BigDecimal finish_ol_price;

	public BigDecimal getPay_price() {
		return pay_price;
	}
	public void setPay_price(BigDecimal pay_price) {
		this.pay_price = pay_price;
	}
	public BigDecimal getFinish_price() {
		return finish_price;
	}
	public void setFinish_price(BigDecimal finish_price) {
		this.finish_price = finish_price;
	}
	public int getPay_count() {
		return pay_count;
	}
	public void setPay_count(int pay_count) {
		this.pay_count = pay_count;
	}
	public int getFinish_count() {
		return finish_count;
	}
	public void setFinish_count(int finish_count) {
		this.finish_count = finish_count;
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
	public String getShopsname() {
		return shopsname;
	}
	public void setShopsname(String shopsname) {
		this.shopsname = shopsname;
	}
	/**
	 * These fields sit below the accessors that use them; Java resolves field names anywhere in
	 * the class body, so their position has no effect.
	 */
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
	public BigDecimal getTotal_price() {
		return total_price;
	}
	public void setTotal_price(BigDecimal total_price) {
		this.total_price = total_price;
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
	 * Delegates formatting to DateVO.toDateStr, so while create_time is null this throws
	 * NullPointerException rather than returning null; set the time before reading it. Because it
	 * is named like a getter, bean-style property readers see it as a read-only create_timeStr
	 * property.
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
	 * Same delegation for update_time, with the same need for a non-null value.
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

	@Override
	public String toString() {
		// Object.toString's class-name@hash prefix followed by ten comma-joined fields; DateVO
		// values print through their own toString, and null prints as null without failing.
		// Example: id 5, shops_id 12, order_count 3, total_price 19.50 and nothing else set gives
		// prefix,5,12,null,3,19.50,null,null,0,null,0. The pay, finish and shopsname fields are
		// not in the output.
		return super.toString()+","+id+","+shops_id+","+rep_date+","+order_count+","+total_price
				+","+isdel+","+create_time+","+create_id+","+update_time+","+update_id;
	}

}
