/*
 * Builds and at once runs one background HTTP request from a Builder. The constructor copies the
 * builder's fields and chooses two modes: a single object when classType is set, else a list using
 * listType. It also picks a request type: a map POST, a pair-list POST, or a plain GET. It then
 * starts a LoadDataAsync whose listener fetches the text in the background and parses it with
 * GsonUtil into mClass or mType. On completion the parsed value is handed to the registered
 * GetDataListener or GetDataListListener. Listener fields are read only in postExecute, so the one
 * to receive a result must be set before that callback.
 */
package com.ralvabex.obd.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.ralvabex.obd.utils.HttpUtil;
import com.ralvabex.obd.utils.LogUtil;
import com.ralvabex.obd.utils.PostFile;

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
 * 
 * 类名称：CommonDataLoader <br>
 * 类描述：常规数据加载，完全策略模式，使用建造者模式进行创建</br>
 */
public class CommonDataLoader {
	
	private final String TAG = "CommonDataLoader";
	/**
	 * Returned by getReturnValue in place of a response body when a GET times out; the background
	 * steps compare against it to show a toast.
	 */
	private final String TIME_OUT = "请求超时";
	
	private final int DATA_LOADER = 0x00090101,DATA_LIST_LOADER = 0x00090102;
	private final int DATA_LOADER_NOTABLE_POST = 0x00090203;
	private final int DATA_LOADER_POST = 0x00090201,DATA_LOADER_NOT = 0x00090202;
	private final int NOT_NET_WORK = 0x00000000;
	/**
	 * Zero means no mode chosen yet; after the constructor's typeSelection, mTypeKey is
	 * DATA_LOADER or DATA_LIST_LOADER and mPostKey is one of the three request kinds.
	 */
	private int mTypeKey = 0x00000000,mPostKey = 0x00000000;
	
	private boolean mShowProgess = true;

	private HashMap<String, String> mPostVaules;
	private List<? extends NameValuePair> mValuePairs;
	private Activity mActivity;
	private String mUrl;
	private Type mType;
	private Class<?> mClass;
	
	//客户端数据监听成功反馈
	private GetDataListener mDataListener;
	private GetDataListListener mDataListListener;
	private LoadDataAsync mLoadDataAsync;
	
	private CommonDataLoader(Builder build) {

		mActivity = build.activity;
		mUrl = build.url;
		mShowProgess = build.showProgress;
		mClass = build.typeClass == null ? null : build.typeClass;
		mType = build.type == null ? null : build.type;
		mPostVaules = build.postValue == null ? null : build.postValue;
		mValuePairs = build.postPairs == null ? null : build.postPairs;
		
		// Must run before createRequest, whose switch reads mTypeKey to pick the background
		// listener.
		typeSelection();
		createRequest();
	}

