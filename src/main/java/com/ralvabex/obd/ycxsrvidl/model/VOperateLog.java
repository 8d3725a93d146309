/*
 * Holds one row of an operation-log view: the entry's type id and name, its content, three spare
 * status strings, a soft-delete flag and create/update audit stamps. Fields are set through
 * unchecked setters. The two *Str getters format the DateVO stamps and need them non-null.
 * toString concatenates the fields for logging.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;

//日志视图
public class VOperateLog implements Serializable{

	private int id;
	private int logtype_id;//分类id  1：项目日志 2：公告 3：更新日志
	private String logtype_name;//日志名称
	private String content;//内容
	private String status1;//备用1
	private String status2;//备用2
	private String status3;//备用3
	/**
	 * A String flag rather than an int, so checks must compare text such as "1", and an unset
	 * value is null.
	 */
	private String isdel;//1：是否假删除
	private DateVO create_time;//创建时间
	private int create_id;//创建人id
	private DateVO update_time;//修改时间
	private int update_id;//修改人id
	
	public String getLogtype_name() {
		return logtype_name;
	}
	public void setLogtype_name(String logtype_name) {
		this.logtype_name = logtype_name;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getLogtype_id() {
		return logtype_id;
	}
	public void setLogtype_id(int logtype_id) {
		this.logtype_id = logtype_id;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getStatus1() {
		return status1;
	}
	public void setStatus1(String status1) {
		this.status1 = status1;
	}
	public String getStatus2() {
		return status2;
	}
	public void setStatus2(String status2) {
		this.status2 = status2;
	}
	public String getStatus3() {
		return status3;
	}
	public void setStatus3(String status3) {
		this.status3 = status3;
	}
	public String getIsdel() {
		return isdel;
	}
	public void setIsdel(String isdel) {
		this.isdel = isdel;
	}
	public DateVO getCreate_time() {
		return create_time;
	}
	/**
	 * create_time must be set before this call, or the dereference throws NullPointerException;
	 * getUpdate_timeStr has the same need for update_time.
	 */
	public String getCreate_timeStr() {
		return create_time.toDateStr();
	}
	public void setCreate_time(DateVO create_time) {
		this.create_time = create_time;
	}
	public int getCreate_id() {
		return create_id;
	}
	public void setCreate_id(int create_id) {
		this.create_id = create_id;
	}
	public DateVO getUpdate_time() {
		return update_time;
	}
	public String getUpdate_timeStr() {
		return update_time.toDateStr();
	}
	public void setUpdate_time(DateVO update_time) {
		this.update_time = update_time;
	}
	public int getUpdate_id() {
		return update_id;
	}
	public void setUpdate_id(int update_id) {
		this.update_id = update_id;
	}
	/**
	 * Puts logtype_name after update_time rather than next to logtype_id, so the output order
	 * differs from the field order; values are not escaped, so commas inside content blur the
	 * columns.
	 */
	@Override
	public String toString() {
		return super.toString()+","+id+","+logtype_id+","+content+","+status1+","+
			status2+","+status3+","+isdel+","+create_time+","+create_id+","+
			update_time+","+logtype_name+","+update_id;
	}
}
