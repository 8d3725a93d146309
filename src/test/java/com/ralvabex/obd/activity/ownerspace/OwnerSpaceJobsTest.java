/*
 * Robolectric tests of the personal centre: the profile page, changing the password, changing the
 * phone number and logging out. The stubbed server store holds the ground truth. A helper shared
 * with the account tests logs customer 1001 in, and its result, an intent, opens the profile or
 * the main tab. Each check reads what the screen shows, a toast, the next started activity, the
 * customer row in the store or the "login" preferences. The refusal tests also check that nothing
 * in the store changed.
 */
package com.ralvabex.obd.activity.ownerspace;

import static com.ralvabex.obd.activity.login.AccountJobsTest.logIn;
import static com.ralvabex.obd.activity.login.AccountJobsTest.openProfile;
import static com.ralvabex.obd.activity.login.AccountJobsTest.prefs;
import static com.ralvabex.obd.activity.login.AccountJobsTest.savedAccounts;
import static com.ralvabex.obd.activity.login.AccountJobsTest.start;
import static com.ralvabex.obd.activity.login.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.server.Store.str;

import android.content.Intent;
import android.widget.TextView;

import com.ralvabex.obd.AppTest;
import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.MaintabActivity;
import com.ralvabex.obd.activity.login.EnterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The personal centre and what it opens: profile, change password, change phone, log out. */
public class OwnerSpaceJobsTest extends AppTest {

	@Test
	public void profileShowsTheOwnerAndTheCar() {
		MasterSpaceActivity space = openProfile(logIn(start(), "13800000001", "123456"));
		// The profile loads from the server, so the phone number appearing marks the page as
		// filled.
		waitUntil(() -> "13800000001".equals(text(space, R.id.tjphone)));
		assertEquals("个人中心", text(space, R.id.btn_title));
		// These values come from customer 1001 as seeded in the store.
		assertEquals("张伟", text(space, R.id.cztj1));
		assertEquals("鲁B12345", text(space, R.id.cztj3));
		assertEquals("大众", text(space, R.id.cztj4));
		assertEquals("朗逸", text(space, R.id.cztj5));
		assertEquals("13800000001", text(space, R.id.login_name));
	}

