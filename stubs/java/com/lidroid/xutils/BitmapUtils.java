// Stand-in for xUtils 2 (com.lidroid.xutils.BitmapUtils), which no registry serves.
// Loads an image from its URL on a background thread and shows it on the main thread.
package com.lidroid.xutils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class BitmapUtils {

	private static final ExecutorService LOADER = Executors.newFixedThreadPool(3, r -> {
		Thread t = new Thread(r, "BitmapUtils");
		t.setDaemon(true);
		return t;
	});

	/** The last uri asked for each view, so a late answer for an older uri is dropped (main thread only). */
	private static final Map<View, String> WANTED = new WeakHashMap<View, String>();

	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private int loadingImage;
	private int loadFailedImage;

	public BitmapUtils(Context context) {
		this.context = context;
	}

	public BitmapUtils configDefaultLoadingImage(int resId) {
		loadingImage = resId;
		return this;
	}

	public BitmapUtils configDefaultLoadFailedImage(int resId) {
		loadFailedImage = resId;
		return this;
	}

	/**
	 * Shows the loading image, then the image at uri, or the failed image when it cannot be had.
	 * An ImageView gets the image as its content, any other view as its background.
	 */
	public <T extends View> void display(final T container, final String uri) {
		if (container == null) {
			return;
		}
		WANTED.put(container, uri);
		if (loadingImage != 0) {
			showResource(container, loadingImage);
		}
		LOADER.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(uri);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (!Objects.equals(uri, WANTED.get(container))) {
							return;
						}
						WANTED.remove(container);
						if (bitmap != null) {
							if (container instanceof ImageView) {
								((ImageView) container).setImageBitmap(bitmap);
							} else {
								container.setBackground(new BitmapDrawable(context.getResources(), bitmap));
							}
						} else if (loadFailedImage != 0) {
							showResource(container, loadFailedImage);
						}
					}
				});
			}
		});
	}

	private static void showResource(View container, int resId) {
		if (container instanceof ImageView) {
			((ImageView) container).setImageResource(resId);
		} else {
			container.setBackgroundResource(resId);
		}
	}

	/** Fetches and decodes the image; null on any failure. */
	private static Bitmap load(String uri) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(uri).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
