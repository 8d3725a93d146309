/*
 * getUpDateInfo fetches the latest version record and keeps it in updateInfo. isNeedUpdate
 * compares that record with the installed versionName, so it only answers true after a successful
 * getUpDateInfo. downLoadFile starts its own thread to stream the package. It posts progress and
 * the final install or error toast through the given handler.
 */
package com.ralvabex.obd.activity.interfaces;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import com.ralvabex.obd.utils.Const;
import com.ralvabex.obd.utils.JsonUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新: 向服务器取最新版本, 与本机版本比较, 下载新的安装包并交给系统安装。
 * getUpDateInfo 与 downLoadFile 要联网, 在子线程里执行; 下载进度和结果经传入的 Handler 回到主线程。
 */
public class UpdateInfoService {
	private Context context;
	/**
	 * Holds the result of the last getUpDateInfo call; isNeedUpdate reads it.
	 */
	private UpdateInfo updateInfo;

	public UpdateInfoService(Context context) {
		this.context = context;
	}

	/**
	 * 取服务器上的最新版本: version, description, url
	 */
	public UpdateInfo getUpDateInfo() throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(Const.SERVER
				+ "/ddycx/customer/forApp/appVersionForApp").openConnection();
		conn.setRequestMethod("POST");
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		// The connection is disconnected even when reading or parsing throws, and the exception
		// still reaches the caller.
		try {
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int n;
			while ((n = is.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			is.close();
			updateInfo = JsonUtil.parseObject(out.toString("UTF-8"), UpdateInfo.class);
		} finally {
			conn.disconnect();
		}
		return updateInfo;
	}

	/**
	 * 服务器上的版本比本机的 versionName 新时要更新
	 */
	public boolean isNeedUpdate() {
		// Answers false before getUpDateInfo has run, or when the server sent no version.
		if (updateInfo == null || updateInfo.getVersion() == null) {
			return false;
		}
		try {
			String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return compareVersion(updateInfo.getVersion(), versionName) > 0;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 逐段比较 "4.0.1" 这样的版本号
	 */
	private static int compareVersion(String a, String b) {
		// Parts are compared as numbers, not text. For "4.0.10" against "4.0.9", the third parts
		// give 10 - 9 = 1, so the server version is newer. Missing parts count as 0, so "4.0"
		// equals "4.0.0", and a null local version counts as all zeros.
		String[] x = a.split("\\.");
		String[] y = b == null ? new String[0] : b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = versionPart(x, i) - versionPart(y, i);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static int versionPart(String[] parts, int i) {
		// Non-digits are stripped from each part, so "2-beta" counts as 2 and "rc" counts as 0.
		String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
		return digits.length() == 0 ? 0 : Integer.parseInt(digits);
	}

	/**
	 * 下载安装包到应用的外部存储目录(没有时用缓存目录), 进度显示在 pd 上; 下完后关闭 pd 并打开安装界面。
	 * 进度和结果都 post 到 handler 上执行, 不发消息, 所以不会触发 handler 自己的 handleMessage。
	 */
	public void downLoadFile(final String url, final ProgressDialog pd, final Handler handler) {
		new Thread() {
			@Override
			public void run() {
				try {
					// A URL not starting with "http" is treated as a path on the app's server.
					HttpURLConnection conn = (HttpURLConnection) new URL(url.startsWith("http") ? url
							: Const.SERVER + url).openConnection();
					final int length = conn.getContentLength();
					InputStream is = conn.getInputStream();
					File dir = context.getExternalFilesDir(null);
					if (dir == null) {
						dir = context.getCacheDir();
					}
					// The file takes the last path segment of the URL as given, for example
					// "/files/app.apk" becomes app.apk; "update.apk" is used when there is none.
					String name = Uri.parse(url).getLastPathSegment();
					final File file = new File(dir, name == null ? "update.apk" : name);
					FileOutputStream fos = new FileOutputStream(file);
					byte[] buf = new byte[4096];
					long count = 0;
					int last = -1;
					int n;
					while ((n = is.read(buf)) != -1) {
						fos.write(buf, 0, n);
						count += n;
						// long arithmetic keeps count * 100 from overflowing. For example, 500000
						// of 2000000 bytes gives 25. An unknown length (-1) keeps the progress at
						// 0.
						final int percent = length > 0 ? (int) (count * 100 / length) : 0;
						// Progress is posted only when the percentage changes, so there are at
						// most about a hundred posts.
						if (percent != last) {
							last = percent;
							handler.post(new Runnable() {
								@Override
								public void run() {
									pd.setProgress(percent);
								}
							});
						}
					}
					fos.close();
					is.close();
					conn.disconnect();
					handler.post(new Runnable() {
						@Override
						public void run() {
							pd.cancel();
							install(file);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					handler.post(new Runnable() {
						@Override
						public void run() {
							pd.cancel();
							Toast.makeText(context, "下载失败，请稍后再试!", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		}.start();
	}

	/**
	 * 打开系统的安装界面; 打不开时告诉用户安装包的位置
	 */
	private void install(File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK lets the installer start when context is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(context, "安装包已下载到 " + file.getPath(), Toast.LENGTH_LONG).show();
		}
	}
}
