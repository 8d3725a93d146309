package com.ralvabex.obd.entity;

/**
 * Reminder item of the "list" array. genTime is text such as "yyyy-MM-ddHH:mm"; fromWhere
 * names the kind of reminder, e.g. "超速提示提醒".
 */
public class CustomerRemindVOWapper {

	private String title;
	private String content;
	private String genTime;
	private String fromWhere;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getGenTime() {
		return genTime;
	}

	public void setGenTime(String genTime) {
		this.genTime = genTime;
	}

	public String getFromWhere() {
		return fromWhere;
	}

	public void setFromWhere(String fromWhere) {
		this.fromWhere = fromWhere;
	}
}
