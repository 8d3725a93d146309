/*
 * Walks the news screens in order, each one built from the intent its predecessor started. A tap
 * on the shop list's activity button opens NewsActivity, whose list must hold two entries, one
 * latest activity per category. Its second row opens NewslistActivity for that category with three
 * articles. The second article then opens NewsinfoActivity, whose fields are read back. The lists
 * fill after their data arrives, so each count is awaited before any item is read.
 */
package com.ralvabex.obd.carwash.ui.home.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvabex.obd.AppTest;
import com.ralvabex.obd.R;
import com.ralvabex.obd.carwash.ui.main.DiDiXiCheActivity;
import com.ralvabex.obd.ycxsrvidl.model.EssenceInfoEntity;
import com.ralvabex.obd.ycxsrvidl.model.LatestActivityEntity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 最新活动 from the shop list: the latest activity of each kind, then the activities, then one.
 */
public class NewsTest extends AppTest {

	@Test
	public void latestActivitiesThenTheListThenOneActivity() {
		DiDiXiCheActivity shops = Robolectric.buildActivity(DiDiXiCheActivity.class).setup().get();
		shops.findViewById(R.id.new_activity).performClick();
		NewsActivity latest = Robolectric.buildActivity(NewsActivity.class, shadowOf(shops).getNextStartedActivity())
				.setup().get();
		ListView kinds = (ListView) latest.findViewById(R.id.zuixinhuodong);
		// Both checks are needed: the adapter is null until the data is set, and the loop below
		// reads exactly two items.
		waitUntil(() -> kinds.getAdapter() != null && kinds.getAdapter().getCount() == 2);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < 2; i++) {
			LatestActivityEntity e = (LatestActivityEntity) kinds.getAdapter().getItem(i);
			// Category and title are joined by a colon, so one list comparison checks order and
			// content together, e.g. 优惠活动:五一洗车节 for row 1.
			rows.add(e.getCategory() + ":" + e.getTitle());
		}
		assertEquals(Arrays.asList("洗车资讯:雨季洗车小贴士", "优惠活动:五一洗车节"), rows);

		// Row 1 is the 优惠活动 entry; the view argument is null, so the click has to work from the
		// position alone.
		kinds.performItemClick(null, 1, 1);
		NewslistActivity list = Robolectric.buildActivity(NewslistActivity.class, shadowOf(latest).getNextStartedActivity())
				.setup().get();
		// The title shows the category of the row clicked in the previous list.
		assertEquals("优惠活动", text(list, R.id.btn_title));
		ListView articles = (ListView) list.findViewById(R.id.zixunlist);
		waitUntil(() -> articles.getAdapter() != null && articles.getAdapter().getCount() == 3);
		// Item 1 here is the same activity that was clicked in the previous list, so its article
		// is the one opened next.
		assertEquals("五一洗车节", ((EssenceInfoEntity) articles.getAdapter().getItem(1)).getTitle());

		articles.performItemClick(null, 1, 1);
		Intent open = shadowOf(list).getNextStartedActivity();
		NewsinfoActivity one = Robolectric.buildActivity(NewsinfoActivity.class, open).setup().get();
		assertEquals("五一洗车节", text(one, R.id.tv_essence_title));
		assertEquals("王工", text(one, R.id.tv_essence_writer));
		assertEquals("2024-04-28 09:00", text(one, R.id.tv_essence_time));
		// The count is shown after the 阅读量 prefix with a full-width colon, so the whole text must
		// match exactly.
		assertEquals("阅读量：21", text(one, R.id.tv_essence_count));
		assertEquals("五一期间在线预约洗车立减10元。", text(one, R.id.tv_essence_content));
	}

	/**
	 * Casts without a check: an id that is not a TextView throws ClassCastException, and an id
	 * absent from the layout gives a NullPointerException.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
