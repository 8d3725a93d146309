/*
 * Static helpers that turn loosely typed values such as database results, map rows and strings
 * into strings, numbers, booleans and dates. Failed conversions fall back to a default value
 * instead of throwing. The class also does calendar arithmetic, formats intervals and reads or
 * writes whole text files. Date parsing and formatting reuse SimpleDateFormat instances cached per
 * pattern and time zone, and each one is locked while it is used because it keeps mutable state.
 * Number formatting shares one NumberFormat that is configured and used under the class lock.
 */
package com.ralvabex.obd.ycxsrvidl.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;

public class Util {

	public static final String STR_EMPTY = "";
	public static final String STR_DATE_FORMAT = "yyyy-MM-dd";
	public static final String STR_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";

	public static Random Rand = new Random(System.currentTimeMillis());
	private static final int INT_LENGH_NO = 0;
	/**
	 * Cache keyed by pattern + "_" + time zone id. Entries are never removed, and the map is read
	 * and written only inside the synchronized getDateFormat.
	 */
	private static Map<String, DateFormat> formatterMap = new HashMap<String, DateFormat>();

	public static boolean notNull(Object objInput) {
		boolean blFlag = false;
		if (objInput != null) {
			blFlag = true;
		}
		return blFlag;
	}

	/**
	 * Created lazily and reconfigured on every call, so it must only be used while holding the
	 * Util.class lock, as doubleToStr does.
	 */
	private static NumberFormat doubleFormat = null;

	/**
	 * Lists and Maps are judged by their size, and anything else by its trimmed toString. So " "
	 * is empty, but an empty Set is not, because its text is "[]".
	 */
	public static boolean isEmpty(Object obj) {
		boolean result = true;

		if(obj != null) {
			if(obj instanceof List) {
				result = ((List)obj).isEmpty();
			} else if(obj instanceof Map) {
				result = ((Map)obj).isEmpty();
			} else {
				if(obj.toString().trim().length() != 0) {
					result = false;
				}
			}
		}

		return result;
	}

	public static boolean isNull(Object obj) {
		return obj == null;
	}

	/**
	 * The checks run in order: null gives null rather than "", and blank values give "". A Double
	 * keeps at most six fraction digits with no grouping, e.g. 0.1234567 becomes "0.123457" in the
	 * default locale's notation. If reading a Blob or Clob throws, the exception message is
	 * returned in place of the content.
	 */
	public static String asString(Object obj) {
		String str = "";

		if(isNull(obj)) {
			str = null;
		} else if(isEmpty(obj)) {
			str = "";
		} else if(obj instanceof Date) {
			str = dateToStr((Date)obj);
		} else if(obj instanceof Double) {
			str = doubleToStr((Double)obj, 6);
		} else {
			try {
				str = ReadXlobStr(obj);
				if(str != null)
					return str;
			} catch(Exception ex) {
				return ex.getMessage();
			}

			str = obj.toString();
		}

		return str;
	}

	/**
	 * Returns null for anything other than a Blob or Clob, which tells asString to fall back to
	 * toString. Every line, including the last, gets a trailing "\n". Blob bytes are decoded with
	 * the platform default charset.
	 */
	public static String ReadXlobStr(Object xlob) throws SQLException, IOException {
		StringBuffer result = new StringBuffer();
		BufferedReader reader;

		if(xlob instanceof Blob) {
			reader = new BufferedReader(new InputStreamReader(((Blob)xlob).getBinaryStream()));
		} else if(xlob instanceof Clob) {
			reader = new BufferedReader(((Clob)xlob).getCharacterStream());
		} else {
			return null;
		}

		if(reader != null) {
			try {
				for(String line = reader.readLine(); line != null; line = reader.readLine()) {
					result.append(line).append("\n");
				}
			} finally {
				reader.close();
			}
		}

		return result.toString();
	}

	private static NumberFormat getDoubleFormat(boolean showGroup, int maxFractionDigits) {
		if(doubleFormat == null) {
			doubleFormat = NumberFormat.getNumberInstance();
		}
		doubleFormat.setGroupingUsed(showGroup);
		doubleFormat.setMaximumFractionDigits(maxFractionDigits);
		return doubleFormat;
	}

