/*
 * Runs the password-reset screen. Tapping the code button posts the phone number and keeps the
 * server's reply in yzm as the expected code. Lifting a finger from the reset button compares the
 * typed code with yzm and checks that the two new passwords match, then posts the phone number and
 * the new password. Both requests share one RequestParams field. A 120-second timer locks the code
 * button, and cancelyanzheng clears that lock.
 */
package com.ralvabex.obd.ui.login;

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

public class Retrieve_password extends ActionBarActivity {

	private ImageButton imageButton;
	private Button btn, button;
	private AsyncHttpClient httpClient = new AsyncHttpClient();
	RequestParams params = new RequestParams();
	private EditText et,et2,et3,et4;
	private String yzm;
	private TimeCount timeCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.activity_retrieve_password);
			getSupportActionBar().hide();
			imageButton = (ImageButton) findViewById(R.id.back);
			btn = (Button) findViewById(R.id.zhmima);
			
			et = (EditText) findViewById(R.id.phone);
			et2 = (EditText) findViewById(R.id.validation);
			et3 = (EditText) findViewById(R.id.newpass);
			et4 = (EditText) findViewById(R.id.newpass2);
			button = (Button) findViewById(R.id.yanzheng);
			
			// 120000 ms in total with 1000 ms ticks, so the code button stays locked for 120
			// seconds.
			timeCount = new TimeCount(120000, 1000);
			YanZheng();
			zhaoMM();
			Back();

		} catch (Exception e) {
			e.printStackTrace();
		}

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

	public void zhaoMM() {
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
						try {
							// Calling equals on the typed text means a null yzm, before any code
							// reply, simply fails the check and shows the code error instead of
							// throwing.
							if (et2.getText().toString().equals(yzm)) {
								if (et3.getText().toString().equals(et4.getText().toString())) {
									// Overwrites the number stored by the code request, so the
									// number in the field at submit time is the one sent.
									params.put("phoneNumber", et.getText().toString());
									params.put("newPassword", et3.getText().toString());
									httpClient.post(Const.SERVER+"/ddycx/customer/forApp/findPwdBackForApp", params,new TextHttpResponseHandler() {
														@Override
														public void onFailure(int statusCode,Header[] headers,String responseString,Throwable throwable) {
															Toast.makeText(Retrieve_password.this,"网络异常请稍后再试!", 0).show();
														}@Override
														public void onSuccess(int statusCode,Header[] headers,String responseString) {
															// Only "0" counts as success; every other body shows
															// the failure message.
															if (responseString.equals("0")) {
																Toast.makeText(Retrieve_password.this,"修改成功", 0)
																		.show();
															} else {
																Toast.makeText(Retrieve_password.this, "修改失败", 0).show();
															}
														}
													});
								} else {
									Toast.makeText(Retrieve_password.this, "两次密码不一致", 0).show();
								}
							}else{
								Toast.makeText(Retrieve_password.this, "验证码错误", 0).show();
							}
						}catch(Exception e) {
							e.printStackTrace();
						}
					}
					// Returning true consumes every touch, so no click is ever fired; the reset
					// logic runs directly on ACTION_UP, wherever the finger is lifted.
					return true;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void YanZheng(){
		try {
			button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						
						// Only the length is checked; any 11 characters are accepted.
						if(et.getText().toString().length() ==11 ){
							String phone = et.getText().toString();
							params.put("phoneNumber", phone);
					    	httpClient.post(Const.SERVER+"/ddycx/customer/forApp/sendValidateCodeToTelphoneForApp", params,new TextHttpResponseHandler() {	

								@Override
								public void onFailure(int statusCode, Header[] headers,String responseString, Throwable throwable) {
									cancelyanzheng();
								}

								@Override
								public void onSuccess(int statusCode, Header[] headers,String responseString) {
								
										// A null body is treated as a bad number and unlocks the
										// button; any other body, even an empty one, is kept as
										// the code.
										yzm = responseString;
										if(yzm ==null){
											Toast.makeText(Retrieve_password.this, "手机号码不对",0).show();
											cancelyanzheng();
										}
										
								}
							});
					    	

					    	// The lock is set before the reply arrives; the failure and null paths
					    	// lift it through cancelyanzheng.
					    	button.setClickable(false);
							timeCount.start();
							
						}else{
							Toast.makeText(Retrieve_password.this, "请输入正确的手机号",0).show();
							cancelyanzheng();
						}
					}
				});	
		}catch (Exception e) {
			// If setting the listener throws, the button is unlocked and the timer stopped, so the
			// screen is not left locked.
			cancelyanzheng();
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Stops the timer so that a pending tick cannot disable the button again after it has been
	 * unlocked.
	 */
	private void cancelyanzheng() {
		button.setText("重新验证");
		button.setClickable(true);
		timeCount.cancel();
	}

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发

			button.setText("重新验证");
			button.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// For example, 119500 ms left shows as 119, because the division drops the fraction.
			button.setText(millisUntilFinished / 1000 + "秒");
			button.setClickable(false);
		}
	}
}
