/*
 * Sends blocking POST requests. Without files, the parameters are URL-encoded into one form body;
 * with files, each parameter and each file becomes a multipart part. Both paths open the
 * connection through open, so they share HttpUtil's timeouts, and both finish with
 * HttpUtil.readResponse, so non-2xx replies throw IOException. The List overload takes
 * NameValuePair entries and always sends the encoded form.
 */
package com.ralvabex.obd.utils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

/**
 * 同步的POST请求（在子线程中调用）：表单参数，带文件时以multipart/form-data提交
 */
public class PostFile {

	/**
	 * @param params
	 *            表单参数
	 * @param files
	 *            要上传的文件（字段名 → 文件），为null时只提交表单
	 * @return 返回的文本
	 */
	public static String post(String url, Map<String, String> params,
			Map<String, File> files) throws IOException {
		if (files == null) {
			StringBuilder sb = new StringBuilder();
			if (params != null) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					appendPair(sb, entry.getKey(), entry.getValue());
				}
			}
			return postForm(url, sb.toString());
		}
		// The boundary is ----PostFile plus the current millisecond count, and every part and the
		// closing line below repeat it.
		String boundary = "----PostFile" + System.currentTimeMillis();
		HttpURLConnection conn = open(url);
		try {
			conn.setRequestProperty("Content-Type",
					"multipart/form-data; boundary=" + boundary);
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			if (params != null) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					// Values are written as raw UTF-8 rather than URL-encoded; a null value is
					// written as the four letters null, while the form path skips null values.
					out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
							+ entry.getKey() + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
				}
			}
			for (Map.Entry<String, File> entry : files.entrySet()) {
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
						+ entry.getKey() + "\"; filename=\"" + entry.getValue().getName()
						+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
				// copy closes each file stream even if writing fails, and the filename in the
				// header is only the file's last path segment.
				copy(new FileInputStream(entry.getValue()), out);
				out.write("\r\n".getBytes("UTF-8"));
			}
			out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
			// Closing the output stream ends the request body; the response is read only after
			// this.
			out.close();
			return HttpUtil.readResponse(conn);
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * 提交键值对表单
	 */
	public static String post(String url, List<? extends NameValuePair> params)
			throws IOException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (NameValuePair pair : params) {
				appendPair(sb, pair.getName(), pair.getValue());
			}
		}
		return postForm(url, sb.toString());
	}

	private static String postForm(String url, String body) throws IOException {
		HttpURLConnection conn = open(url);
		try {
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			return HttpUtil.readResponse(conn);
		} finally {
			conn.disconnect();
		}
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(HttpUtil.TIMEOUT);
		conn.setReadTimeout(HttpUtil.TIMEOUT);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		return conn;
	}

	private static void appendPair(StringBuilder sb, String name, String value)
			throws IOException {
		// A null value drops the whole pair, name included, so a skipped first pair adds no
		// leading '&'.
		if (value == null) {
			return;
		}
		if (sb.length() > 0) {
			sb.append('&');
		}
		// For example, name "a b" and value "x&y" give a+b=x%26y, because URLEncoder turns spaces
		// into + and escapes &.
		sb.append(URLEncoder.encode(name, "UTF-8")).append('=')
				.append(URLEncoder.encode(value, "UTF-8"));
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
		} finally {
			in.close();
		}
	}
}
