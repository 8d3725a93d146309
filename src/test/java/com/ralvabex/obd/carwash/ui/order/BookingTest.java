/*
 * Drives the wash booking flow. items() opens a shop from the list and shows its service items,
 * and a picked item opens ReservationActivity. Helpers fill in the car, the date, the time slot
 * and the coupon: each builds its chooser screen and feeds the result back with receiveResult.
 * Submitted orders are read from the orders table of store(), so each check compares the stored
 * row with what the screens showed. The tests cover a full online booking up to payment, a shop
 * that takes no bookings, the refusals made before sending, an item payable only at the shop, and
 * a pick that was undone.
 */
package com.ralvabex.obd.carwash.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvabex.obd.AppTest;
import com.ralvabex.obd.R;
import com.ralvabex.obd.carwash.ui.home.shop.ItemActivity;
import com.ralvabex.obd.carwash.ui.main.DiDiXiCheActivity;
import com.ralvabex.obd.carwash.ui.mine.CarActivity;
import com.ralvabex.obd.carwash.ui.mine.CouponActivity;
import com.ralvabex.obd.carwash.widget.pulltorefresh.PullToRefreshListView;
import com.ralvabex.obd.widget.WheelView;
import com.ralvabex.obd.ycxsrvidl.model.XcShops;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * 洗车 → a shop → its service items → 预约服务: the car, the time, the coupon and the order made;
 * then the checks the booking screen makes before it sends an order.
 */
public class BookingTest extends AppTest {

	/**
	 * Runs before each test so the booking screens find a logged-in customer with id 1001, the
	 * value later expected as the order's cus_id.
	 */
	@Before
	public void loggedIn() {
		// as the login saves the user
		RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
				.putString("name", "13800000001").putString("id", "1001").putString("bindstatus", "1").commit();
	}

