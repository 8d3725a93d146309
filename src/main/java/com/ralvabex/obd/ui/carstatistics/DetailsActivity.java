/*
 * Shows a detailed car status: score, a status word, a trouble count that opens
 * Message_RemindActivity, and several OBD readings, loaded by one POST for the customer id from
 * the "login" preferences. onCreate binds the back button, calls init() to bind the value views,
 * puts customerId into the shared params and then calls http(). That order matters: the success
 * callback writes into views found by init() and posts params exactly as they stand. The response
 * is parsed into a map whose "obd_paramsVO" entry is parsed again into an Obd_paramsVO, and each
 * reading is shown only when it is not a zero string.
 */
package com.ralvabex.obd.ui.carstatistics;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.model.Obd_paramsVO;
import com.ralvabex.obd.ui.newsremind.Message_RemindActivity;
import com.ralvabex.obd.util.JsonUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class DetailsActivity extends ActionBarActivity {

	private TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11,
			tv12, tv13,word;
	private ImageButton imageButton;
	private TextView tv;
	private TextView fenshu;
	AsyncHttpClient httpClient = new AsyncHttpClient();
	/**
	 * Shared between onCreate, which puts customerId, and http(), which posts whatever it holds at
	 * call time.
	 */
	RequestParams params = new RequestParams();
	/**
	 * Replaced wholesale by each successful parse rather than merged.
	 */
	private Map<String, Object> map = new HashMap<String, Object>();
	private Obd_paramsVO obd = new Obd_paramsVO();

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		try {
			setContentView(R.layout.activity_details);
			this.getSupportActionBar().hide();

			fenshu = (TextView) findViewById(R.id.licheng);
			word = (TextView) findViewById(R.id.status);
			imageButton = (ImageButton) findViewById(R.id.back);

			imageButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					DetailsActivity.this.finish();

				}
			});
			// Must run before http(), because the response handler writes into the views bound
			// here.
			init();
			SharedPreferences preferences = getSharedPreferences("login",
					MODE_PRIVATE);
			String id = preferences.getString("id", null);
			params.put("customerId", id);

			http();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void http() {
		try {
			httpClient.post(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/customer/forApp/carStatusDetailForApp",
					params, new TextHttpResponseHandler() {
						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {

							Toast.makeText(DetailsActivity.this, "网络异常请稍后再试!",
									Toast.LENGTH_SHORT).show();

						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String responseString) {
							try {
							map = JsonUtil.details(responseString);

							// Keeps only the integer part, e.g. "92.0" is shown as "92".
							String[] fs1 = map.get("score").toString()
									.split("\\.");
							fenshu.setText(fs1[0]);

							// map.get(...) returns null for an absent key and toString() then
							// throws; the catch below stops at that point, so later views keep
							// their previous text.
							word.setText(map.get("word").toString());
							tv1.setText(map.get("troubleCount").toString());
							// The nested object's string form is parsed a second time into its own
							// value object.
							String obdParamsJson = map.get("obd_paramsVO").toString();
							obd = JsonUtil.xiangqing(obdParamsJson);

							// Each reading is shown only when non-null and not exactly "0", "0.0",
							// "0.00" or "0.000"; e.g. "0.00" is skipped and the view keeps its
							// layout text, while "0.0000" or "00" would still be displayed.
							if (obd.getSyyl() != null
									&& !obd.getSyyl().equals("0")
									&& !obd.getSyyl().equals("0.0")
									&& !obd.getSyyl().equals("0.00")
									&& !obd.getSyyl().equals("0.000")) {
								tv6.setText(obd.getSyyl());
							}
							if (obd.getDpdy() != null
									&& !obd.getDpdy().equals("0")
									&& !obd.getDpdy().equals("0.0")
									&& !obd.getDpdy().equals("0.00")
									&& !obd.getDpdy().equals("0.000")) {
								tv7.setText(obd.getDpdy());
							}

							if (obd.getDqcs() != null
									&& !obd.getDqcs().equals("0")
									&& !obd.getDqcs().equals("0.0")
									&& !obd.getDqcs().equals("0.00")
									&& !obd.getDqcs().equals("0.000")) {
								tv8.setText(obd.getDqcs());
							}

							if (obd.getFdjzs() != null
									&& !obd.getFdjzs().equals("0")
									&& !obd.getFdjzs().equals("0.0")
									&& !obd.getFdjzs().equals("0.00")
									&& !obd.getFdjzs().equals("0.000")) {
								tv9.setText(obd.getFdjzs());
							}

							if (obd.getFdjsj() != null
									&& !obd.getFdjsj().equals("0")
									&& !obd.getFdjsj().equals("0.0")
									&& !obd.getFdjsj().equals("0.00")
									&& !obd.getFdjsj().equals("0.000")) {
								tv10.setText(obd.getFdjsj());
							}

							if (obd.getFdjsw() != null
									&& !obd.getFdjsw().equals("0")
									&& !obd.getFdjsw().equals("0.0")
									&& !obd.getFdjsw().equals("0.00")
									&& !obd.getFdjsw().equals("0.000")) {
								tv12.setText(obd.getFdjsw());
							}

							if (obd.getCwhjwd() != null
									&& !obd.getCwhjwd().equals("0")
									&& !obd.getCwhjwd().equals("0.0")
									&& !obd.getCwhjwd().equals("0.00")
									&& !obd.getCwhjwd().equals("0.000")) {
								tv13.setText(obd.getCwhjwd());
							}
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					});
		} catch (Exception E) {
			E.printStackTrace();
		}

	}

	/**
	 * Binds every view the response handler writes to; tv1 and tv point at the same troubleCount
	 * view, one underlined and the other made clickable.
	 */
	public void init() {
		tv1 = (TextView) findViewById(R.id.troubleCount);
		tv1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv6 = (TextView) findViewById(R.id.syyl);
		tv7 = (TextView) findViewById(R.id.dpdy);
		tv8 = (TextView) findViewById(R.id.dqcs);
		tv9 = (TextView) findViewById(R.id.fdjzs);
		tv10 = (TextView) findViewById(R.id.fdjyxsj);
		tv12 = (TextView) findViewById(R.id.fdjsw);
		tv13 = (TextView) findViewById(R.id.cwhjwd);

		tv = (TextView) findViewById(R.id.troubleCount);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(DetailsActivity.this,
						Message_RemindActivity.class);
				// Passes "tx" as "2" to the reminder screen, which reads it there.
				it.putExtra("tx", "2");
				startActivity(it);

			}
		});

	}
}
