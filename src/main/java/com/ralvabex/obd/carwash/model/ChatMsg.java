/*
 * Serializable holder for a chat message entry with five string fields: title, content, date, a
 * count kept as a string, and a picture path. Each setter stores its value unchanged and each
 * getter returns it, and unset fields read as null.
 */
package com.ralvabex.obd.carwash.model;

import java.io.Serializable;

public class ChatMsg  implements Serializable{
  private String title;
  private String content;
  private String msgdate;  
  private String msgcnt;
  private String picpath;
  
  
public String getTitle() {
	return title;
}
public void setTitle(String title) {
	this.title = title;
}

public String getMsgdate() {
	return msgdate;
}
public void setMsgdate(String msgdate) {
	this.msgdate = msgdate;
}
public String getContent() {
	return content;
}
public void setContent(String content) {
	this.content = content;
}
public String getMsgcnt() {
	return msgcnt;
}
public void setMsgcnt(String msgcnt) {
	this.msgcnt = msgcnt;
}

public String getPicpath() {
	return picpath;
}
public void setPicpath(String picpath) {
	this.picpath = picpath;
}  
	
}