	@Test
	public void aWashIsBookedWithACarAFreeTimeAndACouponThenGoesToPayment() {
		// The shop is found by name on the list, then its wash item 0 is picked.
		ItemActivity items = items("洁亮洗车(崂山店)");
		pick(items, R.id.xiche_xiangmu_xc_list, 0);
		items.findViewById(R.id.shop_xuanzexiangmu).performClick();
		ReservationActivity booking = Robolectric.buildActivity(ReservationActivity.class,
				shadowOf(items).getNextStartedActivity()).setup().get();
		// The first wash item is 普通洗车 at 25, with the item's hours of 08:00 to 20:00.
		assertEquals("普通洗车", text(booking, R.id.tv_chooseitem));
		assertEquals("￥25", text(booking, R.id.tv_serve_item_price));
		assertEquals("08:00", text(booking, R.id.tv_item_begin));
		assertEquals("20:00", text(booking, R.id.tv_item_end));

		// chooseCar returns the first car of the customer's list to this screen.
		chooseCar(booking);
		assertEquals("鲁B12345", text(booking, R.id.tv_chehao));

		// 08:00 and 10:00 of that day are taken at this shop: the wheel starts at 08:15
		AlertDialog wheel = pickDate(booking, 2030, 5, 3);
		// Each slot spans 15 minutes, and a taken start time is left out, so the slot before 10:15
		// is 09:45.
		List<String> slots = slots(wheel);
		assertEquals("08:15 ~ 08:30", slots.get(0));
		assertEquals(false, slots.contains("10:00 ~ 10:15"));
		assertEquals("09:45 ~ 10:00", slots.get(slots.indexOf("10:15 ~ 10:30") - 1));
		// Opening the wheel already fills the time with its first free slot.
		assertEquals("2030-06-03 08:15", text(booking, R.id.tv_serve_item_time));
		WheelView wv = (WheelView) wheel.findViewById(R.id.wheel_view_wv);
		// Scrolling by two fifths of the wheel's height moves the selection two rows, from 08:15
		// past 08:30 to 08:45.
		wv.scrollTo(0, 2 * wv.getHeight() / 5);
		// Lets the wheel's posted scroll handling run before OK reads the selection.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		wheel.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("2030-06-03 08:45", text(booking, R.id.tv_serve_item_time));

		pickCoupon(booking, 0);
		assertEquals("洗车代金券", text(booking, R.id.tv_coupon_name));
		assertEquals("￥5", text(booking, R.id.tv_coupon_price));
		// Coupon 0 is worth 5, so the total is 25 − 5 = 20.
		assertEquals("￥20", text(booking, R.id.tv_order_total_price));

		((EditText) booking.findViewById(R.id.et_contactPerson)).setText("张伟");
		((EditText) booking.findViewById(R.id.et_contactPhone)).setText("13800000001");
		// Submitting sends the order, and the payment screen starts only after the answer, hence
		// the wait.
		booking.findViewById(R.id.btn_submit_order).performClick();
		waitUntil(() -> shadowOf(booking).peekNextStartedActivity() != null);
		Intent next = shadowOf(booking).getNextStartedActivity();
		assertEquals(PayonlineActivity.class.getName(), next.getComponent().getClassName());

		JsonObject order = newest();
		assertEquals("1001", order.get("cus_id").getAsString());
		assertEquals("普通洗车", order.get("pricename").getAsString());
		assertEquals("2030-06-03 08:45", order.get("service_time").getAsString());
		assertEquals("鲁B12345", order.get("vehicle_no").getAsString());
		// The stored total is the discounted 20, and coupon id 1 is recorded with it.
		assertEquals(20, order.get("order_total_price").getAsInt());
		assertEquals(1, order.get("discountreceipt_id").getAsInt());
		// Online payment gives isonline "1" and status 1.
		assertEquals("1", order.get("isonline").getAsString());
		assertEquals(1, order.get("status").getAsInt());
		// The coupon used is marked is_use "1".
		assertEquals("1", store().find("coupons", "id", "1").get("is_use").getAsString());

		PayonlineActivity pay = Robolectric.buildActivity(PayonlineActivity.class, next).setup().get();
		// The payment screen names the order by the order_no that was stored.
		assertEquals(order.get("order_no").getAsString(), text(pay, R.id.tv_order_name));
		assertEquals("￥20", text(pay, R.id.tv_order_price));

		// the next booking starts with the contact and the car of this one
		ReservationActivity again = Robolectric.buildActivity(ReservationActivity.class,
				reservationOf(items("洁亮洗车(崂山店)"))).setup().get();
		// The contact and car are remembered from the last order, so the new screen starts filled
		// in.
		assertEquals("张伟", ((EditText) again.findViewById(R.id.et_contactPerson)).getText().toString());
		assertEquals("13800000001", ((EditText) again.findViewById(R.id.et_contactPhone)).getText().toString());
		assertEquals("鲁B12345", text(again, R.id.tv_chehao));
	}

	@Test
	public void aBusyShopTakesNoBooking() {
		ItemActivity items = items("快洁汽车美容(市南店)");
		Button book = (Button) items.findViewById(R.id.shop_xuanzexiangmu);
		// This shop's booking button reads 不可预约, and clicking it with an item picked starts
		// nothing.
		assertEquals("不可预约", book.getText().toString());
		pick(items, R.id.xiche_xiangmu_xc_list, 0);
		book.performClick();
		assertNull(shadowOf(items).getNextStartedActivity());
	}

