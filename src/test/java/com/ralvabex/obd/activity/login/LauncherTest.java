/*
 * Checks that the package's launcher entry resolves to EnterActivity, and that the screen it
 * builds has phone and password fields and a "登录" button. Unlike the other tests, it runs under
 * the plain RobolectricTestRunner instead of extending AppTest.
 */
package com.ralvabex.obd.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;
import android.widget.EditText;

import com.ralvabex.obd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Test
	public void launcherOpensTheLoginScreen() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.ralvabex.obd");
		// The query is limited to this package, so found holds only this app's launcher
		// activities.
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0);
		// Only the first match is checked; with no match at all, get(0) throws and the test fails.
		assertEquals(EnterActivity.class.getName(), found.get(0).activityInfo.name);

		EnterActivity activity = Robolectric.buildActivity(EnterActivity.class).setup().get();
		// The casts also check the view types: a wrong type throws ClassCastException.
		assertNotNull((EditText) activity.findViewById(R.id.phone));
		assertNotNull((EditText) activity.findViewById(R.id.password));
		assertEquals("登录", ((Button) activity.findViewById(R.id.button)).getText().toString());
	}
}