	/**
	 * 把浮点数转换为字符串
	 * 
	 * @param value
	 * @param maxFractionDigits
	 * @return
	 */
	public static String doubleToStr(double value, int maxFractionDigits) {
		String str = "";
		// The NumberFormat is a single shared instance, so setting it up and formatting are
		// locked together.
		synchronized(Util.class) {
			NumberFormat df = getDoubleFormat(false, maxFractionDigits);
			str = df.format(value);
		}
		return str;
	}

	/**
	 * 按指定小数位四舍五入
	 * 
	 * @param value
	 * @param scale
	 * @return
	 */
	public static double round(double value, int scale) {
		// Building the BigDecimal from the double's decimal text and dividing by one at the given
		// scale rounds half up, so round(2.345, 2) gives 2.35. A negative scale returns the value
		// unchanged.
		if(scale >= 0) {
			BigDecimal b = new BigDecimal(Double.toString(value));
			BigDecimal one = new BigDecimal("1");
			value = b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
		}
		return value;
	}

	/**
	 * 返回一个不为null的字符串
	 * 
	 * @param obj
	 * @return
	 */
	public static String asNoNullString(Object obj) {
		return (isNull(obj)) ? STR_EMPTY : asString(obj);
	}

	/**
	 * Returns -1 for null or unparsable input, which cannot be told apart from a real -1. Numbers
	 * are truncated (3.9 gives 3), but the string "3.9" fails Integer.parseInt and gives -1.
	 */
	public static int asInt(Object obj) {
		int result = -1;

		if(!isNull(obj)) {
			if(obj instanceof Number) {
				result = ((Number)obj).intValue();
			} else {
				try {
					result = Integer.parseInt(obj.toString());
				} catch(Exception e) {}
			}
		}

		return result;
	}

	/**
	 * Same rules as asInt, with -1 as the failure value.
	 */
	public static long asLong(Object obj) {
		long result = -1;

		if(!isNull(obj)) {
			if(obj instanceof Number) {
				result = ((Number)obj).longValue();
			} else {
				try {
					result = Long.parseLong(obj.toString());
				} catch(Exception e) {}
			}
		}

		return result;
	}

	public static Date asDate(Object obj) {
		return asDate(obj, (Date)null);
	}

	/**
	 * When the given pattern fails, the stack trace is printed and the value is retried with the
	 * default pattern through asDate(obj).
	 */
	public static Date asDate(Object obj, String format) {
		if(obj instanceof String && !isEmpty(format)) {
			DateFormat df = new SimpleDateFormat(format);
			try {
				return df.parse(obj.toString());
			} catch(ParseException e) {
				e.printStackTrace();
			}
		}

		return asDate(obj);
	}

	/**
	 * Non-Date input is parsed as yyyy-MM-dd HH:mm:ss in the default zone, after replacing "/"
	 * with "-" so slash-separated text also matches. A date-only string fails and yields
	 * defaultValue.
	 */
	public static Date asDate(Object obj, Date defaultValue) {
		if(!isNull(obj)) {
			if(obj instanceof Date) {
				defaultValue = (Date)obj;
			} else {
				try {
					DateFormat df = getDateFormat(STR_YYYY_MM_DD_HH_MM_SS, TimeZone.getDefault().getID());
					synchronized(df) {
						defaultValue = df.parse(obj.toString().replaceAll("/", "-"));
					}
				} catch(Exception e) {}
			}
		}

		return defaultValue;
	}

	/**
	 * Unlike asInt and asLong, failure yields 0, not -1.
	 */
	public static double asDouble(Object obj) {
		double result = 0;

		if(!isNull(obj)) {
			if(obj instanceof Number) {
				result = ((Number)obj).doubleValue();
			} else {
				try {
					result = Double.parseDouble(obj.toString());
				} catch(Exception e) {}
			}
		}

		return result;
	}

