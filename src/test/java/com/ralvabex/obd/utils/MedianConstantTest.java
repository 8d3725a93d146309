package com.ralvabex.obd.utils;

import static org.junit.Assert.assertEquals;

import java.time.YearMonth;
import java.time.ZoneId;

import org.junit.Test;

/** The fuel report sizes its per-day arrays by the days of the current month. */
public class MedianConstantTest {

	@Test
	public void monthDaysAreTheDaysOfTheCurrentMonth() throws Exception {
		int days = MedianConstant.getMonthDays();
		assertEquals(YearMonth.now(ZoneId.systemDefault()).lengthOfMonth(), days);
	}
}
