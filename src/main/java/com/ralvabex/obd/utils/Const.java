package com.ralvabex.obd.utils;

/**
 * 应用公共常量
 * 
 */
public class Const {
	public static final String XMPP_HOST = "192.168.1.110";
	public static final int XMPP_PORT = 5222;
	public static final String XMPP_SERVER = "chatserver.example";
	public static final String XMPP_MARK = "@chatserver.example/Smack";
	
	
	/** 消息通知ID */
	public static final int NOTIFY_ID = 0x0090;

	/** 散列符 */
	public static final String SPLIT = ",";
}
