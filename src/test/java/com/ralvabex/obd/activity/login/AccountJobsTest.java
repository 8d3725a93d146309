/*
 * Tests the account screens reached from EnterActivity: login, account switching, registration and
 * password retrieval. It also supplies the start, logIn, openProfile, type, prefs and
 * savedAccounts helpers that BindJobsTest reuses. Each test types into fields, taps buttons and
 * builds the next activity from the intent the previous one started. It then checks toasts, the
 * "login", "logins" and "ucode" preferences, and the rows in the store. Server answers are
 * asynchronous, so flows wait with waitUntil for a started activity, a finishing screen or a
 * toast. Errors caught on the screen are asserted right after the tap.
 */
package com.ralvabex.obd.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.server.Store.str;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvabex.obd.AppTest;
import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.MaintabActivity;
import com.ralvabex.obd.activity.ownerspace.MasterSpaceActivity;
import com.ralvabex.obd.activity.ownerspace.QieHuanActivity;
import com.ralvabex.obd.fragment.main.MainFragment;
import com.ralvabex.obd.ycxsrvidl.model.Customer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

import it.sauronsoftware.base64.Base64;

/** The account jobs that start at the login screen: log in, switch account, register, retrieve password. */
public class AccountJobsTest extends AppTest {

	@Test
	public void logInOpensTheMainTabAndSavesTheAccount() {
		Intent next = logIn(start(), "13800000001", "123456");

		assertEquals(MaintabActivity.class.getName(), next.getComponent().getClassName());
		SharedPreferences login = prefs("login");
		assertEquals("13800000001", login.getString("name", null));
		assertEquals("1001", login.getString("id", null));
		assertEquals("1", login.getString("bindstatus", null));
		// Only one account has logged in, so the decoded saved list holds exactly that account,
		// password included.
		List<Customer> saved = savedAccounts();
		assertEquals(1, saved.size());
		assertEquals("13800000001", saved.get(0).getLogin_name());
		assertEquals("123456", saved.get(0).getPassword());
		// The ucode kept in preferences must match the ucode stored on customer 1001's row.
		assertEquals(prefs("ucode").getString("ucode", null), str(store().find("customers", "cus_id", "1001"), "ucode"));

		MaintabActivity tab = Robolectric.buildActivity(MaintabActivity.class, next).setup().get();
		// The main tab opens with MainFragment in the main_content container.
		assertTrue(tab.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof MainFragment);
		assertEquals("易车行", tab.btn_title.getText().toString());
		assertEquals("注销", tab.ib_right.getText().toString());
	}

	@Test
	public void logInReplacesACorruptSavedAccountList() {
		// Valid Base64, but not a serialized list
		prefs("logins").edit().putString("customers", new String(Base64.encode("not a list".getBytes()))).commit();
		// Login replaces the unreadable entry instead of failing. savedAccounts, which turns a bad
		// entry into an AssertionError, therefore finds a list with one account.
		logIn(start(), "13800000001", "123456");

		List<Customer> saved = savedAccounts();
		assertEquals(1, saved.size());
		assertEquals("13800000001", saved.get(0).getLogin_name());
	}

