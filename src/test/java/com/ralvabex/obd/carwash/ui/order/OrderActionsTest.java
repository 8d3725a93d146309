/*
 * Drives the order detail screen end to end against the rows read back through store(). Each test
 * opens the order tab, taps an order's row through open, and builds the detail activity from the
 * captured intent. It then presses the detail screen's left button through confirm. The stored
 * order is checked for its new status, and the detail screen's result is handed back to the tab
 * with receiveResult so the list reloads. PayTest also uses open, and text reads a TextView either
 * from an activity or from a list row view.
 */
package com.ralvabex.obd.carwash.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvabex.obd.AppTest;
import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.MaintabActivity;
import com.ralvabex.obd.carwash.ui.home.shop.MapActivity;
import com.ralvabex.obd.carwash.widget.pulltorefresh.PullToRefreshListView;
import com.ralvabex.obd.fragment.main.OrderListTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * An order opened from the order tab: its queue, its way to the shop, its status steps; the refund
 * of a paid order with a reason, the cancelling of orders not paid online, the deleting of orders
 * that are over. Each changes the order on the server, and the list shows it.
 */
public class OrderActionsTest extends AppTest {

	/**
	 * Runs before each test, so every screen built later finds customer 1001 logged in; commit
	 * writes synchronously, so the values are there before any activity starts.
	 */
	@Before
	public void loggedIn() {
		// as the login saves the user
		RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
				.putString("name", "13800000001").putString("id", "1001").putString("bindstatus", "1").commit();
	}

	@Test
	public void aPaidOrderWaitsInTheShopsQueueAndIsRefundedWithAReason() {
		MaintabActivity tab = OrderListTest.orderTab();
		// Built from the very intent the row tap started, so the detail screen gets exactly the
		// extras the list put in it.
		OrderinfoActivity info = Robolectric.buildActivity(OrderinfoActivity.class, open(tab, "XC202405070003"))
				.setup().get();
		assertEquals("待服务", text(info, R.id.tv_order_state));
		// A paid order hides the pay button, and its left button turns into the refund request
		// checked further down.
		assertEquals(View.GONE, info.findViewById(R.id.btn_order_pay).getVisibility());

		// one car of the shop's day before it: 08:00, this one at 10:00
		waitUntil(() -> text(info, R.id.tv_queuing_num).equals("您当前排第2位"));
		// Read only after the queue position has loaded, so it needs no wait of its own.
		assertEquals("A009", text(info, R.id.tv_queue_num));
		info.findViewById(R.id.fl_queuing).performClick();
		// getNextStartedActivity removes the intent it returns, so each later peek sees only
		// screens started after it.
		waitUntil(() -> shadowOf(info).peekNextStartedActivity() != null);
		QueuingStatusActivity queue = Robolectric.buildActivity(QueuingStatusActivity.class,
				shadowOf(info).getNextStartedActivity()).setup().get();
		assertEquals("2", text(queue, R.id.tv_queue_num));
		// Two rows, the earlier 08:00 car and this order, which matches position 2 above.
		assertEquals(2, ((ListView) queue.findViewById(R.id.lv_queuelist)).getAdapter().getCount());

		info.findViewById(R.id.fl_shop_address).performClick();
		MapActivity map = Robolectric.buildActivity(MapActivity.class, shadowOf(info).getNextStartedActivity())
				.setup().get();
		// The map screen fills its title after a load, hence the wait.
		waitUntil(() -> text(map, R.id.btn_title).equals("洁亮洗车(崂山店)"));

		assertEquals("申请退款", text(info, R.id.btn_quxiao));
		confirm(info);
		// A refund does not finish the detail screen; it starts the reason screen, and that intent
		// is kept as ask so the reason screen's result can be delivered back to it.
		Intent ask = shadowOf(info).getNextStartedActivity();
		RefundreasonActivity reason = Robolectric.buildActivity(RefundreasonActivity.class, ask).setup().get();
		reason.findViewById(R.id.reason2).performClick();
		reason.findViewById(R.id.btn_commit).performClick();
		waitUntil(reason::isFinishing);
		// The chosen reason2 becomes the stored refund_memo, along with status 28 and
		// refund_status "0".
		JsonObject order = store().find("orders", "id", "3");
		assertEquals(28, order.get("status").getAsInt());
		assertEquals("0", order.get("refund_status").getAsString());
		assertEquals("后悔了，想换一家", order.get("refund_memo").getAsString());

		// The two activities are built separately, so the reason screen's result code and intent
		// are passed to the detail screen by hand, which makes it show the pending-review state.
		shadowOf(info).receiveResult(ask, shadowOf(reason).getResultCode(), shadowOf(reason).getResultIntent());
		assertEquals("待审核", text(info, R.id.tv_order_state));
		assertEquals("后悔了，想换一家", text(info, R.id.tv_refundreason));
		assertEquals("待审核", text(info, R.id.btn_order_pay));

		info.findViewById(R.id.fl_order_state).performClick();
		OrderstatusActivity steps = Robolectric.buildActivity(OrderstatusActivity.class,
				shadowOf(info).getNextStartedActivity()).setup().get();
		assertEquals("订单生成", text(steps, R.id.tv_order_state_name1));
		assertEquals("2024-05-07 09:00:00", text(steps, R.id.tv_order_state_time1));
		assertEquals("支付完成", text(steps, R.id.tv_order_state_name3));
		assertEquals("2024-05-07 09:05:00", text(steps, R.id.tv_order_state_time3));
		assertEquals("申请退款", text(steps, R.id.tv_order_state_name4));
		// The apply time is written when the reason is submitted, so it is compared with the
		// stored value rather than a fixed string.
		assertEquals(order.get("refundapply_time").getAsString(), text(steps, R.id.tv_order_state_time4));
		assertEquals("退款完成", text(steps, R.id.tv_order_state_name5));
	}

