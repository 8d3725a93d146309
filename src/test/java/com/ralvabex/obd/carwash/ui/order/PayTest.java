/*
 * Drives paying for an unpaid order. payOf opens the order from the tab and taps its pay button;
 * each test builds the pay screen from that intent, takes a payment way and then checks the stored
 * order. The order's status shows the outcome: 1 is still unpaid, 2 with pay_status 1 is paid, and
 * 100 is past the time limit.
 */
package com.ralvabex.obd.carwash.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvabex.obd.AppTest;
import com.ralvabex.obd.R;
import com.ralvabex.obd.fragment.main.OrderListTest;
import com.ralvabex.obd.widget.pay.PayDemoActivity;
import com.ralvabex.obd.widget.pay.WxPayActivity;
import com.tencent.mm.sdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 去支付 on an unpaid order: Alipay and WeChat Pay, which leave it unpaid unless they answer paid;
 * an order not paid in time can no longer be paid.
 */
public class PayTest extends AppTest {

	/**
	 * Each test starts with customer 1001 logged in, the owner of the order both tests open.
	 */
	@Before
	public void loggedIn() {
		// as the login saves the user
		RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
				.putString("name", "13800000001").putString("id", "1001").putString("bindstatus", "1").commit();
	}

	@Test
	public void anOrderIsPaidOnlyWhenThePaymentAnswersPaid() {
		// the unpaid order was made a moment ago
		JsonObject order = store().find("orders", "id", "2");
		// Stamps the creation time with the current time, in the pattern the stored times use, so
		// the order falls inside the half-hour limit; the second test keeps the seed time and is
		// refused.
		order.addProperty("order_create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		// Called only after the stamp, because the screens read the order when they are built.
		Intent pay = payOf("XC202405070002");

		PayonlineActivity alipay = Robolectric.buildActivity(PayonlineActivity.class, pay).setup().get();
		assertEquals("￥22", text(alipay, R.id.tv_order_price));
		alipay.findViewById(R.id.fl_paymode_alipay).performClick();
		alipay.findViewById(R.id.btn_order_pay).performClick();
		waitUntil(() -> shadowOf(alipay).peekNextStartedActivity() != null);
		PayDemoActivity ali = Robolectric.buildActivity(PayDemoActivity.class,
				shadowOf(alipay).getNextStartedActivity()).setup().get();
		assertEquals("￥22", text(ali, R.id.tv_pay_price));
		ali.findViewById(R.id.btn_pay_confirm).performClick();
		waitUntil(() -> "支付已取消，订单仍未支付".equals(ShadowToast.getTextOfLatestToast()));
		// The cancelled Alipay attempt leaves the status at 1.
		assertEquals(1, order.get("status").getAsInt());

		// The same pay intent is built into a fresh screen, and no way is picked, so the default
		// one starts the WeChat pay screen.
		PayonlineActivity wechat = Robolectric.buildActivity(PayonlineActivity.class, pay).setup().get();
		wechat.findViewById(R.id.btn_order_pay).performClick();
		waitUntil(() -> shadowOf(wechat).peekNextStartedActivity() != null);
		WxPayActivity wx = Robolectric.buildActivity(WxPayActivity.class, shadowOf(wechat).getNextStartedActivity())
				.setup().get();
		wx.findViewById(R.id.btn_pay_confirm).performClick();
		// This toast is set within the click, so it can be checked before the looper runs.
		assertEquals("支付未完成，订单仍未支付", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, order.get("status").getAsInt());
		// An unfinished payment starts no screen.
		assertNull(shadowOf(wx).getNextStartedActivity());

		// WeChat answers paid
		PayResp paid = new PayResp();
		// 0 is the WeChat SDK's success code.
		paid.errCode = 0;
		// Called directly, as the WeChat app's answer would arrive.
		wx.onResp(paid);
		waitUntil(() -> shadowOf(wx).peekNextStartedActivity() != null);
		// Only this answer moves the order to 2 and sets pay_status to 1.
		assertEquals(2, order.get("status").getAsInt());
		assertEquals(1, order.get("pay_status").getAsInt());
		OrderinfoActivity info = Robolectric.buildActivity(OrderinfoActivity.class,
				shadowOf(wx).getNextStartedActivity()).setup().get();
		assertEquals("XC202405070002", text(info, R.id.tv_order_number));
		assertEquals("待服务", text(info, R.id.tv_order_state));
		assertEquals("申请退款", text(info, R.id.btn_quxiao));
	}

	@Test
	public void anOrderNotPaidWithinHalfAnHourCanNoLongerBePaid() {
		// The seed creation time is kept, well over half an hour old.
		PayonlineActivity pay = Robolectric.buildActivity(PayonlineActivity.class, payOf("XC202405070002")).setup().get();
		pay.findViewById(R.id.btn_order_pay).performClick();
		waitUntil(() -> "订单已超过30分钟未支付，请重新预约".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(pay).getNextStartedActivity());
		// The refused attempt also marks the order 100, not just the screen.
		assertEquals(100, store().find("orders", "id", "2").get("status").getAsInt());
	}

	/** The order opened from the order tab and its 去支付: the intent of the pay screen. */
	private static Intent payOf(String number) {
		// Reuses the tab-and-row path from OrderActionsTest.open, so the order is reached exactly
		// as a user reaches it.
		OrderinfoActivity info = Robolectric.buildActivity(OrderinfoActivity.class,
				OrderActionsTest.open(OrderListTest.orderTab(), number)).setup().get();
		assertEquals("待支付", text(info, R.id.tv_order_state));
		info.findViewById(R.id.btn_order_pay).performClick();
		Intent pay = shadowOf(info).getNextStartedActivity();
		assertEquals(PayonlineActivity.class.getName(), pay.getComponent().getClassName());
		return pay;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
