/*
 * Tests the service card flow for customers 1001 (normal), 1002 (in arrears) and 1003 (long
 * unused), whose card numbers, states and expiry dates come from the store. The helpers chain:
 * charge logs in, builds CardStateActivity, waits for the card and presses 充值 to build
 * ChargeActivity; choosePackage picks from the package dialog; submit presses 充值 and builds the
 * WeChat pay screen once it is started. Results are checked on screen and also in the store, where
 * newest reads the last recharge row of a customer. login only writes preferences, so a screen
 * built after it loads for the new customer.
 */
package com.ralvabex.obd.activity.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvabex.obd.AppTest;
import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.MaintabActivity;
import com.ralvabex.obd.carwash.widget.pulltorefresh.PullToRefreshListView;
import com.ralvabex.obd.widget.pay.WxPayActivity;
import com.tencent.mm.sdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** 服务卡: 卡状态, 充值与微信支付, 充值记录 */
public class ChargeJobsTest extends AppTest {

	@Test
	public void cardStateShowsNumberStatusAndExpiry() {
		// The login has to happen before the main tab is built.
		login("1001");
		MaintabActivity main = Robolectric.buildActivity(MaintabActivity.class).setup().get();
		main.findViewById(R.id.charge).performClick();
		// The first card screen comes from the main tab; the others are built without an intent.
		CardStateActivity normal = open(CardStateActivity.class, shadowOf(main).getNextStartedActivity());
		assertCard(normal, "8986000000000001", "正常", "2025-05-01");

		login("1002");
		assertCard(open(CardStateActivity.class, null), "8986000000000002", "欠费", "2024-03-01");
		login("1003");
		assertCard(open(CardStateActivity.class, null), "8986000000000003", "卡号长时间未使用,请联系客服", "2022-01-01");
	}

	@Test
	public void rechargeStaysUnpaidAndIsListedInTheHistory() {
		ChargeActivity charge = charge("1001");
		// Package 0 is one year, which brings the total to 60.
		choosePackage(charge, 0);
		WxPayActivity pay = submit(charge);
		assertEquals("设备充值", text(pay, R.id.tv_pay_body));
		assertEquals("￥60", text(pay, R.id.tv_pay_price));

		// With no payment answer, confirming leaves the order unpaid: the state label shows, no
		// screen starts, and the stored record keeps paystatus "0".
		pay.findViewById(R.id.btn_pay_confirm).performClick();
		assertEquals(View.VISIBLE, pay.findViewById(R.id.tv_pay_state).getVisibility());
		assertEquals("支付未完成，订单仍未支付", text(pay, R.id.tv_pay_state));
		assertNull(shadowOf(pay).getNextStartedActivity());
		// newest takes the last row for the customer, relying on the store keeping rows in
		// insertion order.
		JsonObject record = newest("1001");
		assertEquals("0", record.get("paystatus").getAsString());
		assertEquals("60", record.get("totalfee").getAsString());

		CardStateActivity card = open(CardStateActivity.class, null);
		card.findViewById(R.id.ib_right).performClick();
		ChargeRecordActivity history = open(ChargeRecordActivity.class, shadowOf(card).getNextStartedActivity());
		// The refreshable view is the ListView inside the pull-to-refresh widget.
		ListView list = ((PullToRefreshListView) history.findViewById(R.id.pulltorefresh)).getRefreshableView();
		waitUntil(() -> list.getAdapter() != null);
		// That ListView wraps the data adapter in a HeaderViewListAdapter, so it is unwrapped to
		// count only data rows.
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// The row count must equal every recharge row of 1001 in the store, not only the new one.
		assertEquals(store().all("recharges", "customerid", "1001").size(), rows.getCount());
		// Row 0 is expected to be the new record, so the list shows the latest recharge first.
		View row = rows.getView(0, null, list);
		assertEquals("60元", ((TextView) row.findViewById(R.id.tv_totalcost)).getText().toString());
		// A record with paystatus "0" is shown as 待审核.
		assertEquals("待审核", ((TextView) row.findViewById(R.id.tv_charge_state)).getText().toString());
		assertEquals(record.get("createtime").getAsString(),
				((TextView) row.findViewById(R.id.tv_charge_time)).getText().toString());
	}

