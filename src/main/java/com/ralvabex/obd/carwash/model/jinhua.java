/*
 * Plain holder of four text fields for a list item, with no logic or checks. Every value, the time
 * included, is kept as the text it was given.
 */
package com.ralvabex.obd.carwash.model;

/**
 * 精华 list item: 标题, 评论, 时间 and content.
 */
public class jinhua {

	private String biaoti;
	private String pinglun;
	private String shijian;
	private String content;

	public String getBiaoti() {
		return biaoti;
	}

	public void setBiaoti(String biaoti) {
		this.biaoti = biaoti;
	}

	public String getPinglun() {
		return pinglun;
	}

	public void setPinglun(String pinglun) {
		this.pinglun = pinglun;
	}

	public String getShijian() {
		return shijian;
	}

	public void setShijian(String shijian) {
		this.shijian = shijian;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
