package com.ralvabex.obd.utils;

/**
 * XMPP连接管理。The app keeps its Smack connection in MapApp.connection and signs in with
 * XmppUtil; this type only names MapApp.xmppConnectionManager, which nothing sets.
 */
public class XmppConnectionManager {
}
