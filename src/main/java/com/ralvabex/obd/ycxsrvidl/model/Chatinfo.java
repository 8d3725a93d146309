/*
 * A serializable holder of a chat message's title, content, type code and creation time text, with
 * a plain getter and setter for each field and no logic or checks.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;

/**
 * Chat message: m_type "1" is a 系统消息, any other a 实时消息.
 */
public class Chatinfo implements Serializable {

	private String title;
	private String content;
	private String m_type;
	/**
	 * The creation time is kept as text, not as a date.
	 */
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

	public String getM_type() {
		return m_type;
	}

	public void setM_type(String m_type) {
		this.m_type = m_type;
	}

	public String getCreate_timeStr() {
		return create_timeStr;
	}

	public void setCreate_timeStr(String create_timeStr) {
		this.create_timeStr = create_timeStr;
	}
}
