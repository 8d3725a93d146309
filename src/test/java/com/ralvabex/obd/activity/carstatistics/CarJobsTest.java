/*
 * Checks the car statistics, condition details and fuel report screens against the store rows for
 * customer 1001. Each test logs in through the preferences, builds activities with Robolectric and
 * waits with waitUntil for asynchronous replies before reading labels. Navigation is checked by
 * reading the next started intent; a screen runs only when a test builds it. Store edits made
 * before a screen is built change what it loads. pickDay drives the calendar screen opened for a
 * result and hands the result back, and is public static so other tests can reuse it.
 */
package com.ralvabex.obd.activity.carstatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvabex.obd.AppTest;
import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.MaintabActivity;
import com.ralvabex.obd.activity.newsremind.MessageRemindActivity;
import com.ralvabex.obd.activity.scroll.RliActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

/** Car statistics, condition details and the fuel report of the bound seed customer. */
public class CarJobsTest extends AppTest {

	/**
	 * Runs after AppTest's store reload.
	 */
	@Before
	public void logIn() {
		// what EnterActivity saves after the login of 13800000001
		RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
				.putString("name", "13800000001").putString("id", "1001").putString("bindstatus", "1").commit();
	}

	@Test
	public void carStatisticsFromTheMainTab() {
		MaintabActivity tabs = Robolectric.buildActivity(MaintabActivity.class).setup().get();
		tabs.findViewById(R.id.statistics).performClick();
		// open asserts that the statistics screen was the one started, then builds it with that
		// intent.
		Car_StatisticsActivity stats = open(tabs, Car_StatisticsActivity.class);

		TextView mileage = (TextView) stats.findViewById(R.id.score);
		// The mileage label starts as "0", so a change means the reply has been shown.
		waitUntil(() -> !"0".equals(mileage.getText().toString()));
		assertEquals("12873", mileage.getText().toString());
		assertEquals("1.8升", text(stats, R.id.dangci_youhao));
		assertEquals("7.6升/百公里", text(stats, R.id.dangci_pinjun));
		assertEquals("3.2升", text(stats, R.id.dangr_youhao));
		assertEquals("7.9升/百公里", text(stats, R.id.dangr_pinjun));
		assertEquals("86.4升", text(stats, R.id.dangyue_youhao));
		assertEquals("8.1升/百公里", text(stats, R.id.dangyue_pinjun));

		// car_detail acts in onTouch, so it is driven with a down and up touch rather than
		// performClick.
		tap(stats.findViewById(R.id.car_detail));
		assertEquals(DetailsActivity.class.getName(),
				shadowOf(stats).getNextStartedActivity().getComponent().getClassName());
		// The title bar's right button leads to the fuel report.
		stats.findViewById(R.id.ib_right).performClick();
		assertEquals(OilCostStatisticsActivity.class.getName(),
				shadowOf(stats).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void conditionDetailsShowTheReadingsAndLeadToTheFaults() {
		DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class).setup().get();
		// licheng shows "-" until the reply arrives.
		waitUntil(() -> !"-".equals(text(details, R.id.licheng)));

		assertEquals("92", text(details, R.id.licheng));
		assertEquals("车况良好", text(details, R.id.status));
		// one fault reminder in the store
		assertEquals("1", text(details, R.id.troubleCount));
		assertEquals("35", text(details, R.id.syyl));
		assertEquals("12.6", text(details, R.id.dpdy));
		assertEquals("1520", text(details, R.id.fdjyxsj));
		assertEquals("86", text(details, R.id.fdjsw));
		assertEquals("22", text(details, R.id.cwhjwd));
		// the parked car's speed and engine speed are 0: their labels keep the dash
		assertEquals("-", text(details, R.id.dqcs));
		assertEquals("-", text(details, R.id.fdjzs));

		// The intent's "tx" extra is checked as it stands; what the value selects lies in
		// MessageRemindActivity.
		details.findViewById(R.id.troubleCount).performClick();
		Intent faults = shadowOf(details).getNextStartedActivity();
		assertEquals(MessageRemindActivity.class.getName(), faults.getComponent().getClassName());
		assertEquals("2", faults.getStringExtra("tx"));
	}

	@Test
	public void everyZeroSpellingKeepsTheDash() {
		// The row is edited before DetailsActivity is built, so its first load already carries the
		// new values.
		JsonObject car = store().find("carStatus", "cus_id", "1001");
		// Zero written with one, two and three decimals; each must leave its label on "-", so the
		// test expects a numeric zero check, not a text compare against "0".
		car.addProperty("syyl", "0.0");
		car.addProperty("dpdy", "0.00");
		// Field fdjsj feeds the fdjyxsj label checked below.
		car.addProperty("fdjsj", "0.000");
		// A non-zero speed is shown as sent, while the engine speed, still 0, keeps the dash.
		car.addProperty("dqcs", "45");

		DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class).setup().get();
		waitUntil(() -> !"-".equals(text(details, R.id.licheng)));
		assertEquals("-", text(details, R.id.syyl));
		assertEquals("-", text(details, R.id.dpdy));
		assertEquals("-", text(details, R.id.fdjyxsj));
		assertEquals("-", text(details, R.id.fdjzs));
		assertEquals("45", text(details, R.id.dqcs));
	}

