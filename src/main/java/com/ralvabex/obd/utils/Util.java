/*
 * Static helpers that turn loosely typed values (database rows as maps or lists, Blob/Clob,
 * strings, numbers) into strings, numbers, booleans and dates, plus calendar arithmetic, readable
 * time spans and small file reads and writes. Conversions are lenient: parse errors are swallowed
 * and a default such as -1, 0.0, false, null or a caller-given value comes back. Date text is
 * parsed and formatted through one cached SimpleDateFormat per pattern, and each caller locks that
 * shared instance while using it. asString dispatches by type to dateToStr, doubleToStr or
 * ReadXlobStr, and both join methods build on asString.
 */
package com.ralvabex.obd.utils;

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

/**
 * 基本工具类
 *
 */
public class Util {
	public static Random Rand = new Random(System.currentTimeMillis());
	  public static final String STR_DATE_FORMAT = "yyyy-MM-dd";
	  public static final String STR_EMPTY = "";
	 
	  private static final int INT_LENGH_NO = 0;
	  public static final String STR_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
	  public Util()
	  {
	  }
	  public static boolean notNull(Object objInput)
	  {
	    boolean blFlag = false;
	    if (objInput != null) {
	      blFlag = true;
	    }
	    return blFlag;
	  }

	  /**
	   * Lists and Maps are judged by size; every other object by its trimmed toString, so a
	   * whitespace-only string is empty while Integer 0 is not, and an empty Set (text "[]") is
	   * not empty.
	   */
	  public static boolean isEmpty(Object obj) {
	    boolean empty = true;
	    if (obj != null) {
	      if ((obj instanceof List))
	        empty = ((List)obj).isEmpty();
	      else if ((obj instanceof Map))
	        empty = ((Map)obj).isEmpty();
	      else if (obj.toString().trim().length() != 0) {
	        empty = false;
	      }
	    }
	    return empty;
	  }

	  public static boolean isNull(Object obj)
	  {
	    return obj == null;
	  }

	  /**
	   * Order of checks matters: null gives null, anything isEmpty accepts (blank text, empty List
	   * or Map) gives "", a Date uses the "yyyy-MM-dd HH:mm:ss" pattern, a Double keeps at most 6
	   * fraction digits, Blob/Clob are read in full and anything else uses toString. A failure
	   * while reading a LOB does not throw; the exception message is returned as the string.
	   */
	  public static String asString(Object obj)
	  {
	    String result;
	    if (isNull(obj)) {
	      result = null;
	    }
	    else if (isEmpty(obj)) {
	      result = "";
	    }
	    else if ((obj instanceof Date))
	    {
	      result = dateToStr((Date)obj);
	    }
	    else if ((obj instanceof Double))
	      result = doubleToStr(((Double)obj).doubleValue(), 6);
	    else
	      try
	      {
	        result = ReadXlobStr(obj);
	        if (result == null)
	          result = obj.toString(); } catch (Exception ex) {
	          return ex.getMessage();
	      }
	    return result;
	  }

	  /**
	   * Returns null for any non-LOB value so asString can fall back to toString. Each line is
	   * re-terminated with "\n", so CRLF becomes LF and the result ends in a newline; Blob bytes
	   * are decoded with the platform default charset.
	   */
	  public static String ReadXlobStr(Object xlob)
	    throws SQLException, IOException
	  {
	    StringBuffer result = new StringBuffer();
	    BufferedReader reader = null;
	    if ((xlob instanceof Blob)) {
	      reader = new BufferedReader(new InputStreamReader(((Blob)xlob).getBinaryStream()));
	    }
	    else {
	      if (!(xlob instanceof Clob))
	        return null;
	      reader = new BufferedReader(((Clob)xlob).getCharacterStream());
	    }

	    if (reader != null) {
	      try {
	        for (String line = reader.readLine(); line != null; line = reader.readLine())
	          result.append(line).append("\n");
	      } finally {
	        reader.close();
	      }
	    }
	    return result.toString();
	  }

