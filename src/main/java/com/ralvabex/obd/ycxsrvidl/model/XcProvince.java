/*
 * Holds one province row: id, number, name, a deletion flag, and who created and last updated it
 * and when. The two ...timeStr getters format the DateVO fields through toDateStr, so create_time
 * and update_time must be set before they are called.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class XcProvince implements Serializable
{
	public XcProvince()
	{

	}
	private int id;
	private String province_no;
	private String province_name;
	private String isdel;
	private DateVO create_time;
	private String create_timeStr;
	private int create_id;
	private DateVO update_time;
	private String update_timeStr;
	private int update_id;

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public String getProvince_no()
	{
		return province_no;
	}

	public void setProvince_no(String province_no)
	{
		this.province_no = province_no;
	}

	public String getProvince_name()
	{
		return province_name;
	}

	public void setProvince_name(String province_name)
	{
		this.province_name = province_name;
	}

	public String getIsdel()
	{
		return isdel;
	}

	public void setIsdel(String isdel)
	{
		this.isdel = isdel;
	}

	public DateVO getCreate_time()
	{
		return create_time;
	}

	/**
	 * Renders create_time through toDateStr instead of returning the string given to
	 * setCreate_timeStr, and throws NullPointerException when create_time is null.
	 */
	public String getCreate_timeStr()
	{
		return create_time.toDateStr();
	}

	public void setCreate_time(DateVO create_time)
	{
		this.create_time = create_time;
	}

	public int getCreate_id()
	{
		return create_id;
	}

	public void setCreate_id(int create_id)
	{
		this.create_id = create_id;
	}

	public DateVO getUpdate_time()
	{
		return update_time;
	}

	public String getUpdate_timeStr()
	{
		// Same as getCreate_timeStr, but for update_time, which must be non-null.
		return update_time.toDateStr();
	}

	public void setUpdate_time(DateVO update_time)
	{
		this.update_time = update_time;
	}

	public int getUpdate_id()
	{
		return update_id;
	}

	public void setUpdate_id(int update_id)
	{
		this.update_id = update_id;
	}

	public void setCreate_timeStr(String create_timeStr)
	{
		this.create_timeStr = create_timeStr;
	}

	public void setUpdate_timeStr(String update_timeStr)
	{
		this.update_timeStr = update_timeStr;
	}

	@Override
	public String toString()
	{
		// Leaves out the two String time fields, and the DateVO values print through their own
		// toString.
		return super.toString() + "," + id + "," + province_no + "," + province_name + "," + isdel + "," + create_time + "," + create_id + "," + update_time + "," + update_id;
	}
}
