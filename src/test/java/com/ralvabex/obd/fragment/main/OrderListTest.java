/*
 * Tests the order tab of MaintabActivity, which orderTab opens the way the order screens do. The
 * orders sit in the ListView inside a PullToRefreshListView: five come first, and pullUp scrolls
 * to the end and fakes an upward drag to load more. choose taps a heading and then one of its
 * options, and waits until the list has a new adapter. numbers reads the order numbers past the
 * list's header adapter. The search test passes OrdersearchActivity's result back by hand, and
 * MineTest reuses orderTab.
 */
package com.ralvabex.obd.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvabex.obd.AppTest;
import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.MaintabActivity;
import com.ralvabex.obd.carwash.ui.order.OrderinfoActivity;
import com.ralvabex.obd.carwash.ui.order.OrdersearchActivity;
import com.ralvabex.obd.carwash.widget.pulltorefresh.PullToRefreshListView;
import com.ralvabex.obd.ycxsrvidl.model.XcOrder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The 订单列表 tab: the customer's orders newest first, five a page, sorted and filtered by state
 * and category; the search by a word; a tap opens the order.
 */
public class OrderListTest extends AppTest {

	/**
	 * The orders shown belong to this customer, 1001.
	 */
	@Before
	public void loggedIn() {
		// as the login saves the user
		RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
				.putString("name", "13800000001").putString("id", "1001").putString("bindstatus", "1").commit();
	}

	@Test
	public void theOrdersComeNewestFirstInPages() {
		MaintabActivity tab = orderTab();
		PullToRefreshListView pull = (PullToRefreshListView) tab.findViewById(R.id.pulltorefresh);
		ListView list = pull.getRefreshableView();
		// The first page holds five of the customer's seven orders.
		waitUntil(() -> numbers(list).size() == 5);
		assertEquals(Arrays.asList("XC202405090007", "XC202405080004", "XC202405070003", "XC202405070002",
				"XC202405060001"), numbers(list));
		// Adapter position 0 is the list's header row, so position 1 is the first order,
		// XC202405090007.
		View first = list.getAdapter().getView(1, null, list);
		assertEquals("蓝天洗车(市北店)", text(first, R.id.tv_order_name));
		assertEquals("内饰清洗", text(first, R.id.tv_order_pricename));
		assertEquals("￥70", text(first, R.id.tv_order_price));
		assertEquals("待服务", text(first, R.id.tv_order_statu));
		assertEquals("2030-06-05 09:00", text(first, R.id.tv_order_servicetime));

		pullUp(pull);
		// The second page adds the remaining two orders, making 7.
		waitUntil(() -> numbers(list).size() == 7);
		assertEquals(Arrays.asList("XC202405030006", "XC202405020005"), numbers(list).subList(5, 7));
		// With the header taking position 0, position 7 is the seventh order, XC202405020005.
		assertEquals("已退款", text(list.getAdapter().getView(7, null, list), R.id.tv_order_statu));
		pullUp(pull);
		waitUntil(() -> "已无更多订单".equals(ShadowToast.getTextOfLatestToast()));
		// A third pull up adds nothing, so the list keeps its 7.
		assertEquals(7, numbers(list).size());
	}

	@Test
	public void stateCategoryAndSortNarrowAndOrderTheList() {
		MaintabActivity tab = orderTab();
		ListView list = ((PullToRefreshListView) tab.findViewById(R.id.pulltorefresh)).getRefreshableView();
		waitUntil(() -> numbers(list).size() == 5);

		choose(tab, R.id.fl_order_state, R.id.tv_state_toserve, list);
		// 待服务 keeps two of the five orders.
		assertEquals(Arrays.asList("XC202405090007", "XC202405070003"), numbers(list));

		choose(tab, R.id.fl_order_category, R.id.tv_category_maintain, list);
		// The category narrows within the chosen state and leaves one order.
		assertEquals(Arrays.asList("XC202405090007"), numbers(list));

		// 待服务 and 维修: none
		choose(tab, R.id.fl_order_category, R.id.tv_category_repair, list);
		assertEquals(0, numbers(list).size());
		// An empty result shows view_empty.
		assertEquals(View.VISIBLE, tab.findViewById(R.id.view_empty).getVisibility());

		choose(tab, R.id.fl_order_state, R.id.tv_state_all, list);
		choose(tab, R.id.fl_order_category, R.id.tv_category_wash, list);
		// With state back at all and category set to wash, the sort puts the five wash orders in
		// this order.
		choose(tab, R.id.fl_order_sort, R.id.tv_sort_price_forward, list);
		assertEquals(Arrays.asList("XC202405080004", "XC202405070002", "XC202405060001", "XC202405020005",
				"XC202405070003"), numbers(list));
		// With orders on screen, the empty view is INVISIBLE rather than GONE.
		assertEquals(View.INVISIBLE, tab.findViewById(R.id.view_empty).getVisibility());

		// 已完成 holds the orders that are over: done, cancelled, refunded
		choose(tab, R.id.fl_order_state, R.id.tv_state_finished, list);
		// The wash category is still chosen, so only finished wash orders remain.
		assertEquals(Arrays.asList("XC202405060001", "XC202405020005"), numbers(list));
	}

