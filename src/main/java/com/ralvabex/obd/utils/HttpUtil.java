/*
 * Performs blocking GET requests with HttpURLConnection and 10-second connect and read timeouts.
 * readResponse is shared with PostFile, which reuses its status check and UTF-8 body reading.
 */
package com.ralvabex.obd.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 同步的GET请求（在子线程中调用）
 */
public class HttpUtil {
	public static final int TIMEOUT = 10000;

	/**
	 * 取url返回的文本（UTF-8）
	 * 
	 * @throws java.net.SocketTimeoutException
	 *             超时
	 * @throws IOException
	 *             请求失败或返回码不是2xx
	 */
	public static String getStrFromHttp(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			return readResponse(conn);
		} finally {
			// Disconnecting in finally releases the connection even when readResponse throws.
			conn.disconnect();
		}
	}

	/**
	 * 读返回的文本；返回码不是2xx时抛IOException
	 */
	static String readResponse(HttpURLConnection conn) throws IOException {
		int code = conn.getResponseCode();
		// Any status outside 200-299, such as 404 or 500, becomes an IOException carrying the code
		// and URL, so callers never read an error body.
		if (code < 200 || code >= 300) {
			throw new IOException("HTTP " + code + " " + conn.getURL());
		}
		InputStream in = conn.getInputStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