	@Test
	public void theBookingNeedsACarAContactATimeInTheItemsHoursAndACouponBelowThePrice() {
		ItemActivity items = items("洁亮洗车(崂山店)");
		ReservationActivity booking = Robolectric.buildActivity(ReservationActivity.class, reservationOf(items))
				.setup().get();
		// The checks run in a fixed order and stop at the first failure: car, contact, 11-digit
		// phone, then time. Each refusal leaves the orders table unchanged.
		submit(booking, "请先选择车辆");
		chooseCar(booking);
		submit(booking, "请填写联系人");
		((EditText) booking.findViewById(R.id.et_contactPerson)).setText("张伟");
		((EditText) booking.findViewById(R.id.et_contactPhone)).setText("1380000");
		// A seven-digit number fails the 11-digit rule.
		submit(booking, "请输入11位手机号");
		((EditText) booking.findViewById(R.id.et_contactPhone)).setText("13800000001");
		submit(booking, "请设置预约时间");

		// a coupon worth the price or more is refused; at the shop no coupon is taken
		pickCoupon(booking, 1);
		// Coupon 1 is worth at least the price, so it is refused and the total stays at 25.
		assertEquals("优惠券金额不可高于服务价格", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(booking, R.id.tv_coupon_name));
		assertEquals("￥25", text(booking, R.id.tv_order_total_price));
		// With 到店 payment chosen, tapping the coupon row only shows a toast asking for online
		// payment and opens nothing.
		booking.findViewById(R.id.fl_daodian).performClick();
		booking.findViewById(R.id.fl_coupon_name).performClick();
		assertEquals("请选择在线支付", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(booking).getNextStartedActivity());

		// every date picked shows its free times
		pickDate(booking, 2030, 5, 3).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// On the first date 08:00 is taken, so its first free slot is 08:15; the next day starts
		// at 08:00.
		assertEquals("2030-06-03 08:15", text(booking, R.id.tv_serve_item_time));
		pickDate(booking, 2030, 5, 4).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("2030-06-04 08:00", text(booking, R.id.tv_serve_item_time));

		// 打蜡 is done from 09:00 to 17:00 only
		booking.findViewById(R.id.fl_choose_item).performClick();
		// Choosing another item opens ItemActivity, and its result is fed back to the booking
		// screen.
		Intent choose = shadowOf(booking).getNextStartedActivity();
		ItemActivity other = Robolectric.buildActivity(ItemActivity.class, choose).setup().get();
		pick(other, R.id.xiche_xiangmu_by_list, 0);
		other.findViewById(R.id.shop_xuanzexiangmu).performClick();
		shadowOf(booking).receiveResult(choose, Activity.RESULT_OK, shadowOf(other).getResultIntent());
		assertEquals("打蜡", text(booking, R.id.tv_chooseitem));
		// 打蜡 hides the 到店 option, and the 08:00 time already chosen lies outside its 09:00 to
		// 17:00 hours.
		assertEquals(View.GONE, booking.findViewById(R.id.fl_daodian).getVisibility());
		submit(booking, "不在服务时段");

		// 普通洗车 at 08:00, paid at the shop: the order waits for the shop's confirmation
		booking.findViewById(R.id.fl_choose_item).performClick();
		choose = shadowOf(booking).getNextStartedActivity();
		other = Robolectric.buildActivity(ItemActivity.class, choose).setup().get();
		pick(other, R.id.xiche_xiangmu_xc_list, 0);
		other.findViewById(R.id.shop_xuanzexiangmu).performClick();
		shadowOf(booking).receiveResult(choose, Activity.RESULT_OK, shadowOf(other).getResultIntent());
		// Back on 普通洗车, 到店 is chosen again; 08:00 lies within this item's hours.
		booking.findViewById(R.id.fl_daodian).performClick();
		int before = store().table("orders").size();
		booking.findViewById(R.id.btn_submit_order).performClick();
		waitUntil(() -> shadowOf(booking).peekNextStartedActivity() != null);
		Intent detail = shadowOf(booking).getNextStartedActivity();
		assertEquals(OrderinfoActivity.class.getName(), detail.getComponent().getClassName());
		// Exactly one order is added, with no coupon: total 25, isonline "0", status 0.
		assertEquals(before + 1, store().table("orders").size());
		JsonObject order = newest();
		assertEquals("0", order.get("isonline").getAsString());
		assertEquals(0, order.get("status").getAsInt());
		assertEquals(25, order.get("order_total_price").getAsInt());
		OrderinfoActivity info = Robolectric.buildActivity(OrderinfoActivity.class, detail).setup().get();
		// Status 0 is shown as 待确认, and the service date is the chosen slot.
		assertEquals("待确认", text(info, R.id.tv_order_state));
		assertEquals("2030-06-04 08:00", text(info, R.id.tv_order_serve_date));
	}