	@Test
	public void theStateStaysChosenWhenItsHeadingIsOpenedAgain() {
		MaintabActivity tab = orderTab();
		ListView list = ((PullToRefreshListView) tab.findViewById(R.id.pulltorefresh)).getRefreshableView();
		waitUntil(() -> numbers(list).size() == 5);

		choose(tab, R.id.fl_order_state, R.id.tv_state_toserve, list);
		// a look at the states, leaving 待服务 checked, then a new sort
		tab.findViewById(R.id.fl_order_state).performClick();
		// The sort still applies the kept 待服务 state, and it reverses the two orders from their
		// newest-first order.
		choose(tab, R.id.fl_order_sort, R.id.tv_sort_price_forward, list);
		assertEquals(Arrays.asList("XC202405070003", "XC202405090007"), numbers(list));
	}

	@Test
	public void aWordFindsTheOrdersAndATapOpensOne() {
		MaintabActivity tab = orderTab();
		PullToRefreshListView pull = (PullToRefreshListView) tab.findViewById(R.id.pulltorefresh);
		ListView list = pull.getRefreshableView();
		waitUntil(() -> numbers(list).size() == 5);

		// The search button is reached through the activity's ib_img field.
		tab.ib_img.performClick();
		Intent search = shadowOf(tab).getNextStartedActivity();
		OrdersearchActivity searching = Robolectric.buildActivity(OrdersearchActivity.class, search).setup().get();
		((EditText) searching.findViewById(R.id.et_search_item)).setText("打蜡");
		searching.findViewById(R.id.btn_search_confirm).performClick();
		// The search screen's result intent carries the word back to the tab.
		shadowOf(tab).receiveResult(search, shadowOf(searching).getResultCode(), shadowOf(searching).getResultIntent());
		waitUntil(() -> numbers(list).equals(Arrays.asList("XC202405030006")));
		// the search is not paged: a pull up loads no filter page under its orders
		pullUp(pull);
		// The latest dialog, one shown by the earlier loads, must not be showing after this pull.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// the word is kept: the next search offers it
		OrdersearchActivity next = Robolectric.buildActivity(OrdersearchActivity.class).setup().get();
		ListView history = (ListView) next.findViewById(R.id.lv_wash_serve_list);
		assertEquals(1, history.getAdapter().getCount());
		assertEquals("打蜡", history.getAdapter().getItem(0));

		// Position 1 is the first order under the header, here the only match.
		list.performItemClick(null, 1, 1);
		// The detail screen is started only after some work runs, so the test waits for its
		// intent.
		waitUntil(() -> shadowOf(tab).peekNextStartedActivity() != null);
		OrderinfoActivity info = Robolectric.buildActivity(OrderinfoActivity.class,
				shadowOf(tab).getNextStartedActivity()).setup().get();
		assertEquals("XC202405030006", text(info, R.id.tv_order_number));
		assertEquals("已完成", text(info, R.id.tv_order_state));
		assertEquals("打蜡", text(info, R.id.tv_order_item));
		assertEquals("￥100", text(info, R.id.tv_order_price));
		// The total is the ￥100 price less the ￥10 coupon, which gives ￥90.
		assertEquals("￥90", text(info, R.id.tv_order_totalprice));
		// The coupon's name arrives after the screen opens.
		waitUntil(() -> text(info, R.id.tv_order_coupon_value).equals("保养代金券"));
		assertEquals("￥10", text(info, R.id.tv_order_coupon_valuemoney));
		assertEquals("删除订单", text(info, R.id.btn_quxiao));
	}

	/** The home screen opened on the order tab, as the order screens open it. */
	public static MaintabActivity orderTab() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaintabActivity.class);
		// The "isOrderActivity" extra set to "1" is what opens the home screen on its order tab.
		// setup() then takes the activity through create, start and resume.
		intent.putExtra("isOrderActivity", "1");
		return Robolectric.buildActivity(MaintabActivity.class, intent).setup().get();
	}

	/** A tap on a heading, then on one of its choices; waits for the list it asks for. */
	private static void choose(MaintabActivity tab, int heading, int choice, ListView list) {
		tab.findViewById(heading).performClick();
		// The adapter is read after the heading tap and before the choice, so the wait ends only
		// once the choice sets a new adapter instance. If the list is reloaded into the same
		// adapter, the wait never ends.
		ListAdapter before = list.getAdapter();
		tab.findViewById(choice).performClick();
		waitUntil(() -> list.getAdapter() != before);
	}

	/** The order numbers the list shows, in order. */
	public static List<String> numbers(ListView list) {
		List<String> l = new ArrayList<String>();
		ListAdapter a = list.getAdapter();
		// The pull-to-refresh list wraps its data in a header adapter. Unwrapping it makes index 0
		// the first order.
		if (a instanceof HeaderViewListAdapter) {
			a = ((HeaderViewListAdapter) a).getWrappedAdapter();
		}
		for (int i = 0; a != null && i < a.getCount(); i++) {
			l.add(((XcOrder) a.getItem(i)).getOrder_no());
		}
		return l;
	}

	/** Scrolls to the end of the list and pulls it up. */
	private static void pullUp(PullToRefreshListView pull) {
		ListView list = pull.getRefreshableView();
		// The list scrolls one screen height at a time, idling the looper so it lays out, until
		// the last row is visible.
		while (list.getLastVisiblePosition() < list.getCount() - 1) {
			list.scrollListBy(list.getHeight());
			shadowOf(Looper.getMainLooper()).idle();
		}
		long t = SystemClock.uptimeMillis();
		// The drag goes from y 220 up to 20 over 60 ms, a 200 px upward pull made at the end of
		// the list.
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 220, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 120, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 50, 20, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 50, 20, 0));
	}

	/**
	 * This overload reads a text from a row view; the one below reads it from an activity.
	 */
	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
