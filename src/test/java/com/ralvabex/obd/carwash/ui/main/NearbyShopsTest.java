/*
 * Checks the nearby shop list of DiDiXiCheActivity. With no location set, the default place's city
 * shows five shops ordered by distance, and a tap opens the shop's items with its id and model.
 * With a location set through the obd.location.lat and obd.location.lng system properties, the
 * order follows that point instead. Pages hold five shops: pulling up at the list end appends the
 * next page, an exhausted list answers with a toast, and pulling down after the position is
 * refreshed reloads page 1 for the new place. The helpers read shop names from the adapter and
 * synthesize touch gestures.
 */
package com.ralvabex.obd.carwash.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvabex.obd.AppTest;
import com.ralvabex.obd.R;
import com.ralvabex.obd.carwash.ui.home.shop.ItemActivity;
import com.ralvabex.obd.carwash.widget.pulltorefresh.PullToRefreshListView;
import com.ralvabex.obd.utils.MapApp;
import com.ralvabex.obd.ycxsrvidl.model.XcShops;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 洗车 → nearby shops: the located city's shops, nearest first, five a page; pull down for page 1
 * again, pull up for the next page.
 */
public class NearbyShopsTest extends AppTest {

	@After
	public void backToTheDefaultPlace() {
		// System properties outlive a test, so both are cleared to give the next test the default
		// place.
		System.clearProperty("obd.location.lat");
		System.clearProperty("obd.location.lng");
	}

	@Test
	public void shopsOfTheLocatedCityNearestFirstAndATapOpensTheShop() {
		DiDiXiCheActivity activity = Robolectric.buildActivity(DiDiXiCheActivity.class).setup().get();
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.pulltorefresh)).getRefreshableView();
		// Five names means the first page is in.
		waitUntil(() -> names(list).size() == 5);

		assertEquals("青岛市", ((TextView) activity.findViewById(R.id.btn_title)).getText().toString());
		assertEquals("当前地址:山东省青岛市", ((TextView) activity.findViewById(R.id.address)).getText().toString());
		assertEquals(Arrays.asList("快洁汽车美容(市南店)", "蓝天洗车(市北店)", "洁亮洗车(崂山店)", "车之美汽车服务(李沧店)",
				"易洁汽车服务(黄岛店)"), names(list));
		// The empty view stays INVISIBLE while shops are listed.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.view_empty).getVisibility());

		// The row is looked up by name rather than at a fixed position, because the adapter may
		// also hold non-shop items.
		int row = rowOf(list, "蓝天洗车(市北店)");
		list.performItemClick(null, row, row);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ItemActivity.class.getName(), next.getComponent().getClassName());
		// The shopId extra is a String, here "3" for this shop, and the item extra carries the
		// whole XcShops.
		assertEquals("3", next.getStringExtra("shopId"));
		assertEquals("蓝天洗车(市北店)", ((XcShops) next.getSerializableExtra("item")).getShopsname());
	}

	@Test
	@Config(qualifiers = "h1400dp") // a screen tall enough for two pages
	public void pagesFollowTheDistanceFromWhereTheUserIs() {
		// 城阳
		System.setProperty("obd.location.lat", "36.3070");
		// Set before the activity is built, so its first position uses this point.
		System.setProperty("obd.location.lng", "120.3960");
		DiDiXiCheActivity activity = Robolectric.buildActivity(DiDiXiCheActivity.class).setup().get();
		PullToRefreshListView pull = (PullToRefreshListView) activity.findViewById(R.id.pulltorefresh);
		ListView list = pull.getRefreshableView();
		waitUntil(() -> names(list).size() == 5);
		assertEquals(Arrays.asList("净车坊(城阳店)", "闪亮洗车(即墨店)", "车之美汽车服务(李沧店)", "洁亮洗车(崂山店)",
				"蓝天洗车(市北店)"), names(list));

		// The first pull-up appends page 2, which holds the remaining two of the seven shops.
		pullUp(pull);
		waitUntil(() -> names(list).size() == 7);
		assertEquals(Arrays.asList("快洁汽车美容(市南店)", "易洁汽车服务(黄岛店)"), names(list).subList(5, 7));

		pullUp(pull);
		// A third page is empty: the toast says no more shops, and the list keeps seven.
		waitUntil(() -> "已无更多商家".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(7, names(list).size());

		// the user drives to 市南, asks for the position again and pulls down
		System.setProperty("obd.location.lat", "36.0671");
		System.setProperty("obd.location.lng", "120.3826");
		// shuaxin asks for the position again, and MapApp.lat holds the new latitude once it has
		// been taken.
		activity.findViewById(R.id.shuaxin).performClick();
		waitUntil(() -> MapApp.lat == 36.0671);
		// A positive dy is a pull down, which reloads page 1 from the new position and puts the 市南
		// shop first.
		pull(pull, 200);
		waitUntil(() -> names(list).size() == 5 && names(list).get(0).equals("快洁汽车美容(市南店)"));
		assertEquals("蓝天洗车(市北店)", names(list).get(1));
	}

	/** The shop names in the list, in order. */
	static List<String> names(ListView list) {
		List<String> l = new ArrayList<String>();
		// An adapter that is not yet set gives an empty list, so waits on the size can start
		// before loading ends.
		if (list.getAdapter() != null) {
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				Object o = list.getAdapter().getItem(i);
				// Non-shop items are skipped.
				if (o instanceof XcShops) {
					l.add(((XcShops) o).getShopsname());
				}
			}
		}
		return l;
	}

	/** The list position of the row showing this shop. */
	static int rowOf(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object o = list.getAdapter().getItem(i);
			if (o instanceof XcShops && ((XcShops) o).getShopsname().equals(name)) {
				return i;
			}
		}
		// If no row matches, the test fails with the shop's name.
		throw new AssertionError("no row " + name);
	}

	/** Pulls up the list, which shows its end. */
	private static void pullUp(PullToRefreshListView pull) {
		ListView list = pull.getRefreshableView();
		// Waits until the last row is visible before pulling.
		waitUntil(() -> list.getLastVisiblePosition() == list.getCount() - 1);
		pull(pull, -200);
	}

	/** A finger going down on the list and moving dy (down > 0) before it lifts. */
	private static void pull(View v, float dy) {
		long t = SystemClock.uptimeMillis();
		// The start point keeps y positive: dy 200 moves from 20 to 220, and dy -200 starts at 220
		// and ends at 20.
		float y = dy > 0 ? 20 : 20 - dy;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
		// A midway move 20 ms before the final one gives the list two drag steps before the finger
		// lifts at the end point.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, y + dy / 2, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 50, y + dy, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 50, y + dy, 0));
	}
}
