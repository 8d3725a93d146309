/*
 * Checks screens reached from the main tab against seed data and the stubbed server. Each test
 * logs in through mainTab, taps a view through open and builds the started screen from its intent,
 * then reads back texts or started intents. The update tests add rows to the store's appVersions
 * table. They either let the main tab offer and download the file, or call UpdateInfoService
 * directly to check how versions compare.
 */
package com.ralvabex.obd.fragment.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvabex.obd.AppTest;
import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.MaintabActivity;
import com.ralvabex.obd.activity.fours.FourSActivity;
import com.ralvabex.obd.activity.interfaces.UpdateInfoService;
import com.ralvabex.obd.activity.ownerserve.MasterServrActivity;
import com.ralvabex.obd.activity.server.PoliceServerActivity;
import com.ralvabex.obd.activity.server.TrafficActivity;
import com.ralvabex.obd.activity.server.WebServerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import stubs.server.Server;

/**
 * The services of the main tab for a customer with a bound device: the 4S shop, the traffic police
 * pages, the owner-service phone lines, and the app update check.
 */
public class MainServicesTest extends AppTest {

	/** The main tab as the login of the seed customer 1001 leaves it. */
	private static MaintabActivity mainTab() {
		// The login is written before the activity is built, so the tab starts out logged in.
		RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
				.putString("name", "13800000001").putString("id", "1001").putString("bindstatus", "1").commit();
		return Robolectric.buildActivity(MaintabActivity.class).setup().get();
	}

	/** Taps the view and opens the screen it starts. */
	@SuppressWarnings("unchecked")
	private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
		from.findViewById(id).performClick();
		Intent next = shadowOf(from).getNextStartedActivity();
		// The screen's class is checked before building, so tapping the wrong view fails here with
		// both names in the message.
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void aboutFourSShowsTheCustomersShop() {
		final FourSActivity fours = open(mainTab(), R.id.aboutFourS, FourSActivity.class);
		// The shop fields fill after a load, and a non-empty address is taken as the sign that it
		// has arrived.
		waitUntil(() -> !text(fours, R.id.fours_dizhi).isEmpty());

		assertEquals("青岛示例汽车销售服务有限公司, 大众品牌授权4S店。", text(fours, R.id.tv_neirong));
		assertEquals("青岛市崂山区示例路100号", text(fours, R.id.fours_dizhi));
		assertEquals("service@fours.example", text(fours, R.id.fours_youxiang));
		assertEquals("0532-80000000", text(fours, R.id.fours_dianhua));
	}

	@Test
	public void policeItemsOpenTrafficOrTheirWebPage() {
		PoliceServerActivity police = open(mainTab(), R.id.policeServer, PoliceServerActivity.class);
		GridView grid = (GridView) police.findViewById(R.id.gv01);
		assertEquals(6, grid.getCount());

		// Item 0 leads to the traffic screen, which is built only to show that it starts.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent traffic = shadowOf(police).getNextStartedActivity();
		assertEquals(TrafficActivity.class.getName(), traffic.getComponent().getClassName());
		Robolectric.buildActivity(TrafficActivity.class, traffic).setup();

		// Item 2 opens the shared web screen, which takes its title and address from the intent.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		Intent page = shadowOf(police).getNextStartedActivity();
		assertEquals(WebServerActivity.class.getName(), page.getComponent().getClassName());
		WebServerActivity web = Robolectric.buildActivity(WebServerActivity.class, page).setup().get();
		assertEquals("驾驶证信息", text(web, R.id.btn_title));
		assertEquals("http://wanbo.qdznjt.com/jsr.php",
				shadowOf((WebView) web.findViewById(R.id.wv_web_server)).getLastLoadedUrl());
	}

	@Test
	public void ownerServicesDialTheShopsLines() {
		final MasterServrActivity serve = open(mainTab(), R.id.server, MasterServrActivity.class);
		// The three numbers arrive together, and the last of them is the one waited on.
		waitUntil(() -> !text(serve, R.id.pg).isEmpty());
		assertEquals("0532-80000001", text(serve, R.id.by));
		assertEquals("0532-80000002", text(serve, R.id.js));
		assertEquals("0532-80000003", text(serve, R.id.pg));

		// taps and lines pair by index, so the i-th view must dial the i-th number shown above.
		int[] taps = { R.id.phone, R.id.beijing1, R.id.tishi2 };
		String[] lines = { "tel:0532-80000001", "tel:0532-80000002", "tel:0532-80000003" };
		for (int i = 0; i < taps.length; i++) {
			serve.findViewById(taps[i]).performClick();
			Intent dial = shadowOf(serve).getNextStartedActivity();
			assertEquals(Intent.ACTION_DIAL, dial.getAction());
			assertEquals(Uri.parse(lines[i]), dial.getData());
		}
	}

	@Test
	public void newerVersionIsOfferedAndDownloaded() throws Exception {
		JsonObject v = new JsonObject();
		v.addProperty("version", "4.1");
		v.addProperty("description", "修复定位问题");
		v.addProperty("file", "obd-4.1.apk");
		store().table("appVersions").add(v);
		// Mounted external storage is set up so the download has a place to be saved.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

		MaintabActivity main = mainTab();
		// The offer comes from the check made when the tab is built, so it appears only after a
		// wait.
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请升级APP至版本4.1", shadowOf(offer).getTitle().toString());
		assertEquals("修复定位问题", shadowOf(offer).getMessage().toString());

		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Expected under the app's external files directory, named by the entry's file field.
		final File saved = new File(main.getExternalFilesDir(null), "obd-4.1.apk");
		waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
		// The saved bytes must equal the server's copy exactly.
		assertArrayEquals(Files.readAllBytes(Server.DIR.resolve("apk/obd-4.1.apk")), Files.readAllBytes(saved.toPath()));
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The install intent views the saved file itself.
		assertEquals(Uri.fromFile(saved), install.getData());
	}

	@Test
	public void updateOnlyWhenTheServersVersionIsNewer() throws Exception {
		// the app's versionName is 4.0; versions compare part by part, as numbers
		String[] newest = { "4.0", "4.0.0", "3.10", "4.0.1", "4.1", "10.0" };
		// Against 4.0: 4.0.0 counts as equal, so missing parts act as zero; 3.10 loses on its
		// first part, 3 < 4; 10.0 wins because 10 > 4, while comparing them as text would put
		// "10.0" before "4.0".
		boolean[] offered = { false, false, false, true, true, true };
		for (int i = 0; i < newest.length; i++) {
			// The table is emptied each round, so it holds only the version under test.
			store().table("appVersions").clear();
			JsonObject v = new JsonObject();
			v.addProperty("version", newest[i]);
			v.addProperty("file", "obd-" + newest[i] + ".apk");
			store().table("appVersions").add(v);
			UpdateInfoService service = new UpdateInfoService(RuntimeEnvironment.getApplication());
			// getUpDateInfo fetches the entry and is called before isNeedUpdate in both places
			// here; the version is used as the assert message so a failure names it.
			assertEquals(newest[i], service.getUpDateInfo().getVersion());
			assertEquals(newest[i], offered[i], service.isNeedUpdate());
		}

		store().table("appVersions").clear();
		UpdateInfoService none = new UpdateInfoService(RuntimeEnvironment.getApplication());
		none.getUpDateInfo();
		// With an empty table no update is offered.
		assertFalse(none.isNeedUpdate());
	}
}
