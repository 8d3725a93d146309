/*
 * Shows a car's score and its fuel amounts and average rates for the latest trip, day and month,
 * fetched by one POST per onCreate for the customer id kept in the "login" preferences. onCreate
 * binds the views, wires the second button, starts the request, and only afterwards wires the
 * first button and the back button through Par() and Back(). The HTTP callbacks run later and
 * write straight into the bound TextViews. loadstr.p() is called before the request and
 * loadstr.v() on each completion path.
 */
package com.ralvabex.obd.ui.carstatistics;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.entity.CustomerCarStatusVO;
import com.ralvabex.obd.util.JsonUtil;
import com.ralvabex.obd.utils.Loading;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

public class Car_StatisticsActivity extends ActionBarActivity {
	/**
	 * One client per activity instance, used for the single statistics request.
	 */
	private AsyncHttpClient httpClient = new AsyncHttpClient();
	private TextView dcyh, dcpj, drpj, dryh, dypj, dyyh, fenshu;
	// 车辆的状态bean
	private CustomerCarStatusVO statusVO;
	private ImageButton fanhui;
	private Button but, but2;
	/**
	 * p() is called just before the request; v() is called on failure, after a successful fill,
	 * and in both catch blocks.
	 */
	private Loading loadstr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getSupportActionBar().hide();
		try {
			setContentView(R.layout.activity_car__statistics);
			loadstr = new Loading(Car_StatisticsActivity.this);

			fenshu = (TextView) findViewById(R.id.score);
			fanhui = (ImageButton) findViewById(R.id.back);
			but = (Button) findViewById(R.id.par);
			dcyh = (TextView) findViewById(R.id.dangci_youhao);
			dcpj = (TextView) findViewById(R.id.dangci_pinjun);
			dryh = (TextView) findViewById(R.id.dangr_youhao);
			drpj = (TextView) findViewById(R.id.dangr_pinjun);
			dyyh = (TextView) findViewById(R.id.dangyue_youhao);
			dypj = (TextView) findViewById(R.id.dangyue_pinjun);
			but2 = (Button) findViewById(R.id.par1);

			// On ACTION_DOWN the background switches to downa; on ACTION_UP it returns to
			// cicle_back and Oil_Cost_Statistics_Activity is started.
			but2.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						v.setBackgroundResource(R.drawable.downa);
						but.setTextColor(Color.WHITE);
					}

					else if (event.getAction() == MotionEvent.ACTION_UP) {
						v.setBackgroundResource(R.drawable.cicle_back);
						but.setTextColor(Color.WHITE);
						Intent it = new Intent(Car_StatisticsActivity.this,
								Oil_Cost_Statistics_Activity.class);
						startActivity(it);

					}
					// Returning false leaves the event unconsumed, so the button's own default
					// touch handling still runs after these changes.
					return false;
				}
			});

			SharedPreferences preferences = getSharedPreferences("login",
					MODE_PRIVATE);
			// Null when no id was ever stored; the value is put into the request as is.
			String id = preferences.getString("id", null);
			RequestParams params = new RequestParams();
			params.put("customerId", id);
			loadstr.p();
			httpClient.post(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/customer/forApp/caraStatisticsForApp", params,
					new TextHttpResponseHandler() {
						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							loadstr.v();
							Toast.makeText(Car_StatisticsActivity.this,
									"网络异常请稍后再试!", Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String responseString) {
							try {
								// Parsing happens before the null check, so a null response
								// reaches the parser first; any exception it throws lands in the
								// catch below.
								statusVO = JsonUtil.Status(responseString);

								if (responseString != null) {

									// Keeps the part before the first decimal point, e.g. "87.5"
									// splits into ["87", "5"] and shows "87"; a value with no
									// point is shown whole.
									String[] fs1 = statusVO
											.getMileage()
											.toString()
											.split(
													"\\.");

									fenshu.setText(fs1[0]);
									// Amounts get the litres suffix and rates litres per 100 km;
									// amount getters are called with toString() and throw on null,
									// while rate values are concatenated directly and would show
									// "null".
									dcyh.setText(statusVO
											.getLatestTimeFuel().toString()
											+ "升");

									dcpj.setText(statusVO
											.getLatestTimeFuelRate() + "升/百公里");

									dryh.setText(statusVO
											.getLatestDayFuel().toString()
											+ "升");
									drpj.setText(statusVO
											.getLatestDayFuelRate()
											+ "升/百公里");

									dyyh.setText(statusVO
											.getLatestMonthFuel().toString()
											+ "升");
									dypj.setText(statusVO
											.getLatestMonthFuelRate()
											+ "升/百公里");
								}
								loadstr.v();
							} catch (Exception e) {
								loadstr.v();
								e.printStackTrace();
								Toast.makeText(Car_StatisticsActivity.this,
										"数据获取失败,请稍后再试!", Toast.LENGTH_SHORT).show();
							}

						}
					});
		} catch (Exception ex) {
			loadstr.v();
			ex.printStackTrace();
		}

		// Called after the try block, so they rely on but and fanhui having been found inside it.
		Par();
		Back();
	}

	public void Back() {
		fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Car_StatisticsActivity.this.finish();

			}
		});
	}

	/**
	 * Same press feedback as the second button, but ACTION_UP opens DetailsActivity.
	 */
	public void Par() {
		but.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					v.setBackgroundResource(R.drawable.downa);

					but.setTextColor(Color.WHITE);

				}

				else if (event.getAction() == MotionEvent.ACTION_UP) {
					v.setBackgroundResource(R.drawable.cicle_back);

					but.setTextColor(Color.WHITE);
					Intent it = new Intent(Car_StatisticsActivity.this,
							DetailsActivity.class);
					startActivity(it);

				}
				return false;
			}
		});
	}

}
