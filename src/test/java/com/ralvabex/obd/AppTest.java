package com.ralvabex.obd;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.util.function.BooleanSupplier;

import stubs.server.Server;
import stubs.server.Store;

/**
 * Base of the job tests: the app under Robolectric against the server stand-in (stubs/server),
 * listening where the build's obd.server setting points the app. Each test starts from the seed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	private static Server server;

	@Before
	public void startServer() throws Exception {
		if (server == null) {
			server = new Server(URI.create(System.getProperty("obd.server")).getPort()).start();
		}
		server.store.reload(Server.DIR.resolve("seed.json"));
	}

	protected static Store store() {
		return server.store;
	}

	/** Runs the main looper until done holds; fails after 30 s. */
	protected static void waitUntil(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** A finger going down and up on the view, for screens that act in onTouch. */
	protected static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
	}
}