	  /**
	   * One shared formatter whose grouping and digit limits are rewritten on each call, so it is
	   * only consistent while the Util.class lock is held, as doubleToStr does.
	   */
	  private static NumberFormat doubleFormat = null;
	  private static NumberFormat getDoubleFormat(boolean showGroup, int maxFractionDigits)
	  {
	    if (doubleFormat == null) {
	      doubleFormat = NumberFormat.getNumberInstance();
	    }
	    doubleFormat.setGroupingUsed(showGroup);
	    doubleFormat.setMaximumFractionDigits(maxFractionDigits);
	    return doubleFormat;
	  }
	  /**
	   * Example: doubleToStr(1234.5678912, 6) gives "1234.567891" with no grouping; the decimal
	   * separator follows the default locale.
	   */
	  public static String doubleToStr(double value, int maxFractionDigits)
	  {
	    synchronized (Util.class) {
	      NumberFormat df = getDoubleFormat(false, maxFractionDigits);
	      return df.format(value);
	    }
	  }

	  /**
	   * Going through Double.toString keeps the short decimal form, and divisor 1 with mode 4
	   * (ROUND_HALF_UP) rounds it: round(2.345, 2) gives 2.35, where the exact binary value
	   * 2.34499... would round down. A negative scale returns the value unchanged.
	   */
	  public static double round(double value, int scale)
	  {
	    if (scale >= 0) {
	      BigDecimal b = new BigDecimal(Double.toString(value));
	      BigDecimal one = new BigDecimal("1");
	      value = b.divide(one, scale, 4).doubleValue();
	    }
	    return value;
	  }

	  public static String asNoNullString(Object obj)
	  {
	    return isNull(obj) ? "" : asString(obj);
	  }

	  /**
	   * Numbers are truncated by intValue (3.9 gives 3); other values must be plain integer text,
	   * so "3.9" or " 5" fall back to -1, which cannot be told apart from a real -1. asLong
	   * follows the same rules.
	   */
	  public static int asInt(Object obj)
	  {
	    int result = -1;
	    if (!isNull(obj)) {
	      if ((obj instanceof Number)) {
	        result = ((Number)obj).intValue();
	      }
	      else {
	        try {
	          result = Integer.parseInt(obj.toString());
	        } catch (Exception localException) {
	        }
	      }
	    }
	    return result;
	  }

	  public static long asLong(Object obj)
	  {
	    long result = -1L;
	    if (!isNull(obj)) {
	      if ((obj instanceof Number)) {
	        result = ((Number)obj).longValue();
	      }
	      else {
	        try {
	          result = Long.parseLong(obj.toString());
	        } catch (Exception localException) {
	        }
	      }
	    }
	    return result;
	  }
	  public static Date asDate(Object obj) {
		  return asDate(obj, (Date)null);
	  }
	  /**
	   * The custom pattern is tried only for String input; if it fails the exception is printed
	   * and parsing falls back to the default pattern through asDate(obj).
	   */
	  public static Date asDate(Object obj, String format) {
		  if(obj instanceof String && isEmpty(format) == false) {
			  DateFormat df = new SimpleDateFormat(format);
			  
				try {
					return df.parse(obj.toString());
				} catch (ParseException e) {
					System.out.println(e);
				}
		  }
		  return asDate(obj);
	  }

	  /**
	   * Slashes become dashes before parsing with "yyyy-MM-dd HH:mm:ss", so slash-separated text
	   * with a time parses, while a date with no time part fails and defaultValue is returned. The
	   * shared formatter is locked for the parse because other threads use the same cached
	   * instance.
	   */
	  public static Date asDate(Object obj, Date defaultValue)
	  {
	    if (!isNull(obj)) {
	      if ((obj instanceof Date))
	        defaultValue = (Date)obj;
	      else
	        try {
	          DateFormat df = getDateFormat(STR_YYYY_MM_DD_HH_MM_SS);
	          synchronized (df) {
	            defaultValue = df.parse(obj.toString().replaceAll("/", "-"));
	          }
	        } catch (Exception localException) {
	        }
	    }
	    return defaultValue;
	  }

	  /**
	   * Null or unparsable input yields 0.0, the same as a real zero.
	   */
	  public static double asDouble(Object obj)
	  {
	    double result = 0.0D;
	    if (!isNull(obj)) {
	      if ((obj instanceof Number)) {
	        result = ((Number)obj).doubleValue();
	      }
	      else {
	        try {
	          result = Double.parseDouble(obj.toString());
	        } catch (Exception localException) {
	        }
	      }
	    }
	    return result;
	  }

