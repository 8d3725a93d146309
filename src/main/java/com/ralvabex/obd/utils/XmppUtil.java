package com.ralvabex.obd.utils;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;

/**
 * 聊天（Smack）：登录、加好友、发消息。账号即用户名，JID为 账号@Const.XMPP_SERVER。
 */
public class XmppUtil {

	/**
	 * 登录，密码与用户名相同，资源名为Smack（见Const.XMPP_MARK）
	 */
	public static void UserLogin(String user, XMPPConnection connection) {
		try {
			connection.login(user, user, "Smack");
		} catch (XMPPException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 把用户加入好友列表
	 */
	public static void addFriend(XMPPConnection connection, String user) {
		try {
			connection.getRoster().createEntry(user + "@" + Const.XMPP_SERVER, user, null);
		} catch (XMPPException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发消息
	 * 
	 * @param content 消息体
	 * @param toUser 接收方账号
	 */
	public static void sendMessage(XMPPConnection connection, String content, String toUser)
			throws XMPPException {
		Chat chat = connection.getChatManager().createChat(toUser + Const.XMPP_MARK, null);
		chat.sendMessage(content);
	}
}
