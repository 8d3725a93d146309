/*
 * Shows information fetched from the server for the logged-in customer. On create it reads the
 * saved customer id from the "login" preferences, posts it to the AboutFourSInfoForApp endpoint,
 * and fills one WebView and three text views from the parsed list. List entries are read by
 * position: index 0 goes to the WebView as HTML, and indexes 1, 3 and 2 go to tv1, tv2 and tv3.
 * Loading's p() is called before the request, and v() is called on each outcome path.
 */
package com.ralvabex.obd.ui.fours;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.entity.AboutFoursInfoVO;
import com.ralvabex.obd.util.JsonUtil;
import com.ralvabex.obd.utils.Loading;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class Four_SActivity extends ActionBarActivity {
	private AsyncHttpClient httpClient = new AsyncHttpClient();
	RequestParams params = new RequestParams();
	private ImageButton ib;
	private WebView tv;
	private TextView tv1, tv2, tv3;
	/**
	 * Stays null until onSuccess parses a response; nothing else reads it.
	 */
	private List<AboutFoursInfoVO> list;
	private Map<String, Object> map = new HashMap<String, Object>();
	private Loading loadstr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_four__s);
		getSupportActionBar().hide();
		loadstr = new Loading(Four_SActivity.this);
		ib = (ImageButton) findViewById(R.id.back);
		tv = (WebView) findViewById(R.id.fours_neirong);
		tv1= (TextView) findViewById(R.id.fours_dizhi);
		tv2 = (TextView) findViewById(R.id.fours_dianhua);
		tv3 = (TextView) findViewById(R.id.fours_youxiang);
		ib.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Four_SActivity.this.finish();
			}
		});
		// If the "login" preferences have no "id" key, id is null and is passed into params
		// unchanged.
		SharedPreferences settings = getSharedPreferences("login", 0);
		final String id = settings.getString("id", null);
		params.put("customerId", id);
		loadstr.p();
		httpClient.post(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/customer/forApp/AboutFourSInfoForApp", params,
				new TextHttpResponseHandler() {

					public void onFailure(int statusCode, Header[] headers, String responseString,
							Throwable throwable) {
						loadstr.v();
						Toast.makeText(Four_SActivity.this, "网络异常请稍后再试!",
								Toast.LENGTH_SHORT).show();
					}

					// Any exception here, such as a parsed list with fewer than four entries or a
					// null conf_value, lands in the catch. The catch shows the same toast that a
					// network failure shows.
					public void onSuccess(int statusCode, Header[] headers, String responseString) {
						try {
							String json = responseString.toString();
							list = JsonUtil.fours(json);
							// Passes a null base URL, with the MIME type and encoding given
							// explicitly, so the string is rendered as UTF-8 HTML.
							tv.loadDataWithBaseURL(null,list.get(0).getConf_value().toString(), "text/html", "utf-8", null);
							tv1.setText(list.get(1).getConf_value().toString());
							// The indexes are not in order: entry 3 fills tv2 and entry 2 fills
							// tv3, so the server's list order must match this mapping.
							tv2.setText(list.get(3).getConf_value().toString());
							tv3.setText(list.get(2).getConf_value().toString());
							loadstr.v();
						} catch (Exception e) {
							e.printStackTrace();
							loadstr.v();
							Toast.makeText(Four_SActivity.this, "网络异常请稍后再试!",
									Toast.LENGTH_SHORT).show();
						}
					}
				});

	}
}
