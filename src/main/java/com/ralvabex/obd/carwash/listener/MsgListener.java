/*
 * Handles incoming chat messages through Smack's processMessage callback. When isflag is true and
 * the body is not empty, the body is split on "卍" into six fields that fill a Session. That
 * session row is updated if one exists for the same sender and receiver, and inserted otherwise.
 * With state 0 the same fields also become an unread Msg, which is stored, broadcast under the
 * action "message" and shown by showNotice as a status bar notification; tapping it opens
 * ContactActivity with the session.
 */
package com.ralvabex.obd.carwash.listener;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ralvabex.obd.R;
import com.ralvabex.obd.carwash.db.ChatMsgDao;
import com.ralvabex.obd.carwash.db.SessionDao;
import com.ralvabex.obd.carwash.model.Msg;
import com.ralvabex.obd.carwash.model.Session;
import com.ralvabex.obd.carwash.ui.home.shop.ContactActivity;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.packet.Message;

/**
 * 收消息监听器 ;
 */
public class MsgListener implements MessageListener {
	private Context context;
	private Notification mNotification;
	private NotificationManager mNotificationManager;
	private ChatMsgDao msgDao;
	private SessionDao sessionDao;
	private UpDateListView upDateListView;
	private boolean isflag;// 仅为true时处理收到的消息
	
	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param state
	 *            为0时保存消息、发送广播并发通知
	 * @param isflag
	 *            仅为true时处理收到的消息
	 */
	public MsgListener(Context context, int state,boolean isflag)
	{
		this.context = context;
		this.mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		msgDao = new ChatMsgDao(context);
		sessionDao = new SessionDao(context);
		this.state = state;
		this.isflag = isflag;
	}

	/**
	 * Only 0 makes processMessage store the Msg, broadcast it and notify. Any other value still
	 * updates or inserts the session row but drops the message itself.
	 */
	private int state;

	@Override
	public void processMessage(Chat chat, Message message) {
		try {
			if (isflag) {
				String msgBody = message.getBody();
				if (!TextUtils.isEmpty(msgBody)) {
					Log.e("jj", "收到消息" + msgBody);
					// 消息体各字段以"卍"分隔：接收方、发送方、类型、内容、时间、名称
					String []content = msgBody.split("卍");
					
					// Fewer than six parts throws ArrayIndexOutOfBoundsException, which the catch
					// below takes, so nothing is saved. Because split drops trailing empty
					// strings, a body with an empty name such as "a卍b卍t卍hi卍12:00卍" gives five
					// parts and fails here.
					String todemail=content[0];
					String fromdemail=content[1];
					String msgtype=content[2];			
					String msgcontent=content[3];
					String msgtime=content[4];
					String msgname=content[5];
					Session session=new Session();

					session.setFrom(fromdemail);
					session.setTo(todemail);
					session.setTime(msgtime);
					session.setContent(msgcontent);
					session.setType(msgtype);
					session.setName(msgname);
					
					// The lookup uses only the sender and receiver, not the type or time.
					if(sessionDao.isContent(fromdemail, todemail)){//如果存在了就更新session表项，否则就新建表项
						sessionDao.updateSession(session);
					}else{
						sessionDao.insertSession(session);
					}
					 
					Msg msg = new Msg();
					msg.setType(msgtype);	
					msg.setContent(msgcontent);  
					msg.setDate(msgtime);
					msg.setFromUser(fromdemail);					
					msg.setIsComing(0);
					msg.setToUser(todemail);
					
					if (state == 0) {
						// Set before the insert so the stored row starts as unread.
						msg.setIsReaded("0");
						msgDao.insert(msg);// 数据库写入
						Intent intent = new Intent("message");// 发送广播
						intent.putExtra("msg", msg);
						context.sendBroadcast(intent);
						// Runs after the insert and the broadcast, with the sender's display name
						// as title and the content as ticker and text.
						showNotice(msgname, msgcontent, session);
					} 
				}
			}
		} catch (Exception e) {
			// Any failure, including a body with too few fields, is only printed. The message is
			// lost and nothing retries it.
			e.printStackTrace();
		}
	}

	/**
	 * 发通知显示到状态栏
	 * 
	 * @param contacts
	 *            联系人
	 * @param sms
	 *            消息内容
	 * @param session
	 *            会话
	 */
	public void showNotice(String contacts, String sms,Session session) {
		CharSequence title = contacts;// 联系人
		CharSequence tickerText = sms;// 消息内容

		Intent mIntent = new Intent(context, ContactActivity.class)
				.putExtra("session", session);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
		// extras, so a tap opens the session of the latest message.
		PendingIntent mContentIntent = PendingIntent.getActivity(context, 0,
				mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		mNotification = new Notification(R.drawable.ic_launcher, tickerText,
				System.currentTimeMillis());
		mNotification.flags = 0x10;

		mNotification.defaults = Notification.DEFAULT_SOUND; // 声音
		mNotification.defaults |= Notification.DEFAULT_VIBRATE; // 震动
		mNotification.defaults |= Notification.DEFAULT_LIGHTS; // 灯光
		mNotification.ledARGB = 0xff00ff00;
		mNotification.ledOnMS = 500;// 闪烁时间
		mNotification.ledOffMS = 1000;// 闪间隔

		mNotification.setLatestEventInfo(context, title, tickerText,
				mContentIntent);
		// The fixed id 0x90 makes each new message replace the previous notification instead of
		// adding another.
		mNotificationManager.notify(0x90, mNotification);
	}

	
}
