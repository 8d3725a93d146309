/*
 * Lets the user pick a car series for the new-car news filter: onCreate adds the layout and posts
 * with autoserial_flag set to "1", getData takes the "autoserial_list" array out of the JSON reply
 * and shows it as Autoserial rows, and a tap returns that row's serial id with type "0" to the
 * caller and finishes.
 */
package com.ralvabex.obd.activity.newsconsult;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.adapter.MyBrandListAdapter;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.entity.Autoserial;
import com.ralvabex.obd.entity.Brand;
import com.ralvabex.obd.utils.JsonUtil;
import com.ralvabex.obd.utils.LoadHttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.loopj.android.http.AsyncHttpClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 车系列表
 */
public class CarBrandListActivity extends BaseActivity implements
		LoadHttpUtils.GetListener {
	private AsyncHttpClient httpClient = new AsyncHttpClient();
	RequestParams params = new RequestParams();
	private Map<String, Object> map = new HashMap<String, Object>();
	private List<Brand> list;
	private List<Autoserial> chexi;
	private ListView lv;
	private Brand b;
	private MyBrandListAdapter msg;
	private LoadHttpUtils lhttputil = new LoadHttpUtils(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			View v=View.inflate(this, R.layout.activity_car__brand__list_, null);
			fl_content.addView(v);
			params.addQueryStringParameter("autoserial_flag", "1");
			initViewdata();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void initViewdata() {
		// This lookup runs on the activity, which is why initViewdata is called only after the
		// layout has been added to fl_content.
		lv = (ListView) findViewById(R.id.pplist);
		lhttputil.SetIsDispToast(false);
		lhttputil.Post(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/customer/forApp/serialForApp", params, 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		rl_nav.setVisibility(View.VISIBLE);
		ib_back.setVisibility(View.VISIBLE);
		ib_right.setVisibility(View.GONE);
		btn_title.setText("车系列表");
	}

	@Override
	public void getData(String data, int retrunType) {
		// An empty reply leaves the list empty with no message, since there is no else branch here
		// and the helper's toasts are off.
		if (!TextUtils.isEmpty(data)) {
			if (retrunType == 0) {
				// The field is turned back into JSON text so parseArray can read it as its own
				// array string.
				String chexin = JsonUtil.parseObject(data).get("autoserial_list").toString();
				chexi = JsonUtil.parseArray(chexin, Autoserial.class);
				msg = new MyBrandListAdapter(chexi);
				lv.setAdapter(msg);
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						Intent i = new Intent(CarBrandListActivity.this,NewConsultActivity.class);
						// Sent as a String because NewConsultActivity reads it with
						// getStringExtra, which returns null for an extra of another type.
						i.putExtra("rqi", String.valueOf(chexi.get(position).getSerialid()));
						i.putExtra("type", "0");
						setResult(1,i);
						finish();
					}
				});
			}
		}
	}
}
