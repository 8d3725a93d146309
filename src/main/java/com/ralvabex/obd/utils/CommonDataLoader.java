/*
 * Fetches text from a URL on a background task, parses it, and hands the result to a callback the
 * caller supplies. A Builder collects the activity, the URL, an optional POST body, and either a
 * class (one object, parsed with fastjson) or a list Type (parsed with Gson). Calling builder()
 * constructs the loader, which chooses a request mode and starts the task right away. The
 * background step parses getReturnValue's text into the active listener's temp field. The
 * post-execute step passes that field to the callback attached with addDataListener or
 * addDataListListener.
 */
package com.ralvabex.obd.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;

/**
 * 通用的获取数据类
 */
public class CommonDataLoader {
	private final String TAG = "CommonDataLoader";

	/**
	 * Sentinel text that getReturnValue returns when a GET times out; both listeners compare
	 * content against it to show an error toast, and it is also the toast message.
	 */
	private final String TIME_OUT = "请求超时";

	/**
	 * These five values serve only as switch keys: the first two pick single or list parsing, the
	 * last three pick the request method.
	 */
	private final int DATA_LOADER = 590081;

	private final int DATA_LIST_LOADER = 590082;

	private final int DATA_LOADER_NOTABLE_POST = 590339;

	private final int DATA_LOADER_POST = 590337;

	private final int DATA_LOADER_NOT = 590338;

	private final int NOT_NET_WORK = 0;

	private Activity mActivity;

	private String mUrl;

	/**
	 * Both keys start at 0, which equals NOT_NET_WORK, and keep that value only until
	 * typeSelection runs in the constructor.
	 */
	private int mTypeKey = 0;

	private int mPostKey = 0;

	private boolean mShowProgess = true;

	private HashMap<String, String> mPostVaules;

	private LoadDataAsync mLoadDataAsync;

	private Class<?> mClass;

	private Type mType;

	private GetDataListener mDataListener;

	private GetDataListListener mDataListListener;

	private List<? extends NameValuePair> mValuePairs;

	private CommonDataLoader(Builder builder) {
		this.mActivity = builder.activity;
		mUrl = builder.url;
		this.mShowProgess = builder.showProgress;
		mClass = (builder.typeClass == null ? null : builder.typeClass);
		mType = (builder.type == null ? null : builder.type);
		mPostVaules = (builder.postValue == null ? null : builder.postValue);
		mValuePairs = (builder.postPairs == null ? null : builder.postPairs);
		// typeSelection must run first, because createRequest switches on mTypeKey and the
		// background step switches on mPostKey.
		typeSelection();
		createRequest();
	}

