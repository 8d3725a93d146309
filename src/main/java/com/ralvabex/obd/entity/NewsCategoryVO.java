package com.ralvabex.obd.entity;

import java.io.Serializable;

/**
 * 品牌资讯 article, passed on whole as the "phone" extra.
 */
public class NewsCategoryVO implements Serializable {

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
