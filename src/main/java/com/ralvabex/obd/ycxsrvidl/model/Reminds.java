/*
 * Holds one notice sent to a customer: ids, title, content, an int read_status, a DateVO
 * timestamp, a source, two int user ids and a card id. The fields after read_status are declared
 * next to their accessors rather than at the top, which changes nothing at run time. toString
 * still lists all eleven fields in declaration order.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;

/**
 * <p>
 * Description:新闻VO
 * </p>
 */

public class Reminds implements Serializable {
	
	/**
	 * 新闻ID
	 */
	private String rmids_id;
	
	/**
	 * 生成机器
	 */
	private String dev_id;
	
	/**
	 * 客户名称
	 */
	private String cus_id;
	
	/**
	 * 标题
	 */
	private String title;
	
	/**
	 * 内容
	 */
	private String content;
	
	/**
	 * 阅读状态
	 */
	private int read_status;
	
	/**
	 * 新闻ID
	 * @return
	 */
	public String getRmids_id() {
		return rmids_id;
	}
	

	/**
	 * 新闻ID
	 * @param rmids_id
	 */
	public void setRmids_id(String rmids_id) {
		 this.rmids_id = rmids_id;
	}
	
	/**
	 * 生成机器
	 * @return
	 */
	public String getDev_id() {
		return dev_id;
	}
	

	/**
	 * 生成机器
	 * @param dev_id
	 */
	public void setDev_id(String dev_id) {
		 this.dev_id = dev_id;
	}


	/**
	 * 用户名称
	 * @return
	 */
	public String getCus_id() {
		return cus_id;
	}

	/**
	 * 用户名称
	 * @param cus_id
	 */
	public void setCus_id(String cus_id) {
		this.cus_id = cus_id;
	}
	
	/**
	 * 标题
	 * @return
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * 标题
	 * @param title
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * 内容
	 * @return
	 */
	public String getContent() {
		return content;
	}

	/**
	 * 内容
	 * @param content
	 */
	public void setContent(String content) {
		this.content = content;
	}
	
	/**
	 * 阅读状态
	 * @return
	 */
	public int getRead_status() {
		return read_status;
	}
	

	/**
	 * 阅读状态
	 * @param read_status
	 */
	public void setRead_status(int read_status) {
		 this.read_status = read_status;
	}

	/**
	 * 生成时间
	 */
	private DateVO gen_time;

	public DateVO getGen_time() {
		return gen_time;
	}

	/**
	 * Throws NullPointerException if gen_time was never set, since toDateStr is called on it
	 * directly.
	 */
	public String getGen_timeStr() {
		return gen_time.toDateStr();
	}

	public void setGen_time(DateVO gen_time) {
		this.gen_time = gen_time;
	}
	
	/**
	 * 数据来源
	 */
	private String src_id;

	/**
	 * src_id is a String here, while ObdTrouble keeps src_id as an int.
	 */
	public String getSrc_id() {
		return src_id;
	}
	
	public void setSrc_id(String src_id) {
		this.src_id = src_id;
	}
	
	/**
	 * 用户ID
	 */
	private int guid;

	/**
	 * guid and userguid are separate ints, each 0 until set, and nothing here links or checks one
	 * against the other.
	 */
	public int getGuid() {
		return guid;
	}
	
	public void setGuid(int guid) {
		this.guid = guid;
	}
	
	/**
	 * 用户登录ID
	 */
	private int userguid;

	public int getUserguid() {
		return userguid;
	}
	
	public void setUserguid(int userguid) {
		this.userguid = userguid;
	}
	
	/**
	 * 新闻表派器ID
	 */
	private String news_cardid;

	public String getNews_cardid() {
		return news_cardid;
	}
	
	public void setNews_cardid(String news_cardid) {
		this.news_cardid = news_cardid;
	}
	
	@Override
	public String toString() {
		// After Object's class@hash, a fresh instance prints
		// ",null,null,null,null,null,0,null,null,0,0,null", with read_status, guid and userguid
		// showing 0.
		return super.toString()
				+ "," 
				+ rmids_id
				+ ","
				+ dev_id 
				+ ","
				+ cus_id 
				+ "," 
				+ title 
				+ "," 
				+ content 
				+ "," 
				+ read_status 
				+ "," 
				+ gen_time 
				+ "," 
				+ src_id 
				+ ","
				+ guid 
				+ "," 
				+ userguid
				+ ","
				+ news_cardid;
				
				
	}
}
