package com.ralvabex.obd.ycxsrvidl.model;

/**
 * 常用地址 list item: a name and its address (地址).
 */
public class address {

	private String name;
	private String dizhi;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDizhi() {
		return dizhi;
	}

	public void setDizhi(String dizhi) {
		this.dizhi = dizhi;
	}
}