	@Test
	public void onlyAPaidAnswerOpensTheResult() {
		WxPayActivity pay = submit(charge("1001"));
		// errCode 0 is WeChat's success code; onResp is called directly, as the SDK would after
		// payment.
		PayResp paid = new PayResp();
		paid.errCode = 0;
		pay.onResp(paid);
		assertEquals(ChargeResultActivity.class.getName(),
				shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void feesAddUpAndZeroOrDormantIsRefused() {
		ChargeActivity normal = charge("1001");
		// For the normal card the startup fee is 0 and the total before any package is chosen is
		// 120元; package 0 gives 60元, and package 2 (none) gives 0元.
		assertEquals("0元", text(normal, R.id.tv_startupcost));
		assertEquals("120元", text(normal, R.id.tv_totalcost));
		choosePackage(normal, 0);
		assertEquals("60元", text(normal, R.id.tv_totalcost));
		choosePackage(normal, 2);
		assertEquals("0元", text(normal, R.id.tv_totalcost));
		int before = store().table("recharges").size();
		// A 0元 total is refused with a toast before any record is created.
		normal.findViewById(R.id.btn_charge).performClick();
		assertEquals("支付金额不能为空", ShadowToast.getTextOfLatestToast());
		// Runs pending main-looper work before the row count is compared.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before, store().table("recharges").size());
		assertNull(shadowOf(normal).getNextStartedActivity());

		ChargeActivity arrears = charge("1002");
		// In arrears the startup fee of 10 adds to the package: 10 + 120 = 130 before choosing, 10
		// + 60 = 70 with one year.
		assertEquals("10元", text(arrears, R.id.tv_startupcost));
		assertEquals("130元", text(arrears, R.id.tv_totalcost));
		choosePackage(arrears, 0);
		assertEquals("70元", text(arrears, R.id.tv_totalcost));
		WxPayActivity pay = submit(arrears);
		assertEquals("￥70", text(pay, R.id.tv_pay_price));
		// The stored record splits the total the same way: openfee 10 + yearfee 60 = totalfee 70.
		JsonObject record = newest("1002");
		assertEquals("10", record.get("openfee").getAsString());
		assertEquals("60", record.get("yearfee").getAsString());
		assertEquals("70", record.get("totalfee").getAsString());

		login("1003");
		CardStateActivity dormant = open(CardStateActivity.class, null);
		// Waits for the card to load, since 充值 acts on the loaded card state.
		waitUntil(() -> !text(dormant, R.id.tv_cardnumber).isEmpty());
		// A long-unused card is refused on the card screen itself, with the status text as the
		// toast.
		dormant.findViewById(R.id.btn_charge).performClick();
		assertEquals("卡号长时间未使用,请联系客服", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(dormant).getNextStartedActivity());
	}

	@Test
	public void aRefusedRechargeShowsTheServerMessage() {
		ChargeActivity charge = charge("1001");
		// 页面打开后，卡在服务器上变为长时间未使用：创建充值记录时回复 code "1"，没有 result
		store().find("serviceCards", "cardnum", "8986000000000001").addProperty("cardstatus", 2);
		int before = store().table("recharges").size();
		charge.findViewById(R.id.btn_charge).performClick();
		// The toast appears only after the reply arrives, so it is polled for.
		waitUntil(() -> "卡号长时间未使用,请联系客服".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(charge).getNextStartedActivity());
		assertEquals(before, store().table("recharges").size());
	}

	/** 与 EnterActivity 登录时写下的一样 */
	private static void login(String id) {
		// The name comes from the customer's login_name in the store, so it matches what the
		// server holds; bindstatus is "0" here, unlike the car tests.
		RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
				.putString("name", store().find("customers", "cus_id", id).get("login_name").getAsString())
				.putString("id", id).putString("bindstatus", "0").commit();
	}

	/**
	 * With a null intent Robolectric builds the activity with a default intent; otherwise the
	 * started class is checked first.
	 */
	private static <T extends Activity> T open(Class<T> type, Intent started) {
		if (started != null) {
			assertEquals(type.getName(), started.getComponent().getClassName());
		}
		return Robolectric.buildActivity(type, started).setup().get();
	}

	private static void assertCard(CardStateActivity a, String number, String state, String expiry) {
		// The card number showing marks the reply as shown; the state and expiry are then read
		// once.
		waitUntil(() -> number.equals(text(a, R.id.tv_cardnumber)));
		assertEquals(state, text(a, R.id.tv_cardstate));
		assertEquals(expiry, text(a, R.id.tv_expiretime));
	}

	/** 卡状态界面的 "充值" 打开的充值界面 */
	private static ChargeActivity charge(String customerId) {
		login(customerId);
		CardStateActivity card = open(CardStateActivity.class, null);
		waitUntil(() -> !text(card, R.id.tv_cardnumber).isEmpty());
		card.findViewById(R.id.btn_charge).performClick();
		return open(ChargeActivity.class, shadowOf(card).getNextStartedActivity());
	}

	/** 包年套餐: 0 一年, 1 两年, 2 不选择 */
	private static void choosePackage(ChargeActivity a, int which) {
		a.findViewById(R.id.rl_includeyearsset).performClick();
		// Clicks the item by index in the latest AlertDialog, so the package order in the dialog
		// must stay as listed above.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
	}

	/** 点 "充值", 等充值记录建好后打开的微信支付界面 */
	private static WxPayActivity submit(ChargeActivity a) {
		a.findViewById(R.id.btn_charge).performClick();
		// peekNextStartedActivity leaves the intent in the queue, so getNextStartedActivity can
		// still take it.
		waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		return open(WxPayActivity.class, shadowOf(a).getNextStartedActivity());
	}

	private static JsonObject newest(String customerId) {
		List<JsonObject> l = store().all("recharges", "customerid", customerId);
		// Fails if the customer has no recharge rows, before any index is read.
		assertTrue(!l.isEmpty());
		return l.get(l.size() - 1);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