	  /**
	   * True only for Boolean true, the strings "1" or "true" (any case), and numbers whose
	   * intValue is exactly 1, so 2 gives false and 1.7 gives true by truncation; every other type
	   * is false.
	   */
	  public static boolean asBoolean(Object obj)
	  {
	    int flag = 1;
	    boolean result = false;
	    if (!isNull(obj)) {
	      if ((obj instanceof Boolean)) {
	        result = ((Boolean)obj).booleanValue();
	      } else if ((obj instanceof String)) {
	        result = "1".equals(obj) || (Boolean.parseBoolean((String)obj));
	      } else if ((obj instanceof Number)) {
	        if (((Number)obj).intValue() != flag)
	          flag = 0;
	        result = flag == 1;
	      }
	    }
	    return result;
	  }

	  /**
	   * Unlike asBoolean, keeps null distinct from false.
	   */
	  public static Boolean asBooleanObject(Object obj)
	  {
	    return obj == null ? null : Boolean.valueOf(asBoolean(obj));
	  }

	  /**
	   * Uses toString for every type, so an empty List (text "[]") counts as not empty here
	   * although isEmpty also reports it empty.
	   */
	  public static boolean notEmpty(Object strInput)
	  {
	    boolean blFlag = false;
	    if ((notNull(strInput)) && 
	      (strInput.toString().trim().length() != 0)) {
	      blFlag = true;
	    }
	    return blFlag;
	  }

	
	  public static String dateToStr(Date date)
	  {
	    return asString(date, STR_YYYY_MM_DD_HH_MM_SS);
	  }

	  public static String dateToStr(Date date, String format)
	  {
	    return asString(date, format);
	  }
	  /**
	   * The window runs from stand to stand plus diff units of the Calendar field, whichever end
	   * is earlier, with both ends excluded. Example: stand at 12:00, diff 2, field Calendar.HOUR
	   * gives (12:00, 14:00); with doubleDir a miss is retried on (10:00, 12:00). A target equal
	   * to stand, diff 0 or a null date all give false.
	   */
	  public static boolean isDateDiffInRange(Date target, Date stand, int diff, int field, boolean doubleDir) {
		  boolean result;
		  if(stand != null && target != null) {
			  Calendar cal = Calendar.getInstance();
			  cal.setTime(stand);
			  cal.add(field, diff);
			  Date limitDate = cal.getTime();
			  if(stand.before(limitDate)) {
				  result = target.after(stand) && target.before(limitDate)  ; 
			  }
			  else {
				  result =  target.after(limitDate) && target.before(stand) ;
			  }
			  if(result == false && doubleDir) {
				  cal.setTime(stand);
				  cal.add(field, -diff);
				  limitDate = cal.getTime();
				  if(stand.before(limitDate)) {
					  result = target.after(stand) && target.before(limitDate)  ; 
				  }
				  else {
					  result = target.after(limitDate) && target.before(stand) ;
				  }
				 
			  }
		  }
		  else {
			  result = false;
		  }
		  return result;
	  }
	  /**
	   * Strips the default pattern down to 14 digits in yyyyMMddHHmmss order; a null date gives
	   * "".
	   */
	  public static String dateToPath(Date date)
	  {
	    return dateToStr(date).replaceAll("-", "").replaceAll(":", "").replaceAll(" ", "");
	  }

	  /**
	   * The numbers are Calendar constants: 1 YEAR, 2 MONTH, 5 DATE, 11 HOUR_OF_DAY, 12 MINUTE, 13
	   * SECOND, 14 MILLISECOND. An unknown fieldStr returns null and a null start means now.
	   * Example: the 15th plus one "M" gives the 15th of the next month at 00:00:00, or the 14th
	   * at 23:59:59 when isEndDate.
	   */
	  public static Date getNextDate(Date startDate, int diff, String fieldStr, boolean isEndDate) {
	    Date localStartDate = startDate;
	    if (localStartDate == null) {
	      localStartDate = now();
	    }
	    int field = 0;
	    
	    if ("Y".equals(fieldStr)) {
	      field = 1;
	    }
	    else if ("M".equals(fieldStr)) {
	      field = 2;
	    }
	    else if ("D".equals(fieldStr)) {
	      field = 5;
	    }
	    else {
	      return null;
	    }
	    Calendar lastDate = Calendar.getInstance();
	    lastDate.setTime(localStartDate);
	    lastDate.add(field, diff);
	    lastDate.set(14, 0);
	    if(isEndDate) {
		    lastDate.set(11, 23);
		    lastDate.set(12, 59);
		    lastDate.set(13, 59);
	    	lastDate.add(Calendar.DATE, -1);
	    }
	    else {
		    lastDate.set(11, 0);
		    lastDate.set(12, 0);
		    lastDate.set(13, 0);
	    }

	    return lastDate.getTime();
	  }

