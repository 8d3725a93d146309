/*
 * Robolectric tests of choosing where the shop list looks. The city screen receives the current
 * city, lists the server's cities sorted by pinyin initial, and returns the chosen name as
 * "cityName" with `RESULT_OK`; handing that back to the shop list reloads its shops. A side bar of
 * 27 letters jumps to a letter's first city, and the search box filters by pinyin or by
 * characters. Province, city and area screens chain one to the next: each stores its choice in its
 * own preferences file and passes the chosen id on, and the area screen ends at the main tab.
 */
package com.ralvabex.obd.carwash.ui.home.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvabex.obd.AppTest;
import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.MaintabActivity;
import com.ralvabex.obd.carwash.model.SortModel;
import com.ralvabex.obd.carwash.ui.main.DiDiXiCheActivity;
import com.ralvabex.obd.carwash.widget.pulltorefresh.PullToRefreshListView;
import com.ralvabex.obd.ycxsrvidl.model.XcShops;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Choosing the city of the shop list (the pinyin-sorted city list with its side bar and search),
 * and choosing province, city and area.
 */
public class CityChoiceTest extends AppTest {

	@Test
	public void theChosenCityGivesTheShopList() {
		DiDiXiCheActivity shops = Robolectric.buildActivity(DiDiXiCheActivity.class).setup().get();
		ListView shopList = ((PullToRefreshListView) shops.findViewById(R.id.pulltorefresh)).getRefreshableView();
		// Qingdao, the starting city, has five shops in the store.
		waitUntil(() -> shopNames(shopList).size() == 5);

		shops.findViewById(R.id.btn_title).performClick();
		Intent open = shadowOf(shops).getNextStartedActivity();
		assertEquals("青岛市", open.getStringExtra("curcity"));
		LocationActivity choice = Robolectric.buildActivity(LocationActivity.class, open).setup().get();
		ListView cities = (ListView) choice.findViewById(R.id.lv_citylist);
		waitUntil(() -> cityNames(cities).size() == 5);
		assertEquals("青岛市", ((TextView) choice.findViewById(R.id.tv_locus_city)).getText().toString());

		// Position 2 is 济南市. Choosing a city finishes the screen with it as the result.
		cities.performItemClick(null, 2, 2);
		assertTrue(choice.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(choice).getResultCode());
		assertEquals("济南市", shadowOf(choice).getResultIntent().getStringExtra("cityName"));
		// The result is handed to the shop list by hand, as the system would.
		shadowOf(shops).receiveResult(open, Activity.RESULT_OK, shadowOf(choice).getResultIntent());
		waitUntil(() -> shopNames(shopList).equals(Arrays.asList("泉城洗车(历下店)")));
		assertEquals("济南市", ((TextView) shops.findViewById(R.id.btn_title)).getText().toString());

		// a hot city with no shop
		LocationActivity again = Robolectric.buildActivity(LocationActivity.class, open).setup().get();
		again.findViewById(R.id.tv_hot_city2).performClick();
		// A hot city is returned by its short name, without "市"; no shop in the store matches it,
		// so the empty view shows.
		assertEquals("上海", shadowOf(again).getResultIntent().getStringExtra("cityName"));
		shadowOf(shops).receiveResult(open, Activity.RESULT_OK, shadowOf(again).getResultIntent());
		waitUntil(() -> shopNames(shopList).isEmpty() && shops.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
	}

	@Test
	public void citiesSortByPinyinAndTheSideBarAndTheSearchFindThem() {
		LocationActivity choice = Robolectric.buildActivity(LocationActivity.class,
				new Intent().putExtra("curcity", "青岛市")).setup().get();
		ListView cities = (ListView) choice.findViewById(R.id.lv_citylist);
		waitUntil(() -> cityNames(cities).size() == 5);
		// the server sends them grouped as 青岛, 济南, 北京, 烟台, 上海
		assertEquals(Arrays.asList("北京市", "济南市", "青岛市", "上海市", "烟台市"), cityNames(cities));
		// Position 1 holds a SortModel whose letter is B.
		assertEquals("B", ((SortModel) cities.getItemAtPosition(1)).getSortLetters());
		// the list is kept for the next time
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("citylist", Context.MODE_PRIVATE)
				.getString("citylist", "").contains("烟台市"));

		// the finger on "Q" of the side bar (27 letters, A to Z and #)
		View bar = choice.findViewById(R.id.sidrbar);
		long t = SystemClock.uptimeMillis();
		// The bar has 27 equal slots, and `height * 16.5 / 27` is the middle of slot 16. Counting
		// from A at 0, slot 16 is Q. The letter shows in the dialog view, and the list selects
		// position 3, the first city under Q.
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 16.5f / 27, 0));
		assertEquals("Q", ((TextView) choice.findViewById(R.id.dialog)).getText().toString());
		waitUntil(() -> cities.getSelectedItemPosition() == 3);
		// The finger is lifted so the bar's touch ends.
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, bar.getHeight() * 16.5f / 27, 0));

		EditText search = (EditText) choice.findViewById(R.id.et_city_search);
		// Pinyin matches as well as characters.
		search.setText("jinan");
		choice.findViewById(R.id.btn_search_confirm).performClick();
		assertEquals(Arrays.asList("济南市"), cityNames(cities));
		search.setText("上");
		choice.findViewById(R.id.btn_search_confirm).performClick();
		assertEquals(Arrays.asList("上海市"), cityNames(cities));
		// Emptying the box restores all five cities without a confirm click.
		search.setText("");
		waitUntil(() -> cityNames(cities).size() == 5);
	}

	@Test
	public void provinceThenCityThenArea() {
		LocationActivity choice = Robolectric.buildActivity(LocationActivity.class,
				new Intent().putExtra("curcity", "青岛市")).setup().get();
		choice.findViewById(R.id.tv_cur_city).performClick();
		Intent next = shadowOf(choice).getNextStartedActivity();
		assertEquals(ProvinceActivity.class.getName(), next.getComponent().getClassName());

		ProvinceActivity provinces = Robolectric.buildActivity(ProvinceActivity.class, next).setup().get();
		ListView list = (ListView) provinces.findViewById(R.id.sheng_list);
		// The store has three provinces; the first, 山东省, is saved in the "sheng" preferences and
		// its id is passed on.
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		list.performItemClick(null, 0, 0);
		assertEquals("山东省", prefs("sheng").getString("name", ""));
		next = shadowOf(provinces).getNextStartedActivity();
		assertEquals("370000", next.getStringExtra("id"));

		CityActivity citiesOf = Robolectric.buildActivity(CityActivity.class, next).setup().get();
		ListView cityList = (ListView) citiesOf.findViewById(R.id.shi_list);
		// Three cities of 370000; the first, 青岛市, is saved in "shi" and its id 370200 is passed
		// on.
		waitUntil(() -> cityList.getAdapter() != null && cityList.getAdapter().getCount() == 3);
		assertEquals("烟台市", rowText(cityList, 2));
		cityList.performItemClick(null, 0, 0);
		assertEquals("青岛市", prefs("shi").getString("name", ""));
		next = shadowOf(citiesOf).getNextStartedActivity();
		assertEquals("370200", next.getStringExtra("id"));

		AreaActivity areas = Robolectric.buildActivity(AreaActivity.class, next).setup().get();
		ListView areaList = (ListView) areas.findViewById(R.id.xian_list);
		// Seven areas of 370200; position 2, 市北区, is saved with its id in "quxian", and the chain
		// ends at the main tab.
		waitUntil(() -> areaList.getAdapter() != null && areaList.getAdapter().getCount() == 7);
		assertEquals("市北区", rowText(areaList, 2));
		areaList.performItemClick(null, 2, 2);
		assertEquals("370203", prefs("quxian").getString("id", ""));
		assertEquals("市北区", prefs("quxian").getString("name", ""));
		assertEquals(MaintabActivity.class.getName(), shadowOf(areas).getNextStartedActivity().getComponent().getClassName());
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	private static String rowText(ListView list, int pos) {
		// Builds the row straight from the adapter, so the list needs no layout pass.
		View row = list.getAdapter().getView(pos, null, list);
		return ((TextView) row.findViewById(R.id.tv_region_name)).getText().toString();
	}

	/** The city names the list shows, in order. */
	private static List<String> cityNames(ListView list) {
		List<String> l = new ArrayList<String>();
		if (list.getAdapter() != null) {
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				Object o = list.getAdapter().getItem(i);
				// Rows that are not SortModel items are skipped, so only city names are collected.
				if (o instanceof SortModel) {
					l.add(((SortModel) o).getName());
				}
			}
		}
		return l;
	}

	private static List<String> shopNames(ListView list) {
		List<String> l = new ArrayList<String>();
		if (list.getAdapter() != null) {
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				Object o = list.getAdapter().getItem(i);
				// Rows that are not shops are skipped.
				if (o instanceof XcShops) {
					l.add(((XcShops) o).getShopsname());
				}
			}
		}
		return l;
	}
}