	/**
	 * Strings are true for "1" or any casing of "true". Numbers are true when intValue is 1, so
	 * 1.7 is true. Other types are false.
	 */
	public static boolean asBoolean(Object obj) {
		boolean result = false;

		if(!isNull(obj)) {
			if(obj instanceof Boolean) {
				result = ((Boolean)obj).booleanValue();
			} else if(obj instanceof String) {
				result = "1".equals(obj) || Boolean.parseBoolean((String)obj);
			} else if(obj instanceof Number) {
				result = ((Number)obj).intValue() == 1;
			}
		}

		return result;
	}

	public static Boolean asBooleanObject(Object obj) {
		return (obj == null) ? null : Boolean.valueOf(asBoolean(obj));
	}

	/**
	 * 判断字符串是否为空,为空返回false,否则返回true
	 */
	public static boolean notEmpty(Object strInput) {
		boolean blFlag = false;
		if (notNull(strInput)) {
			String tmpStr = strInput.toString().trim();
			if (tmpStr.length() != 0) {
				blFlag = true;
			}
		}
		return blFlag;
	}

	/**
	 * date 转换为yyyy-MM-dd HH:mm:ss返回
	 * 
	 * @param date
	 * @return
	 */
	public static String dateToStr(Date date) {
		return asString(date, STR_YYYY_MM_DD_HH_MM_SS);
	}

	/**
	 * date 根据具体format转换为字符串返回
	 * 
	 * @param date
	 * @param format
	 * @return
	 */
	public static String dateToStr(Date date, String format) {
		return asString(date, format);
	}

	/**
	 * 判断日期是否在范围内,如果doubleDir=true,那么区间是(-diff,0,+diff),否则区间为(0,+diff)
	 * 
	 * @param target
	 * @param stand
	 * @param diff
	 * @param field
	 * @param doubleDir
	 * @return
	 */
	public static boolean isDateDiffInRange(Date target, Date stand, int diff, int field, boolean doubleDir) {
		boolean result = false;

		// The window from stand to stand shifted by diff is open at both ends, and the
		// before/after test orders it, so a negative diff also works. Example: stand 10:00, diff 2
		// in HOUR_OF_DAY gives (10:00, 12:00); with doubleDir, (08:00, 10:00) is also tried; a
		// target of exactly 10:00 is false.
		if(stand != null && target != null) {
			// 判断正向范围
			Calendar cal = Calendar.getInstance();
			cal.setTime(stand);
			cal.add(field, diff);

			Date limitDate = cal.getTime();
			if(stand.before(limitDate)) {
				result = target.after(stand) && target.before(limitDate);
			} else {
				result = target.after(limitDate) && target.before(stand);
			}
			if(!result && doubleDir) {
				cal.setTime(stand);
				cal.add(field, -diff);

				limitDate = cal.getTime();
				if(stand.before(limitDate)) {
					result = target.after(stand) && target.before(limitDate);
				} else {
					result = target.after(limitDate) && target.before(stand);
				}
			}
		}

		return result;
	}

	public static String dateToPath(Date date) {
		// Stripping the separators from yyyy-MM-dd HH:mm:ss leaves a 14-digit yyyyMMddHHmmss
		// string. A null date gives "".
		return dateToStr(date).replaceAll("-", "").replaceAll(":", "").replaceAll(" ", "");
	}

	/**
	 * Only "Y", "M" and "D" are accepted, and other values return null. With isEndDate, the time
	 * is set to 23:59:59 and the date is then moved back one day, so diff 1 with "D" gives the
	 * last second of the start day. Otherwise the result is midnight of the shifted day.
	 */
	public static Date getNextDate(Date startDate, int diff, String fieldStr, boolean isEndDate) {
		Date localStartDate = startDate;
		if(localStartDate == null) {
			localStartDate = Util.now();
		}
		int field = 0;
		if("Y".equals(fieldStr)) {
			field = Calendar.YEAR;
		} else if("M".equals(fieldStr)) {
			field = Calendar.MONTH;
		} else if("D".equals(fieldStr)) {
			field = Calendar.DATE;
		} else {
			return null;
		}

		Calendar lastDate = Calendar.getInstance();
		lastDate.setTime(localStartDate);
		lastDate.add(field, diff);
		lastDate.set(Calendar.MILLISECOND, 0);
		if(isEndDate) {
			lastDate.set(Calendar.HOUR_OF_DAY, 23);
			lastDate.set(Calendar.MINUTE, 59);
			lastDate.set(Calendar.SECOND, 59);
			lastDate.add(Calendar.DATE, -1);
		} else {
			lastDate.set(Calendar.HOUR_OF_DAY, 0);
			lastDate.set(Calendar.MINUTE, 0);
			lastDate.set(Calendar.SECOND, 0);
		}

		return lastDate.getTime();
	}

