/*
 * News list page. onCreate wires up the back button and the list, then initView posts an empty
 * parameter set to the server's message endpoint. The reply goes through JsonUtil.messlist; its
 * "message" entry is turned back into text, reshaped, and turned by JsonUtil.mess into Message
 * items for zixunlistAdapter. Tapping an item shows its title in a toast and opens
 * Essence_contentActivity with that Message as the "a" extra.
 */
package com.ralvabex.obd.carwash;

import android.content.Intent;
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
import com.ralvabex.obd.carwash.adapter.zixunlistAdapter;
import com.ralvabex.obd.ycxsrvidl.model.Message;
import com.ralvabex.obd.carwash.model.jinhua;
import com.ralvabex.obd.util.JsonUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class Essence_informationActivity extends ActionBarActivity {

	/**
	 * 精华资讯页面
	 * 
	 */

	private ListView lv;
	private ImageButton ib;
	/**
	 * Replaced on each successful reply; the item listener reads it at tap time, so positions line
	 * up with the adapter.
	 */
	private List<Message> list = new ArrayList<Message>();
	private Map<String, Object> map = new HashMap<String, Object>();
	private AsyncHttpClient httpClient = new AsyncHttpClient();
	/**
	 * Nothing is ever put here, so the request carries no parameters.
	 */
	RequestParams params = new RequestParams();

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_essence_information);
		getSupportActionBar().hide();
		ib = (ImageButton) findViewById(R.id.back);
		lv = (ListView) findViewById(R.id.zixunlist);
		ib.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		initView();
	}

	public void getDate() {
		for (int i = 0; i < 10; i++) {
			jinhua jh = new jinhua();
			jh.setBiaoti("车世界车世界车世界" + i);
			jh.setPinglun("评论:" + i);
			jh.setShijian("高雄 " + i);
			jh.setContent("高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄高雄"
					+ i);

		}
	}

	public void initView() {
		httpClient.post(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/washing/forApp/messageForApp", params,
				new TextHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, String responseString) {
						map = JsonUtil.messlist(responseString);
						// Reshaped the same way as in the city list: "=}" and "=," gain null
						// values, so "{x=, y=}" ends as "{x=null,y=null}". Unlike the city list,
						// hyphens are kept.
						String a = (map.get("message").toString());
						a = a.replace("=}", "=null}");
						a = a.replace("=,", "=null,");
						a = a.replace(" ", "");
						// Colons become full-width here, and spaces are removed two lines above;
						// Essence_contentActivity undoes both for the creation time.
						a = a.replace(":", "：");
						a = a.replace("\n", "");
						a = a.replace("\r", "");
						a = a.replace("/", "");
						list = JsonUtil.mess(a);
						zixunlistAdapter adapter = new zixunlistAdapter(list);
						lv.setAdapter(adapter);
						lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {

								Toast.makeText(
										Essence_informationActivity.this,
										list.get(position).getTitle()
												.toString(), Toast.LENGTH_SHORT)
										.show();
								// parent.getContext() is this activity, so the detail page opens
								// on top of the list.
								Intent it = new Intent(parent.getContext(),
										Essence_contentActivity.class);
								// The Message is passed whole as a Serializable extra, so it must
								// implement Serializable for this cast to succeed.
								it.putExtra("a", (Serializable) list.get(position));
								startActivity(it);
							}
						});

					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString,
							Throwable throwable) {
						Toast.makeText(Essence_informationActivity.this, "网络错误",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_essence_information, menu);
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
}
