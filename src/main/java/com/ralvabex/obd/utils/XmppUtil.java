/*
 * Static helpers around a Smack XMPPConnection. connect builds and stores a new connection, then
 * connects and logs in on a background thread; addFriend and sendMessage use whatever connection
 * the caller passes. Incoming chats get a MsgListener as soon as they are created, whichever side
 * starts them.
 */
package com.ralvabex.obd.utils;

import android.content.Context;

import com.ralvabex.obd.carwash.listener.MsgListener;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManagerListener;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;

/**
 * 聊天（Smack）：连接、登录、加好友、发消息。账号即用户名，JID为 账号@Const.XMPP_SERVER。
 */
public class XmppUtil {

	/**
	 * 登录成功后以该客户账号连上聊天服务器(Const.XMPP_HOST:XMPP_PORT)，连接存于MapApp.connection，
	 * 每个会话收到的消息交给MsgListener(保存、广播、通知)；原有的连接断开
	 */
	public static void connect(final Context context, final String user) {
		final XMPPConnection old = MapApp.connection;
		final XMPPConnection connection = new XMPPConnection(new ConnectionConfiguration(
				Const.XMPP_HOST, Const.XMPP_PORT, Const.XMPP_SERVER));
		connection.getChatManager().addChatListener(new ChatManagerListener() {
			@Override
			public void chatCreated(Chat chat, boolean createdLocally) {
				chat.addMessageListener(new MsgListener(context, 0, true));
			}
		});
		// The connection is stored before connecting, so MapApp.connection may hold a connection
		// that is not yet connected or logged in.
		MapApp.connection = connection;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The old connection is closed on the worker thread, so the caller never waits
					// for it.
					if (old != null) {
						old.disconnect();
					}
					connection.connect();
					UserLogin(user, connection);
				} catch (XMPPException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					// 新的登录已断开此连接
					e.printStackTrace();
				}
			}
		}).start();
	}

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
			// The roster entry uses the user name as its nickname and has no group.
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
		// The null listener leaves message handling to the MsgListener that connect's chat
		// listener attaches to every new chat.
		Chat chat = connection.getChatManager().createChat(toUser + Const.XMPP_MARK, null);
		chat.sendMessage(content);
	}
}
