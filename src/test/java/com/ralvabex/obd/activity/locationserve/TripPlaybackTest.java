/*
 * Tests trip playback reached from the car-position screen. onDay walks LocationActivity, then
 * TrackPlaybackActivity, then PlayBackQueryActivity, and picks a date there. After that, either a
 * trip row or the time query starts LocationServeActivity. Playback advances by posting to the
 * main looper, so idle moves the looper clock by exact milliseconds and step reads the private num
 * counter to see which point comes next. The Before method writes the login preferences directly,
 * so every screen opens as customer 1001 with a bound device and no login screen is driven.
 */
package com.ralvabex.obd.activity.locationserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.ralvabex.obd.AppTest;
import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.amaplocation.LocationActivity;
import com.ralvabex.obd.activity.carstatistics.CarJobsTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Calendar;

/**
 * Trip playback, from the car-position screen: the day's trips and the time query of the playback
 * screen open the track, which plays step by step.
 */
public class TripPlaybackTest extends AppTest {

	@Before
	public void logIn() {
		// commit writes synchronously, so the preferences are in place before any activity reads
		// them.
		RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
				.putString("name", "13800000001").putString("id", "1001").putString("bindstatus", "1").commit();
	}

	@Test
	public void aTripOfTheDayPlaysBack() {
		PlayBackQueryActivity query = onDay(2024, Calendar.MAY, 6);
		ListView trips = (ListView) query.findViewById(R.id.lv);
		// Trip rows arrive asynchronously; May 6 holds two trips in the store.
		waitUntil(() -> trips.getAdapter() != null && trips.getAdapter().getCount() == 2);
		// Row 0 is the first trip, the one running from 08:10 to 08:42.
		trips.performItemClick(trips.getAdapter().getView(0, null, trips), 0, 0);
		LocationServeActivity track = open(query);

		waitUntil(() -> !text(track, R.id.startTime1).isEmpty());
		assertEquals("2024-05-06 08:10:00", text(track, R.id.startTime1));
		assertEquals("2024-05-06 08:42:00", text(track, R.id.overTime1));
		// Run time is shown in minutes: 08:10 to 08:42 gives 32.
		assertEquals("32", text(track, R.id.runTime1));
		assertEquals("18.6公里", text(track, R.id.runMileage1));
		assertEquals("72公里/小时", text(track, R.id.highestSpeed1));
		assertEquals("7.4升/百公里", text(track, R.id.mean1));
		assertEquals("36.0671,120.3826", text(track, R.id.startLocation));
		assertEquals("36.1012,120.4683", text(track, R.id.startLocation1));
		// four GPS points, turned into map points (latitude first)
		assertEquals(4, track.pts.size());
		assertNear(36.0671, track.pts.get(0).latitude);
		assertNear(120.3826, track.pts.get(0).longitude);
		assertNear(36.1012, track.pts.get(3).latitude);

		// normal speed: the car steps to the next point every 200 ms
		ImageView play = (ImageView) track.findViewById(R.id.imagePlay);
		play.performClick();
		// idle(0) runs the step that play posts without moving the clock, so num is already 1
		// before any delay has passed.
		idle(0);
		assertEquals(1, step(track));
		// play01 is the icon while playing; play02 is shown while paused or ended.
		assertEquals(R.drawable.play01, shadowOf(play.getDrawable()).getCreatedFromResId());
		idle(200);
		assertEquals(2, step(track));
		// pause holds the car where it is, play goes on from there
		play.performClick();
		// 1000 ms would be five 200 ms steps if the playback were running, yet num stays at 2.
		idle(1000);
		assertEquals(2, step(track));
		assertEquals(R.drawable.play02, shadowOf(play.getDrawable()).getCreatedFromResId());
		play.performClick();
		idle(0);
		assertEquals(3, step(track));
		idle(200);
		assertEquals(4, step(track));
		// past the last point the playback ends and play starts it again
		idle(200);
		assertEquals(R.drawable.play02, shadowOf(play.getDrawable()).getCreatedFromResId());
		play.performClick();
		idle(0);
		assertEquals(1, step(track));
	}

