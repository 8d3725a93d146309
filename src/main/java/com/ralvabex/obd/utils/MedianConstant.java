/*
 * Holds shared string and screen-size constants, width and height ratios that default to 1, and a
 * helper that counts the days in the current month.
 */
package com.ralvabex.obd.utils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Locale;

public class MedianConstant {
	/**
	 * 变量: VIEWING_REPORTS
	 */
	public static final String VIEWING_REPORTS = "Viewing_Reports";


	/**
	 * 变量: DEFAULT_SCREEN_WIDTH
	 */
	public static final int DEFAULT_SCREEN_WIDTH = 480;
	/**
	 * 变量: DEFAULT_SCREEN_HEIGHT
	 */
	public static final int DEFAULT_SCREEN_HEIGHT = 800;

	/**
	 * 变量: WIDTH_RATIO
	 */
	public static double WIDTH_RATIO = 1;
	/**
	 * 变量: HEIGHT_RATIO
	 */
	public static double HEIGHT_RATIO = 1;

	/**
	 * Takes the actual maximum DAY_OF_MONTH for today's month, so February gives 29 in a leap year
	 * and 28 otherwise.
	 */
	public static int getMonthDays() throws ParseException {
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		return days;
	}


} // end of class MedianConstant
