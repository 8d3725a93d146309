/*
 * Plain holder for a customer's name and head image string. Values are stored and returned
 * unchanged, and the class is not Serializable.
 */
package com.ralvabex.obd.carwash.model;

public class Customerinfo {
 private String hesadimg;
	public String getHesadimg() {
		return hesadimg;
	}

	public void setHesadimg(String hesadimg) {
		this.hesadimg = hesadimg;
	}

	private String c_name;

	public String getC_name() {
		return c_name;
	}

	public void setC_name(String c_name) {
		this.c_name = c_name;
	}
}
