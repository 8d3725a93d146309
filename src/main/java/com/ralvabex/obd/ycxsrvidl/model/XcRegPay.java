/*
 * Holds one payment record for a shop: amount, memo, status text, payer and receiver bank details,
 * pay time, audit ids, and full_name and simple_name. Apart from the three ...timeStr getters,
 * every member is a plain accessor. Those getters format pay_time, create_time and update_time
 * through toDateStr, so those fields must be set first. The class has no String time fields, so
 * that text always comes from the DateVOs.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class XcRegPay implements Serializable
{
	/**
	 * full_name is declared here, apart from the other columns, and toString prints neither it nor
	 * simple_name.
	 */
	private String full_name;

	public String getFull_name()
	{
		return full_name;
	}

	public void setFull_name(String full_name)
	{
		this.full_name = full_name;
	}

	public String getSimple_name()
	{
		return simple_name;
	}

	public void setSimple_name(String simple_name)
	{
		this.simple_name = simple_name;
	}

	public XcRegPay()
	{

	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public int getShops_id()
	{
		return shops_id;
	}

	public void setShops_id(int shops_id)
	{
		this.shops_id = shops_id;
	}

	/**
	 * Stored as given, with no rounding or scale applied.
	 */
	public BigDecimal getPay_price()
	{
		return pay_price;
	}

	public void setPay_price(BigDecimal pay_price)
	{
		this.pay_price = pay_price;
	}

	public String getPay_memo()
	{
		return pay_memo;
	}

	public void setPay_memo(String pay_memo)
	{
		this.pay_memo = pay_memo;
	}

	/**
	 * The status is kept as a String here, unlike the int pay_status on XcOrder.
	 */
	public String getPay_status()
	{
		return pay_status;
	}

	public void setPay_status(String pay_status)
	{
		this.pay_status = pay_status;
	}

	public String getPayer()
	{
		return payer;
	}

	public void setPayer(String payer)
	{
		this.payer = payer;
	}

	public String getPay_bank()
	{
		return pay_bank;
	}

	public void setPay_bank(String pay_bank)
	{
		this.pay_bank = pay_bank;
	}

	public String getPay_account()
	{
		return pay_account;
	}

	public void setPay_account(String pay_account)
	{
		this.pay_account = pay_account;
	}

	public DateVO getPay_time()
	{
		return pay_time;
	}

	/**
	 * Throws NullPointerException if pay_time is unset, as it is on a bean from the no-argument
	 * constructor.
	 */
	public String getPay_timeStr()
	{
		return pay_time.toDateStr();
	}

	public void setPay_time(DateVO pay_time)
	{
		this.pay_time = pay_time;
	}

	public String getRecver()
	{
		return recver;
	}

	public void setRecver(String recver)
	{
		this.recver = recver;
	}

	public String getRecv_bank()
	{
		return recv_bank;
	}

	public void setRecv_bank(String recv_bank)
	{
		this.recv_bank = recv_bank;
	}

	public String getRecv_account()
	{
		return recv_account;
	}

	public void setRecv_account(String recv_account)
	{
		this.recv_account = recv_account;
	}

	public String getIsdel()
	{
		return isdel;
	}

	public void setIsdel(String isdel)
	{
		this.isdel = isdel;
	}

	public DateVO getCreate_time()
	{
		return create_time;
	}

	public String getCreate_timeStr()
	{
		// Derived from create_time on every call, so a null create_time throws
		// NullPointerException.
		return create_time.toDateStr();
	}

	public void setCreate_time(DateVO create_time)
	{
		this.create_time = create_time;
	}

	public int getCreate_id()
	{
		return create_id;
	}

	public void setCreate_id(int create_id)
	{
		this.create_id = create_id;
	}

	public DateVO getUpdate_time()
	{
		return update_time;
	}

	public String getUpdate_timeStr()
	{
		// Derived from update_time the same way, and it also needs a non-null value.
		return update_time.toDateStr();
	}

	public void setUpdate_time(DateVO update_time)
	{
		this.update_time = update_time;
	}

	public int getUpdate_id()
	{
		return update_id;
	}

	public void setUpdate_id(int update_id)
	{
		this.update_id = update_id;
	}

	private int id;
	private int shops_id;
	private BigDecimal pay_price;
	private String pay_memo;
	private String pay_status;
	private String payer;
	private String pay_bank;
	private String pay_account;
	private DateVO pay_time;
	private String recver;
	private String recv_bank;
	private String recv_account;
	private String isdel;
	private DateVO create_time;
	private int create_id;
	private DateVO update_time;
	private int update_id;
	private String simple_name;

	@Override
	public String toString()
	{
		// Prints the fields comma separated after Object's class-and-hash text. full_name and
		// simple_name are left out, and the DateVO values use their own toString.
		return super.toString() + "," + id + "," + shops_id + "," + pay_price + "," + pay_memo + "," + pay_status + "," + payer + "," + pay_bank + "," + pay_account + "," + pay_time + "," + recver + "," + recv_bank + "," + recv_account + "," + isdel + "," + create_time + "," + create_id + "," + update_time + "," + update_id;
	}

}
