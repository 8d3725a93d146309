/*
 * City picker for one province. The province number arrives as the "id" extra and is posted to the
 * server's city-list endpoint, and the reply is turned into XcCitys entries shown in the list.
 * Tapping a city stores its number and name in the "shi" preferences file and opens AreaActivity
 * with the city number as that page's "id" extra.
 */
package com.ralvabex.obd.carwash;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.carwash.adapter.ShiListAdapter;
import com.ralvabex.obd.carwash.ui.home.location.AreaActivity;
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

	/**
	 * 市
	 * 
	 */

	private ListView lv;
	/**
	 * Replaced as a whole on each successful response. The item listener reads this field at tap
	 * time, so positions match the adapter built from the same list.
	 */
	private List<XcCitys> list = new ArrayList<XcCitys>();
	private ShiListAdapter adapter;
	/**
	 * Holds the parsed reply; only its "shi" entry is used.
	 */
	private Map<String, Object> map = new HashMap<String, Object>();
	private ImageButton ib;
	private AsyncHttpClient httpClient = new AsyncHttpClient();
	/**
	 * Province number from the intent; it is null if the extra is absent and is posted as
	 * provinceno either way.
	 */
	String id;

	RequestParams params = new RequestParams();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_citys);
		getSupportActionBar().hide();
		ib = (ImageButton) findViewById(R.id.back);
		ib.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Intent it = getIntent();
		id = (String) it.getSerializableExtra("id");
		initView();
	}

	public void getDate() {
		for (int i = 0; i < 10; i++) {
			XcCitys shop = new XcCitys();

			shop.setCity_name("" + i);
			shop.setCity_no("0" + i);
			list.add(shop);

		}
	}

	private void initView() {

		lv = (ListView) findViewById(R.id.shi_list);
		// The request carries only the province number, and the list stays empty until the reply
		// arrives.
		params.put("provinceno", id);
		httpClient.post(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/washing/forApp/citysForApp", params,
				new TextHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, String responseString) {
						// JsonUtil.shilist returns a map whose "shi" entry is turned back into
						// text with toString and reshaped before JsonUtil.shi parses it.
						map = JsonUtil.shilist(responseString);

						String a = (map.get("shi").toString());
						// Map text writes an empty value as "key=", so these two replacements fill
						// such values in. "{a=, b=}" becomes "{a=null, b=null}", and once spaces
						// are removed it is "{a=null,b=null}".
						a = a.replace("=}", "=null}");
						a = a.replace("=,", "=null,");
						// The remaining replacements drop spaces, line breaks, hyphens and slashes
						// and turn ASCII colons into full-width ones, so any of those characters
						// inside a city name reach the list altered.
						a = a.replace(" ", "");
						a = a.replace(":", "：");
						a = a.replace("\n", "");
						a = a.replace("\r", "");
						a = a.replace("-", "");
						a = a.replace("/", "");
						list = JsonUtil.shi(a);

						adapter = new ShiListAdapter(list);
						lv.setAdapter(adapter);
						// The listener is attached only after a successful reply, so taps do
						// nothing before data arrives.
						lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {

								// Saved before leaving, so the chosen city outlives this screen.
								shi(CitysActivity.this,
										list.get(position).getCity_no(),
										list.get(position).getCity_name());
								Intent it = new Intent(CitysActivity.this,
										AreaActivity.class);
								// AreaActivity receives the city number as a String under the same
								// "id" key this page reads.
								it.putExtra("id", list.get(position)
										.getCity_no().toString());
								startActivity(it);

							}
						});
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString,
							Throwable throwable) {

						Toast.makeText(CitysActivity.this, "网络错误",
								Toast.LENGTH_SHORT).show();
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
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Overwrites the previous choice in the private "shi" preferences file. commit writes
	 * synchronously, and its result is not checked.
	 */
	public static void shi(Context context, String id, String name) {
		// 获取SharedPreferences对象
		Context ctx = context;
		SharedPreferences sp = ctx.getSharedPreferences("shi",
				ctx.MODE_PRIVATE);
		// 存入数据
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("id", id);
		editor.putString("name", name);
		editor.commit();
	}
}