	/**
	 * The date is first moved to the start of its year or month, then advanced one period. For a
	 * date mid-month with "M", isEndDate gives the last day of that month at 23:59:59, and
	 * otherwise the first day of the next month at midnight.
	 */
	public static Date getNextValidDate(Date startDate, String fieldStr, boolean isEndDate) {
		int field = 0;
		if("Y".equals(fieldStr)) {
			field = Calendar.YEAR;
		} else if("M".equals(fieldStr)) {
			field = Calendar.MONTH;
		} else if("D".equals(fieldStr)) {
			field = Calendar.DATE;
		} else {
			return null;
		}

		Calendar lastDate = Calendar.getInstance();
		lastDate.setTime(startDate);

		// 如果是year，保证从1月1日开始；如果是month，保证从1日开始
		if(field == Calendar.YEAR) {
			lastDate.set(Calendar.MONTH, 0);
			lastDate.set(Calendar.DATE, 1);
		} else if(field == Calendar.MONTH) {
			lastDate.set(Calendar.DATE, 1);
		}

		lastDate.add(field, 1);
		lastDate.set(Calendar.MILLISECOND, 0);
		if(isEndDate) {
			lastDate.set(Calendar.HOUR_OF_DAY, 23);
			lastDate.set(Calendar.MINUTE, 59);
			lastDate.set(Calendar.SECOND, 59);
			lastDate.add(Calendar.DATE, -1);
		} else {
			lastDate.set(Calendar.HOUR_OF_DAY, 0);
			lastDate.set(Calendar.MINUTE, 0);
			lastDate.set(Calendar.SECOND, 0);
		}

		return lastDate.getTime();
	}

	/**
	 * Midnight at the start of the current day in the default zone.
	 */
	public static Date today() {
		Calendar now = Calendar.getInstance();
		now.set(Calendar.HOUR_OF_DAY, 0);
		now.set(Calendar.MINUTE, 0);
		now.set(Calendar.SECOND, 0);
		now.set(Calendar.MILLISECOND, 0);
		return now.getTime();
	}

	/**
	 * The current time with milliseconds zeroed.
	 */
	public static Date now() {
		Calendar now = Calendar.getInstance();
		now.set(Calendar.MILLISECOND, 0);
		return now.getTime();
	}

	/**
	 * A null date gives "", not null.
	 */
	public static String asString(Date date, String format, String timeZone) {
		String strDate = "";
		if(date != null) {
			DateFormat df = getDateFormat(format, timeZone);

			synchronized(df) {
				strDate = df.format(date);
			}
		}

		return strDate;
	}

	public static String asString(Date date, String format) {
		return asString(date, format, TimeZone.getDefault().getID());
	}

	/**
	 * Being static synchronized, this keeps the map access under the class lock. Callers still
	 * have to lock the returned instance, because the same object is handed to every thread that
	 * uses this pattern and zone.
	 */
	private static synchronized DateFormat getDateFormat(String format, String timeZone) {
		DateFormat df = formatterMap.get(format + "_" + timeZone);

		if(df == null) {
			df = new SimpleDateFormat(format);
			df.setTimeZone(TimeZone.getTimeZone(timeZone));

			formatterMap.put(format + "_" + timeZone, df);
		}

		return df;
	}