	  /**
	   * Snaps to the start of the current year or month, then adds one unit, giving the start of
	   * the next period; with isEndDate it steps back a day to the last second of the current
	   * period, e.g. "M" gives the month's last day at 23:59:59. startDate must be non-null here.
	   */
	  public static Date getNextValidDate(Date startDate, String fieldStr, boolean isEndDate) {
	    int field = 0;

	    if ("Y".equals(fieldStr)) {
	      field = 1;
	    }
	    else if ("M".equals(fieldStr)) {
	      field = 2;
	    }
	    else if ("D".equals(fieldStr)) {
	      field = 5;
	    }
	    else {
	      return null;
	    }
	    Calendar lastDate = Calendar.getInstance();
	    lastDate.setTime(startDate);
	    if(field == Calendar.YEAR) {
	    	lastDate.set(Calendar.MONTH, 0);
	    	lastDate.set(Calendar.DATE, 1);
	    }
	    else if(field == Calendar.MONTH) {
	    	lastDate.set(Calendar.DATE, 1);
	    }
	    lastDate.add(field, 1);
	    lastDate.set(14, 0);
	    if(isEndDate) {
		    lastDate.set(11, 23);
		    lastDate.set(12, 59);
		    lastDate.set(13, 59);
	    	lastDate.add(Calendar.DATE, -1);
	    }
	    else {
		    lastDate.set(11, 0);
		    lastDate.set(12, 0);
		    lastDate.set(13, 0);
	    }

	    return lastDate.getTime();
	  }
	  
	  
	  /**
	   * Midnight of the current day in the default time zone.
	   */
	  public static Date today()
	  {
	    Calendar now = Calendar.getInstance();
	    now.set(11, 0);
	    now.set(12, 0);
	    now.set(13, 0);
	    now.set(14, 0);
	    return now.getTime();
	  }

	  /**
	   * Current time with the millisecond field cleared.
	   */
	  public static Date now()
	  {
	    Calendar now = Calendar.getInstance();
	    now.set(14, 0);
	    return now.getTime();
	  }

	  /**
	   * A null date gives "", not null.
	   */
	  public static String asString(Date date, String format)
	  {
	    String strDate = "";
	    if (date != null) {
	      DateFormat df = getDateFormat(format);
	      synchronized (df) {
	        strDate = df.format(date);
	      }
	    }
	    return strDate;
	  }

	  /**
	   * Holds one SimpleDateFormat per pattern for the life of the class. getDateFormat is
	   * synchronized to guard the map only, so callers must still lock the returned instance while
	   * formatting or parsing.
	   */
	  private static Map<String, DateFormat> formatterMap = new HashMap<String, DateFormat>();
	  private static synchronized DateFormat getDateFormat(String format) {
		    DateFormat df = (DateFormat)formatterMap.get(format);
		    if (df == null) {
		      df = new SimpleDateFormat(format);
		      formatterMap.put(format, df);
		    }
		    return df;
		  }
	  /**
	   * Left-pads the text with zeros to sufixLen: 7 with length 3 gives "007", "1234" stays as it
	   * is, null gives "000".
	   */
	  public static String asString(Object no, int sufixLen)
	  {
	    String sufix = asNoNullString(no);

	    StringBuffer result = new StringBuffer();
	    if (sufix.length() < sufixLen) {
	      for (int i = sufix.length(); i < sufixLen; i++) {
	        result.append("0");
	      }
	    }
	    result.append(sufix);
	    return result.toString();
	  }

