/*
 * Tests the news screen NewConsultActivity. Its three tabs (rd1 new cars, rd2 used cars, rd3 brand
 * news) each show a fragment holding a list, and its title-bar right button starts a picker for a
 * result. open and back work as a pair: open catches the intent started for a result and builds
 * the picker, then back checks the picker finished and delivers its result to the news screen. The
 * assertions then check the current tab's list. list and texts wait for the pager to create a
 * fragment and for the adapter's rows to be laid out, because rows come from the server
 * asynchronously.
 */
package com.ralvabex.obd.activity.newsconsult;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvabex.obd.AppTest;
import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.MaintabActivity;
import com.ralvabex.obd.fragment.ershoucar.ErShouCheFragment;
import com.ralvabex.obd.fragment.ershoucar.ErShouCheJaGeFragment;
import com.ralvabex.obd.fragment.ershoucar.ErShouChePinPaiFragment;
import com.ralvabex.obd.fragment.news.CounselCarFragment;
import com.ralvabex.obd.fragment.news.NewCarFragment;
import com.ralvabex.obd.fragment.news.OldCarFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 新闻资讯: the new-car, used-car and brand-news lists, their filters and detail pages. */
public class NewsJobsTest extends AppTest {

	@Before
	public void loggedIn() {
		// what EnterActivity saves for the seed customer
		RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
				.putString("name", "13800000001").putString("id", "1001").putString("bindstatus", "1").commit();
	}

