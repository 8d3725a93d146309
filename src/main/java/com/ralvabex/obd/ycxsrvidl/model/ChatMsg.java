/*
 * Holds one chat message's picture path, date, count, content and title, all as strings, so the
 * date and count are never parsed or checked here.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;

/**
 * There is no toString override, so printing an instance gives only the class name and hash code.
 */
public class ChatMsg implements Serializable {

    private String picpath;
    private String msgdate;
    private String msgcnt;
    private String content;
    private String title;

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
