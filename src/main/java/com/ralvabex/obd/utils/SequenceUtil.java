/*
 * Hands out identifiers: getSEQ gives a random UUID for CHAT or a 17-digit millisecond timestamp
 * for FILENAME, while getID counts upward from WIDGETID.
 */
package com.ralvabex.obd.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class SequenceUtil {
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
	public static int WIDGETID=1000000000;
	public enum SequenceType {
		CHAT,
		SYSTEMCHAT,
		FILENAME
	}
	public static String getSEQ(SequenceType type){
		String seq = "";
		switch(type){
		case CHAT:
			seq= UUID.randomUUID().toString();
			break;
		case FILENAME:
			seq=dateFormat.format(new Date(System.currentTimeMillis()));
			break;
		default:
			break;
		}
		return seq;
	}
	public static int getID()
	{
		WIDGETID++;
		return WIDGETID;
	}
}
