/*
 * The host's part of the start command (README "Start"): stands in for the phone's launcher.
 * Starts the server stand-in where the build's obd.server setting points, opens the activity the
 * manifest names as launcher under Robolectric, and prints the id and text of each view it shows.
 * Run: mvn -q -B test -Dtest=Start (its name is outside surefire's test patterns, so mvn test skips it).
 */
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;

import stubs.server.Server;

@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Server server = new Server(URI.create(System.getProperty("obd.server")).getPort()).start();
		System.out.println("server stand-in on " + server.url());
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
		Class<? extends Activity> c = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		Activity a = Robolectric.buildActivity(c, main).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("launcher " + c.getName() + ":");
		print(a.getWindow().getDecorView(), "  ");
		server.stop();
	}

	private static void print(View v, String indent) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		String id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
		String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
		if (text.isEmpty() && v instanceof TextView && ((TextView) v).getHint() != null) {
			text = ((TextView) v).getHint() + " (hint)";
		}
		if (!id.isEmpty() || !text.isEmpty()) {
			System.out.println(indent + v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id)
					+ (text.isEmpty() ? "" : " \"" + text + "\""));
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i), indent + (id.isEmpty() && text.isEmpty() ? "" : "  "));
			}
		}
	}
}