	/**
	 * 为sufix对象向左补零,使其展现出来的长度为sufixLen
	 * 
	 * @param no
	 * @param sufixLen
	 * @return
	 */
	public static String asString(Object no, int sufixLen) {
		String sufix = asNoNullString(no);
		StringBuffer result = new StringBuffer();

		if(sufix.length() < sufixLen) {
			for(int i = sufix.length(); i < sufixLen; i++) {
				result.append("0");
			}
		}

		result.append(sufix);
		return result.toString();
	}

	/**
	 * Null-safe; two nulls count as equal.
	 */
	public static boolean equal(Object obj1, Object obj2) {
		boolean result = false;

		if(obj1 == null && obj2 == null) {
			result = true;
		} else if(obj1 != null) {
			result = obj1.equals(obj2);
		} else {
			result = obj2.equals(obj1);
		}

		return result;
	}

	/**
	 * Compares the asString text, so null, "" and "  " are all equal, and Double 1.0 equals the
	 * string "1" because it is formatted as "1".
	 */
	public static boolean equalString(Object obj1, Object obj2) {
		return asNoNullString(obj1).equals(asNoNullString(obj2));
	}

	/**
	 * Loads from the classpath. A missing resource leaves the stream null, and the failure is
	 * caught, so the method returns "" rather than null.
	 */
	public static String loadFileContent(String fileName) {
		InputStream is = null;
		String content = null;

		try {
			StringBuffer sb = new StringBuffer();
			is = Util.class.getClassLoader().getResourceAsStream(fileName);
			BufferedReader rd = new BufferedReader(new InputStreamReader(is));

			for(String line = rd.readLine(); line != null; line = rd.readLine()) {
				sb.append(line).append("\n");
			}
			is.close();
			is = null;
			content = sb.toString();
		} catch(Exception e) {
			e.printStackTrace();

			if(is != null) {
				try {
					is.close();
				} catch(Exception e1) {
				}
			}

			content = "";
		}

		return content;
	}

	/**
	 * A List is returned as the same object with an unchecked cast, and a single Map is wrapped in
	 * a new one-element list. Anything else gives null.
	 */
	public static List<Map<String, Object>> asList(Object obj) {
		List<Map<String, Object>> list = null;

		if(obj instanceof List) {
			list = (List<Map<String, Object>>)obj;
		} else if(obj instanceof Map) {
			list = new ArrayList<Map<String, Object>>();

			list.add((Map<String, Object>)obj);
		}

		return list;
	}

	/**
	 * Returns the first element of a non-empty List or the Map itself. An empty list or any other
	 * type gives null.
	 */
	public static Map<String, Object> asMap(Object data) {
		Map<String, Object> map = null;

		if(data instanceof List && ((List)data).size() > 0) {
			map = (Map<String, Object>)((List)data).get(0);
		} else if(data instanceof Map) {
			map = (Map<String, Object>)data;
		}

		return map;
	}

	/**
	 * Duplicates collapse. A null array gives an empty set.
	 */
	public static <T> Set<T> toSet(T[] args) {
		Set<T> result = new HashSet<T>();

		if(args != null) {
			for(T element : args) {
				result.add(element);
			}
		}

		return result;
	}

	/**
	 * Returns -1 when either date is null or from is after to. Otherwise it gives whole seconds,
	 * truncated and cast to int.
	 */
	public static int getDateDiffSeconds(Date from, Date to) {
		int result = -1;

		if(from != null && to != null && !from.after(to)) {
			long intervals = to.getTime() - from.getTime();

			if(intervals >= 0) {
				result = (int)(intervals / 1000);
			}
		}

		return result;
	}

	/**
	 * Invalid arguments yield a fixed error text instead of null.
	 */
	public static String getDateDiffString(Date from, Date to) {
		String result = null;

		if(from != null && to != null && !from.after(to)) {
			long intervals = (to.getTime() - from.getTime()) / 1000;

			result = getIntervalString(intervals);
		} else {
			result = "参数错误";
		}

		return result;
	}