	@Test
	public void theDaysTrackByTime() {
		PlayBackQueryActivity query = onDay(2024, Calendar.MAY, 6);
		TextView from = (TextView) query.findViewById(R.id.et_start_time);
		TextView to = (TextView) query.findViewById(R.id.et_end_time);
		// The default range covers the whole chosen day. In these fields the day is not
		// zero-padded on May 6, although the month is.
		assertEquals("2024-05-6  00:00:00", from.getText().toString());
		assertEquals("2024-05-6  23:59:59", to.getText().toString());
		tap(query.findViewById(R.id.button2));
		LocationServeActivity track = open(query);

		waitUntil(() -> !text(track, R.id.startTime1).isEmpty());
		// both trips of the day: 7 points, 18.6 + 19.1 km
		assertEquals(7, track.pts.size());
		assertEquals("2024-05-06 08:10:00", text(track, R.id.startTime1));
		assertEquals("2024-05-06 18:40:00", text(track, R.id.overTime1));
		assertEquals("37.7公里", text(track, R.id.runMileage1));
		assertEquals("72公里/小时", text(track, R.id.highestSpeed1));
		assertEquals("36.0671,120.3826", text(track, R.id.startLocation));
		// The second trip ends where the first began, so the start and end locations are equal.
		assertEquals("36.0671,120.3826", text(track, R.id.startLocation1));

		// 4x speed: a step every 50 ms
		track.spinnerStatic.setSelection(2);
		track.findViewById(R.id.imagePlay).performClick();
		idle(0);
		// idle(0) runs step 1, then 150 ms covers three 50 ms steps, which gives step 4.
		idle(150);
		assertEquals(4, step(track));
		// stop puts the playback back to its start
		track.findViewById(R.id.imageStop).performClick();
		idle(500);
		// num still reads 4 after stop. The return to the start only shows once play posts its
		// first step again.
		assertEquals(4, step(track));
		track.findViewById(R.id.imagePlay).performClick();
		idle(0);
		assertEquals(1, step(track));
	}

	@Test
	public void theNextDayHasNoTrackAndAQuerySpansOneDay() {
		PlayBackQueryActivity query = onDay(2024, Calendar.MAY, 6);
		// The right arrow moves one day ahead. This label has no zero-padding ("2024-5-7"), unlike
		// the one onDay checks after a calendar pick.
		tap(query.findViewById(R.id.right));
		assertEquals("2024-5-7", text(query, R.id.rq));
		// the day's list is made anew
		waitUntil(() -> query.findViewById(R.id.lv) != null
				&& ((ListView) query.findViewById(R.id.lv)).getAdapter() != null);
		assertEquals(0, ((ListView) query.findViewById(R.id.lv)).getAdapter().getCount());

		TextView to = (TextView) query.findViewById(R.id.et_end_time);
		assertEquals("2024-05-07  23:59:59", to.getText().toString());
		// An end time on the next day is refused by the screen itself, so no activity is started.
		to.setText("2024-05-08  10:00:00");
		tap(query.findViewById(R.id.button2));
		assertEquals("开始日期和结束日期必须是同一天!", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(query).getNextStartedActivity());

		to.setText("2024-05-07  23:59:59");
		tap(query.findViewById(R.id.button2));
		LocationServeActivity track = open(query);
		// A day with no data still opens the playback screen; it shows a toast and pts stays
		// empty.
		waitUntil(() -> "今日暂无轨迹数据!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, track.pts.size());
	}

	/** The playback screen on the given day, picked in its calendar. */
	private static PlayBackQueryActivity onDay(int year, int month, int day) {
		LocationActivity position = Robolectric.buildActivity(LocationActivity.class).setup().get();
		position.findViewById(R.id.ib_right).performClick();
		TrackPlaybackActivity playback = Robolectric.buildActivity(TrackPlaybackActivity.class,
				shadowOf(position).getNextStartedActivity()).setup().get();
		playback.findViewById(R.id.rd1).performClick();
		PlayBackQueryActivity query = Robolectric.buildActivity(PlayBackQueryActivity.class,
				shadowOf(playback).getNextStartedActivity()).setup().get();
		// it opens on 查询; 轨迹记录 is the month page
		query.findViewById(R.id.rd1).performClick();
		assertEquals(1, ((ViewPager) query.findViewById(R.id.content)).getCurrentItem());
		query.findViewById(R.id.rq).performClick();
		// month is a zero-based Calendar constant, hence the +1 with two-digit padding while day
		// stays unpadded: MAY, 6 gives "2024-05-6".
		CarJobsTest.pickDay(query, year, month, day);
		assertEquals(year + "-" + String.format("%02d", month + 1) + "-" + day, text(query, R.id.rq));
		return query;
	}

	private static LocationServeActivity open(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(LocationServeActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(LocationServeActivity.class, next).setup().get();
	}

	/** The point the playback shows next. */
	private static int step(LocationServeActivity track) {
		// num is private, so it is read by reflection and unboxed to int.
		return ReflectionHelpers.getField(track, "num");
	}

	private static void idle(long ms) {
		// idleFor moves the paused main looper's clock forward and runs every task that falls due
		// in that window.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static void assertNear(double expected, double actual) {
		// A 0.02 degree tolerance lets the map points differ slightly from the raw GPS values.
		assertTrue(expected + " ~ " + actual, Math.abs(expected - actual) < 0.02);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
