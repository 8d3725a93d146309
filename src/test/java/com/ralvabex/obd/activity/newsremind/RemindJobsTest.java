/*
 * Robolectric tests of the message centre, driven against the stubbed server store that `store()`
 * exposes: they seed reminders, open each screen and read the rows back from its list views. Each
 * screen is built from the intent that the screen before it started (`getNextStartedActivity`), so
 * the click that starts it must come first. `logIn` runs before every test so every screen acts
 * for customer 1001. The helpers `counts`, `page` and `rows` wait for lists that load
 * asynchronously and then flatten them to strings. `pick` drives the date picker screen and hands
 * its result back by hand.
 */
package com.ralvabex.obd.activity.newsremind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvabex.obd.AppTest;
import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.MaintabActivity;
import com.ralvabex.obd.activity.login.EnterActivity;
import com.ralvabex.obd.fragment.hmq.MSGHistoryFragment;
import com.ralvabex.obd.fragment.hmq.MSGMonthFragment;
import com.ralvabex.obd.utils.DateTimeUtil_Activity;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The message centre: counts, the reminder lists and their tabs, the switches, the push. */
public class RemindJobsTest extends AppTest {

	/**
	 * Kind names in list order: index i is the kind whose flag is i + 1, as
	 * `eachKindListsItsOwnReminders` checks through the "tx" extra. The tests use them as
	 * assertion messages.
	 */
	private static final String NAMES[] = {"4S店消息提醒", "车辆故障提醒", "车辆超速提醒", "点火启动提醒",
			"电瓶低电压提醒", "车辆保养提醒", "设备断电或者离线提醒", "洗车消息提醒"};

	/**
	 * Runs before each test so every screen starts logged in as customer 1001, the same cus_id
	 * that `reminder()` writes. `commit()` writes synchronously, unlike `apply()`, so the values
	 * are there before the first activity is built.
	 */
	@Before
	public void logIn() {
		// what EnterActivity keeps after 13800000001 logs in
		RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
				.putString("name", "13800000001").putString("id", "1001").putString("bindstatus", "1").commit();
	}

