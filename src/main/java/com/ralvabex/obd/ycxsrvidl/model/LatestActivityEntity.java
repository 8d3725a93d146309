/*
 * Serializable holder with four text fields, each stored and returned unchanged by its own
 * accessor. Fields that are never set stay null.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;

/**
 * 最新活动 list item, the "item" extra of NewslistActivity; its category is that page's title.
 */
public class LatestActivityEntity implements Serializable {

	/**
	 * A free string with no fixed set of values in this class.
	 */
	private String category;
	private String title;
	private String content;
	private String picpath;

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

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

	public String getPicpath() {
		return picpath;
	}

	public void setPicpath(String picpath) {
		this.picpath = picpath;
	}
}
