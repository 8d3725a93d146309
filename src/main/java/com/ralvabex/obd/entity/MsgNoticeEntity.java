/*
 * Holds one notice row as four text fields. relTime stays text, so any ordering by time or date
 * display must parse it first.
 */
package com.ralvabex.obd.entity;

/**
 * A notice row of the local msg table.
 */
public class MsgNoticeEntity {

	/**
	 * The row identifier is a String, so it must be compared with equals rather than ==.
	 */
	private String msgId;
	private String title;
	private String relTime;
	private String content;

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getRelTime() {
		return relTime;
	}

	public void setRelTime(String relTime) {
		this.relTime = relTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
