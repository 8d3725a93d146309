/*
 * Tests the 我的 tab of MaintabActivity under Robolectric, checking both the screens and the server
 * data read back through store(). Each test starts from customer 1001, saved by loggedIn, and
 * opens the home screen through OrderListTest.orderTab before switching to the 我的 tab. Robolectric
 * only records the intents an activity starts, so each test builds the car, edit and coupon
 * screens itself from those intents. It passes their results back with receiveResult. The helpers
 * read texts and plates from the views and fetch a served file over HTTP.
 */
package com.ralvabex.obd.fragment.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvabex.obd.AppTest;
import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.MaintabActivity;
import com.ralvabex.obd.carwash.ui.mine.CarActivity;
import com.ralvabex.obd.carwash.ui.mine.CareditActivity;
import com.ralvabex.obd.carwash.ui.mine.CouponActivity;
import com.ralvabex.obd.utils.Const;
import com.ralvabex.obd.ycxsrvidl.model.XcCustomerVehicle;
import com.ralvabex.obd.ycxsrvidl.model.XcDiscountreceipt;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

/**
 * The 我的 tab: the name and the count of usable coupons, a new avatar taken with the camera and
 * uploaded, 我的车辆 (add, edit, delete) and 优惠券.
 */
public class MineTest extends AppTest {

	/**
	 * This runs before every test. The id 1001 is the cus_id that the store lookups below search
	 * for. commit() writes at once, so the prefs are in place before any activity is built.
	 */
	@Before
	public void loggedIn() {
		// as the login saves the user
		RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
				.putString("name", "13800000001").putString("id", "1001").putString("bindstatus", "1").commit();
	}

	@Test
	public void theTabShowsTheNameAndCouponsAndANewAvatarIsUploadedAndServed() throws Exception {
		MaintabActivity tab = myTab();
		// The name and the count of 2 appear only once the tab's data has arrived, hence the wait.
		// The 2 matches the two usable coupons that the coupon test lists.
		waitUntil(() -> text(tab, R.id.tv_myname).equals("张伟") && text(tab, R.id.tv_coupon_num).equals("2"));

		tab.findViewById(R.id.tv_upload_headpic).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button of the upload dialog is the choice that starts the camera, as the
		// ACTION_IMAGE_CAPTURE check below proves.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Running the main looper lets the click's queued work start the camera before the started
		// intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity.IntentForResult camera = shadowOf(tab).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Bitmap photo = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		// The camera's answer is a 48x48 red thumbnail in the "data" extra, the way
		// ACTION_IMAGE_CAPTURE returns a photo when no output URI is given.
		shadowOf(tab).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		waitUntil(() -> "上传成功！！".equals(ShadowToast.getTextOfLatestToast()));

		// stored as the customer's avatar and served where the app loads it
		JsonObject customer = store().find("customers", "cus_id", "1001");
		String file = customer.get("hesadimg").getAsString();
		// A new file name must be stored, not the 1001.png the check rules out.
		assertNotEquals("1001.png", file);
		byte[] stored = Base64.getDecoder().decode(
				store().find("uploads", "path", "/uploadimages/customerhead/" + file).get("data").getAsString());
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
		// The stored bytes must equal this bitmap compressed as JPEG at quality 80, so the app
		// must send exactly that encoding.
		assertArrayEquals(jpeg.toByteArray(), stored);
		// This is a real HTTP GET against Const.SERVER, so the server must also serve the same
		// bytes under /uploadimages/customerhead/.
		assertArrayEquals(stored, get(Const.SERVER + "/uploadimages/customerhead/" + file));
	}