	@Test
	public void newCarsBySeriesAndTheirDetails() {
		// Built without an intent; the screen relies only on the login preferences written in
		// Before.
		MaintabActivity home = Robolectric.buildActivity(MaintabActivity.class).setup().get();
		home.findViewById(R.id.news).performClick();
		NewConsultActivity news = Robolectric.buildActivity(NewConsultActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		// Unfiltered, the new-car tab lists both cars.
		assertEquals(Arrays.asList("2024款 朗逸 1.5L 自动舒适版", "2024款 速腾 300TSI 超越版"),
				texts(list(news, NewCarFragment.class), R.id.tv_car_title));

		// The right button's label depends on the current tab.
		assertEquals("选择车系", text(news, R.id.ib_right));
		CarBrandListActivity series = open(news, CarBrandListActivity.class);
		ListView serials = (ListView) series.findViewById(R.id.pplist);
		assertEquals(Arrays.asList("朗逸", "速腾"), texts(serials, R.id.tv_serial_name));
		// Row 1 is the second series, so only that series' car remains once the result is
		// delivered.
		tapRow(serials, 1);
		back(news, series);
		ListView cars = list(news, NewCarFragment.class);
		assertEquals(Arrays.asList("2024款 速腾 300TSI 超越版"), texts(cars, R.id.tv_car_title));

		tapRow(cars, 0);
		NewCarDetailsActivity car = Robolectric.buildActivity(NewCarDetailsActivity.class,
				shadowOf(news).getNextStartedActivity()).setup().get();
		assertEquals("速腾", text(car, R.id.name));
		assertEquals("14.99", text(car, R.id.price));
		assertEquals("7挡双离合", text(car, R.id.speed));
		assertEquals("4815*1793*1462", text(car, R.id.size));
		assertEquals("限时优惠。", text(car, R.id.soup));
		final ImageView image = (ImageView) car.findViewById(R.id.iv_new_car_image);
		waitUntil(() -> image.getDrawable() != null);
		car.findViewById(R.id.ddd).performClick();
		Intent call = shadowOf(car).getNextStartedActivity();
		// ACTION_CALL places the call directly, unlike a dial intent.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0532-80000000", call.getData().toString());
	}

	@Test
	public void usedCarsByAgePriceAndBrandAndTheirDetails() {
		NewConsultActivity news = Robolectric.buildActivity(NewConsultActivity.class).setup().get();
		news.findViewById(R.id.rd2).performClick();
		// Unfiltered, the used-car tab holds three cars.
		assertEquals(3, texts(list(news, OldCarFragment.class), R.id.tv_car_title).size());

		assertEquals("二手车系", text(news, R.id.ib_right));
		SecondHandFiltrateActivity filter = open(news, SecondHandFiltrateActivity.class);
		// The filter screen has its own tabs: the age list shows first, then rd3 switches to the
		// brand list.
		tapRow(list(filter, ErShouCheFragment.class), 2); // 5-10年
		filter.findViewById(R.id.rd3).performClick();
		ListView brands = list(filter, ErShouChePinPaiFragment.class);
		assertEquals(Arrays.asList("大众", "丰田"), texts(brands, R.id.tv_option));
		tapRow(brands, 0);
		// query finishes the filter with a result that carries both picks together.
		filter.findViewById(R.id.query).performClick();
		back(news, filter);
		assertEquals("二手车系", text(news, R.id.ib_right));
		ListView cars = list(news, OldCarFragment.class);
		// Only one car matches both the 5-10 year age and the first brand.
		assertEquals(Arrays.asList("2019款 朗逸 1.5L 自动"), texts(cars, R.id.tv_car_title));

		tapRow(cars, 0);
		SecondHandActivity car = Robolectric.buildActivity(SecondHandActivity.class,
				shadowOf(news).getNextStartedActivity()).setup().get();
		assertEquals("转让价格：6.8万", text(car, R.id.tv_used_car_sell_price));
		assertEquals("已使用：5年/52000公里", text(car, R.id.tv_used_car_used));
	}

	@Test
	public void brandNewsByCategoryAndTheArticle() {
		NewConsultActivity news = Robolectric.buildActivity(NewConsultActivity.class).setup().get();
		news.findViewById(R.id.rd3).performClick();
		assertEquals(2, texts(list(news, CounselCarFragment.class), R.id.tv_news_title).size());

		BrandListActivity brands = open(news, BrandListActivity.class);
		ListView categories = (ListView) brands.findViewById(R.id.pplist);
		assertEquals(Arrays.asList("大众", "丰田"), texts(categories, R.id.tv_category_name));
		tapRow(categories, 1);
		back(news, brands);
		assertEquals("品牌资讯", text(news, R.id.ib_right));
		ListView articles = list(news, CounselCarFragment.class);
		assertEquals(Arrays.asList("卡罗拉双擎保养要点"), texts(articles, R.id.tv_news_title));

		tapRow(articles, 0);
		BrandConsult article = Robolectric.buildActivity(BrandConsult.class,
				shadowOf(news).getNextStartedActivity()).setup().get();
		assertEquals("卡罗拉双擎保养要点", text(article, R.id.title));
		assertEquals("混动系统保养周期为一万公里。", text(article, R.id.content));
	}

	/** Age, price and brand not chosen stay open; only what was chosen narrows the list. */
	@Test
	public void usedCarFilterNarrowsByWhatWasChosenOnly() {
		NewConsultActivity news = Robolectric.buildActivity(NewConsultActivity.class).setup().get();
		news.findViewById(R.id.rd2).performClick();
		SecondHandFiltrateActivity filter = open(news, SecondHandFiltrateActivity.class);
		filter.findViewById(R.id.rd2).performClick();
		// Only a price is chosen here; age and brand are left unset.
		tapRow(list(filter, ErShouCheJaGeFragment.class), 1); // 5万以下
		filter.findViewById(R.id.query).performClick();
		back(news, filter);
		assertEquals(Arrays.asList("2012款 卡罗拉 1.6L 手动"), texts(list(news, OldCarFragment.class), R.id.tv_car_title));

		news.findViewById(R.id.rd1).performClick();
		news.findViewById(R.id.rd2).performClick();
		filter = open(news, SecondHandFiltrateActivity.class);
		// The call only waits for the age fragment to exist; nothing is picked before query.
		list(filter, ErShouCheFragment.class);
		filter.findViewById(R.id.query).performClick();
		back(news, filter);
		// A query with no picks brings back all three cars.
		assertEquals(3, texts(list(news, OldCarFragment.class), R.id.tv_car_title).size());
	}

	/** A pick filters its own tab and clears the others; leaving a picker without a pick changes nothing. */
	@Test
	public void aPickFiltersItsOwnTabOnly() {
		NewConsultActivity news = Robolectric.buildActivity(NewConsultActivity.class).setup().get();
		news.findViewById(R.id.rd3).performClick();
		BrandListActivity brands = open(news, BrandListActivity.class);
		tapRow((ListView) brands.findViewById(R.id.pplist), 0);
		back(news, brands);
		// Picking the first brand leaves one article, while the new-car tab is still unfiltered.
		assertEquals(Arrays.asList("朗逸车主夏季用车指南"), texts(list(news, CounselCarFragment.class), R.id.tv_news_title));
		news.findViewById(R.id.rd1).performClick();
		assertEquals(2, texts(list(news, NewCarFragment.class), R.id.tv_car_title).size());

		CarBrandListActivity series = open(news, CarBrandListActivity.class);
		// Leaving with back and no pick still finishes the picker, so back can deliver its result;
		// the brand-news filter stays in place.
		series.onBackPressed();
		back(news, series);
		news.findViewById(R.id.rd3).performClick();
		assertEquals(Arrays.asList("朗逸车主夏季用车指南"), texts(list(news, CounselCarFragment.class), R.id.tv_news_title));

		news.findViewById(R.id.rd1).performClick();
		series = open(news, CarBrandListActivity.class);
		tapRow((ListView) series.findViewById(R.id.pplist), 0);
		back(news, series);
		// A series pick narrows the new-car list and clears the brand-news filter, which lists two
		// articles again.
		assertEquals(Arrays.asList("2024款 朗逸 1.5L 自动舒适版"), texts(list(news, NewCarFragment.class), R.id.tv_car_title));
		news.findViewById(R.id.rd3).performClick();
		assertEquals(2, texts(list(news, CounselCarFragment.class), R.id.tv_news_title).size());
	}

	/** Taps the title bar's right button and opens the picker it starts for a result. */
	private static <A extends Activity> A open(NewConsultActivity news, Class<A> picker) {
		news.findViewById(R.id.ib_right).performClick();
		// getNextStartedActivityForResult takes the recorded start, so each call sees the next
		// one.
		ShadowActivity.IntentForResult started = shadowOf(news).getNextStartedActivityForResult();
		assertEquals(picker.getName(), started.intent.getComponent().getClassName());
		return Robolectric.buildActivity(picker, started.intent).setup().get();
	}

	/** Hands the finished picker's result back to the news screen. */
	private static void back(NewConsultActivity news, Activity picker) {
		assertEquals(true, picker.isFinishing());
		// The picker's own intent is passed as the request intent so Robolectric can match it to
		// the request code the news screen used.
		shadowOf(news).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());
	}

