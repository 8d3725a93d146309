/*
 * Holds a new-car user's financial account: order and payment counts, several amounts, bank and
 * tax details, state flags and audit stamps. Every amount is a BigDecimal and every count an int,
 * each with an unchecked getter and setter. Nothing here keeps the totals consistent with one
 * another, so whatever updates the counters must do that itself. The *Str getters format the
 * DateVO stamps and need them set, and toString prints a subset of the fields for logging.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;
import java.math.BigDecimal;

//新车用户财务账户
public class XcAccount implements Serializable{

	private int id;//主键
	private int shops_id;//用户id 
	private int order_count;
	/**
	 * Amount fields start null rather than zero, so a call such as getCash_price().add(x) throws
	 * NullPointerException until a value has been set.
	 */
	private BigDecimal cash_price;//用户预支付金额
	private BigDecimal rmnd_price;
	private BigDecimal total_price;//用户账户金额总额
	private BigDecimal finish_price;//交易成功金额
	private BigDecimal pay_price;
	/**
	 * pay_count and finish_count are independent ints; no code here keeps finish_count at or below
	 * pay_count.
	 */
	private int pay_count;//总单量
	private int finish_count;//交易成功的订单量
	private int finish_ol_count;
	private BigDecimal finish_ol_price;
	private String memo;//备注
	private String bank_account;//银行账户
	private String bank_name;//银行名称
	private String bank_user;//银行开户人
	private String tax_no;//税号
	/**
	 * isact and isdel are Strings, so checks compare text such as "2", and a value that was never
	 * set is null rather than a code.
	 */
	private String isact;//是否正常 1:开始2:锁定3：冻结  
	private String isdel;//是否假删除  1：假删除
	private DateVO create_time;//创建时间
	private int create_id;//创建人id
	private DateVO update_time;//修改时间
	private int update_id;//修改人id
	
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
	public BigDecimal getRmnd_price() {
		return rmnd_price;
	}
	public void setRmnd_price(BigDecimal rmnd_price) {
		this.rmnd_price = rmnd_price;
	}
	public BigDecimal getTotal_price() {
		return total_price;
	}
	public void setTotal_price(BigDecimal total_price) {
		this.total_price = total_price;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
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
	 * create_time must be non-null; getUpdate_timeStr has the same need for update_time.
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
	/**
	 * Prints the identity, shop, order-count, cash, rmnd and total fields, the memo, bank and tax
	 * details, flags and audit stamps in declaration order. pay_price, finish_price, pay_count,
	 * finish_count, finish_ol_count and finish_ol_price are not included, so log lines do not show
	 * them.
	 */
	@Override
	public String toString() {
		return super.toString()+","+id+","+shops_id+","+order_count+","+
			cash_price+","+rmnd_price+","+total_price+","+memo+","+bank_account+","+
			bank_name+","+bank_user+","+tax_no+","+isact+","+isdel+","+
			create_time+","+create_id+","+update_time+","+update_id;
	}
}
