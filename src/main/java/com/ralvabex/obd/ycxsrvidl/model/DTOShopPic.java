/*
 * Carries a shop picture's intro, tooltip text, stored file name and creation time, with accessors
 * for the string fields.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 4s店图片对象
 * 
 */
public class DTOShopPic implements Serializable {

	private String intro;
	private DateVO create_time;
	private String tootip;
	private String new_name;

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getTootip() {
		return tootip;
	}

	public void setTootip(String tootip) {
		this.tootip = tootip;
	}

	public String getNew_name() {
		return new_name;
	}

	public void setNew_name(String new_name) {
		this.new_name = new_name;
	}

	private String createTimestr;

	/**
	 * Returns the separate createTimestr field as it is; it does not format create_time, which has
	 * no accessor here.
	 */
	public String getCreate_timeStr() {
		return createTimestr;
	}


}