	private static void tapRow(ListView lv, int position) {
		// Waits until the row is laid out, then clicks it, passing position as the item id as
		// well.
		waitUntil(() -> lv.getChildCount() > position);
		lv.performItemClick(lv.getChildAt(position), position, position);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The text of view id in each row, once the list has its rows from the server. */
	private static List<String> texts(final ListView lv, int id) {
		// Text is read only from laid-out children, so waiting until the child count equals the
		// adapter count makes every row count.
		waitUntil(() -> lv.getAdapter() != null && lv.getChildCount() == lv.getAdapter().getCount());
		List<String> l = new ArrayList<String>();
		for (int i = 0; i < lv.getChildCount(); i++) {
			l.add(((TextView) lv.getChildAt(i).findViewById(id)).getText().toString());
		}
		return l;
	}

	/** The list of the page showing a fragment of this type, once the pager has made it. */
	private static ListView list(final FragmentActivity a, final Class<?> type) {
		// A one-element array carries the result out of the lambda, which cannot assign a local
		// variable.
		final ListView[] found = new ListView[1];
		waitUntil(() -> {
			for (Fragment f : a.getSupportFragmentManager().getFragments()) {
				// A fragment whose view is still null has not been created yet. The first matching
				// fragment with a view wins.
				if (type.isInstance(f) && f.getView() != null) {
					found[0] = (ListView) f.getView().findViewById(R.id.lv);
					return true;
				}
			}
			return false;
		});
		return found[0];
	}
}
