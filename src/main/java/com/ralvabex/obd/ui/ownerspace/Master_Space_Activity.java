/*
 * Shows the logged-in owner's profile in seven read-only fields and links to phone change, account
 * switching, password change and logout. onCreate wires the buttons first, then posts the stored
 * "login" id to the server. The success callback parses the reply into customer and fills the
 * fields. customer is shared between that callback and the phone-edit button, which waits for a
 * parsed profile. Logout wipes the "login" preferences before reopening the login screen with the
 * previous user name.
 */
package com.ralvabex.obd.ui.ownerspace;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.login.EnterActivity;
import com.ralvabex.obd.activity.ownerspace.QieHuanActivity;
import com.ralvabex.obd.activity.ownerspace.UpDatePassWordActivity;
import com.ralvabex.obd.activity.ownerspace.Updata_phoneActivity;
import com.ralvabex.obd.entity.CustomerZoneInfoVO;
import com.ralvabex.obd.util.JsonUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

public class Master_Space_Activity extends ActionBarActivity {
	private Button update,zhuxiao,qiehuan;
	private EditText text,text2,text3,text4,text5,text6,text7;
	private  ImageButton imageButton,updata;
	private CustomerZoneInfoVO customer;
	private AsyncHttpClient httpClient = new AsyncHttpClient();
	/**
	 * Filled once in onCreate with customerId for the single profile request.
	 */
	RequestParams params = new RequestParams();
	
	@SuppressLint({ "InlinedApi", "ClickableViewAccessibility" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_master__space_);
		this.getSupportActionBar().hide();
		try {

			text = (EditText) findViewById(R.id.cztj1);
			text2 = (EditText) findViewById(R.id.cztj2);
			text3 = (EditText) findViewById(R.id.cztj3);
			text4 = (EditText) findViewById(R.id.cztj4);
			text5 = (EditText) findViewById(R.id.cztj5);
			text6 = (EditText) findViewById(R.id.cztj6);
			text7 = (EditText) findViewById(R.id.tjphone);

			update = (Button) findViewById(R.id.button3);
			zhuxiao = (Button) findViewById(R.id.zhuxiao);
			qiehuan = (Button) findViewById(R.id.qiehuan);

			updata = (ImageButton) findViewById(R.id.xiugai);

			imageButton = (ImageButton) findViewById(R.id.back);

			imageButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Master_Space_Activity.this.finish();
				}
			});

			updata.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// customer stays null until a reply parses to an object, so a tap before the
					// profile loads or after a failed load is ignored.
					if (customer == null) {
						return;
					}
					Intent it = new Intent(Master_Space_Activity.this,
							Updata_phoneActivity.class);

					it.putExtra("phone", customer.getPhone());
					startActivity(it);
				}
			});

			qiehuan.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent it = new Intent(Master_Space_Activity.this,
							QieHuanActivity.class);

					startActivity(it);

				}
			});

			// Swaps the background and text colour on press and acts on release. Returning false
			// leaves the event to the button's own touch handling, which keeps delivering the rest
			// of the gesture to this listener.
			zhuxiao.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					if (event.getAction() == MotionEvent.ACTION_DOWN) {

						v.setBackgroundResource(R.drawable.down);
						zhuxiao.setTextColor(Color.BLACK);

					} else if (event.getAction() == MotionEvent.ACTION_UP) {

						v.setBackgroundResource(R.drawable.cicle_back);
						zhuxiao.setTextColor(Color.WHITE);

						SharedPreferences preferences = getSharedPreferences("login", 0);
						SharedPreferences.Editor editor = preferences.edit();
						// 取出信息
						String username = preferences.getString("name", "");

						// clear removes every key in "login", including the id these screens send.
						// commit writes synchronously, so the login screen starts with the store
						// already empty.
						editor.clear();
						editor.commit();

						Intent it = new Intent(Master_Space_Activity.this,
								EnterActivity.class);

						it.putExtra("username", username);

						startActivity(it);

						// Finishing removes this profile screen, so Back from the login screen
						// cannot return to a session that no longer exists.
						finish();

					}

					return false;
				}
			});

			update.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					if (event.getAction() == MotionEvent.ACTION_DOWN) {

						v.setBackgroundResource(R.drawable.downa);
						update.setTextColor(Color.BLACK);

					} else if (event.getAction() == MotionEvent.ACTION_UP) {

						v.setBackgroundResource(R.drawable.cicle_back);
						update.setTextColor(Color.WHITE);

						Intent it = new Intent(Master_Space_Activity.this,
								UpDatePassWordActivity.class);

						startActivity(it);

					}

					return false;
				}
			});

			// A null key listener stops keyboard input, so the fields only display server data.
			text.setKeyListener(null);
			text2.setKeyListener(null);
			text4.setKeyListener(null);
			text3.setKeyListener(null);
			text5.setKeyListener(null);
			text6.setKeyListener(null);
			text7.setKeyListener(null);

			SharedPreferences sp = getSharedPreferences("login",
					Context.MODE_PRIVATE);
			// A missing id comes back as null and is sent as is; the server decides what that
			// means.
			String id = sp.getString("id", null);//取出ID
			params.put("customerId", id);//供服务器判断

			httpClient.post(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/customer/forApp/customerZoneForApp", params,//发送请求
					new TextHttpResponseHandler() {
						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							Toast.makeText(Master_Space_Activity.this,
									"网络异常请稍后再试!", Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String responseString) {
							try {
								// A null result from JsonUtil.space shows the "no data" toast. Any
								// exception while parsing or filling fields is only printed,
								// leaving the fields empty.
								customer = JsonUtil.space(responseString);// 解析成功后转成对象
								if (customer != null) {  //取出对象信息设置在控件中
									text.setText(customer.getC_name());
									text2.setText(customer.getC_city());
									text3.setText(customer.getC_carno());
									text4.setText(customer.getBrand());
									text5.setText(customer.getModel());
									text6.setText(customer.getC_out());
									text7.setText(customer.getPhone());

								} else {
									Toast.makeText(Master_Space_Activity.this,
											"没有数据", Toast.LENGTH_SHORT).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
								}
						}
					});
		} catch (Exception e) {
			
			e.printStackTrace();
		}

	}

}
