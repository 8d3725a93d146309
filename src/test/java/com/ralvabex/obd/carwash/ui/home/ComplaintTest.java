/*
 * Robolectric tests of the two shop-list buttons that do not concern shops. The complaint screen
 * refuses an empty content locally. A filled complaint is sent, saved in the store's "complaints"
 * table and acknowledged by a dialog screen whose OK closes the complaint. The service screen
 * hands the hotline from the string resources to the dialler.
 */
package com.ralvabex.obd.carwash.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ralvabex.obd.AppTest;
import com.ralvabex.obd.R;
import com.ralvabex.obd.carwash.ui.main.DiDiXiCheActivity;
import com.ralvabex.obd.carwash.ui.main.DialogActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 投诉建议 and 客服电话 from the shop list.
 */
public class ComplaintTest extends AppTest {

	@Test
	public void aComplaintWithContentAndPhoneIsSentAndAcknowledged() {
		// as the login saves the user
		RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
				.putString("name", "13800000001").putString("id", "1001").putString("bindstatus", "1").commit();
		// The complaint screen is reached the way the user reaches it, from the shop list.
		DiDiXiCheActivity shops = Robolectric.buildActivity(DiDiXiCheActivity.class).setup().get();
		shops.findViewById(R.id.complaints).performClick();
		ComplaintActivity complaint = Robolectric.buildActivity(ComplaintActivity.class,
				shadowOf(shops).getNextStartedActivity()).setup().get();

		// no content: refused on the phone
		((EditText) complaint.findViewById(R.id.xiche_suggest_phone)).setText("13800000001");
		complaint.findViewById(R.id.tijiao).performClick();
		assertEquals("内容或电话不能为空", ShadowToast.getTextOfLatestToast());
		// The refusal happens before any request, so the table stays empty.
		assertTrue(store().table("complaints").isEmpty());

		((EditText) complaint.findViewById(R.id.xiche_suggest)).setText("排队太久");
		complaint.findViewById(R.id.tijiao).performClick();
		// Sending is asynchronous; the dialog screen is started only after the server answered.
		waitUntil(() -> shadowOf(complaint).peekNextStartedActivity() != null);
		Intent dialog = shadowOf(complaint).getNextStartedActivity();
		assertEquals(DialogActivity.class.getName(), dialog.getComponent().getClassName());
		// The only row, since the refused attempt stored nothing.
		JsonObject saved = store().table("complaints").get(0);
		assertEquals("1001", saved.get("cus_id").getAsString());
		assertEquals("排队太久", saved.get("content").getAsString());
		assertEquals("13800000001", saved.get("phone").getAsString());

		DialogActivity ok = Robolectric.buildActivity(DialogActivity.class, dialog).setup().get();
		ok.findViewById(R.id.btn_dialog_ok).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(ok).getResultCode());
		// The dialog's result is handed back by hand with no data, and OK makes the complaint
		// screen finish.
		shadowOf(complaint).receiveResult(dialog, Activity.RESULT_OK, null);
		assertTrue(complaint.isFinishing());
	}

	@Test
	public void theServicePhoneOpensTheDialler() {
		DiDiXiCheActivity shops = Robolectric.buildActivity(DiDiXiCheActivity.class).setup().get();
		shops.findViewById(R.id.service_phone).performClick();
		ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class,
				shadowOf(shops).getNextStartedActivity()).setup().get();
		service.findViewById(R.id.btn_service_dial).performClick();
		Intent dial = shadowOf(service).getNextStartedActivity();
		// `ACTION_DIAL` only fills in the dialler; the user still places the call.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + service.getString(R.string.service_hotline), dial.getDataString());
	}
}
