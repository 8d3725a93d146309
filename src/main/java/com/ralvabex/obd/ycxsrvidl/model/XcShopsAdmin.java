/*
 * Serializable holder for one shop admin; each accessor stores or returns its field unchanged.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;

/**
 * 商户管理员. DTOshopsadmin copies its id, shops_id, real_name and last_login_time.
 */
public class XcShopsAdmin implements Serializable {

	private int id;
	/**
	 * An int, so an unset shop id reads as 0.
	 */
	private int shops_id;
	private String real_name;
	/**
	 * Serializing this object also serializes the DateVO it holds.
	 */
	private DateVO last_login_time;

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

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public DateVO getLast_login_time() {
		return last_login_time;
	}

	public void setLast_login_time(DateVO last_login_time) {
		this.last_login_time = last_login_time;
	}
}
