/*
 * Serializable holder for one article's fields, with no logic: each setter stores its value
 * unchanged and each getter returns it. No field is checked, so object fields stay null and int
 * fields stay 0 until a caller sets them.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 精华资讯 article, an element of XcShops.messages and the "item" extra of NewsinfoActivity.
 * The list screens fill publictime, comments and picpath themselves; a shop's messages carry
 * pic, viewcount and create_timeStr.
 */
public class EssenceInfoEntity implements Serializable {

	private String title;
	private String writer;
	/**
	 * 发布时间
	 */
	private Date publictime;
	/**
	 * Text form of a time, kept apart from publictime; nothing here keeps the two in step.
	 */
	private String create_timeStr;
	private String content;
	/**
	 * picpath and pic are separate fields; setting one leaves the other as it was.
	 */
	private String picpath;
	private String pic;
	/**
	 * 评论数
	 */
	private int comments;
	/**
	 * 阅读量
	 */
	private int viewcount;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getWriter() {
		return writer;
	}

	public void setWriter(String writer) {
		this.writer = writer;
	}

	public Date getPublictime() {
		return publictime;
	}

	public void setPublictime(Date publictime) {
		this.publictime = publictime;
	}

	public String getCreate_timeStr() {
		return create_timeStr;
	}

	public void setCreate_timeStr(String create_timeStr) {
		this.create_timeStr = create_timeStr;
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

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public int getComments() {
		return comments;
	}

	public void setComments(int comments) {
		this.comments = comments;
	}

	public int getViewcount() {
		return viewcount;
	}

	public void setViewcount(int viewcount) {
		this.viewcount = viewcount;
	}
}