	/**
	 * 
	 * @方法名称：typeSelection
	 * @方法描述：类型选择
	 */
	private void typeSelection() {
		try {
			// Hides the soft keyboard; when no view has focus, getCurrentFocus returns null and
			// the exception is swallowed so that loading still starts.
			InputMethodManager imm = (InputMethodManager) mActivity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mActivity.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (NullPointerException e) {

		} catch (Exception e) {

		}
		// A class given with classType wins; without one, the loader parses a list with mType even
		// if listType was never set.
		if (mClass != null) {
			mTypeKey = DATA_LOADER;
		} else {
			mTypeKey = DATA_LIST_LOADER;
		}

		// A map body takes precedence over a NameValuePair list, so if both are set only the map
		// is posted; if neither is set the request is a GET.
		if (mPostVaules != null) {
			mPostKey = DATA_LOADER_POST;
		} else if (mValuePairs != null) {
			mPostKey = DATA_LOADER_NOTABLE_POST;
		} else {
			mPostKey = DATA_LOADER_NOT;
		}
	}

	/**
	 * 
	 * @方法名称：createRequest
	 * @方法描述：生成数据获取类
	 */
	private void createRequest() {
		LoadDataAsync.LoadDataListener listener = null;
		switch (mTypeKey) {
		case DATA_LOADER:
			listener = dataListener;
			break;
		case DATA_LIST_LOADER:
			listener = dataListListener;
			break;
		default:
			break;
		}
		this.mLoadDataAsync = new LoadDataAsync(mActivity);
		mLoadDataAsync.setLoadData(listener);
		mLoadDataAsync.setshowProgressBarOrNot(mShowProgess);
		// The task starts inside the constructor, so a callback added after builder() returns is
		// seen only if it is set before postExecute reads it.
		this.mLoadDataAsync.execute();
	}

	/**
	 * 
	 * @方法名称：dataListListener
	 * @方法描述：数据获取监听(集合)
	 */
	private LoadDataAsync.LoadDataListener dataListListener = new LoadDataAsync.LoadDataListener() {
		ArrayList<Object> temp;

		@Override
		public void preExecute() {

		}

		@Override
		public void postExecute() {
			if (mDataListListener != null) {
				mDataListListener.getDataList(temp);
			}
		}

		@Override
		public void doInBackground() {
			String content = getReturnValue();
			// On a timeout a toast is shown first; if parsing then throws, temp becomes null and
			// the callback receives null.
			if (StringUtils.equals(TIME_OUT, content)) {
				CustomToastUtil.errorTop(mActivity, TIME_OUT);
			}
			try {
				Log.v("CCCCCCCCCCC", content);
				temp = fromJsonArray(content, mType);
			} catch (Exception e) {
				temp = null;
				System.out.println(e);
			}
		}
	};

	/**
	 * 
	 * @方法名称：dataListener
	 * @方法描述：数据获取监听(单条)
	 */
	private LoadDataAsync.LoadDataListener dataListener = new LoadDataAsync.LoadDataListener() {
		Object temp;

		@Override
		public void preExecute() {

		}

		@Override
		public void postExecute() {
			if (mDataListener != null) {
				mDataListener.getData(temp);
			}
		}

		@Override
		public void doInBackground() {
			String content = getReturnValue();
			try {
				if (StringUtils.equals(TIME_OUT, content)) {
					CustomToastUtil.errorTop(mActivity, TIME_OUT);

				}
				Log.v("CCCCCCCCCCC", content);
				// fastjson maps the JSON object onto mClass; any exception leaves temp null for
				// the callback.
				temp = JSON.parseObject(content, mClass);
			} catch (Exception e) {
				temp = null;
				System.out.println(e);
			}
		}
	};

	/**
	 * Returns null for a null response; type should describe a list, such as a Gson TypeToken list
	 * type, because the result is held as an ArrayList, and Gson's parse exceptions reach the
	 * caller.
	 */
	public static ArrayList<Object> fromJsonArray(String respone, Type type) {

		if (respone == null)
			return null;
		Gson gson = new Gson();

		ArrayList<Object> list = gson.fromJson(respone, type);
		return list;
	}

	/**
	 * 
	 * @方法名称：getReturnValue
	 * @方法描述：获取html内容
	 */
	private String getReturnValue() {
		String content = "";
		// A failing request yields an empty string, not an exception; only a GET socket timeout
		// yields TIME_OUT, so POST timeouts show no toast.
		switch (mPostKey) {
		case DATA_LOADER_POST:
			try {
				content = PostFile.post(mUrl, mPostVaules, null);
			} catch (Exception e) {
				content = "";
				System.out.println(e);
				Log.e(TAG, "当前url post请求异常");
			}
			break;
		case DATA_LOADER_NOTABLE_POST:
			try {
				content = PostFile.post(mUrl, mValuePairs);
			} catch (Exception e) {
				content = "";
				System.out.println(e);
				Log.e(TAG, "当前url post请求异常");
			}
			break;
		case DATA_LOADER_NOT:
			try {
				content = HttpUtil.getStrFromHttp(mUrl);
			} catch (ClientProtocolException e) {
				content = "";
				System.out.println(e);
				Log.e(TAG, "客户端当前无法请求url");
			} catch (SocketTimeoutException e) {
				content = TIME_OUT;
				LogUtil.e(TAG, "客户端当前无法请求url请求超时");
			} catch (IOException e) {
				content = "";
				System.out.println(e);
				Log.e(TAG, "当前url http请求异常");
			}
			break;
		default:
			break;
		}
		return content;
	}

	/**
	 * 单条数据回调
	 */
	public interface GetDataListener {
		void getData(Object object);
	}

	/**
	 * 集合数据回调
	 */
	public interface GetDataListListener {
		void getDataList(ArrayList<Object> objects);
	}

	/**
	 * A null listener is ignored and the previous one is kept; a non-null one replaces it.
	 */
	public void addDataListener(GetDataListener dataListener) {
		if (dataListener != null) {
			this.mDataListener = dataListener;
			if (mTypeKey == NOT_NET_WORK) {
				mDataListener.getData(null);
			}
		}
	}

	public void addDataListListener(GetDataListListener dataListListener) {
		if (dataListListener != null) {
			this.mDataListListener = dataListListener;

			if (mTypeKey == NOT_NET_WORK) {
				mDataListListener.getDataList(null);
			}
		}
	}

	public void cancel() {
		if (mLoadDataAsync != null) {
			mLoadDataAsync.cancel(true);
		}
	}

	/**
	 * showProgress defaults to true and every other setting stays null until its setter is called.
	 */
	public static class Builder {
		private boolean showProgress = true;
		private Activity activity;
		private String url;

		private HashMap<String, String> postValue;

		private List<? extends NameValuePair> postPairs;

		private Class<?> typeClass;
		private Type type;

		public Builder(Activity activity, String url) {
			this.activity = activity;
			this.url = url;
		}

		public Builder setProgressShow(boolean isShow) {
			showProgress = isShow;
			return this;
		}

		public Builder classType(Class<?> c) {
			typeClass = c;
			return this;
		}

		public Builder listType(Type type) {
			this.type = type;
			return this;
		}

		public Builder postValue(HashMap<String, String> post) {
			this.postValue = post;
			return this;
		}

		public Builder post(List<? extends NameValuePair> params) {
			this.postPairs = params;
			return this;
		}

		/**
		 * Each call creates a new loader and so starts a new request.
		 */
		public CommonDataLoader builder() {
			return new CommonDataLoader(this);
		}
	}

}
