/*
 * Checks that LocationActivity opens from two MaintabActivity views and that its car labels follow
 * the rows in the server store. JUnit runs AppTest's @Before before the login here, so the store
 * is reloaded before the preferences are written. The tests move the main looper clock with
 * idleFor to fire the map's delayed request and its timer, then poll with waitUntil, because the
 * reply arrives asynchronously. Store rows changed between ticks show up in the labels after the
 * next refresh.
 */
package com.ralvabex.obd.activity.amaplocation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ralvabex.obd.AppTest;
import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.MaintabActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The car's position, from the title-bar icon and the main tab, refreshed by the map's timer. */
public class CarPositionTest extends AppTest {

	@Before
	public void logIn() {
		// commit() writes synchronously, so the login is in place before any activity reads it;
		// bindstatus "1" marks the account as bound.
		RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
				.putString("name", "13800000001").putString("id", "1001").putString("bindstatus", "1").commit();
	}

	@Test
	public void carPositionFromTheTitleBarIcon() {
		MaintabActivity tabs = Robolectric.buildActivity(MaintabActivity.class).setup().get();
		// getNextStartedActivity takes the intent off the queue, so the check after the second
		// click sees only the ib_location intent.
		tabs.findViewById(R.id.location).performClick();
		assertEquals(LocationActivity.class.getName(),
				shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
		tabs.findViewById(R.id.ib_location).performClick();
		Intent open = shadowOf(tabs).getNextStartedActivity();
		assertEquals(LocationActivity.class.getName(), open.getComponent().getClassName());

		// Built with the intent from the main tab, so the screen starts with the same extras it
		// would get in the app.
		LocationActivity location = Robolectric.buildActivity(LocationActivity.class, open).setup().get();
		// the map asks for the car 100 ms after it shows
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// An empty state label means no reply has been shown yet.
		waitUntil(() -> !text(location, R.id.tv_car_state).isEmpty());
		// the car stands with an unread fault reminder
		assertEquals("状态：故障", text(location, R.id.tv_car_state));
		assertEquals("地址：青岛市崂山区海尔路1号", text(location, R.id.tv_car_address));
		assertEquals("经纬度：120.4683, 36.1012", text(location, R.id.tv_car_position));
		assertEquals("定位时间：2024-05-06 08:42:00", text(location, R.id.tv_car_time));
	}

	@Test
	public void theMapsTimerFollowsTheCarsState() {
		// Built without an intent, unlike the first test, so the screen must work without extras.
		LocationActivity location = Robolectric.buildActivity(LocationActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		waitUntil(() -> text(location, R.id.tv_car_state).equals("状态：故障"));

		// the owner has read the fault, and the car drives off
		store().find("reminders", "id", "3002").addProperty("read", "1");
		// find returns the store's own row object: addProperty replaces the value in place, and
		// the next server reply carries it.
		store().find("carStatus", "cus_id", "1001").addProperty("obdSpeed", "40");
		// Moving the looper clock on lets the map's timer send its next request; waitUntil then
		// waits for the reply.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		waitUntil(() -> text(location, R.id.tv_car_state).equals("状态：行驶中"));

		// With the fault read and the speed back at 0, the expected state is 停车, so the state
		// follows the speed once no unread fault remains.
		store().find("carStatus", "cus_id", "1001").addProperty("obdSpeed", "0");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		waitUntil(() -> text(location, R.id.tv_car_state).equals("状态：停车"));
	}

	/**
	 * Casts to TextView, so an id of any other view type throws ClassCastException.
	 */
	private static String text(LocationActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
