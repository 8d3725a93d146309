/*
 * Lets the user replace the account's phone number in two steps. The verify button checks the new
 * number with the server and starts a 120-second countdown that keeps the button disabled. On
 * status "0" the returned code and that number are kept in yzm and yzmPhone. The confirm button
 * posts the change only when the typed code equals yzm and the new-number field still equals
 * yzmPhone; it takes the customer id from the "login" shared preferences. Failure paths call
 * cancelyanzheng to re-enable the button and stop the timer.
 */
package com.ralvabex.obd.ui.ownerspace;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.util.JsonUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import com.ralvabex.obd.utils.Const;

public class Updata_phoneActivity extends ActionBarActivity {
	private EditText et,et1,et2;
	private Button btn;
	private AsyncHttpClient httpClient = new AsyncHttpClient();
	/**
	 * One RequestParams object is shared by both requests, so a key put by the verify step is
	 * still present when confirm posts, and customerId stays for any later request.
	 */
	RequestParams params = new RequestParams();
	private Map<String, Object> map = new HashMap<String, Object>();
	private String jmm;
	private TimeCounts timeCount;
	private Button btn1;
	private ImageButton ib;
	/**
	 * Null until a verify response carries a "code" value; it is overwritten by each successful
	 * check.
	 */
	private String yzm;
	/**
	 * The number the current code was issued for, so confirm can reject a code once the new-number
	 * field has been edited.
	 */
	private String yzmPhone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.activity_updata_phone);
			getSupportActionBar().hide();
			jmm = getIntent().getStringExtra("phone");
			et = (EditText) findViewById(R.id.jiuphone);
			// With no key listener the old-number field cannot be typed into, so it keeps the
			// value passed in the "phone" extra.
			et.setKeyListener(null);
			et.setText(jmm);
			et1 = (EditText) findViewById(R.id.xinphone);
			et2 = (EditText) findViewById(R.id.yzm);
			btn = (Button) findViewById(R.id.yanzheng);
			btn1 = (Button) findViewById(R.id.queren);
			ib = (ImageButton) findViewById(R.id.back);
			ib.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			// 120000 ms total with 1000 ms ticks, so the button shows the whole seconds left,
			// counting down from about 120.
			timeCount = new TimeCounts(120000, 1000);

			// Both methods only attach click listeners and dereference btn1 and btn, so they must
			// run after the findViewById calls above.
			queren();
			yanzheng();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void queren() {
		try {
			btn1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						// All three must hold: a code was fetched, it matches the typed one, and
						// the new number is unchanged since the fetch. If a code was fetched for
						// one number and the field was then edited, the toast below is shown and
						// nothing is sent.
						if(yzm != null && yzm.equals(et2.getText()
								.toString()) && et1.getText().toString().equals(yzmPhone)){
						SharedPreferences sp = getSharedPreferences("login",
								MODE_PRIVATE);
						String id = sp.getString("id", null);
						params.put("customerId", id);
						params.put("newPhoneNumber", et1.getText()
								.toString());
						httpClient.post(
								Const.SERVER+"/ddycx/customer/forApp/editPhoneNumberForApp",
								params, new TextHttpResponseHandler() {
									@Override
									public void onFailure(int arg0,
											Header[] arg1, String arg2,
											Throwable arg3) {
										Toast.makeText(
												Updata_phoneActivity.this,
												"网络异常请稍后再试!",
												Toast.LENGTH_SHORT)
												.show();
									}

									@Override
									public void onSuccess(int arg0,
											Header[] arg1, String arg2) {
										map = JsonUtil.messlist(arg2);// 得到返回的json信息
										// The change counts as done only when the parsed response
										// has isSuccess equal to "1"; any other value shows the
										// failure toast.
										if (map.get("isSuccess")
												.toString()
												.equals("1")) {
											Toast.makeText(
													Updata_phoneActivity.this,
													"修改手机号成功",
													Toast.LENGTH_SHORT)
													.show();
										} else {
											Toast.makeText(
													Updata_phoneActivity.this,
													"修改手机号失败",
													Toast.LENGTH_SHORT)
													.show();
										}

									}
								});
					}else{
						Toast.makeText(Updata_phoneActivity.this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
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

	public void yanzheng() {
		try {
			btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The old-number field is read-only and was filled from jmm, so this
					// comparison holds unless jmm is null; otherwise the duplicate-number toast is
					// shown.
					if (et.getText().toString().equals(jmm)) {
						// Only the length is checked: any 11-character text is sent, and other
						// lengths show the wrong-number toast.
						if (et1.getText().toString().length() == 11) {

							// Kept final so the response callback can record exactly which number
							// the code belongs to.
							final String phone = et1.getText().toString();
								params.put("newPhoneNumber", phone);
								httpClient
								.post(Const.SERVER+"/ddycx/customer/forApp/judgePhoneNumberUniqueForApp",
										params,
										new TextHttpResponseHandler() {
											@Override
											public void onFailure(
													int arg0,
													Header[] arg1,
													String arg2,
													Throwable arg3) {
												Toast.makeText(
														Updata_phoneActivity.this,
														"网络异常请稍后再试!",
														Toast.LENGTH_SHORT)
												.show();
												cancelyanzheng();
											}

											@Override
											public void onSuccess(
													int arg0,
													Header[] arg1,
													String arg2) {
												try {
													map = JsonUtil
															.messlist(arg2);// 得到返回的json信息
													// Status "0" means the number is not yet in use; a
													// missing code is then treated as a bad number and
													// resets the button.
													if (map.get("status")
															.toString()
															.equals("0")) {

														yzm = map.get("code") == null ? null : map.get("code").toString();
														yzmPhone = phone;
														if ((yzm == null)) {
															Toast.makeText(
																	Updata_phoneActivity.this,
																	"手机号码不对",
																	Toast.LENGTH_SHORT)
																	.show();
															cancelyanzheng();
														} 
													}else {
														Toast.makeText(
																Updata_phoneActivity.this,
																"新手机号已使用",
																Toast.LENGTH_SHORT)
																.show();
														cancelyanzheng(); 
													}
												} catch (Exception e) {
													e.printStackTrace();
												}

											}
										});
								// 开始计数
							btn.setClickable(false);
							timeCount.start();
						} else {
							Toast.makeText(
									Updata_phoneActivity.this,
									"请输入正确的手机号", Toast.LENGTH_SHORT)
									.show();
							cancelyanzheng();
						}
					} else {
						Toast.makeText(Updata_phoneActivity.this,
								"手机号码重复", Toast.LENGTH_SHORT).show();
						cancelyanzheng();
					}

				}

			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		if (timeCount != null) {
			// Stops the countdown so onTick and onFinish do not touch the button after the screen
			// is gone.
			timeCount.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Cancelling a CountDownTimer does not call onFinish, so the label and clickable state are
	 * restored here by hand.
	 */
	private void cancelyanzheng() {
		btn.setText("重新验证");
		btn.setClickable(true);
		timeCount.cancel(); // 取消
	}

	class TimeCounts extends CountDownTimer {
		public TimeCounts(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division drops the remainder, for example 45800 ms left shows "45秒".
			btn.setText(millisUntilFinished / 1000 + "秒");
			btn.setClickable(false);
		}

		@Override
		public void onFinish() {
			// Reached only when the full 120 seconds run out without cancelyanzheng being called.
			btn.setText("重新验证");
			btn.setClickable(true);
		}
	}

}
