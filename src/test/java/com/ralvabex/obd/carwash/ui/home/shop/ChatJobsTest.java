/*
 * Exercises the customer's chat with shops over XMPP. The chat server is started once and shared
 * by the tests. The customer logs in through the login screen, which leaves an authenticated
 * connection in MapApp.connection, and each shop signs in as a separate Smack client to send
 * messages. Message bodies are six fields joined by 卍: recipient, sender id, type, content, time
 * and sender name. Some tests call MsgListener.processMessage directly with built messages to
 * check parsing, storage, sessions and unread counts without the network. The shop client and
 * MapApp.connection are both closed before and after each test.
 */
package com.ralvabex.obd.carwash.ui.home.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvabex.obd.AppTest;
import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.MaintabActivity;
import com.ralvabex.obd.activity.login.EnterActivity;
import com.ralvabex.obd.carwash.db.ChatMsgDao;
import com.ralvabex.obd.carwash.db.SessionDao;
import com.ralvabex.obd.carwash.listener.MsgListener;
import com.ralvabex.obd.carwash.model.Msg;
import com.ralvabex.obd.carwash.model.Session;
import com.ralvabex.obd.carwash.widget.pulltorefresh.PullToRefreshListView;
import com.ralvabex.obd.utils.Const;
import com.ralvabex.obd.utils.MapApp;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubs.server.ChatServer;

/**
 * The chat with the shops: the customer's connection made at login, a shop's message stored, listed
 * and notified, the conversation opened from the notice and the answer reaching the shop. The
 * shop's side is a Smack client here, on the chat stand-in (stubs.server.ChatServer).
 */
public class ChatJobsTest extends AppTest {

	/**
	 * The seed customer's phone number: its login name, the user part of its XMPP address, and the
	 * first field of every body sent to it.
	 */
	private static final String CUSTOMER = "13800000001";
	/**
	 * Shop id, also used as its XMPP name and password in shopSays, and the sender field by which
	 * sessions and stored messages are keyed.
	 */
	private static final String SHOP = "1";

	/**
	 * Static because JUnit makes a new instance for each test; the first test starts the server
	 * and the rest reuse it.
	 */
	private static ChatServer chat;
	/**
	 * The shop's current client, or null when none is signed in; shopSays replaces it and hangUp
	 * closes it.
	 */
	private XMPPConnection shop;

	@Before
	public void startChat() throws Exception {
		// Started on the first test only; later tests reuse the running server and the raised
		// reply timeout.
		if (chat == null) {
			chat = new ChatServer(store(), Const.XMPP_PORT).start();
			// a busy machine may answer slower than Smack's default 5 s
			SmackConfiguration.setPacketReplyTimeout(30000);
		}
		// Runs the cleanup up front as well, so a static MapApp.connection left by any earlier
		// test is closed before this test logs in.
		hangUp();
	}

	@After
	public void hangUp() {
		if (shop != null) {
			shop.disconnect();
			shop = null;
		}
		// The connection is static and set by the login screen; resetting it to null lets login()
		// wait for the new one.
		if (MapApp.connection != null) {
			MapApp.connection.disconnect();
			MapApp.connection = null;
		}
	}

