/*
 * Checks a shop's screens reached through the shop search. openShop drives the shop list and the
 * search, then returns the intent of the first result's page, and each test builds HomeActivity
 * from that intent. From there the tests follow the offer list to its article, the album to a
 * single picture, and the contact card to a phone call. They also follow the map screen's
 * navigation: with no map app installed it offers a download page, and it links back to the same
 * shop's page. Each screen is built from the intent the previous one started, and data loaded
 * later is awaited before use.
 */
package com.ralvabex.obd.carwash.ui.home.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvabex.obd.AppTest;
import com.ralvabex.obd.R;
import com.ralvabex.obd.carwash.ui.home.ShopsearchActivity;
import com.ralvabex.obd.carwash.ui.home.news.NewsinfoActivity;
import com.ralvabex.obd.carwash.ui.main.DiDiXiCheActivity;
import com.ralvabex.obd.carwash.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A shop found by the search: its page, album, contact card and the way there.
 */
public class ShopPageTest extends AppTest {

	@Test
	public void theShopPageShowsTheShopItsOffersAndItsAlbum() {
		HomeActivity page = Robolectric.buildActivity(HomeActivity.class, openShop("崂山")).setup().get();
		// The title carries the name of the shop found with the search word 崂山.
		assertEquals("洁亮洗车(崂山店)", text(page, R.id.btn_title));
		assertEquals("营业时间:08:00至20:00", text(page, R.id.shop_yinyeshijian));
		// The hours appear both combined after the 营业时间 prefix and as separate start and end
		// fields.
		assertEquals("08:00", text(page, R.id.shop_kaishiTime));
		assertEquals("20:00", text(page, R.id.shop_jiesuTime));
		assertEquals("刘店长", text(page, R.id.shop_lianxiren));
		assertEquals("周一至周五洗车立减5元", text(page, R.id.shop_youhuihuodong));

		ListView offers = (ListView) page.findViewById(R.id.lv_youhui);
		assertEquals(1, offers.getAdapter().getCount());
		// The single offer at position 0 opens its article in NewsinfoActivity.
		offers.performItemClick(null, 0, 0);
		Intent offer = shadowOf(page).getNextStartedActivity();
		NewsinfoActivity article = Robolectric.buildActivity(NewsinfoActivity.class, offer).setup().get();
		assertEquals("五一期间普通洗车19元。", text(article, R.id.tv_essence_content));

		// the album answer arrives, then "查看更多"
		waitUntil(() -> page.findViewById(R.id.tv_com_album_more).hasOnClickListeners());
		page.findViewById(R.id.tv_com_album_more).performClick();
		Intent albumIntent = shadowOf(page).getNextStartedActivity();
		assertEquals(AlbumActivity.class.getName(), albumIntent.getComponent().getClassName());
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, albumIntent).setup().get();
		GridView grid = (GridView) album.findViewById(R.id.gridView);
		// The grid's adapter is set once the album loads; two pictures are expected.
		waitUntil(() -> grid.getAdapter() != null);
		assertEquals(2, grid.getAdapter().getCount());

		// Position 1 is the second picture, so the viewer shows 2/2, the position plus one over
		// the count.
		grid.performItemClick(null, 1, 1);
		AlbumpicActivity picture = Robolectric.buildActivity(AlbumpicActivity.class,
				shadowOf(album).getNextStartedActivity()).setup().get();
		assertEquals("2/2", text(picture, R.id.tv_album_num));
	}

	@Test
	public void theContactCardCallsTheShop() {
		HomeActivity page = Robolectric.buildActivity(HomeActivity.class, openShop("崂山")).setup().get();
		page.findViewById(R.id.shop_consulting).performClick();
		// Opening the contact card finishes the shop page.
		assertTrue(page.isFinishing());
		OlderContactActivity card = Robolectric.buildActivity(OlderContactActivity.class,
				shadowOf(page).getNextStartedActivity()).setup().get();
		assertEquals("洁亮洗车(崂山店)", text(card, R.id.shop_gongsimingchen));
		assertEquals("刘店长", text(card, R.id.shop_lianxiren));
		assertEquals("0532-81000001", text(card, R.id.shop_lianxidianhua));
		assertEquals("08:00", text(card, R.id.shop_yinyeshijian1));
		assertEquals("20:00", text(card, R.id.shop_yinyeshijian2));

		// The call button starts ACTION_CALL with the number shown on the card as a tel: URI.
		card.findViewById(R.id.btn_call).performClick();
		Intent call = shadowOf(card).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0532-81000001", call.getDataString());
	}

	@Test
	public void withoutTheMapAppTheWayThereOffersItsDownloadPage() {
		HomeActivity page = Robolectric.buildActivity(HomeActivity.class, openShop("崂山")).setup().get();
		page.findViewById(R.id.shop_gps).performClick();
		MapActivity map = Robolectric.buildActivity(MapActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
		assertEquals("洁亮洗车(崂山店)", text(map, R.id.btn_title));

		map.findViewById(R.id.btn_start).performClick();
		// The first dialog asks whether to navigate with the map app.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否进入百度地图导航？", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming it leads to a second dialog; the wait ends when the latest dialog is no
		// longer the first one.
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != ask);
		AlertDialog missing = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您尚未安装百度地图app或app版本过低，点击确认安装？", shadowOf(missing).getMessage().toString());
		// Nothing is started while the map app is missing and the user has not yet agreed to
		// install it.
		assertNull(shadowOf(map).getNextStartedActivity());
		missing.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming the second dialog dismisses it and starts an ACTION_VIEW of the download
		// page.
		waitUntil(() -> !missing.isShowing());
		Intent download = shadowOf(map).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://map.baidu.com/zt/client/index/", download.getDataString());

		// 主页 from the map: the same shop's page
		map.findViewById(R.id.shop_home).performClick();
		HomeActivity again = Robolectric.buildActivity(HomeActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
		ListView offers = (ListView) again.findViewById(R.id.lv_youhui);
		// Waiting for the offers adapter means the page has loaded its shop data before the offer
		// text is compared.
		waitUntil(() -> offers.getAdapter() != null);
		assertEquals("周一至周五洗车立减5元", text(again, R.id.shop_youhuihuodong));
	}

	/** The shop list, its search for the word, and the first shop found: the intent of its page. */
	private static Intent openShop(String word) {
		// The shop list must load before its search button is used.
		DiDiXiCheActivity shops = Robolectric.buildActivity(DiDiXiCheActivity.class).setup().get();
		ListView list = ((PullToRefreshListView) shops.findViewById(R.id.pulltorefresh)).getRefreshableView();
		// More than two rows counts as loaded here.
		waitUntil(() -> list.getCount() > 2);
		// The right-hand title button opens the search screen.
		shops.findViewById(R.id.ib_right).performClick();
		ShopsearchActivity search = Robolectric.buildActivity(ShopsearchActivity.class,
				shadowOf(shops).getNextStartedActivity()).setup().get();
		((EditText) search.findViewById(R.id.et_shop_name)).setText(word);
		search.findViewById(R.id.btn_search_confirm).performClick();
		ListView results = (ListView) search.findViewById(R.id.lv_shops_list);
		// Results arrive later, and at least one row must exist before the first is tapped.
		waitUntil(() -> results.getAdapter() != null && results.getAdapter().getCount() > 0);
		results.performItemClick(null, 0, 0);
		// The caller builds the shop page from this intent.
		return shadowOf(search).getNextStartedActivity();
	}

	private static String text(android.app.Activity a, int id) {
		// Same unchecked TextView cast as elsewhere; the parameter takes any Activity.
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
