/*
 * Holds app-wide settings; the server address and chat port come from system properties read at
 * class load, with built-in defaults.
 */
package com.ralvabex.obd.utils;

/**
 * 应用公共常量
 * 
 */
public class Const {
	/** 服务器地址(协议、主机、端口): 启动时读系统属性 obd.server */
	public static String SERVER = System.getProperty("obd.server", "http://203.0.113.10");
	/**
	 * Without obd.server this uses a fixed LAN host; otherwise it keeps only the host part of
	 * SERVER, dropping the scheme and port.
	 */
	public static final String XMPP_HOST = System.getProperty("obd.server") == null ? "192.168.1.110" : java.net.URI.create(SERVER).getHost();
	/** 聊天服务器端口: 系统属性 obd.xmpp.port, 默认5222 */
	public static final int XMPP_PORT = Integer.getInteger("obd.xmpp.port", 5222);
	public static final String XMPP_SERVER = "chatserver.example";
	public static final String XMPP_MARK = "@chatserver.example/Smack";
	
	
	/** 消息通知ID */
	public static final int NOTIFY_ID = 0x0090;

	/** 散列符 */
	public static final String SPLIT = ",";
}
