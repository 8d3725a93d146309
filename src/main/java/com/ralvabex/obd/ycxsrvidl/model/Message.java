/*
 * Serializable holder for one message with plain accessors and no checks. The time is held twice,
 * as a DateVO and as text, and each setter stores only its own field, so the two can disagree.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;

/**
 * 活动/资讯 message. create_time is the server's date; create_timeStr the same as text.
 * viewcount is the number of readers.
 */
public class Message implements Serializable {

	private String title;
	private String content;
	private String pic;
	private String category;
	/**
	 * Defaults to 0 when the reply never set it.
	 */
	private int viewcount;
	/**
	 * Java serialization of a Message also writes this DateVO, and fails with
	 * NotSerializableException unless DateVO is serializable.
	 */
	private DateVO create_time;
	private String create_timeStr;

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

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public int getViewcount() {
		return viewcount;
	}

	public void setViewcount(int viewcount) {
		this.viewcount = viewcount;
	}

	public DateVO getCreate_time() {
		return create_time;
	}

	public void setCreate_time(DateVO create_time) {
		this.create_time = create_time;
	}

	public String getCreate_timeStr() {
		return create_timeStr;
	}

	public void setCreate_timeStr(String create_timeStr) {
		this.create_timeStr = create_timeStr;
	}
}