	@Test
	public void readTheSpeedingRemindersOfThisMonthAndBefore() {
		// One Calendar serves both reminders, because `reminder()` formats the time at the moment
		// it is called. The first falls in the current month and the second, one month back, falls
		// only in the history.
		Calendar now = Calendar.getInstance();
		reminder("3", "车速95公里/小时", now);
		now.add(Calendar.MONTH, -1);
		reminder("3", "车速88公里/小时", now);

		// `setup()` takes the activity through create, start and resume, so its views exist.
		MaintabActivity main = Robolectric.buildActivity(MaintabActivity.class).setup().get();
		main.findViewById(R.id.tab_chat).performClick();
		// Idles the main looper so work posted by the tab switch, such as fragment transactions,
		// runs before the list is read.
		shadowOf(Looper.getMainLooper()).idle();
		// Row 0 of the message list starts the system message screen, whose intent is taken at the
		// next line.
		shadowOf((ListView) main.findViewById(R.id.messagelistView)).performItemClick(0);
		SystemMessageActivity sys = Robolectric.buildActivity(SystemMessageActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		// The store already holds one unread speeding reminder, so the two added here make 3. "-"
		// means the count view is not visible, as for ignition here.
		assertEquals(Arrays.asList("4S店消息提醒 1", "车辆故障提醒 1", "车辆超速提醒 3", "点火启动提醒 -",
				"电瓶低电压提醒 1", "车辆保养提醒 1", "设备断电或者离线提醒 1", "洗车消息提醒 1"), counts(sys));

		// Row 2 is the speeding kind, flag 3.
		shadowOf((ListView) sys.findViewById(R.id.systemMessage)).performItemClick(2);
		MessageRemindActivity remind = Robolectric.buildActivity(MessageRemindActivity.class,
				shadowOf(sys).getNextStartedActivity()).setup().get();
		assertEquals("车辆超速提醒", ((TextView) remind.findViewById(R.id.btn_title)).getText().toString());
		// The month page holds only the reminder dated now. The history also shows last month's
		// reminder and the one already in the store.
		assertEquals(Arrays.asList("车机|车速95公里/小时"), rows(page(remind, MSGMonthFragment.class)));
		assertEquals(Arrays.asList("车机|车速95公里/小时", "车机|车速88公里/小时", "车机|车速72公里/小时"),
				rows(page(remind, MSGHistoryFragment.class)));

		// read now: the count is gone, the others stay
		List<String> counts = counts(Robolectric.buildActivity(SystemMessageActivity.class).setup().get());
		assertEquals("车辆超速提醒 -", counts.get(2));
		assertEquals("4S店消息提醒 1", counts.get(0));
	}

	@Test
	public void eachKindListsItsOwnReminders() {
		SystemMessageActivity sys = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
		// Waits for the adapter before any row is clicked.
		counts(sys);
		for (int i = 0; i < 8; i++) {
			shadowOf((ListView) sys.findViewById(R.id.systemMessage)).performItemClick(i);
			Intent open = shadowOf(sys).getNextStartedActivity();
			// The "tx" extra carries the kind's flag, 1 to 8, which is one more than the row
			// index.
			assertEquals(String.valueOf(i + 1), open.getStringExtra("tx"));
			MessageRemindActivity remind = Robolectric.buildActivity(MessageRemindActivity.class, open).setup().get();
			// The first stored reminder of that flag gives the text that the single history row
			// must show.
			JsonObject seed = store().all("reminders", "flag", String.valueOf(i + 1)).get(0);
			// faults come as listTrouble: kind and description; the others as list: source and content
			String row = i == 1 ? "车辆故障提醒|P0171 系统过稀(第1排)"
					: seed.get("fromWhere").getAsString() + "|" + seed.get("content").getAsString();
			assertEquals(NAMES[i], Arrays.asList(row), rows(page(remind, MSGHistoryFragment.class)));
		}
	}

	@Test
	public void queryTheRemindersOfAChosenDay() {
		Calendar later = Calendar.getInstance();
		// Calendar months start at zero, so 4 is May: the reminder is dated 2024-05-07 09:00, one
		// day after the queried day.
		later.set(2024, 4, 7, 9, 0, 0);
		reminder("3", "车速90公里/小时", later);
		MessageRemindActivity remind = Robolectric.buildActivity(MessageRemindActivity.class,
				new Intent().putExtra("tx", "3")).setup().get();
		// `rd3` turns the pager to its third page, index 2, the query page.
		remind.findViewById(R.id.rd3).performClick();
		assertEquals(2, ((ViewPager) remind.findViewById(R.id.content)).getCurrentItem());
		View query = null;
		// Finds the query page as the fragment whose view holds `et_start_time`.
		for (Fragment f : remind.getSupportFragmentManager().getFragments()) {
			if (f.getView() != null && f.getView().findViewById(R.id.et_start_time) != null) {
				query = f.getView();
			}
		}
		// Month 4 again means May. The start field takes the chosen day at midnight and the icon
		// sets the end to 23:59 of the same day.
		pick(remind, query.findViewById(R.id.et_start_time), 2024, 4, 6);
		// the calendar icon beside 结束时间
		pick(remind, query.findViewById(R.id.imageButton), 2024, 4, 6);
		assertEquals("2024-05-06  0:0:00", ((TextView) query.findViewById(R.id.et_start_time)).getText().toString());
		assertEquals("2024-05-06  23:59:00", ((TextView) query.findViewById(R.id.et_end_time)).getText().toString());

		// `button2` starts a new reminder screen carrying the query. That screen opens on page 1,
		// the history, and lists only the stored 72 km/h reminder, since the 90 km/h one of May 7
		// falls outside the day. The month page stays empty.
		tap(query.findViewById(R.id.button2));
		MessageRemindActivity result = Robolectric.buildActivity(MessageRemindActivity.class,
				shadowOf(remind).getNextStartedActivity()).setup().get();
		assertEquals(1, ((ViewPager) result.findViewById(R.id.content)).getCurrentItem());
		assertEquals(Arrays.asList("车机|车速72公里/小时"), rows(page(result, MSGHistoryFragment.class)));
		assertEquals(new ArrayList<String>(), rows(page(result, MSGMonthFragment.class)));
	}

	@Test
	public void switchedOffKindsAreNotCounted() {
		SystemMessageActivity sys = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
		ListView lv = (ListView) sys.findViewById(R.id.systemMessage);
		counts(sys);
		// `ib_right` toggles the screen between normal and switch-editing mode, and its label
		// shows which mode is on.
		TextView right = (TextView) sys.findViewById(R.id.ib_right);
		assertEquals("开关设置", right.getText().toString());
		right.performClick();
		assertEquals("保存设置", right.getText().toString());
		// Builds the row views so their check boxes can be clicked.
		shadowOf(lv).populateItems();
		// Flips the switches of rows 0 and 2, flags 1 and 3.
		lv.getChildAt(0).findViewById(R.id.cb_msg_switch).performClick();
		lv.getChildAt(2).findViewById(R.id.cb_msg_switch).performClick();
		right.performClick();
		// Saving goes through the server asynchronously, so the test waits for the toast before
		// reading the store.
		waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
		// The customer's "close" field keeps the switched-off flags joined by commas.
		assertEquals("1,3", store().find("customers", "cus_id", "1001").get("close").getAsString());

		SystemMessageActivity again = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
		List<String> counts = counts(again);
		// Switched-off kinds show no count; the fault kind keeps its count of 1.
		assertEquals("4S店消息提醒 -", counts.get(0));
		assertEquals("车辆超速提醒 -", counts.get(2));
		assertEquals("车辆故障提醒 1", counts.get(1));
		// the screen shows the switches as they were saved
		((TextView) again.findViewById(R.id.ib_right)).performClick();
		ListView lv2 = (ListView) again.findViewById(R.id.systemMessage);
		shadowOf(lv2).populateItems();
		for (int i = 0; i < 8; i++) {
			// A checked box marks a switched-off kind, so only rows 0 and 2 must be checked.
			assertEquals(NAMES[i], i == 0 || i == 2, ((CheckBox) lv2.getChildAt(i).findViewById(R.id.cb_msg_switch)).isChecked());
		}
	}

	@Test
	public void aPushIsShownAsANotification() {
		Context app = RuntimeEnvironment.getApplication();
		// Delivers a push with a title, a text and a custom payload naming flag 3.
		XGPushManager.deliver(app, "车辆超速提醒", "您的车辆已超速，请知悉", "{\"flag\":\"3\"}");
		List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications();
		assertEquals(1, shown.size());
		assertEquals("车辆超速提醒", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
		assertEquals("您的车辆已超速，请知悉", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
		// Tapping the notification opens the login entry screen.
		assertEquals(EnterActivity.class.getName(),
				shadowOf(shown.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
	}

	/** an unread reminder of customer 1001 */
	private static void reminder(String flag, String content, Calendar at) {
		JsonObject r = new JsonObject();
		// A new id comes from the store for each row, so repeated calls do not clash.
		r.addProperty("id", store().nextId("reminders", "id"));
		r.addProperty("cus_id", "1001");
		r.addProperty("flag", flag);
		// The title is the speeding title whatever the flag; only the flag decides the kind.
		r.addProperty("title", "车辆超速提醒");
		r.addProperty("content", content);
		r.addProperty("fromWhere", "车机");
		// The time is formatted in the default time zone, matching the Calendar it was read from.
		r.addProperty("genTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(at.getTime()));
		// "0" marks the reminder unread, so it adds to its kind's count.
		r.addProperty("read", "0");
		store().table("reminders").add(r);
	}

	/** the rows of the system message screen once loaded: name and unread count ("-" when hidden) */
	private static List<String> counts(SystemMessageActivity sys) {
		ListView lv = (ListView) sys.findViewById(R.id.systemMessage);
		// The adapter is set only once the counts have loaded, so the rows are read after that.
		waitUntil(() -> lv.getAdapter() != null);
		shadowOf(lv).populateItems();
		List<String> l = new ArrayList<String>();
		// `populateItems` has laid out every row, so the children cover the whole list. A count
		// that is GONE or INVISIBLE reads as "-".
		for (int i = 0; i < lv.getChildCount(); i++) {
			TextView count = (TextView) lv.getChildAt(i).findViewById(R.id.textView9);
			l.add(((TextView) lv.getChildAt(i).findViewById(R.id.tv_msg_name)).getText() + " "
					+ (count.getVisibility() == View.VISIBLE ? count.getText() : "-"));
		}
		return l;
	}

	/** the list of the reminder screen's page of that kind, once loaded */
	private static ListView page(MessageRemindActivity remind, Class<?> kind) {
		// Idles first so the pager's fragments are attached and have views.
		shadowOf(Looper.getMainLooper()).idle();
		for (Fragment f : remind.getSupportFragmentManager().getFragments()) {
			if (kind.isInstance(f)) {
				ListView lv = (ListView) f.getView().findViewById(R.id.lv);
				waitUntil(() -> lv.getAdapter() != null);
				return lv;
			}
		}
		// No fragment of that class is attached, which fails the test.
		throw new AssertionError("no page " + kind);
	}

	/** the reminders shown: source or kind, then the text */
	private static List<String> rows(ListView lv) {
		// Lays out the rows so `getChildAt` reaches each adapter item.
		shadowOf(lv).populateItems();
		List<String> l = new ArrayList<String>();
		for (int i = 0; i < lv.getChildCount(); i++) {
			View row = lv.getChildAt(i);
			l.add(((TextView) row.findViewById(R.id.MSGpublish)).getText() + "|"
					+ ((TextView) row.findViewById(R.id.MSGcontent)).getText());
		}
		return l;
	}

	/** a finger on the time field, the day chosen in the picker, its time taken as offered */
	private static void pick(MessageRemindActivity remind, View field, int year, int month, int day) {
		// Tapping the field starts the picker screen; its intent is needed both to build the
		// picker and to deliver its result.
		tap(field);
		Intent open = shadowOf(remind).getNextStartedActivity();
		DateTimeUtil_Activity picker = Robolectric.buildActivity(DateTimeUtil_Activity.class, open).setup().get();
		((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(year, month, day);
		// Submit is clicked twice, and only then does the picker finish, as the assertion checks.
		picker.findViewById(R.id.btn_submit).performClick();
		picker.findViewById(R.id.btn_submit).performClick();
		assertTrue(picker.isFinishing());
		// Hands the picker's result code and data to the reminder screen as its
		// `onActivityResult`.
		shadowOf(remind).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}
}