	/**
	 * Seconds are split by 60, 60 and 24 into seconds, minutes, hours and days, and printed from
	 * largest to smallest, skipping zero units. For example, 90061 gives 1 day, 1 hour, 1 minute,
	 * 1 second. Zero gives "", and a negative value gives an "unknown" marker.
	 */
	public static String getIntervalString(long intervals) {
		String result = null;

		if(intervals < 0) {
			result = "未知";
		} else {
			int[] divides = {60, 60, 24};
			long[] remains = new long[divides.length + 1];

			int index = 0;
			long remain = intervals;

			for(; index < divides.length; index++) {
				long mod = remain % divides[index];
				remain = remain / divides[index];

				remains[index] = mod;
			}

			remains[index] = remain;

			String[] names = {"秒", "分", "小时", "天"};
			StringBuffer sb = new StringBuffer();

			for(index = remains.length - 1; index >= 0; index--) {
				if(remains[index] > 0) {
					sb.append(remains[index]).append(names[index]);
				}
			}

			result = sb.toString();
		}
		return result;
	}

	/**
	 * Reads with the default charset and ends each line with "\r\n". Any failure returns null.
	 */
	public static String readFromFile(String fileName) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(fileName));
			StringBuffer result = new StringBuffer();

			for(String line = reader.readLine(); line != null; line = reader.readLine()) {
				result.append(line).append("\r\n");
			}

			return result.toString();
		} catch(Exception e) {
		} finally {
			if(reader != null) {
				try {
					reader.close();
				} catch(IOException e) {}
			}
		}

		return null;
	}

	/**
	 * With ensureDirExists, missing parent directories are created. The method returns false if
	 * the parent path exists but is not a directory. Any I/O failure also returns false, and the
	 * file is written with the default charset.
	 */
	public static boolean writeToFile(String fileName, String text, boolean append, boolean ensureDirExists) {
		boolean success = false;

		if(fileName != null && text != null) {
			BufferedWriter writer = null;
			try {
				if(ensureDirExists) {
					File file = new File(fileName);
					file = file.getParentFile();

					if(file != null) {
						if(file.exists()) {
							if(!file.isDirectory()) {
								return success;
							}
						} else {
							file.mkdirs();
						}
					}
				}

				writer = new BufferedWriter(new FileWriter(fileName, append));
				writer.write(text);
				success = true;
			} catch(Exception e) {
			} finally {
				if(writer != null) {
					try {
						writer.close();
					} catch(IOException e) {}
				}
			}
		}

		return success;
	}

	/**
	 * Compares year, month and day in the default zone. If either date is null, the result is
	 * false.
	 */
	public static boolean isSameDay(Date date1, Date date2) {
		boolean same = true;
		if(date1 != null && date2 != null) {
			Calendar cal = Calendar.getInstance();
			cal.setTime(date1);

			Calendar newCal = Calendar.getInstance();
			newCal.setTime(date2);

			if(cal.get(Calendar.YEAR) != newCal.get(Calendar.YEAR) ||
					cal.get(Calendar.MONTH) != newCal.get(Calendar.MONTH) ||
					cal.get(Calendar.DAY_OF_MONTH) != newCal.get(Calendar.DAY_OF_MONTH)) {
				same = false;
			}
		} else {
			same = false;
		}
		return same;
	}

	/**
	 * A separator is added only once the buffer has content, so leading empty elements leave no
	 * separator, e.g. "", "a", "b" gives "a,b". A null element is appended as the text "null".
	 */
	public static String join(Set<?> set, String joinChar) {
		String result = "";

		if(set == null) {
			result = "";
		} else {
			StringBuffer sb = new StringBuffer();
			for(Object obj : set) {
				if(sb.length() > 0 && joinChar != null) {
					sb.append(joinChar);
				}

				sb.append(asString(obj));
			}

			result = sb.toString();
		}

		return result;
	}

	/**
	 * Same joining rules as the Set overload, for any Collection.
	 */
	public static String join(Collection<?> coll, String joinChar) {
		String result = "";

		if(coll == null) {
			result = "";
		} else {
			StringBuffer sb = new StringBuffer();
			for(Object obj : coll) {
				if(sb.length() > 0 && joinChar != null) {
					sb.append(joinChar);
				}

				sb.append(asString(obj));
			}

			result = sb.toString();
		}

		return result;
	}
}
