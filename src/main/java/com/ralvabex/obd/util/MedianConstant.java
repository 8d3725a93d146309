/*
 * Holds shared screen-scaling values against a 480x800 default layout, plus a helper that returns
 * how many days the current month has.
 */
package com.ralvabex.obd.util;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Locale;

public class MedianConstant {
	/**
	 * Not final and start at 1, meaning no scaling until other code assigns them.
	 */
	public static double WIDTH_RATIO = 1D;
	public static double HEIGHT_RATIO = 1D;
	public static final String VIEWING_REPORTS = "Viewing_Reports";
	public static final int DEFAULT_SCREEN_WIDTH = 480;
	public static final int DEFAULT_SCREEN_HEIGHT = 800;



	/**
	 * 获得当前时间所在月的天数
	 * 
	 * @return
	 * @throws ParseException
	 */
	public static int getMonthDays() throws ParseException {
		// getActualMaximum gives 28 to 31 for the current date, for example 29 in February of a
		// leap year.
		return Calendar.getInstance(Locale.CHINA).getActualMaximum(
				Calendar.DAY_OF_MONTH);
	}
}
