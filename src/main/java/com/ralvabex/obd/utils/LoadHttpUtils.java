/*
 * Wraps one shared AsyncHttpClient. Post copies the given parameters into a loopj request. The
 * response handler then passes the body to the listener, or null on failure, together with the
 * caller's tag, and may show a toast first on failure.
 */
package com.ralvabex.obd.utils;

import android.content.Context;
import android.widget.Toast;

import com.lidroid.xutils.http.RequestParams;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.apache.http.NameValuePair;

/**
 * 网络请求：以POST提交参数，返回的文本交给GetListener.getData（主线程）。
 * On failure getData gets null, so the listeners' empty-result branches handle it.
 */
public class LoadHttpUtils {
	private static final String TAG = "LoadHttpUtils";

	/**
	 * The client is static, so every instance and screen shares one client and its settings.
	 */
	private static AsyncHttpClient httpClient = new AsyncHttpClient();

	private Context mContext;
	private GetListener mListener;
	/** 请求失败时是否提示 */
	private boolean isDispToast = true;

	/**
	 * context自身即为监听者
	 */
	public LoadHttpUtils(Context context) {
		// The cast throws ClassCastException when the context does not implement GetListener.
		this(context, (GetListener) context);
	}

	public LoadHttpUtils(Context context, GetListener listener) {
		this.mContext = context;
		this.mListener = listener;
	}

	/**
	 * 设置请求失败时是否显示提示
	 */
	public void SetIsDispToast(boolean isDispToast) {
		this.isDispToast = isDispToast;
	}

	/**
	 * POST请求
	 * 
	 * @param url
	 *            地址
	 * @param params
	 *            参数
	 * @param tag
	 *            原样传回getData，区分不同的请求
	 */
	public void Post(final String url, RequestParams params, final int tag) {
		com.loopj.android.http.RequestParams rp = new com.loopj.android.http.RequestParams();
		if (params != null) {
			// Only the query-string pairs of the xUtils params are copied into the loopj request.
			for (NameValuePair pair : params.getQueryStringParams()) {
				rp.put(pair.getName(), pair.getValue());
			}
		}
		httpClient.post(url, rp, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseString) {
				// With a null listener the result is dropped without notice.
				if (mListener != null) {
					mListener.getData(responseString, tag);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				LogUtil.e(TAG, url + " *****onFailure***** " + statusCode + " "
						+ throwable);
				// The toast appears before the listener runs, and only while isDispToast is true
				// and a context exists.
				if (isDispToast && mContext != null) {
					Toast.makeText(mContext, "网络连接失败，请稍后再试",
							Toast.LENGTH_SHORT).show();
				}
				if (mListener != null) {
					mListener.getData(null, tag);
				}
			}
		});
	}

	/**
	 * 请求结果回调
	 */
	public interface GetListener {
		/**
		 * @param result
		 *            返回的文本，失败时为null
		 * @param tag
		 *            Post时传入的tag
		 */
		void getData(String result, int tag);
	}
}