	@Test
	public void carsAreAddedEditedAndDeleted() {
		MaintabActivity tab = myTab();
		tab.findViewById(R.id.fl_mycar).performClick();
		Intent open = shadowOf(tab).getNextStartedActivity();
		CarActivity cars = Robolectric.buildActivity(CarActivity.class, open).setup().get();
		ListView list = (ListView) cars.findViewById(R.id.lv_mycar);
		// The customer starts with the one car 鲁B12345.
		waitUntil(() -> plates(list).equals(Arrays.asList("鲁B12345")));

		cars.findViewById(R.id.ib_right).performClick();
		Intent add = shadowOf(cars).getNextStartedActivity();
		CareditActivity edit = Robolectric.buildActivity(CareditActivity.class, add).setup().get();
		save(edit, "鲁b1234", "本田", "红色");
		// The lowercase b fails the plate format check, and the toast shows at once with no wait.
		assertEquals("你输入的车牌号格式不正确，请重新输入", ShadowToast.getTextOfLatestToast());
		// the same car again
		save(edit, "鲁B12345", "本田", "红色");
		// The server refuses the duplicate plate.
		waitUntil(() -> "操作失败！".equals(ShadowToast.getTextOfLatestToast()));
		save(edit, "鲁B88888", "本田", "红色");
		waitUntil(edit::isFinishing);
		assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
		// Passing the edit screen's result code back makes the car list reload. The data intent
		// can be null because only the code is passed on.
		shadowOf(cars).receiveResult(add, shadowOf(edit).getResultCode(), null);
		waitUntil(() -> plates(list).equals(Arrays.asList("鲁B12345", "鲁B88888")));
		// The checks after the edit and the delete read this same stored record.
		JsonObject added = store().find("vehicles", "vehicle_no", "鲁B88888");
		assertEquals("1001", added.get("cus_id").getAsString());
		assertEquals("本田", added.get("brand").getAsString());

		// Position 1 is the second car, 鲁B88888; the clicked view is null.
		list.performItemClick(null, 1, 1);
		Intent change = shadowOf(cars).getNextStartedActivity();
		edit = Robolectric.buildActivity(CareditActivity.class, change).setup().get();
		// The edit screen opens filled from the chosen car.
		assertEquals("红色", ((EditText) edit.findViewById(R.id.car_color)).getText().toString().trim());
		save(edit, "鲁B88888", "本田", "黑色");
		waitUntil(edit::isFinishing);
		assertEquals("黑色", added.get("color").getAsString());

		shadowOf(cars).receiveResult(change, shadowOf(edit).getResultCode(), null);
		// The wait is on the colour of item 1 because an edit leaves the plates unchanged.
		waitUntil(() -> "黑色".equals(((XcCustomerVehicle) list.getAdapter().getItem(1)).getColor()));
		list.performItemClick(null, 1, 1);
		change = shadowOf(cars).getNextStartedActivity();
		CareditActivity delete = Robolectric.buildActivity(CareditActivity.class, change).setup().get();
		// On an existing car, the right-hand button deletes it.
		delete.findViewById(R.id.ib_right).performClick();
		waitUntil(delete::isFinishing);
		// A delete keeps the record and marks it isdel 1.
		assertEquals("1", added.get("isdel").getAsString());
		shadowOf(cars).receiveResult(change, shadowOf(delete).getResultCode(), null);
		waitUntil(() -> plates(list).equals(Arrays.asList("鲁B12345")));
	}

	@Test
	public void theCouponsAreTheUsableOnes() {
		MaintabActivity tab = myTab();
		tab.findViewById(R.id.fl_mycoupon).performClick();
		CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, shadowOf(tab).getNextStartedActivity())
				.setup().get();
		ListView list = (ListView) coupons.findViewById(R.id.lv_my_coupon_list);
		// The adapter is set only once the coupons have arrived.
		waitUntil(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("洗车代金券", ((XcDiscountreceipt) list.getAdapter().getItem(0)).getName());
		assertEquals("养车代金券", ((XcDiscountreceipt) list.getAdapter().getItem(1)).getName());
		// Row 0's view is built directly to read its validity text.
		TextView valid = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_coupon_validate);
		assertEquals("有效期：2030-12-31", valid.getText().toString());
	}

	/** The home screen on its 我的 tab. */
	private static MaintabActivity myTab() {
		// The screen opens on the order tab first; this click switches to 我的, and idling the
		// looper lets the switch run.
		MaintabActivity tab = OrderListTest.orderTab();
		tab.findViewById(R.id.tab_my).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return tab;
	}

	/** 保存 with these entries. */
	private static void save(CareditActivity edit, String plate, String brand, String color) {
		((EditText) edit.findViewById(R.id.car_no)).setText(plate);
		((EditText) edit.findViewById(R.id.car_brand)).setText(brand);
		((EditText) edit.findViewById(R.id.car_color)).setText(color);
		// The entries are set before the click because saving reads the fields as they are.
		edit.findViewById(R.id.car_baocun).performClick();
	}

	private static List<String> plates(ListView list) {
		List<String> l = new ArrayList<String>();
		// Before the list loads the adapter is null and this gives an empty list, so the
		// comparisons in the waits fail until the data arrives.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			l.add(((XcCustomerVehicle) list.getAdapter().getItem(i)).getVehicle_no());
		}
		return l;
	}

	private static byte[] get(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		// getInputStream throws on an error status, so a file that is not served fails the test.
		// The connection is closed in finally either way.
		try (InputStream in = c.getInputStream()) {
			return in.readAllBytes();
		} finally {
			c.disconnect();
		}
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
