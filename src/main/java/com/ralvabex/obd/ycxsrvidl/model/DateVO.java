package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Holds the fields of java.util.Date as the server sends them (year counts from 1900, month from
 * 0). Nothing checks their ranges, and toDateStr reads only year, month, date, hours and minutes.
 */
public class DateVO implements Serializable {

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
	 * 月,从0起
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

	public void setDate(int date) {
		this.date = date;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public void setHours(int hours) {
		this.hours = hours;
	}

	public void setMinutes(int minutes) {
		this.minutes = minutes;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public void setSeconds(int seconds) {
		this.seconds = seconds;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setTimezoneOffset(int timezoneOffset) {
		this.timezoneOffset = timezoneOffset;
	}

	public void setYear(int year) {
		this.year = year;
	}

	/**
	 * Output follows the "yyyy-MM-dd HH:mm" pattern that toDate parses. A year field of 100
	 * prints as 2000 and a month field of 11 as 12, and single digits are zero-padded to two
	 * places.
	 */
	public String toDateStr() {
		// fields follow java.util.Date: year counts from 1900, month from 0
		return String.format("%4d-%02d-%02d %02d:%02d", year + 1900, month + 1, date, hours, minutes);
	}

	/**
	 * Rebuilds a Date from the formatted text, so seconds, milliseconds, the time field and
	 * timezoneOffset are dropped, and the default time zone applies. If parsing fails, the stack
	 * trace is printed and the current time is returned.
	 */
	public Date toDate() {
		Date ddd = new Date(System.currentTimeMillis());
		try {
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			ddd = df.parse(this.toDateStr());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return ddd;
	}
}
