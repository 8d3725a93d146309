/*
 * Serializable holder for one chat session, filled by SessionDao.querySessions and written through
 * SessionDao's column mapping. Together, from and to identify the session, and every field is
 * text.
 */
package com.ralvabex.obd.carwash.model;

import java.io.Serializable;

/**
 * A chat session, one row of table_session. notReadCount is no column: the number of unread
 * messages, as text.
 */
public class Session implements Serializable {

	private String from;
	private String to;
	private String type;
	private String time;
	private String content;
	private String isdispose;
	private String name;
	/**
	 * Set only when querySessions reads its counted notread column; insert and update ignore it,
	 * so changing it never reaches the table.
	 */
	private String notReadCount;

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getIsdispose() {
		return isdispose;
	}

	public void setIsdispose(String isdispose) {
		this.isdispose = isdispose;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNotReadCount() {
		return notReadCount;
	}

	public void setNotReadCount(String notReadCount) {
		this.notReadCount = notReadCount;
	}
}
