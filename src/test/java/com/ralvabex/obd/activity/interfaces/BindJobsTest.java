/*
 * Drives binding an OBD device to an account, end to end under Robolectric. An account with no
 * bound device gets a dialog when it taps statistics. The test follows that dialog into
 * BindNumber, binds a device code, logs in again and then finds statistics opening directly. Each
 * step builds its activity from the intent the previous screen started. Assertions cover the
 * toasts, the started intents and the dialogs, and also the device and customer rows held by the
 * store. A further test follows the help button to the OBD explanation page and its dial button.
 */
package com.ralvabex.obd.activity.interfaces;

import static com.ralvabex.obd.activity.login.AccountJobsTest.logIn;
import static com.ralvabex.obd.activity.login.AccountJobsTest.prefs;
import static com.ralvabex.obd.activity.login.AccountJobsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.server.Store.str;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.ralvabex.obd.AppTest;
import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.MaintabActivity;
import com.ralvabex.obd.activity.carstatistics.Car_StatisticsActivity;
import com.ralvabex.obd.activity.login.EnterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Binding the OBD device to the account, and what the bound state opens. */
public class BindJobsTest extends AppTest {

	@Test
	public void bindingTheDeviceOpensTheGatedFeatures() {
		// Customer 1002 starts unbound (the second test still sees its bindstatus at "0"). Tapping
		// statistics therefore shows the prompt rather than starting an activity.
		MaintabActivity tab = Robolectric.buildActivity(MaintabActivity.class,
				logIn(start(), "13800000002", "654321")).setup().get();
		tab.findViewById(R.id.statistics).performClick();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您还未关联车机设备,所以暂时无法使用车况统计,建议立即关联.", shadowOf(prompt).getMessage().toString());
		// The positive button is what starts BindNumber; that started intent is then used to build
		// the bind screen.
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		BindNumber bind = Robolectric.buildActivity(BindNumber.class, shadowOf(tab).getNextStartedActivity()).setup().get();
		code(bind).setText("860000000000002");
		bind.findViewById(R.id.car_binding_in_btn_tv).performClick();
		// The bind request answers asynchronously; the screen finishing is the sign that it
		// succeeded.
		waitUntil(bind::isFinishing);
		assertEquals("绑定成功!请重新登陆!", ShadowToast.getTextOfLatestToast());
		assertEquals("1002", str(store().find("devices", "obd_id", "860000000000002"), "cus_id"));
		assertEquals("1", str(store().find("customers", "cus_id", "1002"), "bindstatus"));
		// A successful bind removes the saved login id, so the account must log in again before it
		// sees bindstatus "1".
		assertFalse(prefs("login").contains("id"));

		// logging in again brings the bound state: statistics opens instead of the prompt
		Intent back = shadowOf(bind).getNextStartedActivity();
		assertEquals(EnterActivity.class.getName(), back.getComponent().getClassName());
		EnterActivity enter = Robolectric.buildActivity(EnterActivity.class, back).setup().get();
		MaintabActivity bound = Robolectric.buildActivity(MaintabActivity.class,
				logIn(enter, "13800000002", "654321")).setup().get();
		assertEquals("1", prefs("login").getString("bindstatus", null));
		bound.findViewById(R.id.statistics).performClick();
		assertEquals(Car_StatisticsActivity.class.getName(),
				shadowOf(bound).getNextStartedActivity().getComponent().getClassName());
		// getLatestAlertDialog still returns the first prompt, which shows the bound account
		// raised no new dialog.
		assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void bindRefusesAnEmptyAnUnknownAndATakenDevice() {
		// Only the login's saved preferences matter here, so BindNumber is built without an
		// intent.
		logIn(start(), "13800000002", "654321");
		BindNumber bind = Robolectric.buildActivity(BindNumber.class).setup().get();
		// An empty field is refused on the spot: the toast is asserted with no waiting, unlike the
		// two server answers below.
		bind.findViewById(R.id.car_binding_in_btn_tv).performClick();
		assertEquals("请输入ODB设备编码或车牌号码！", ShadowToast.getTextOfLatestToast());

		code(bind).setText("999");
		bind.findViewById(R.id.car_binding_in_btn_tv).performClick();
		waitUntil(() -> "设备编码或车牌号码不存在".equals(ShadowToast.getTextOfLatestToast()));

		code(bind).setText("鲁B12345");
		bind.findViewById(R.id.car_binding_in_btn_tv).performClick();
		waitUntil(() -> "该设备已被其他用户绑定".equals(ShadowToast.getTextOfLatestToast()));
		// After both refusals, device ...0001 still belongs to customer 1001 and customer 1002 is
		// still unbound.
		assertEquals("1001", str(store().find("devices", "obd_id", "860000000000001"), "cus_id"));
		assertEquals("0", str(store().find("customers", "cus_id", "1002"), "bindstatus"));
		// A refused bind leaves the screen open for another try.
		assertFalse(bind.isFinishing());
	}

	@Test
	public void helpPageExplainsTheDeviceAndDialsTheServiceLine() throws Exception {
		logIn(start(), "13800000002", "654321");
		BindNumber bind = Robolectric.buildActivity(BindNumber.class).setup().get();
		bind.findViewById(R.id.car_binding_help_btn_tv).performClick();
		ExplainOBDActivity help = Robolectric.buildActivity(ExplainOBDActivity.class,
				shadowOf(bind).getNextStartedActivity()).setup().get();
		// The WebView loads a page bundled in the app's assets rather than a remote one.
		String url = shadowOf((WebView) help.findViewById(R.id.explain_wv)).getLastLoadedUrl();
		assertEquals("file:///android_asset/about_obd.html", url);
		// The asset is read directly as well, to prove the loaded file exists and is about OBD.
		try (InputStream page = help.getAssets().open("about_obd.html")) {
			assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("OBD"));
		}

		help.findViewById(R.id.obd_explain_call_btn_tv).performClick();
		Intent dial = shadowOf(help).getNextStartedActivity();
		// ACTION_DIAL only opens the dialer with the number filled in; the number comes from the
		// service_hotline string resource.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + help.getString(R.string.service_hotline), dial.getData().toString());
		// The call button started exactly one activity.
		assertNull(shadowOf(help).getNextStartedActivity());
	}

	/**
	 * Every bind attempt types into the EditText held inside the CustomEditText, not into the
	 * custom view itself.
	 */
	private static EditText code(BindNumber bind) {
		return ((CustomEditText) bind.findViewById(R.id.car_binding_obd_code_input_custom)).getEditText();
	}
}