	@Test
	public void anItemPaidOnlyAtTheShopIsOrderedAsPaidAtTheShop() {
		// 普通洗车 of this shop is paid at the shop only
		store().find("shops", "id", "1").getAsJsonArray("prices").get(0).getAsJsonObject()
				.addProperty("paykind_id", "2");
		// The price change in the store has to come before the screens load the shop's prices.
		ReservationActivity booking = Robolectric.buildActivity(ReservationActivity.class,
				reservationOf(items("洁亮洗车(崂山店)"))).setup().get();
		// With that price the online option is hidden, so the order goes out as paid at the shop
		// and opens its detail screen, not payment.
		assertEquals(View.GONE, booking.findViewById(R.id.fl_zaixian).getVisibility());
		chooseCar(booking);
		((EditText) booking.findViewById(R.id.et_contactPerson)).setText("张伟");
		((EditText) booking.findViewById(R.id.et_contactPhone)).setText("13800000001");
		pickDate(booking, 2030, 5, 4).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		booking.findViewById(R.id.btn_submit_order).performClick();
		waitUntil(() -> shadowOf(booking).peekNextStartedActivity() != null);
		assertEquals("0", newest().get("isonline").getAsString());
		assertEquals(OrderinfoActivity.class.getName(),
				shadowOf(booking).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aMaintainItemPickedThenUnpickedIsNotBooked() {
		ItemActivity items = items("洁亮洗车(崂山店)");
		pick(items, R.id.xiche_xiangmu_xc_list, 0);
		pick(items, R.id.xiche_xiangmu_by_list, 0);
		pick(items, R.id.xiche_xiangmu_by_list, 0);
		items.findViewById(R.id.shop_xuanzexiangmu).performClick();
		// the maintain pick replaced the wash pick; undone, nothing is picked
		assertEquals("未选中服务项目", ShadowToast.getTextOfLatestToast());
		// Only the toast appears; no booking screen is started.
		assertNull(shadowOf(items).getNextStartedActivity());
	}

	/** The shop list of 洗车 and the service items of the shop tapped there. */
	private static ItemActivity items(String shop) {
		DiDiXiCheActivity shops = Robolectric.buildActivity(DiDiXiCheActivity.class).setup().get();
		ListView list = ((PullToRefreshListView) shops.findViewById(R.id.pulltorefresh)).getRefreshableView();
		waitUntil(() -> list.getCount() > 2);
		// The loop clicks every row with that name without stopping; with one match, exactly one
		// screen is started.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object o = list.getAdapter().getItem(i);
			if (o instanceof XcShops && ((XcShops) o).getShopsname().equals(shop)) {
				list.performItemClick(null, i, i);
			}
		}
		ItemActivity items = Robolectric.buildActivity(ItemActivity.class, shadowOf(shops).getNextStartedActivity())
				.setup().get();
		ListView wash = (ListView) items.findViewById(R.id.xiche_xiangmu_xc_list);
		// Waits for laid-out rows and not just the adapter, because pick() clicks child views.
		waitUntil(() -> wash.getAdapter() != null && wash.getChildCount() > 0);
		return items;
	}

	/** The first wash item picked and 选择项目: the booking screen's intent. */
	private static Intent reservationOf(ItemActivity items) {
		// Picks wash item 0 and confirms it.
		pick(items, R.id.xiche_xiangmu_xc_list, 0);
		items.findViewById(R.id.shop_xuanzexiangmu).performClick();
		return shadowOf(items).getNextStartedActivity();
	}

	/** A tap on row position of the item list. */
	private static void pick(ItemActivity items, int list, int position) {
		ListView l = (ListView) items.findViewById(list);
		// getChildAt only reaches rows that are laid out, so the wait needs more children than the
		// position.
		waitUntil(() -> l.getAdapter() != null && l.getChildCount() > position);
		// The real row view is passed, so a handler that reads or marks the row has one to work
		// with.
		l.performItemClick(l.getChildAt(position), position, position);
	}

	/** 选择车辆: the first car of 我的车辆, confirmed. */
	private static void chooseCar(ReservationActivity booking) {
		booking.findViewById(R.id.fl_select_car).performClick();
		Intent choose = shadowOf(booking).getNextStartedActivity();
		CarActivity cars = Robolectric.buildActivity(CarActivity.class, choose).setup().get();
		ListView list = (ListView) cars.findViewById(R.id.lv_mycar);
		waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
		list.performItemClick(list.getChildAt(0), 0, 0);
		cars.findViewById(R.id.btn_confirm_choice).performClick();
		// Activities built separately are not linked, so the chooser's result code and intent are
		// delivered to the booking screen by hand.
		shadowOf(booking).receiveResult(choose, shadowOf(cars).getResultCode(), shadowOf(cars).getResultIntent());
	}

	/** 优惠券: the coupon of row position, confirmed. */
	private static void pickCoupon(ReservationActivity booking, int position) {
		booking.findViewById(R.id.fl_coupon_name).performClick();
		Intent choose = shadowOf(booking).getNextStartedActivity();
		CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, choose).setup().get();
		ListView list = (ListView) coupons.findViewById(R.id.lv_my_coupon_list);
		waitUntil(() -> list.getAdapter() != null);
		// The coupon is picked by row and then confirmed with the select button.
		list.performItemClick(null, position, position);
		coupons.findViewById(R.id.btn_coupon_sel).performClick();
		shadowOf(booking).receiveResult(choose, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
	}

	/** 预约时间: the date picked (month from 0); returns the dialog of its free times. */
	private static AlertDialog pickDate(ReservationActivity booking, int year, int month, int day) {
		booking.findViewById(R.id.fl_choose_time).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The month counts from 0, as DatePickerDialog.updateDate expects.
		date.updateDate(year, month, day);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The slot wheel opens as a new dialog; the wait needs it to differ from the date picker
		// and to be showing.
		waitUntil(() -> ShadowDialog.getLatestDialog() != date && ShadowDialog.getLatestDialog().isShowing());
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** The times the wheel offers. */
	private static List<String> slots(AlertDialog wheel) {
		// The wheel's first child is the LinearLayout holding its row TextViews.
		LinearLayout rows = (LinearLayout) ((WheelView) wheel.findViewById(R.id.wheel_view_wv)).getChildAt(0);
		List<String> l = new java.util.ArrayList<String>();
		for (int i = 0; i < rows.getChildCount(); i++) {
			String s = ((TextView) rows.getChildAt(i)).getText().toString();
			// Blank padding rows have empty text and are left out, so index 0 is the first real
			// slot.
			if (!s.isEmpty()) {
				l.add(s);
			}
		}
		return l;
	}

	/** 提交订单 refused with this toast, nothing sent. */
	private static void submit(ReservationActivity booking, String toast) {
		// Counting orders before the click lets the check after it show that nothing was sent.
		int before = store().table("orders").size();
		booking.findViewById(R.id.btn_submit_order).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		// Idle lets any posted work run, so a late send would show up in the count.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before, store().table("orders").size());
	}

	private static JsonObject newest() {
		List<JsonObject> orders = store().table("orders");
		// The newest order is the last row; an empty table throws IndexOutOfBoundsException.
		return orders.get(orders.size() - 1);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