	  /**
	   * Both null gives true; otherwise equals is called on the non-null side, so null against a
	   * value gives that value's equals(null).
	   */
	  public static boolean equal(Object obj1, Object obj2)
	  {
	    return (obj1 == null) && (obj2 == null) ? true : (obj1 != null) ? obj1.equals(obj2) : obj2.equals(obj1);
	  }

	  /**
	   * Compares text forms, so null equals "" and Integer 5 equals "5".
	   */
	  public static boolean equalString(Object obj1, Object obj2)
	  {
	    return asNoNullString(obj1).equals(asNoNullString(obj2));
	  }
	  /**
	   * Reads a classpath resource with the platform charset, ending each line in "\n". A missing
	   * resource makes the reader constructor throw; that and any read error are printed and "" is
	   * returned.
	   */
	  public static String loadFileContent(String fileName) {
	    InputStream is = null;
	    try {
	      StringBuffer sb = new StringBuffer();
	      is = Util.class.getClassLoader().getResourceAsStream(fileName);
	      BufferedReader rd = new BufferedReader(new InputStreamReader(is));
	      for (String line = rd.readLine(); line != null; line = rd.readLine())
	        sb.append(line).append("\n");
	      is.close();
	      is = null;
	      return sb.toString();
	    } catch (Exception e) {
	      System.out.println(e);
	      if (is != null) {
	        try {
	          is.close();
	        } catch (Exception localException) {
	        }
	      }
	    }
	    return "";
	  }
	  /**
	   * A List is returned as it is with unchecked element types, a single Map is wrapped in a
	   * one-element list, and anything else gives null.
	   */
	  public static List<Map<String, Object>> asList(Object obj) {
		  List list;
		  if(obj instanceof List) {
			  list = (List)obj;
		  }
		  else if(obj instanceof Map) {
			  List<Map<String, Object>> wrapped = new ArrayList<Map<String, Object>>();
			  wrapped.add((Map<String, Object>)obj);
			  list = wrapped;
		  }
		  else
			  list = null;
		  
		  return list;
	  }
	  /**
	   * A non-empty List yields its first element, which must be a Map or the cast throws
	   * ClassCastException; an empty List or other type yields null.
	   */
	  public static Map<String, Object> asMap(Object data) {
		  Map map;
		  if (data instanceof List && ((List)data).size() > 0 )
			  map = (Map<String, Object>)((List)data).get(0);
		  else if(data instanceof Map)
			  map = (Map<String, Object>)data;
		  else
			  map = null;
		  return (Map<String, Object>)map;
	  }

	  /**
	   * Null gives an empty set; duplicates collapse and the array order is lost.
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
	   * -1 when either date is null or from is after to; otherwise whole seconds, truncated. Spans
	   * above Integer.MAX_VALUE seconds (about 68 years) do not fit the int cast.
	   */
	  public static int getDateDiffSeconds(Date from, Date to) {
		  int seconds = -1;
		  if(from != null && to != null && from.after(to) == false) {
			long intervals = (to.getTime() - from.getTime());
		  	if(intervals >= 0) 
		  		seconds = (int)(intervals / 1000);
		  }
		  return seconds;
	  }
	  /**
	   * Null dates or from after to give the error text "参数错误" instead of a span.
	   */
	  public static String getDateDiffString(Date from, Date to) {
		  String intervalString;
		  if(from != null && to != null && from.after(to) == false) {
			long intervals = (to.getTime() - from.getTime());
		  	// getIntervalString expects seconds
		  	intervalString = getIntervalString(intervals / 1000);
		  }
		  else {
			  intervalString = "参数错误";
		  }
		  
		  return intervalString;
	  }
	  /**
	   * Seconds are split by dividing by 60, 60 and 24 into seconds, minutes, hours and the
	   * remaining days, then printed largest unit first, skipping zeros. Example: 90061 gives
	   * remainders 1, 1, 1 and 1 day, so "1天1小时1分1秒"; 0 gives "" and a negative value gives "未知".
	   */
	  public static String  getIntervalString(long intervals) {
		  if(intervals < 0) {
			  return "未知";
		  }
		  
		  int divides[] = new int[]{60, 60, 24};
		  
		  long remains[] = new long[]{0,0,0,0};
		  int i = 0;
		  long remain = intervals;
		  for(; i < divides.length; ++i) {
			  long mod = remain % divides[i];
			  remain = remain / divides[i];
			  remains[i] = mod;
			  
		  }
		  remains[i] = remain;
		  String names[] = new String[] {"秒", "分", "小时", "天"};
		  StringBuffer result = new StringBuffer();
		  for(i = remains.length - 1; i >= 0; --i) {
			  if(remains[i] > 0) {
				  result.append(remains[i]).append(names[i]);
			  }
		  }
		  return result.toString();
	  }