	@Test
	public void ordersNotPaidOnlineAreCancelledAndOrdersThatAreOverDeleted() {
		MaintabActivity tab = OrderListTest.orderTab();
		// The ListView inside the pull-to-refresh widget, the same list that open reads.
		ListView list = ((PullToRefreshListView) tab.findViewById(R.id.pulltorefresh)).getRefreshableView();

		// waiting for the shop's confirmation
		Intent detail = open(tab, "XC202405080004");
		OrderinfoActivity info = Robolectric.buildActivity(OrderinfoActivity.class, detail).setup().get();
		assertEquals("取消订单", text(info, R.id.btn_quxiao));
		confirm(info);
		// Cancelling finishes the detail screen instead of refreshing it.
		waitUntil(info::isFinishing);
		assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
		assertEquals(18, store().find("orders", "id", "4").get("status").getAsInt());
		// back on the list: the orders that are over
		shadowOf(tab).receiveResult(detail, shadowOf(info).getResultCode(), null);
		// The tab's default filter lists orders that are over, ordered by number from latest to
		// earliest, so the cancelled order from 05-08 now leads the list.
		waitUntil(() -> OrderListTest.numbers(list).equals(Arrays.asList("XC202405080004", "XC202405060001",
				"XC202405030006", "XC202405020005")));
		// As in open, position 0 belongs to the header, so adapter position 1 is the first order,
		// the one just cancelled.
		assertEquals("已取消", text(list.getAdapter().getView(1, null, list), R.id.tv_order_statu));

		// paid at the shop, waiting for service: found among all orders
		tab.findViewById(R.id.fl_order_state).performClick();
		// An order waiting for service is not among the orders that are over, so the filter is
		// switched to all orders before opening it.
		tab.findViewById(R.id.tv_state_all).performClick();
		detail = open(tab, "XC202405090007");
		OrderinfoActivity atShop = Robolectric.buildActivity(OrderinfoActivity.class, detail).setup().get();
		assertEquals("待服务", text(atShop, R.id.tv_order_state));
		assertEquals("取消订单", text(atShop, R.id.btn_quxiao));
		confirm(atShop);
		waitUntil(atShop::isFinishing);
		// The order that waited for the shop's confirmation became 18, but this order, paid at the
		// shop, becomes 28, the same status the refund request writes.
		assertEquals(28, store().find("orders", "id", "7").get("status").getAsInt());
		shadowOf(tab).receiveResult(detail, shadowOf(atShop).getResultCode(), null);
		// The whole list is compared, so an extra row or a missing row fails as surely as a wrong
		// order.
		waitUntil(() -> OrderListTest.numbers(list).equals(Arrays.asList("XC202405090007", "XC202405080004",
				"XC202405060001", "XC202405030006", "XC202405020005")));
		assertEquals("已取消", text(list.getAdapter().getView(1, null, list), R.id.tv_order_statu));

		// refunded: deleted, and no longer listed
		detail = open(tab, "XC202405020005");
		OrderinfoActivity refunded = Robolectric.buildActivity(OrderinfoActivity.class, detail).setup().get();
		assertEquals("已退款", text(refunded, R.id.tv_order_state));
		assertEquals("删除订单", text(refunded, R.id.btn_quxiao));
		confirm(refunded);
		waitUntil(refunded::isFinishing);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// Deleting only sets the isdel flag; the row stays in the store.
		assertEquals("1", store().find("orders", "id", "5").get("isdel").getAsString());
		shadowOf(tab).receiveResult(detail, shadowOf(refunded).getResultCode(), null);
		// The flagged order drops off the list while the other four keep their order.
		waitUntil(() -> OrderListTest.numbers(list).equals(Arrays.asList("XC202405090007", "XC202405080004",
				"XC202405060001", "XC202405030006")));
	}

	/** The order tab's row of this order tapped: the intent of its detail screen. */
	static Intent open(MaintabActivity tab, String number) {
		ListView list = ((PullToRefreshListView) tab.findViewById(R.id.pulltorefresh)).getRefreshableView();
		// The list loads asynchronously, so the test waits until the number is present before
		// looking it up.
		waitUntil(() -> OrderListTest.numbers(list).contains(number));
		// The +1 skips the header at position 0; an order at index 2 of numbers is clicked at
		// position 3.
		int row = OrderListTest.numbers(list).indexOf(number) + 1;
		list.performItemClick(null, row, row);
		waitUntil(() -> shadowOf(tab).peekNextStartedActivity() != null);
		Intent detail = shadowOf(tab).getNextStartedActivity();
		// Fails fast if the row opens any screen other than the order detail.
		assertEquals(OrderinfoActivity.class.getName(), detail.getComponent().getClassName());
		return detail;
	}

	/** The left button of the order (cancel, refund, delete), then 确认. */
	private static void confirm(OrderinfoActivity info) {
		info.findViewById(R.id.btn_quxiao).performClick();
		AlertDialog sure = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(sure.isShowing());
		// On this dialog the confirming action is wired to the negative button.
		sure.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs the main-thread work the button posted, so the request is under way before the
		// caller starts waiting.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Same read for a row view taken from the list's adapter.
	 */
	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}