	@Test
	public void fuelReportChartsThePickedMonth() {
		OilCostStatisticsActivity report = pickMonth(2024, Calendar.MAY, 6);
		// After a calendar pick the month is zero-padded; after an arrow step it is not, and the
		// checks below pin both forms.
		assertEquals("2024-05", text(report, R.id.rq));

		// 1, 2, 3 and 6 May: 13 L over 161 km
		waitUntil(() -> text(report, R.id.dibu).equals("平均百公里耗油：8.07L/100Km"));
		LinearLayout chart = (LinearLayout) report.findViewById(R.id.chart_content_ly);
		// A single child: one chart view replaces any earlier one rather than adding to it.
		assertEquals(1, chart.getChildCount());
		((RadioButton) report.findViewById(R.id.rd2)).setChecked(true);
		waitUntil(() -> text(report, R.id.dibu).equals("本月耗油总量：13.0L"));
		((RadioButton) report.findViewById(R.id.rd3)).setChecked(true);
		waitUntil(() -> text(report, R.id.dibu).equals("本月耗油总费：84.5元"));
		((RadioButton) report.findViewById(R.id.rd4)).setChecked(true);
		waitUntil(() -> text(report, R.id.dibu).equals("本月总里程：161.0Km"));
	}

	@Test
	public void fuelReportArrowsStepOneMonth() {
		// The 31st is picked so the forward step meets a month of 30 days; keeping day 31 there
		// would roll into the month after.
		OilCostStatisticsActivity report = pickMonth(2024, Calendar.MAY, 31);
		((RadioButton) report.findViewById(R.id.rd4)).setChecked(true);
		waitUntil(() -> text(report, R.id.dibu).equals("本月总里程：161.0Km"));

		// from the 31st the next month is June, not July
		tap(report.findViewById(R.id.right));
		assertEquals("2024-6", text(report, R.id.rq));
		// The new month has no records, so its mileage is 0.0.
		waitUntil(() -> text(report, R.id.dibu).equals("本月总里程：0.0Km"));

		tap(report.findViewById(R.id.left));
		assertEquals("2024-5", text(report, R.id.rq));
		waitUntil(() -> text(report, R.id.dibu).equals("本月总里程：161.0Km"));

		tap(report.findViewById(R.id.left));
		assertEquals("2024-4", text(report, R.id.rq));
		// Two steps back from the new month reach a month with 45 km of records.
		waitUntil(() -> text(report, R.id.dibu).equals("本月总里程：45.0Km"));
	}

	/** Opens the fuel report, taps its date and picks a day of the month. */
	private static OilCostStatisticsActivity pickMonth(int year, int month, int day) {
		// Built without an intent, then the first load for the current month is awaited so it has
		// finished before the date is changed.
		OilCostStatisticsActivity report = Robolectric.buildActivity(OilCostStatisticsActivity.class).setup().get();
		// the current month's report first
		waitUntil(() -> !text(report, R.id.dibu).isEmpty());
		// Tapping the date opens RliActivity for a result.
		report.findViewById(R.id.rq).performClick();
		pickDay(report, year, month, day);
		return report;
	}

	/**
	 * The calendar the screen opened for a result: taps the day and 确定, and hands the result back.
	 */
	public static void pickDay(Activity from, int year, int month, int day) {
		// startActivityForResult is recorded in both the result queue and the plain started queue;
		// taking it from the plain queue too keeps later getNextStartedActivity calls from seeing
		// it, and the check shows both entries are the same intent.
		Intent pick = shadowOf(from).getNextStartedActivityForResult().intent;
		assertEquals(pick, shadowOf(from).getNextStartedActivity());
		assertEquals(RliActivity.class.getName(), pick.getComponent().getClassName());
		RliActivity rli = Robolectric.buildActivity(RliActivity.class, pick).setup().get();
		CalendarView cv = (CalendarView) rli.findViewById(R.id.calendarView);
		// a tap on a day of the calendar reaches the screen through the calendar's listener
		CalendarView.OnDateChangeListener listener = ReflectionHelpers.getField(
				ReflectionHelpers.getField(cv, "mDelegate"), "mOnDateChangeListener");
		// The month is 0-based like Calendar's constants, so Calendar.MAY (4) passes straight to
		// the listener.
		listener.onSelectedDayChange(cv, year, month, day);
		// ib_right is the 确定 button; it must set the result and finish the calendar screen.
		rli.findViewById(R.id.ib_right).performClick();
		assertTrue(rli.isFinishing());
		// Delivers the calendar screen's recorded result code and intent to the caller's
		// onActivityResult, as the system would when it finishes.
		shadowOf(from).receiveResult(pick, shadowOf(rli).getResultCode(), shadowOf(rli).getResultIntent());
	}

	/**
	 * Fails if the next started activity is of another class; otherwise builds it with that
	 * intent.
	 */
	private static <T extends Activity> T open(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/**
	 * The cast throws ClassCastException if the id is not a TextView.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