	@Test
	public void logInRefusesAWrongPasswordAndAnEmptyField() {
		EnterActivity enter = start();
		type(enter, R.id.phone, "13800000001");
		type(enter, R.id.password, "000000");
		tap(enter.findViewById(R.id.button));
		// A wrong password is only known after the server answers, hence the wait.
		waitUntil(() -> "用户名或密码错误!".equals(ShadowToast.getTextOfLatestToast()));

		type(enter, R.id.password, "");
		tap(enter.findViewById(R.id.button));
		// An empty password is refused on the screen: the toast is there at once, no activity is
		// started and no id is saved.
		assertEquals("用户名或者密码不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(enter).getNextStartedActivity());
		assertFalse(prefs("login").contains("id"));
	}

	@Test
	public void switchAccountLogsInWithASavedAccount() {
		EnterActivity enter = start();
		// The same EnterActivity logs in twice, so both accounts are saved and 1002 ends up as the
		// current one.
		logIn(enter, "13800000001", "123456");
		Intent next = logIn(enter, "13800000002", "654321");
		assertEquals("1002", prefs("login").getString("id", null));

		MasterSpaceActivity space = openProfile(next);
		space.findViewById(R.id.change_login_name).performClick();
		QieHuanActivity switcher = Robolectric.buildActivity(QieHuanActivity.class,
				shadowOf(space).getNextStartedActivity()).setup().get();
		ListView accounts = (ListView) switcher.findViewById(R.id.qiehuanzhanghao);
		// Both saved accounts are listed, with the one that logged in first at row 0.
		assertEquals(2, accounts.getCount());
		assertEquals("13800000001", ((TextView) accounts.getChildAt(0).findViewById(R.id.tv_account_name)).getText().toString());

		// Picking a saved account returns to EnterActivity, which logs in by itself: nothing is
		// typed before a started activity appears.
		shadowOf(accounts).performItemClick(0);
		Intent again = shadowOf(switcher).getNextStartedActivity();
		assertEquals(EnterActivity.class.getName(), again.getComponent().getClassName());
		EnterActivity relogin = Robolectric.buildActivity(EnterActivity.class, again).setup().get();
		waitUntil(() -> shadowOf(relogin).peekNextStartedActivity() != null);
		assertEquals(MaintabActivity.class.getName(), shadowOf(relogin).getNextStartedActivity().getComponent().getClassName());
		assertEquals("13800000001", prefs("login").getString("name", null));
		assertEquals("1001", prefs("login").getString("id", null));
		assertEquals("1", prefs("login").getString("bindstatus", null));
	}

	@Test
	public void registerSendsACodeAndTheNewAccountLogsIn() {
		EnterActivity enter = start();
		enter.findViewById(R.id.ib_right).performClick();
		Intent toRegister = shadowOf(enter).getNextStartedActivity();
		assertEquals(RegisteredActivity.class.getName(), toRegister.getComponent().getClassName());
		RegisteredActivity register = Robolectric.buildActivity(RegisteredActivity.class, toRegister).setup().get();
		type(register, R.id.phone, "13900000009");
		register.findViewById(R.id.yanzheng).performClick();
		// The phone field turning disabled is the sign that the code was sent; store().code then
		// returns that code.
		waitUntil(() -> !register.findViewById(R.id.phone).isEnabled());
		type(register, R.id.yz, store().code("13900000009"));
		type(register, R.id.mima1, "abc123");
		type(register, R.id.mima2, "abc123");
		tap(register.findViewById(R.id.registered));
		// The register screen finishing is the sign that the server accepted the account.
		waitUntil(register::isFinishing);
		assertEquals("注册成功！！", ShadowToast.getTextOfLatestToast());
		JsonObject c = store().find("customers", "phone", "13900000009");
		assertEquals("abc123", str(c, "password"));
		// A new customer starts unbound.
		assertEquals("0", str(c, "bindstatus"));

		// The register screen's result is handed back to the launcher by hand, which then logs the
		// new account in without any typing.
		shadowOf(enter).receiveResult(toRegister, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
		waitUntil(() -> shadowOf(enter).peekNextStartedActivity() != null);
		assertEquals(MaintabActivity.class.getName(), shadowOf(enter).getNextStartedActivity().getComponent().getClassName());
		assertEquals(str(c, "cus_id"), prefs("login").getString("id", null));
		// The new account is first in the saved list.
		assertEquals("13900000009", savedAccounts().get(0).getLogin_name());
	}

	@Test
	public void registerRefusesARegisteredPhoneAShortOneAndAWrongCode() {
		RegisteredActivity register = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
		type(register, R.id.phone, "13800000001");
		register.findViewById(R.id.yanzheng).performClick();
		waitUntil(() -> "您的手机已经注册过了".equals(ShadowToast.getTextOfLatestToast()));
		// After the server refuses a registered phone, the code button's label changes to "重新验证".
		assertEquals("重新验证", ((TextView) register.findViewById(R.id.yanzheng)).getText().toString());

		type(register, R.id.phone, "1390000");
		// A seven-digit phone is refused on the screen, with no server round trip.
		register.findViewById(R.id.yanzheng).performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

		type(register, R.id.phone, "13900000009");
		register.findViewById(R.id.yanzheng).performClick();
		waitUntil(() -> !register.findViewById(R.id.phone).isEnabled());
		type(register, R.id.yz, "000000");
		type(register, R.id.mima1, "abc123");
		type(register, R.id.mima2, "abc123");
		tap(register.findViewById(R.id.registered));
		// A single idle of the main looper is enough before the toast is read here, instead of a
		// waitUntil.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("验证码或密码错误！！", ShadowToast.getTextOfLatestToast());
		// The refused registration leaves no customer row behind.
		assertNull(store().find("customers", "phone", "13900000009"));
	}

	@Test
	public void retrievePasswordSetsANewOneThatLogsIn() {
		EnterActivity enter = start();
		enter.findViewById(R.id.forget).performClick();
		Intent toRetrieve = shadowOf(enter).getNextStartedActivity();
		assertEquals(RetrievePassword.class.getName(), toRetrieve.getComponent().getClassName());
		RetrievePassword retrieve = Robolectric.buildActivity(RetrievePassword.class, toRetrieve).setup().get();
		type(retrieve, R.id.phone, "13800000001");
		retrieve.findViewById(R.id.yanzheng).performClick();
		waitUntil(() -> !retrieve.findViewById(R.id.phone).isEnabled());
		type(retrieve, R.id.vlidationa, store().code("13800000001"));
		type(retrieve, R.id.newpass, "abc123");
		type(retrieve, R.id.newpass2, "abc123");
		tap(retrieve.findViewById(R.id.zhmima));
		waitUntil(retrieve::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("abc123", str(store().find("customers", "cus_id", "1001"), "password"));
		// Password retrieval starts EnterActivity as it finishes.
		Intent back = shadowOf(retrieve).getNextStartedActivity();
		assertEquals(EnterActivity.class.getName(), back.getComponent().getClassName());

		// The first EnterActivity is reused to show that the new password now logs in.
		assertEquals(MaintabActivity.class.getName(), logIn(enter, "13800000001", "abc123").getComponent().getClassName());
	}

	@Test
	public void retrievePasswordChecksThePhoneTheCodeAndTheRepeat() {
		RetrievePassword retrieve = Robolectric.buildActivity(RetrievePassword.class).setup().get();
		type(retrieve, R.id.phone, "13900000009");
		retrieve.findViewById(R.id.yanzheng).performClick();
		// An unregistered phone is refused after the server answers.
		waitUntil(() -> "手机号码不对".equals(ShadowToast.getTextOfLatestToast()));

		type(retrieve, R.id.phone, "13800000001");
		retrieve.findViewById(R.id.yanzheng).performClick();
		waitUntil(() -> !retrieve.findViewById(R.id.phone).isEnabled());
		type(retrieve, R.id.vlidationa, "000000");
		type(retrieve, R.id.newpass, "abc123");
		type(retrieve, R.id.newpass2, "abc123");
		tap(retrieve.findViewById(R.id.zhmima));
		// Both refusals below are asserted straight after the tap, with no wait.
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

		type(retrieve, R.id.vlidationa, store().code("13800000001"));
		type(retrieve, R.id.newpass2, "abc124");
		tap(retrieve.findViewById(R.id.zhmima));
		assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
		// The stored password is unchanged after both refusals.
		assertEquals("123456", str(store().find("customers", "cus_id", "1001"), "password"));
	}

	/** The launcher as the program opens it, once the push registration has answered. */
	public static EnterActivity start() {
		// The single idle runs what the launcher posts to the main looper during setup, so callers
		// start from a settled screen.
		EnterActivity enter = Robolectric.buildActivity(EnterActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return enter;
	}

	/** Types the account on the login screen and taps 登录; returns the screen it opens. */
	public static Intent logIn(EnterActivity enter, String phone, String password) {
		type(enter, R.id.phone, phone);
		type(enter, R.id.password, password);
		tap(enter.findViewById(R.id.button));
		// peek waits without taking the intent; get then takes it, so later checks see only newer
		// starts.
		waitUntil(() -> shadowOf(enter).peekNextStartedActivity() != null);
		return shadowOf(enter).getNextStartedActivity();
	}

	/** From the main tab, "我的" then the personal centre. */
	public static MasterSpaceActivity openProfile(Intent maintab) {
		MaintabActivity tab = Robolectric.buildActivity(MaintabActivity.class, maintab).setup().get();
		tab.findViewById(R.id.tab_my).performClick();
		// The idle lets the tab switch finish before fl_mycenter is looked up and clicked.
		shadowOf(Looper.getMainLooper()).idle();
		tab.findViewById(R.id.fl_mycenter).performClick();
		return Robolectric.buildActivity(MasterSpaceActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
	}

	public static void type(android.app.Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	public static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** The saved-accounts list the login keeps (prefs "logins", Base64 of the serialized list). */
	@SuppressWarnings("unchecked")
	public static List<Customer> savedAccounts() {
		// An empty default means no account was saved yet, which gives an empty list.
		String s = prefs("logins").getString("customers", "");
		if (s.isEmpty()) {
			return new ArrayList<Customer>();
		}
		try {
			// The list is stored as a Java-serialized object encoded in Base64. Any failure to
			// decode or read it fails the test as an AssertionError.
			return (List<Customer>) new ObjectInputStream(new ByteArrayInputStream(Base64.decode(s.getBytes()))).readObject();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
