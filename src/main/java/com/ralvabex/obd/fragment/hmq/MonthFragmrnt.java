/*
 * Fetches a customer's trace records from the time nowtime and lists them. Tapping a row opens
 * LocationServeActivity with that record. The constructor supplies the customer id, the time and a
 * Loading object. Each path through the request (failure, empty body, success, parse error, or an
 * exception while posting) ends with loadstr.v(). The HTTP client is static, so all instances
 * share it.
 */
package com.ralvabex.obd.fragment.hmq;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.locationserve.LocationServeActivity;
import com.ralvabex.obd.adapter.PlayBackListAdapter;
import com.ralvabex.obd.entity.TraceRecord;
import com.ralvabex.obd.utils.JsonUtil;
import com.ralvabex.obd.utils.Loading;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.Serializable;
import java.util.List;

import org.apache.http.Header;

/**
 * 轨迹的当月
 */
public class MonthFragmrnt extends Fragment {

	private List<TraceRecord> list;
	private ListView listView;
	private PlayBackListAdapter adapter;
	private static AsyncHttpClient client = new AsyncHttpClient();
	RequestParams params = new RequestParams();
	private String customerId;
	private String nowtime;
	private Loading loadstr;

	/**
	 * 一个无参数的构造函数
	 */
	public MonthFragmrnt() {
	}

	/**
	 * The three values arrive only through this constructor and are not saved to instance state.
	 */
	@SuppressLint("ValidFragment")
	public MonthFragmrnt(String cid, String time, Loading load) {
		customerId = cid;
		nowtime = time;
		loadstr = load;
	}

	// 在该方法中做fragment的具体显示，
	// 调用该方法后，fragment会将这个方法返回的View显示出来
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_fragment, container,
				false);
		listView = (ListView) view.findViewById(R.id.lv);// 这一行就是读布局找到listview
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int pos, long id) {
				Intent intent = new Intent();
				Bundle mBundle = new Bundle();
				// The cast needs TraceRecord to implement Serializable. list is set only on
				// success, which is also when rows first appear.
				mBundle.putSerializable("TraceRecord", (Serializable) list.get(pos));
				mBundle.putInt("id", 1);
				intent.putExtras(mBundle);
				intent.setClass(getActivity(), LocationServeActivity.class);
				startActivity(intent);
			}
		});
		try {
			params.put("customerId", customerId);
			params.put("startTime", nowtime);
			client.post(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/customer/forApp/traceList", params,
					new TextHttpResponseHandler() {
						@Override
						public void onFailure(int statusCode, Header[] headers,
												String responseString, Throwable throwable) {
							Toast.makeText(getActivity(), "网络异常请稍后再试！",
									Toast.LENGTH_SHORT).show();
							loadstr.v();
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
											  String responseString) {
							try {
								// An empty body returns before any adapter is set, so the list
								// stays blank.
								if (responseString == null
										|| responseString.length() == 0) {
									loadstr.v();
									return;
								}
								// Here the whole body is a JSON array of TraceRecord, not an
								// object with a "list" key.
								list = JsonUtil
										.parseArray(
												responseString,
												com.ralvabex.obd.entity.TraceRecord.class);
								adapter = new PlayBackListAdapter(list);
								listView.setAdapter(adapter);
								loadstr.v();
							} catch (Exception e) {
								loadstr.v();
								System.out.println(e);
							}
						}
					});
		} catch (Exception e) {
			loadstr.v();
			System.out.println(e);
		}

		return view;
	}
}
