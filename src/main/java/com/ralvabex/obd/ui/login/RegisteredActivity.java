/*
 * Runs the sign-up screen. Tapping the code button sends the phone number to the server and keeps
 * the text of the reply in yzm. The submit button compares the typed code with yzm and checks that
 * both passwords match before posting the registration. One RequestParams object is shared by both
 * requests. A 120-second CountDownTimer keeps the code button locked until it runs out or
 * cancelyanzheng resets it.
 */
package com.ralvabex.obd.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import com.ralvabex.obd.utils.Const;

public class RegisteredActivity extends ActionBarActivity {
	private ImageButton imageButton;
	private Button btn,btn1;
	/**
	 * Both requests reuse the params field, so the registration request still carries the
	 * phoneNumber entry put there by the code request unless it is overwritten.
	 */
	private AsyncHttpClient httpClient = new AsyncHttpClient();
	RequestParams params = new RequestParams();
	private EditText et,et1,et2,et3;
	private TimeCounts timeCount;
	/**
	 * Holds the body of the last successful code reply and stays null until one arrives.
	 */
	private String yzm;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registered);
		getSupportActionBar().hide();
		imageButton = (ImageButton) findViewById(R.id.back);
		btn = (Button) findViewById(R.id.registered);
		btn1 = (Button) findViewById(R.id.yanzheng);
		et = (EditText) findViewById(R.id.phone);
		et1 = (EditText) findViewById(R.id.yz);
		et2 = (EditText) findViewById(R.id.mima1);
		et3 = (EditText) findViewById(R.id.mima2);
		// 120000 ms in total with one tick per 1000 ms, so the code button stays locked for 120
		// seconds.
		timeCount = new TimeCounts(120000, 1000);
		
		TiJiao();
		Back();
		yanzheng();
	}

	/*
	 * 返回按键
	 */
	public void Back() {
		imageButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}
	
	/*
	 * 验证码
	 */
	public void yanzheng(){
		btn1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the length is checked; any 11 characters pass.
				if (et.getText().toString().length() == 11) {
					params.put("phoneNumber", et.getText().toString());
					httpClient.post(Const.SERVER+"/ddycx/customer/forApp/sendValidateCodeToPhoneForRegister", params, new TextHttpResponseHandler() {
								@Override
								public void onFailure(int statusCode,Header[] headers,String responseString,Throwable throwable) {
									Toast.makeText(RegisteredActivity.this,"网络异常请稍后再试!", 0)
									.show();
									cancelyanzheng();
								}
								@Override
								public void onSuccess(int statusCode,Header[] headers,String responseString) {
										// A body of "0" is treated as a rejection: a message is
										// shown, the lock is lifted, and yzm keeps its old value.
										if (responseString.equals("0")) {
											Toast.makeText(RegisteredActivity.this,"您的手机已经注册过了", 0).show();
											cancelyanzheng();
										}else {
											yzm = responseString;
										}
								}
							});
					// The lock is set as soon as the post is queued, before any reply, so each
					// failure path has to undo it through cancelyanzheng.
					btn1.setClickable(false);
					timeCount.start();
				} else {
					Toast.makeText(RegisteredActivity.this,"请输入正确的手机号", 0).show();
					cancelyanzheng();
				}
			}
		});
	}
	
	/**
	 * Cancelling the timer matters here, because a running timer would disable the button again on
	 * its next tick.
	 */
	private void cancelyanzheng() {
		btn1.setText("重新验证");
		btn1.setClickable(true);
		timeCount.cancel();
	}
	
	/*
	 * 提交
	 */
	public void TiJiao() {
		try {
			
			btn.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						v.setBackgroundResource(R.drawable.downa);
						btn.setTextColor(Color.BLACK);
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						v.setBackgroundResource(R.drawable.cicle_back);
						btn.setTextColor(Color.WHITE);	
						// Each time a finger lifts, the click listener is replaced. Because
						// onTouch returns false, the view still handles the same ACTION_UP and
						// fires the click, so the listener runs on the first tap.
						btn.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									// If no code reply has arrived yet, yzm is null and this call
									// throws; the catch below only logs the exception, so no
									// message appears.
									if (yzm.equals(et1.getText().toString()) && (et2.getText().toString().equals(et3.getText().toString()))) {
										// Overwrites the number left over from the code request,
										// so the text currently in the field is what gets
										// registered.
										params.put("phoneNumber", et.getText().toString());
										params.put("passWord", et2.getText().toString());
										httpClient.post(Const.SERVER+"/ddycx/customer/forApp/registerForApp", params, new TextHttpResponseHandler() {
													@Override
													public void onFailure(int statusCode,Header[] headers,String responseString,Throwable throwable) {}
													@Override
													public void onSuccess(int statusCode,Header[] headers,String responseString) {
														// A body of "0" opens EnterActivity and "1" shows a
														// failure message; any other body, or a network
														// failure, shows nothing.
														if(responseString.equals("0")){
															Toast.makeText(RegisteredActivity.this,"注册成功！！", 0).show();
															Intent it = new Intent(RegisteredActivity.this, EnterActivity.class);
															startActivity(it);
														}else if(responseString.equals("1")){
															Toast.makeText(RegisteredActivity.this,"注册失败！！", 0).show();
														}
													}
												});
									} else {
										Toast.makeText(RegisteredActivity.this,"验证码或密码错误！！", 0).show();
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
									
							}
						});
					}
					// Returning false passes the event on to the button's own handling, which
					// produces the click.
					return false;
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	class TimeCounts extends CountDownTimer {
		public TimeCounts(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔  
		}
		@Override
		public void onFinish() {
				btn1.setText("重新验证");
				btn1.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {  
			// Integer division drops the fraction, e.g. 119500 ms left shows as 119.
			btn1.setText(millisUntilFinished / 1000 + "秒");
			btn1.setClickable(false);
		}
	}
}
