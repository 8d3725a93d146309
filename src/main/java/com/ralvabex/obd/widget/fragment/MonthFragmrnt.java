/*
 * Lists a customer's trace records fetched from the traceList endpoint from nowtime onward, and
 * opens LocationServeActivity for a tapped record. The request is sent from onCreateView each time
 * the view is built. Each path that ends the request calls v() on the Loading passed to the
 * constructor.
 */
package com.ralvabex.obd.widget.fragment;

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
import com.ralvabex.obd.adapter.MyListAdapter;
import com.ralvabex.obd.entity.TraceRecord;
import com.ralvabex.obd.util.JsonUtil;
import com.ralvabex.obd.utils.Loading;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.Serializable;
import java.util.List;

import org.apache.http.Header;

public class MonthFragmrnt extends Fragment  {
	/**
	 * Static, so one client is shared by every instance of this fragment.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();
	private MyListAdapter adapter;
	private ListView listView;
	/**
	 * Null until a non-empty reply is parsed; item clicks index into it, and its rows match the
	 * adapter's because both use the same parsed list.
	 */
	private List<TraceRecord> list;
	RequestParams params = new RequestParams();
	private String customerId,nowtime;
	private Loading loadstr;
	
	/**
	 * Used by the framework on recreation; customerId, nowtime and loadstr are then null, since
	 * nothing is saved to the bundle.
	 */
	public MonthFragmrnt() {
		super();
	}
	@SuppressLint("ValidFragment")
	public MonthFragmrnt(String customerId,String nowtime,Loading load) {
		this.customerId = customerId;
		this.nowtime = nowtime;
		loadstr = load;
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_fragment, container, false);
		listView = (ListView) view.findViewById(R.id.lv);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent();  
		    	Bundle mBundle = new Bundle();  
		        // The record at the tapped row is passed as a Serializable under "TraceRecord",
		        // together with id 1, for LocationServeActivity to read.
		        mBundle.putSerializable("TraceRecord", (Serializable) list.get(position));  
		        mBundle.putInt("id", 1);
		        intent.putExtras(mBundle);
				intent.setClass(getActivity(), LocationServeActivity.class);
				startActivity(intent);
			}
		});
		
		
		try {
			params.put("customerId", customerId);
			params.put("startTime", nowtime);
			client.post(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/customer/forApp/traceList", params, new TextHttpResponseHandler() {

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString,
						Throwable throwable) {
					Toast.makeText(getActivity(), "网络异常请稍后再试！", Toast.LENGTH_SHORT).show();
					if (loadstr != null) {
						loadstr.v();
					}
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String responseString) {
					try {
						// A null or empty reply skips parsing and leaves any earlier adapter in
						// place, but v() is still called afterwards.
						if (responseString!=null&&responseString.length()!=0) {
							list = JsonUtil.tracelist(responseString);
							adapter = new MyListAdapter(list);
							listView.setAdapter(adapter);
						}
						if (loadstr != null) {
							loadstr.v();
						}
					} catch (Exception e) {
						loadstr.v();
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			// Errors raised while building or sending the request also end with a call to v().
			loadstr.v();
			e.printStackTrace();
		}
		return view;
	}



	

}