	@Test
	public void aShopMessageIsStoredListedAndNotified() throws Exception {
		MaintabActivity tab = login().get();
		// Fields in order: customer, shop 1, text, content 车已洗好, time 10:20:30, shop name 洁亮洗车.
		shopSays(CUSTOMER + "卍1卍text卍车已洗好卍10:20:30卍洁亮洗车");

		// The notice carries the content as its ticker and the sender name as its title.
		Notification n = notice();
		assertEquals("车已洗好", n.tickerText.toString());
		assertEquals("洁亮洗车", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		// Messages are looked up by shop id, customer and 0; an incoming message is stored with
		// getIsComing() 0.
		List<Msg> stored = new ChatMsgDao(app()).queryMsgs(SHOP, CUSTOMER, 0);
		assertEquals(1, stored.size());
		assertEquals("车已洗好", stored.get(0).getContent());
		assertEquals(0, stored.get(0).getIsComing());

		// Opening the chat tab builds the session list, and idle runs the posted UI work before
		// rows are read.
		tab.findViewById(R.id.tab_chat).performClick();
		idle();
		// These tests read session rows starting from position 1.
		View row = sessionRow(tab, 1);
		assertEquals("洁亮洗车", text(row, R.id.shopNameTV));
		assertEquals("车已洗好", text(row, R.id.contentTV));
		assertEquals("10:20:30", text(row, R.id.dateTV));
		// numberTV holds that shop's unread count, here the one message just received.
		assertEquals("1", text(row, R.id.numberTV));
	}

	@Test
	public void theNoticeOpensTheConversationAndTheAnswerReachesTheShop() throws Exception {
		login();
		shopSays(CUSTOMER + "卍1卍text卍车已洗好卍10:20:30卍洁亮洗车");
		// The notice's PendingIntent is unpacked to the intent it would start, so the conversation
		// can be built from it.
		Intent open = shadowOf(notice().contentIntent).getSavedIntent();
		assertEquals(ContactActivity.class.getName(), open.getComponent().getClassName());

		ContactActivity contact = Robolectric.buildActivity(ContactActivity.class, open).setup().get();
		assertEquals("洁亮洗车", text(contact.getWindow().getDecorView(), R.id.btn_title));
		// conversation() unwraps the header adapter, so the counts below are of messages only.
		ListAdapter talk = conversation(contact);
		assertEquals(1, talk.getCount());
		assertEquals("车已洗好", ((Msg) talk.getItem(0)).getContent());

		// The collector is created before sending, so the answer cannot arrive before something is
		// listening for it.
		PacketCollector heard = shop.createPacketCollector(new MessageTypeFilter(Message.Type.chat));
		((EditText) contact.findViewById(R.id.bodyEt)).setText("好的, 马上到");
		contact.findViewById(R.id.send).performClick();
		// nextResult returns null if no chat message arrives within 5 s, and the next assertion
		// reports that case.
		Message answer = (Message) heard.nextResult(5000);
		assertNotNull("the shop got no answer", answer);
		// The answer uses the same six-field layout with the roles swapped, shop first and
		// customer second; part 4, the time, is not checked.
		String[] part = answer.getBody().split("卍");
		assertEquals(SHOP, part[0]);
		assertEquals(CUSTOMER, part[1]);
		assertEquals("text", part[2]);
		assertEquals("好的, 马上到", part[3]);
		// In the customer's answer, the name field is the customer's number.
		assertEquals(CUSTOMER, part[5]);
		// getFrom includes a resource after the server part, hence startsWith rather than equals.
		assertTrue(answer.getFrom().startsWith(CUSTOMER + "@" + Const.XMPP_SERVER));
		// The sent answer joins the open conversation, stored with getIsComing() 1, and becomes
		// the session's latest content.
		assertEquals(2, talk.getCount());
		assertEquals(1, ((Msg) talk.getItem(1)).getIsComing());
		assertEquals("好的, 马上到", new SessionDao(app()).querySessions(CUSTOMER).get(0).getContent());
	}

	@Test
	public void aMessageSplitsIntoItsSixPartsAndOthersAreDropped() {
		Application app = app();
		// The listener is driven directly with a null chat, so parsing and storage are checked
		// without the server.
		MsgListener listener = new MsgListener(app, 0, true);
		listener.processMessage(null, body(CUSTOMER + "卍2卍text卍今天忙吗卍09:00:00卍快洁"));
		// A body with four fields is dropped and leaves no session or message.
		listener.processMessage(null, body(CUSTOMER + "卍2卍text卍只有四段"));
		// An empty body is dropped too.
		listener.processMessage(null, body(""));
		// With false as the third argument, even a well-formed six-field body leaves the session
		// unchanged, as the content check below shows.
		new MsgListener(app, 0, false).processMessage(null, body(CUSTOMER + "卍2卍text卍不处理卍09:01:00卍快洁"));

		List<Session> sessions = new SessionDao(app).querySessions(CUSTOMER);
		assertEquals(1, sessions.size());
		Session s = sessions.get(0);
		// Field 1 becomes the session's sender, field 2 its type, field 3 its content, field 4 its
		// time and field 5 its name.
		assertEquals("2", s.getFrom());
		assertEquals("text", s.getType());
		assertEquals("今天忙吗", s.getContent());
		assertEquals("09:00:00", s.getTime());
		assertEquals("快洁", s.getName());
		List<Msg> msgs = new ChatMsgDao(app).queryMsgs("2", CUSTOMER, 0);
		assertEquals(1, msgs.size());
		// A new incoming message is stored unread, as "0".
		assertEquals("0", msgs.get(0).getIsReaded());

		// state 1: the session follows the message, nothing is stored or notified
		new MsgListener(app, 1, true).processMessage(null, body(CUSTOMER + "卍2卍text卍再问一次卍09:02:00卍快洁"));
		// Only the session's content changed; the message table still holds one row.
		assertEquals("再问一次", new SessionDao(app).querySessions(CUSTOMER).get(0).getContent());
		assertEquals(1, new ChatMsgDao(app).queryMsgs("2", CUSTOMER, 0).size());
		assertEquals(1, shadowOf(notices()).size());
	}

	@Test
	public void theUnreadCountCountsEachShopsUnreadMessagesUntilItsConversationIsOpened() throws Exception {
		ActivityController<MaintabActivity> home = login();
		MaintabActivity tab = home.get();
		MsgListener listener = new MsgListener(app(), 0, true);
		listener.processMessage(null, body(CUSTOMER + "卍1卍text卍一卍10:00:00卍洁亮洗车"));
		listener.processMessage(null, body(CUSTOMER + "卍2卍text卍二卍10:00:01卍快洁"));
		// The 100 extra messages from shop 1 make 101 unread for it, which is over the cap, so its
		// badge shows 99+.
		for (int i = 0; i < 100; i++) {
			listener.processMessage(null, body(CUSTOMER + "卍1卍text卍三" + i + "卍10:00:02卍洁亮洗车"));
		}
		tab.findViewById(R.id.tab_chat).performClick();
		idle();
		// Shop 2's session sits at row 1 and shop 1's at row 2, even though shop 1 wrote last.
		assertEquals("快洁", text(sessionRow(tab, 1), R.id.shopNameTV));
		assertEquals("1", text(sessionRow(tab, 1), R.id.numberTV));
		assertEquals("99+", text(sessionRow(tab, 2), R.id.numberTV));

		// The latest notice is for shop 1's last message, so its intent carries shop 1's session.
		Intent open = shadowOf(notice().contentIntent).getSavedIntent();
		assertEquals("1", ((Session) open.getSerializableExtra("session")).getFrom());
		// The home screen is paused while the conversation opens and resumed afterwards, and the
		// badge checks below are made only after the resume.
		home.pause();
		Robolectric.buildActivity(ContactActivity.class, open).setup();
		home.resume();
		idle();
		// Opening shop 1's conversation hides its badge, while shop 2 keeps its single unread
		// message.
		assertEquals(View.GONE, sessionRow(tab, 2).findViewById(R.id.numberTV).getVisibility());
		assertEquals("1", text(sessionRow(tab, 1), R.id.numberTV));
	}

	@Test
	public void anotherShopsMessageStaysOutOfTheOpenConversation() throws Exception {
		login();
		shopSays(CUSTOMER + "卍1卍text卍车已洗好卍10:20:30卍洁亮洗车");
		ContactActivity contact = Robolectric.buildActivity(ContactActivity.class,
				shadowOf(notice().contentIntent).getSavedIntent()).setup().get();
		ListAdapter talk = conversation(contact);
		assertEquals(1, talk.getCount());

		// shop 2 writes while the conversation with shop 1 is open
		shopSays("2", CUSTOMER + "卍2卍text卍今天忙吗卍10:21:00卍快洁");
		// The ticker switches to shop 2's content once that message has been handled; only then
		// can the conversation be checked.
		waitUntil(() -> "今天忙吗".equals(notice().tickerText.toString()));
		idle();
		// The open conversation with shop 1 gains nothing from shop 2.
		assertEquals(1, talk.getCount());
		assertEquals("车已洗好", ((Msg) talk.getItem(0)).getContent());
		// Shop 2's message is stored but stays unread, because its conversation is not open.
		assertEquals("0", new ChatMsgDao(app()).queryMsgs("2", CUSTOMER, 0).get(0).getIsReaded());
	}

	/** Logs the seed customer in on the login screen; returns the home screen it opens. */
	private ActivityController<MaintabActivity> login() {
		// idle lets the login screen finish its startup work before the fields are filled.
		EnterActivity enter = Robolectric.buildActivity(EnterActivity.class).setup().get();
		idle();
		((EditText) enter.findViewById(R.id.phone)).setText(CUSTOMER);
		((EditText) enter.findViewById(R.id.password)).setText("123456");
		tap(enter.findViewById(R.id.button));
		// Login is complete once the static connection exists and is authenticated; at that point
		// the next started activity is the home screen.
		waitUntil(() -> MapApp.connection != null && MapApp.connection.isAuthenticated());
		Intent home = shadowOf(enter).getNextStartedActivity();
		assertEquals(MaintabActivity.class.getName(), home.getComponent().getClassName());
		// The controller is returned rather than the activity, so callers can pause and resume the
		// home screen.
		return Robolectric.buildActivity(MaintabActivity.class, home).setup();
	}

	/** The shop signs in (its id as name and password) and sends body to the customer. */
	private void shopSays(String body) throws Exception {
		shopSays(SHOP, body);
	}

	/** As shopSays(body), from the shop with that id (the one before signs out). */
	private void shopSays(String id, String body) throws Exception {
		// Signing out the previous shop first keeps only one shop client at a time in the shop
		// field.
		if (shop != null) {
			shop.disconnect();
		}
		shop = new XMPPConnection(new ConnectionConfiguration(Const.XMPP_HOST, Const.XMPP_PORT, Const.XMPP_SERVER));
		shop.connect();
		// The id serves as both name and password, with the resource Smack.
		shop.login(id, id, "Smack");
		// The body is sent as given; callers build its six fields.
		shop.getChatManager().createChat(CUSTOMER + "@" + Const.XMPP_SERVER, null).sendMessage(body);
	}

	private static Notification notice() {
		// Waits until a notice exists under Const.NOTIFY_ID, then reads it again, so the result is
		// the one posted last under that id.
		waitUntil(() -> shadowOf(notices()).getNotification(Const.NOTIFY_ID) != null);
		return shadowOf(notices()).getNotification(Const.NOTIFY_ID);
	}

	private static NotificationManager notices() {
		return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private static Message body(String text) {
		// The message is addressed to the customer as a chat message, in the shape the listener
		// receives from the server.
		Message m = new Message(CUSTOMER + "@" + Const.XMPP_SERVER, Message.Type.chat);
		m.setBody(text);
		return m;
	}

	private static View sessionRow(MaintabActivity tab, int position) {
		ListView list = (ListView) tab.findViewById(R.id.messagelistView);
		// getView with no recycled view inflates a fresh row, so the row can be read whether or
		// not it is on screen.
		return list.getAdapter().getView(position, null, list);
	}

	private static ListAdapter conversation(ContactActivity contact) {
		PullToRefreshListView p = (PullToRefreshListView) contact.findViewById(R.id.pulltorefresh);
		// The pull-to-refresh list adds header views, which wraps its adapter in a
		// HeaderViewListAdapter; the wrapped adapter holds only the Msg items.
		return ((HeaderViewListAdapter) p.getRefreshableView().getAdapter()).getWrappedAdapter();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	private static void idle() {
		// Runs everything queued on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
