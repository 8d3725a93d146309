/*
 * Shows the cities of the province passed as the "id" extra and lets the user pick one. initView
 * posts that id as provinceno to citysForApp. JsonUtil.shilist flattens the response, and its
 * "shi" entry is cleaned into a string that JsonUtil.shi parses. The resulting XcCitys list is
 * bound through ShiListAdapter. Choosing a row stores its number and name via shi and opens
 * AreaActivity with the number as its "id" extra.
 */
package com.ralvabex.obd.carwash.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.carwash.ui.home.location.AreaActivity;
import com.ralvabex.obd.carwash.adapter.ShiListAdapter;
import com.ralvabex.obd.ycxsrvidl.model.XcCitys;
import com.ralvabex.obd.util.JsonUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class CitysActivity extends ActionBarActivity {

	private ImageButton ib;
	private ListView lv;
	/**
	 * Replaced whole by each successful response; the click listener reads this field at tap time.
	 */
	private List<XcCitys> list = new ArrayList<XcCitys>();
	private ShiListAdapter adapter;
	private Map<String, Object> map = new HashMap<String, Object>();
	String id;
	private AsyncHttpClient httpClient = new AsyncHttpClient();
	RequestParams params = new RequestParams();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_citys);
		getSupportActionBar().hide();

		ib = (ImageButton) findViewById(R.id.back);
		ib.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				CitysActivity.this.finish();
			}
		});
		Intent it = getIntent();
		id = (String) it.getSerializableExtra("id");
		initView();

	}

	/**
	 * Appends ten placeholder cities to list, each named by its index and numbered with a leading
	 * zero, e.g. i = 3 gives name "3" and number "03".
	 */
	public void getDate() {
		for (int i = 0; i < 10; i++) {
			XcCitys shop = new XcCitys();
			shop.setCity_name(i + "");
			shop.setCity_no("0" + i);

			list.add(shop);
		}
	}

	private void initView() {
		lv = (ListView)findViewById(R.id.shi_list);
		// The request is asynchronous, so the list stays empty and unclickable until onSuccess
		// sets the adapter.
		params.put("provinceno", id);
		httpClient.post(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/washing/forApp/"
				+ "citysForApp", params, new TextHttpResponseHandler() {

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString,
							Throwable throwable) {
						Toast.makeText(CitysActivity.this, "网络错误",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {
						map = JsonUtil.shilist(responseString);
						// Blank values become null, spaces, line breaks, hyphens and slashes are
						// removed, and colons become full-width. For example "{city_no=01,
						// city_name=}" turns into "{city_no=01,city_name=null}".
						String shi = map
								.get("shi")
								.toString()
								.replace("=}", "=null}")
								.replace("=,", "=null,")
								.replace(" ", "")
								.replace(":", "：").replace("\n", "")
								.replace("\r", "").replace("-", "").replace("/", "");

						list = JsonUtil.shi(shi);
						adapter = new ShiListAdapter(list);
						lv.setAdapter(adapter);
	
						lv.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// The choice is saved before AreaActivity starts, so it is already
								// stored when that screen opens.
								shi(CitysActivity.this,list.get(position)
										.getCity_no(), list.get(position)
										.getCity_name());
								Intent it = new Intent(CitysActivity.this,
										AreaActivity.class);
								it.putExtra("id", list.get(position)
								.getCity_no().toString());
								startActivity(it);
							}
						});

					}

				});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_citys, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Stores the selected city in the private "shi" preferences, overwriting any earlier pick so
	 * only the latest is kept; commit writes synchronously before returning.
	 */
	public static void shi(Context context, String id, String name) {
		SharedPreferences sp = context.getSharedPreferences("shi",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("id", id);
		editor.putString("name", name);
		editor.commit();
	}

}
