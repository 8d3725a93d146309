/*
 * Holds a shop administrator's login details. The three-argument constructor takes the account and
 * password from the caller and copies id, real name, last login time and shop id from an
 * XcShopsAdmin, which must not be null.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;

/**
 * 4sshop管理员登录信息对象
 * 
 */
public class DTOshopsadmin implements Serializable{
	private int id;
	private String account;
	private String pwd;
	private String real_name;
	private DateVO last_login_time;
	private int shops_id;
	
	public DTOshopsadmin(){
		
	}
	/**
	 * The password comes from the parameter rather than from shops, so the caller decides which
	 * password text ends up in pwd.
	 */
	public DTOshopsadmin(String account , String password , XcShopsAdmin shops){
		this.setAccount(account);
		this.setId(shops.getId());
		this.setLast_login_time(shops.getLast_login_time());
		this.setPwd(password);
		this.setReal_name(shops.getReal_name());
		this.setShops_id(shops.getShops_id());
	}
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getPwd() {
		return pwd;
	}
	public void setPwd(String pwd) {
		this.pwd = pwd;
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
	
	/**
	 * Formats last_login_time with toDateStr, and throws a NullPointerException if no login time
	 * was set.
	 */
	public String getLast_login_timeStr(){
		return last_login_time.toDateStr();
	}
	public void setLast_login_time(DateVO last_login_time) {
		this.last_login_time = last_login_time;
	}
	public int getShops_id() {
		return shops_id;
	}
	public void setShops_id(int shops_id) {
		this.shops_id = shops_id;
	}
	/**
	 * Output starts with Object's default class@hash text, followed by every field,
	 * comma-separated, in declaration order, with the password shown masked.
	 */
	@Override
	public String toString(){
		return super.toString()+","+id+","+account+","+"******"+","+real_name+","+last_login_time+","+shops_id;
	}
}