	/**
	 * 判断参数，根据传入的参数类型和传参方式，选择所需的操作
	 */
	private void typeSelection(){
		//隐藏编辑框键盘
		try {
			// Hides the soft keyboard before the request; with no focused view getCurrentFocus
			// returns null and the exception is swallowed.
			InputMethodManager im = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE); 
			im.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), 
					InputMethodManager.HIDE_NOT_ALWAYS); 
		} catch (NullPointerException e) {
		} catch (Exception e) {
		}
		
		
		// classType takes precedence: if both classType and listType are set, the single-object
		// path is used and listType is ignored.
		if(null != mClass){
			mTypeKey = DATA_LOADER;
		}else{
			mTypeKey = DATA_LIST_LOADER;
		}
		// A map of post values wins over a pair list; with neither, the request is a GET.
		if(null != mPostVaules){
			mPostKey = DATA_LOADER_POST;
		}else if(null != mValuePairs){
			mPostKey = DATA_LOADER_NOTABLE_POST;
		}else{
			mPostKey = DATA_LOADER_NOT;
		}
	}
	//请求服务器对象提供返回类型，为null的默认为不需要参数返回
	private void createRequest(){
		LoadDataAsync.LoadDataListener dataListenerCreate = null;
		
		switch (mTypeKey) {
		case DATA_LOADER:
			dataListenerCreate = dataListener;
			break;
		case DATA_LIST_LOADER:
			dataListenerCreate = dataListListener;
			break;
		default:
			break;
		}
		mLoadDataAsync = new LoadDataAsync(mActivity);
		mLoadDataAsync.setLoadData(dataListenerCreate);
		mLoadDataAsync.setshowProgressBarOrNot(mShowProgess);
		// The request starts here in the constructor, so builder() both builds and runs it; there
		// is no separate start call.
		mLoadDataAsync.execute();
	}
	
	//判断请求模式
	private String getReturnValue(){
		// Most failures leave an empty string; only a GET timeout returns TIME_OUT.
		String str = "";
		switch (mPostKey) {
		case DATA_LOADER_POST:
			try {
				str = PostFile.post(mUrl, mPostVaules, null);
			} catch (Exception e) {
				e.printStackTrace();
				str = "";
				Log.e(TAG, "当前url post请求异常");
			} 
			break;
		case DATA_LOADER_NOT:
			try {
				str = HttpUtil.getStrFromHttp(mUrl);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				str = "";
				Log.e(TAG, "客户端当前无法请求url");
			} catch (SocketTimeoutException e) {
				str = TIME_OUT;
				LogUtil.e(TAG , "客户端当前无法请求url请求超时");
			}catch (IOException e) {
				e.printStackTrace();
				str = "";
				Log.e(TAG, "当前url http请求异常");
			}
			break;
		case DATA_LOADER_NOTABLE_POST:
			try {
				str = PostFile.post(mUrl, mValuePairs);
			} catch (Exception e) {
				e.printStackTrace();
				str = "";
				Log.e(TAG, "当前url post请求异常");
			}
			break;
		default:
			break;
		}
		return str;
	}
	
	//线程实现
	//非列表类型
	private LoadDataAsync.LoadDataListener dataListener = new LoadDataAsync.LoadDataListener() {
		
		// Carries the parsed result from doInBackground to postExecute; it is null when parsing
		// threw.
		Object temp;
		@Override
		public void preExecute() {}
		
		@Override
		public void postExecute() {
			if(null != mDataListener)mDataListener.getData(temp);
		}
		
		@Override
		public void doInBackground() {
			String content = getReturnValue();
			try {
				if(StringUtils.equals(TIME_OUT, content)) {
					// After the timeout toast, parsing still runs on the TIME_OUT text; any
					// exception leaves temp null, so the listener gets null.
					CustomToastUtil.errorTop(mActivity, TIME_OUT);
				}
				Log.v("CCCCCCCCCCC", content);
				temp = (Object)GsonUtil.fromJson(content, mClass);
			} catch (Exception e) {
				temp = null;
				e.printStackTrace();
			}
		}
	};
	
	//列表类型
	private LoadDataAsync.LoadDataListener dataListListener = new LoadDataAsync.LoadDataListener() {
		
		ArrayList<Object> temp;
		@Override
		public void preExecute() {}
		
		@Override
		public void postExecute() {
			if(null != mDataListListener)mDataListListener.getDataList(temp);
		}
		
		@Override
		public void doInBackground() {
			String content = getReturnValue();
			if(StringUtils.equals(TIME_OUT, content))
				CustomToastUtil.errorTop(mActivity, TIME_OUT);
			try {
				Log.v("CCCCCCCCCCC", content);
				// mType is expected to describe a list, since the result is cast to ArrayList.
				temp = (ArrayList<Object>)GsonUtil.fromJsonArray(content, mType);
			} catch (Exception e) {
				temp = null;
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * 获取时监听返回值的接口
	 */
	public static interface GetDataListener{
		@SuppressWarnings("rawtypes")
		public void getData(Object getClass);
	}
	public static interface GetDataListListener{
		public void getDataList(ArrayList<Object> list);
	}
	
	/**
	 * 添加监听，提供返回方式
	 * @param listener
	 */
	public void addDataListener(GetDataListener listener){
		// A null listener is ignored and any earlier one stays registered.
		if(null != listener){
			mDataListener = listener;
			if(mTypeKey == 0) mDataListener.getData(null);
		}
	}
	public void addDataListListener(GetDataListListener listListener){
		if(null != listListener){
			mDataListListener = listListener;
			if(mTypeKey == 0) mDataListListener.getDataList(null);
		}
	}
	
	/**
	 * Builder,根据用途进行组建数据
	 */
	public static class Builder{
		private Activity activity;
		private String url;
		/**
		 * A Builder that never calls setProgressShow shows the progress indicator.
		 */
		private boolean showProgress = true;// 默认显示进度条
		
		//返回类型
		private Class<?> typeClass;		//返回非列表类
		private Type type;				//返回列表类型
		//传参方式
		private HashMap<String, String> postValue;
		private List<? extends NameValuePair> postPairs;
		
		public Builder(Activity activity, String url) {
			this.activity = activity;
			this.url = url;
		}
		
		public Builder setProgressShow(boolean isShow){
			this.showProgress = isShow;
			return this;
		}
		
		//设置返回类型,Class
		public Builder classType(Class<?> typeClass){
			this.typeClass = typeClass == null ? null : typeClass;
			return this;
		}
		
		//返回类型为Type的时候
		public Builder listType(Type listType){
			this.type = listType == null ? null : listType;
			return this;
		}
		
		//获取post值
		public Builder postValue(HashMap<String, String> value){
			this.postValue = value == null ? null : value;
			return this;
		}
		
		//获取post键值对列表
		public Builder post(List<? extends NameValuePair> pairs){
			this.postPairs = pairs == null ? null : pairs;
			return this;
		}
		
		/**
		 * Creating the loader starts the request at once, through the constructor.
		 */
		public CommonDataLoader builder(){
			return new CommonDataLoader(this);
		}
	}	
	
	/**
	 * 中断线程
	 */
	public void cancel(){
		// Does nothing when no task was created; otherwise it asks the task to cancel with
		// interruption.
		if(null != mLoadDataAsync){
			mLoadDataAsync.cancel(true);
		}
	}
}
