package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 4s店图片对象
 * 
 */
public class DTOShopPic implements Serializable {

	private String intro;
	private DateVO create_time;
	private String tootip;
	private String new_name;

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getTootip() {
		return tootip;
	}

	public void setTootip(String tootip) {
		this.tootip = tootip;
	}

	public String getNew_name() {
		return new_name;
	}

	public void setNew_name(String new_name) {
		this.new_name = new_name;
	}

	private String createTimestr;

	public String getCreate_timeStr() {
		return createTimestr;
	}

	/**
	 * Mirrors the field layout of java.util.Date. Inside this class, the DateVO of create_time
	 * refers to this nested type.
	 */
	public static class DateVO {
		public int date;
		public int day;
		public int hours;
		public int minutes;
		public int month;
		public int seconds;
		public long time;
		public int timezoneOffset;
		public int year;

		/**
		 * Adds 1900 to year and prints month as stored, with no offset. The day, seconds, time and
		 * timezoneOffset fields are ignored. Example: hours 9 and minutes 7 print as 09:07. %4d
		 * pads a short year with spaces, not zeros.
		 */
		public String toDateStr() {
			return String.format("%4d-%02d-%02d %02d:%02d", year + 1900, month,
					date, hours, minutes);
		}

		/**
		 * Round-trips through toDateStr, so seconds are lost, and the pattern parses in the
		 * default time zone. If parsing fails, the stack trace is printed and the current time is
		 * returned instead.
		 */
		public Date toDate() {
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
