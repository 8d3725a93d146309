/*
 * Serializable holder of two text fields, title and content, each stored and returned unchanged;
 * both stay null until set.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;

/**
 * 系统短消息, the "item" extra of XicheChatItemActivity.
 */
public class XcShortMessage implements Serializable {

	private String title;
	private String content;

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
}
