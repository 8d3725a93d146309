package com.ralvabex.obd.entity;

/**
 * A saved account in the switch-account list. name is the login name, else the phone,
 * else the customer name.
 */
public class Accounts {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