	@Test
	public void changePasswordChecksTheOldOneThenLogsOut() {
		MasterSpaceActivity space = openProfile(logIn(start(), "13800000001", "123456"));
		space.findViewById(R.id.change_password).performClick();
		UpDatePassWordActivity update = Robolectric.buildActivity(UpDatePassWordActivity.class,
				shadowOf(space).getNextStartedActivity()).setup().get();
		type(update, R.id.password, "123456");
		type(update, R.id.newpassword, "abc123");
		type(update, R.id.newpassword1, "abc123");
		tap(update.findViewById(R.id.button4));
		// Waits for the screen to finish, which follows the server's answer.
		waitUntil(update::isFinishing);
		assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("abc123", str(store().find("customers", "cus_id", "1001"), "password"));
		// Removing the login id ends the session, and the login screen is started next.
		assertFalse(prefs("login").contains("id"));
		assertEquals(EnterActivity.class.getName(), shadowOf(update).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void changePasswordRefusesAnEmptyOldAShortNewAMismatchAndAWrongOld() {
		logIn(start(), "13800000001", "123456");
		UpDatePassWordActivity update = Robolectric.buildActivity(UpDatePassWordActivity.class).setup().get();
		// The old password is left empty. The first three cases are refused on the phone, so their
		// toasts show at once without a wait.
		type(update, R.id.newpassword, "abc123");
		type(update, R.id.newpassword1, "abc123");
		tap(update.findViewById(R.id.button4));
		assertEquals("请输入原始密码", ShadowToast.getTextOfLatestToast());

		type(update, R.id.password, "123456");
		// "abc12" is 5 characters, one short of the minimum.
		type(update, R.id.newpassword, "abc12");
		type(update, R.id.newpassword1, "abc12");
		tap(update.findViewById(R.id.button4));
		assertEquals("密码长度最少为6位", ShadowToast.getTextOfLatestToast());

		type(update, R.id.newpassword, "abc123");
		type(update, R.id.newpassword1, "abc124");
		tap(update.findViewById(R.id.button4));
		assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

		// Only the old password and the repeat change here; the other fields keep their text from
		// the cases before. A wrong old password is refused by the server, hence the wait.
		type(update, R.id.password, "000000");
		type(update, R.id.newpassword1, "abc123");
		tap(update.findViewById(R.id.button4));
		waitUntil(() -> "密码修改失败！".equals(ShadowToast.getTextOfLatestToast()));
		// After the refusal the password is unchanged and the session stays open.
		assertEquals("123456", str(store().find("customers", "cus_id", "1001"), "password"));
		assertEquals("1001", prefs("login").getString("id", null));
	}

	@Test
	public void changePhoneSendsACodeToTheNewNumber() {
		MasterSpaceActivity space = openProfile(logIn(start(), "13800000001", "123456"));
		waitUntil(() -> "13800000001".equals(text(space, R.id.tjphone)));
		// `xiugai` opens the phone change screen with the current number shown as the old one.
		space.findViewById(R.id.xiugai).performClick();
		Updata_phoneActivity phone = Robolectric.buildActivity(Updata_phoneActivity.class,
				shadowOf(space).getNextStartedActivity()).setup().get();
		assertEquals("13800000001", text(phone, R.id.jiuphone));
		type(phone, R.id.xinphone, "13900000009");
		phone.findViewById(R.id.yanzheng).performClick();
		// The code reaches the screen asynchronously; only after it arrives can the typed code be
		// compared.
		waitUntil(() -> codeArrived(phone));
		// The store hands out the code it issued for the new number.
		type(phone, R.id.yzm, store().code("13900000009"));
		phone.findViewById(R.id.queren).performClick();
		waitUntil(phone::isFinishing);
		assertEquals("修改手机号成功", ShadowToast.getTextOfLatestToast());
		assertEquals("13900000009", str(store().find("customers", "cus_id", "1001"), "phone"));
	}

	@Test
	public void changePhoneRefusesAUsedNumberAndAWrongCode() {
		logIn(start(), "13800000001", "123456");
		Updata_phoneActivity used = Robolectric.buildActivity(Updata_phoneActivity.class,
				new Intent().putExtra("phone", "13800000001")).setup().get();
		// 13800000002 already belongs to another customer in the store.
		type(used, R.id.xinphone, "13800000002");
		used.findViewById(R.id.yanzheng).performClick();
		waitUntil(() -> "新手机号已使用".equals(ShadowToast.getTextOfLatestToast()));

		// the refused number stays locked on that screen; the user opens it afresh
		Updata_phoneActivity phone = Robolectric.buildActivity(Updata_phoneActivity.class,
				new Intent().putExtra("phone", "13800000001")).setup().get();
		type(phone, R.id.xinphone, "13900000009");
		phone.findViewById(R.id.yanzheng).performClick();
		waitUntil(() -> codeArrived(phone));
		// A wrong code is refused at once, since the screen compares it with the code it keeps,
		// and the phone number in the store is unchanged.
		type(phone, R.id.yzm, "000000");
		phone.findViewById(R.id.queren).performClick();
		assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
		assertEquals("13800000001", str(store().find("customers", "cus_id", "1001"), "phone"));
	}

	@Test
	public void logOutFromTheMainTabEndsTheSession() {
		MaintabActivity tab = Robolectric.buildActivity(MaintabActivity.class,
				logIn(start(), "13800000001", "123456")).setup().get();
		// `ib_right` is read directly as the tab's field.
		tab.ib_right.performClick();
		Intent next = shadowOf(tab).getNextStartedActivity();
		assertEquals(EnterActivity.class.getName(), next.getComponent().getClassName());
		// The login screen gets the user name so it can offer it again.
		assertEquals("13800000001", next.getStringExtra("username"));
		assertTrue(tab.isFinishing());
		assertFalse(prefs("login").contains("id"));
		// Logging out from the main tab keeps the one saved account.
		assertEquals(1, savedAccounts().size());
	}

	@Test
	public void logOutFromTheProfileForgetsTheSavedAccounts() {
		MasterSpaceActivity space = openProfile(logIn(start(), "13800000001", "123456"));
		// `zhuxiao` forgets the saved accounts but, unlike the tab's log out, leaves the login id
		// in place.
		space.findViewById(R.id.zhuxiao).performClick();
		assertEquals(EnterActivity.class.getName(), shadowOf(space).getNextStartedActivity().getComponent().getClassName());
		assertTrue(space.isFinishing());
		assertEquals(0, savedAccounts().size());
		assertEquals("1001", prefs("login").getString("id", null));
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The code the screen got back from the server (it keeps it to compare with what is typed). */
	private static boolean codeArrived(Updata_phoneActivity phone) {
		// Reads the private field "yzm" by reflection; it is non-null once a code came back. A
		// missing field fails the test.
		try {
			java.lang.reflect.Field f = Updata_phoneActivity.class.getDeclaredField("yzm");
			f.setAccessible(true);
			return f.get(phone) != null;
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
