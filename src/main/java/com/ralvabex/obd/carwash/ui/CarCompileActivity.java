/*
 * Edits a customer vehicle or creates a new one. When the launching intent carries a vehicle under
 * "aa", init1 prefills plate, brand and colour; otherwise init leaves them empty. Save posts the
 * three fields, plus the vehicle id when editing, to addCarForApp. Delete posts the id to
 * deleteVehicleByIdForApp. Both treat a response body of exactly "0" as success and then open
 * MyCarActivity. The integer from the "type" extra is appended to every toast and forwarded after
 * a successful save.
 */
package com.ralvabex.obd.carwash.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.ycxsrvidl.model.XcCustomerVehicle;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import com.ralvabex.obd.utils.Const;

public class CarCompileActivity extends ActionBarActivity implements OnClickListener {
	private Button btn, btn1;
	private ImageButton ib;
	private EditText et, et1, et2;
	private XcCustomerVehicle xc;
	int type;
	private AsyncHttpClient httpClient = new AsyncHttpClient();
	/**
	 * Shared by the delete and save branches; put replaces a key's value, so any key set by an
	 * earlier click stays in later requests.
	 */
	RequestParams params = new RequestParams();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_compile);
		getSupportActionBar().hide();
		Intent it = getIntent();
		// The intent must carry an Integer under "type", because a missing extra unboxes null and
		// throws NullPointerException.
		type = (Integer) it.getSerializableExtra("type");
		xc = (XcCustomerVehicle) it.getSerializableExtra("aa");
		// A null vehicle means create mode; the two init methods bind the same views and differ
		// only in prefilling the fields.
		if (xc == null) {
			init();
		} else {
			init1();
		}
	}

	public void init() {
		ib = (ImageButton) findViewById(R.id.back);
		ib.setOnClickListener(this);
		et = (EditText) findViewById(R.id.car_no);

		et1 = (EditText) findViewById(R.id.car_brand);

		et2 = (EditText) findViewById(R.id.car_color);

		btn = (Button) findViewById(R.id.car_baocun);
		btn.setOnClickListener(this);
		btn1 = (Button) findViewById(R.id.car_shanchu);
		btn1.setOnClickListener(this);

	}

	public void init1() {

		ib = (ImageButton) findViewById(R.id.back);
		ib.setOnClickListener(this);
		et = (EditText) findViewById(R.id.car_no);
		et.setText(xc.getVehicle_no());
		et1 = (EditText) findViewById(R.id.car_brand);
		et1.setText(xc.getBrand());

		et2 = (EditText) findViewById(R.id.car_color);
		et2.setText(xc.getColor());

		btn = (Button) findViewById(R.id.car_baocun);
		btn.setOnClickListener(this);
		btn1 = (Button) findViewById(R.id.car_shanchu);
		btn1.setOnClickListener(this);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_car_compile, menu);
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.car_shanchu:
			// Delete needs an existing vehicle id, so in create mode the tap does nothing.
			if (xc == null) {
				break;
			}
			params.put("id", xc.getId());
			httpClient.post(Const.SERVER+"/ddycx/washing/forApp/"
					+ "deleteVehicleByIdForApp", params,
					new TextHttpResponseHandler() {

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							Toast.makeText(CarCompileActivity.this,
									"网络错误！！" + type, Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String responseString) {
							// Any other body leaves the screen unchanged and shows no message.
							if (responseString.equals("0")) {
								Intent it = new Intent(
										CarCompileActivity.this,
										MyCarActivity.class);
								startActivity(it);
							}
						}
					});
			break;
		case R.id.car_baocun:
			// Only empty strings are rejected; a field holding just spaces passes.
			if (et.getText().toString().equals("")
					|| et1.getText().toString().equals("")
					|| et2.getText().toString().equals("")) {
				Toast.makeText(this, "不能为空" + type, Toast.LENGTH_SHORT).show();
			} else {
				// Only an edited vehicle sends its id; a new one posts without it.
				if (xc != null) {
					params.put("id", xc.getId());
				}
				params.put("vehicle_no", et.getText().toString());
				params.put("brand", et1.getText().toString());
				params.put("color", et2.getText().toString());
				httpClient.post(Const.SERVER+"/ddycx/washing/forApp/"
						+ "addCarForApp", params, new TextHttpResponseHandler() {

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString,
							Throwable throwable) {
						Toast.makeText(CarCompileActivity.this,
								"网络错误" + type, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, String responseString) {
						if (responseString.equals("0")) {
							Toast.makeText(CarCompileActivity.this,
									"成功！！" + type, Toast.LENGTH_SHORT).show();
							Intent it = new Intent(CarCompileActivity.this,
									MyCarActivity.class);
							// MyCarActivity receives the same type this screen was opened with.
							it.putExtra("type", type);
							startActivity(it);
						} else {
							Toast.makeText(CarCompileActivity.this,
									"失败！！" + type, Toast.LENGTH_SHORT).show();
						}

					}
				});

			}

			break;
		case R.id.back:
			finish();
			break;
		}
	}

}