	  /**
	   * Uses the platform charset and ends every line, the last included, with "\r\n". A missing
	   * file or read error gives null; the reader is closed in finally either way.
	   */
	  public static String readFromFile(String fileName) {
	    BufferedReader reader = null;
	    try {
	      reader = new BufferedReader(new FileReader(fileName));
	      String line = null;
	      StringBuffer result = new StringBuffer();
	      for (line = reader.readLine(); line != null; line = reader.readLine()) {
	        result.append(line).append("\r\n");
	      }
	      return result.toString();
	    } catch (Exception e) {
	      return null;
	    }
	    finally {
	      if (reader != null)
	        try {
	          reader.close();
	        } catch (IOException localIOException4) {
	        }
	    }
	  }


	  /**
	   * Null fileName or text returns false without touching the disk. With ensureDirExists,
	   * missing parent directories are created, and a parent path that exists but is a file
	   * returns false. Any exception while opening or writing is swallowed and yields false; the
	   * finally block closes the writer, which flushes the buffered text.
	   */
	  public static boolean writeToFile(String fileName, String text, boolean append, boolean ensureDirExists) {
		    boolean success = false;
		    if ((fileName != null) && (text != null)) {
		      BufferedWriter writer = null;
		      try {
		        if (ensureDirExists) {
		          File file = new File(fileName);
		          file = file.getParentFile();
		          if (file != null)
		            if (file.exists()) {
		              if (file.isDirectory() == false) {
		                success = false;
		                return success;
		              }
		            }
		            else
		              file.mkdirs();
		        }
		        writer = new BufferedWriter(new FileWriter(fileName, append));
		        writer.write(text);
		        success = true;
		        return success;
		      } catch (Exception localException1) {
		      }
		      finally {
		        if (writer != null)
			        try {
			          writer.close();
			        } catch (IOException localIOException4) {
			        }
		      }
		      if (writer != null)
		        try {
		          writer.close();
		        } catch (IOException localIOException5) {
	        }
		    }
		    return success;
		  }

	  /**
	   * Compares year, month and day of month (Calendar fields 1, 2, 5) in the default time zone;
	   * a null on either side gives false.
	   */
	  public static boolean isSameDay(Date date1, Date date2)
	  {
		boolean same = true;
		if(date1 != null && date2 != null) {
		  Calendar cal = Calendar.getInstance();
		  cal.setTime(date1);
		  Calendar newCal = Calendar.getInstance();
		  newCal.setTime(date2);
		  if (cal.get(1) != newCal.get(1) || cal.get(2) != newCal.get(2) || cal.get(5) != newCal.get(5)) 
			  same = false;
		}
		else {
			same = false;
		}
		return same;
	  }
		/**
		 * The separator is added only once the buffer holds text, so leading elements that render
		 * as "" add none: {"", "a", "b"} with "," can give "a,b". A null element renders as "null"
		 * because asString returns null; order follows the set's iteration.
		 */
		public static String join(Set<?> set, String joinChar) {
			String result;
			if(set == null) {
				result = "";
			}
			else {
				StringBuffer buffer = new StringBuffer();
				for(Object obj : set) {
					if(buffer.length() > 0 && joinChar != null)
						buffer.append(joinChar);
					buffer.append(asString(obj));
				}
				result = buffer.toString();
			}
			return result;
		}
		/**
		 * Same rules as the Set overload, following the collection's iteration order.
		 */
		public static String join(Collection<?> coll, String joinChar) {
			String result;
			if(coll == null) {
				result = "";
			}
			else {
				StringBuffer buffer = new StringBuffer();
				for(Object obj : coll) {
					if(buffer.length() > 0 && joinChar != null)
						buffer.append(joinChar);
					buffer.append(asString(obj));
				}
				result = buffer.toString();
			}
			return result;
		}
}
