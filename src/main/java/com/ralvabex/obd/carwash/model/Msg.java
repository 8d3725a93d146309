/*
 * Plain serializable holder for one chat message: sender, receiver, type, content, direction,
 * date, read flag, and six further text fields bak1 to bak6. It has no logic of its own, so every
 * value means only what the code that maps it to and from table_msg makes it mean. Being
 * Serializable lets a message travel in an Intent extra or a Bundle.
 */
package com.ralvabex.obd.carwash.model;

import java.io.Serializable;

/**
 * A chat message, one row of table_msg. isComing is 1 for a message the customer sent and 0
 * for one received; isReaded is "0" until read, then "1".
 */
public class Msg implements Serializable {

	/**
	 * The row id as an int.
	 */
	private int msgId;
	private String fromUser;
	private String toUser;
	private String type;
	private String content;
	/**
	 * An int, unlike isReaded, so it is compared as a number, 1 or 0.
	 */
	private int isComing;
	/**
	 * Kept as text in whatever form the writer stores; nothing here parses it.
	 */
	private String date;
	/**
	 * A String, so compare it with "0" or "1" as text, not as a number.
	 */
	private String isReaded;
	private String bak1;
	private String bak2;
	private String bak3;
	private String bak4;
	private String bak5;
	private String bak6;

	public int getMsgId() {
		return msgId;
	}

	public void setMsgId(int msgId) {
		this.msgId = msgId;
	}

	public String getFromUser() {
		return fromUser;
	}

	public void setFromUser(String fromUser) {
		this.fromUser = fromUser;
	}

	public String getToUser() {
		return toUser;
	}

	public void setToUser(String toUser) {
		this.toUser = toUser;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getIsComing() {
		return isComing;
	}

	public void setIsComing(int isComing) {
		this.isComing = isComing;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getIsReaded() {
		return isReaded;
	}

	public void setIsReaded(String isReaded) {
		this.isReaded = isReaded;
	}

	public String getBak1() {
		return bak1;
	}

	public void setBak1(String bak1) {
		this.bak1 = bak1;
	}

	public String getBak2() {
		return bak2;
	}

	public void setBak2(String bak2) {
		this.bak2 = bak2;
	}

	public String getBak3() {
		return bak3;
	}

	public void setBak3(String bak3) {
		this.bak3 = bak3;
	}

	public String getBak4() {
		return bak4;
	}

	public void setBak4(String bak4) {
		this.bak4 = bak4;
	}

	public String getBak5() {
		return bak5;
	}

	public void setBak5(String bak5) {
		this.bak5 = bak5;
	}

	public String getBak6() {
		return bak6;
	}

	public void setBak6(String bak6) {
		this.bak6 = bak6;
	}
}
