/*
 * Robolectric tests of the shop search opened from the shop list for the current city. A word
 * typed and confirmed loads matching shops asynchronously into `lv_shops_list`, and an empty
 * result shows `view_empty` instead. Each search word also goes into a history kept in the
 * "SearchShop" preferences. The history list shows when the box is touched, repeats a search when
 * a word is picked, and empties when cleared. The helpers read adapters directly and return empty
 * lists while no adapter is set, so `waitUntil` can poll them.
 */
package com.ralvabex.obd.carwash.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ralvabex.obd.AppTest;
import com.ralvabex.obd.R;
import com.ralvabex.obd.carwash.ui.home.shop.HomeActivity;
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
 * Searching the shops of the city from the shop list, and the search history.
 */
public class ShopsearchTest extends AppTest {

	@Test
	public void aServiceFindsTheShopsNearestFirstAndOneOpensTheShopPage() {
		ShopsearchActivity search = openSearch();
		// The search panel shows until the first search.
		assertEquals(View.VISIBLE, search.findViewById(R.id.ll_search).getVisibility());

		ListView results = searchFor(search, "打蜡");
		waitUntil(() -> names(results).size() == 3);
		// The order is by distance, nearest first, and the panel hides once results arrive.
		assertEquals(Arrays.asList("洁亮洗车(崂山店)", "车之美汽车服务(李沧店)", "净车坊(城阳店)"), names(results));
		assertEquals(View.INVISIBLE, search.findViewById(R.id.ll_search).getVisibility());

		// Position 1 is the second shop; its id and the shop itself go to the shop page as extras.
		results.performItemClick(null, 1, 1);
		Intent next = shadowOf(search).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("4", next.getStringExtra("shopId"));
		assertEquals("车之美汽车服务(李沧店)", ((XcShops) next.getSerializableExtra("item")).getShopsname());

		searchFor(search, "修车");
		// No shop offers that service, so the empty view replaces the list.
		waitUntil(() -> search.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
		assertEquals(View.INVISIBLE, results.getVisibility());
	}

	@Test
	public void theHistoryKeepsTheFiveLatestWordsNewestFirstUntilCleared() {
		ShopsearchActivity search = openSearch();
		// Six words against a history of five: the oldest, "打蜡", drops out.
		for (String word : new String[] {"打蜡", "精洗", "即墨", "黄岛", "城阳", "崂山"}) {
			searchFor(search, word);
		}
		// the history shows again when the box is touched
		tap(search.findViewById(R.id.et_shop_name));
		ListView history = (ListView) search.findViewById(R.id.lv_wash_serve_list);
		waitUntil(() -> words(history).size() == 5);
		assertEquals(Arrays.asList("崂山", "城阳", "黄岛", "即墨", "精洗"), words(history));

		// a word of the history searches again
		ListView results = (ListView) search.findViewById(R.id.lv_shops_list);
		// Position 3 of the newest-first history is "即墨", which finds its one shop.
		history.performItemClick(null, 3, 3);
		waitUntil(() -> names(results).equals(Arrays.asList("闪亮洗车(即墨店)")));

		search.findViewById(R.id.btn_clear_search_history).performClick();
		waitUntil(() -> words(history).isEmpty());
		// Clearing removes every entry from the "SearchShop" preferences as well as the list.
		assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("SearchShop", Context.MODE_PRIVATE)
				.getAll().size());
		tap(search.findViewById(R.id.et_shop_name));
		waitUntil(() -> history.getAdapter().getCount() == 0);
	}

	/** The shop list as the program opens it, then its search button. */
	private static ShopsearchActivity openSearch() {
		DiDiXiCheActivity shops = Robolectric.buildActivity(DiDiXiCheActivity.class).setup().get();
		ListView list = ((PullToRefreshListView) shops.findViewById(R.id.pulltorefresh)).getRefreshableView();
		// Waits until the shop list has loaded more than two rows before searching.
		waitUntil(() -> list.getCount() > 2);
		shops.findViewById(R.id.ib_right).performClick();
		Intent open = shadowOf(shops).getNextStartedActivity();
		// The search is scoped to the list's current city.
		assertEquals("青岛市", open.getStringExtra("curcity"));
		return Robolectric.buildActivity(ShopsearchActivity.class, open).setup().get();
	}

	/**
	 * Returns at once, without waiting for the results.
	 */
	private static ListView searchFor(ShopsearchActivity search, String word) {
		((EditText) search.findViewById(R.id.et_shop_name)).setText(word);
		search.findViewById(R.id.btn_search_confirm).performClick();
		return (ListView) search.findViewById(R.id.lv_shops_list);
	}

	private static List<String> words(ListView list) {
		List<String> l = new ArrayList<String>();
		// The adapter is checked on every pass, so a list without one gives an empty result.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			l.add((String) list.getAdapter().getItem(i));
		}
		return l;
	}

	private static List<String> names(ListView list) {
		List<String> l = new ArrayList<String>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			l.add(((XcShops) list.getAdapter().getItem(i)).getShopsname());
		}
		return l;
	}
}
