package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * An area row linked to its city through city_no. Create and update times are held as DateVO parts
 * rather than as a Date.
 */
public class XcArea implements Serializable {

	private int id;
	private String area_no;
	private String area_name;
	private String city_no;
	private String isdel;
	private DateVO create_time;
	private int create_id;
	private DateVO update_time;
	private int update_id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getArea_no() {
		return area_no;
	}

	public void setArea_no(String area_no) {
		this.area_no = area_no;
	}

	public String getArea_name() {
		return area_name;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}

	public String getCity_no() {
		return city_no;
	}

	public void setCity_no(String city_no) {
		this.city_no = city_no;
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
	 * Throws NullPointerException when create_time has not been set. getUpdate_timeStr behaves the
	 * same way.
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

	@Override
	public String toString() {
		// DateVO does not override toString, so the two time fields print as a class name and
		// hash, not as a date.
		return super.toString() + "," + id + "," + area_no
				+ "," + area_name + "," + city_no + "," + isdel + ","
				+ create_time + "," + create_id + "," + update_time
				+ "," + update_id;
	}

	public static class DateVO {
		/**
		 * 日
		 */
		public int date;
		/**
		 * 星期
		 */
		public int day;
		/**
		 * 小时
		 */
		public int hours;
		/**
		 * 分
		 */
		public int minutes;
		/**
		 * 月
		 */
		public int month;
		/**
		 * 秒
		 */
		public int seconds;
		/**
		 * 时间戳
		 */
		public long time;
		/**
		 * 时区,分
		 */
		public int timezoneOffset;
		/**
		 * 年,加上1900
		 */
		public int year;
		
		/**
		 * Month is printed as stored. Example: year 124, month 3, date 5, hours 9, minutes 7 gives
		 * "2024-03-05 09:07". Seconds, day, time and timezoneOffset are not used.
		 */
		public String toDateStr(){
			return String.format("%4d-%02d-%02d %02d:%02d", year + 1900,
					month, date, hours, minutes);
		}
		
		/**
		 * Parses toDateStr in the default time zone, so seconds are lost and the time field plays
		 * no part. On a ParseException the current time is returned instead.
		 */
		public Date toDate(){
			Date ddd = new Date(System.currentTimeMillis());
			try {
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				ddd = df.parse(toDateStr());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return ddd;
		}

	}
}
