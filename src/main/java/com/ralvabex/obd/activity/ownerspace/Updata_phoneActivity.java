/*
 * Lets the user replace their phone number in two steps: the old number comes from the "phone"
 * intent extra and is shown read-only. The verify button checks that the new number has 11
 * characters and posts it to the uniqueness endpoint. That endpoint returns a code, which is kept
 * in yzm while a 120-second TimeCounts locks the button. The confirm button compares the typed
 * code with yzm, then posts the stored customer id and the new number, and closes the screen when
 * isSuccess is "1". cancelyanzheng resets the form after any failed step, and one RequestParams
 * object is shared by both requests.
 */
package com.ralvabex.obd.activity.ownerspace;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.utils.JsonUtil;
import com.ralvabex.obd.utils.MapApp;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import com.ralvabex.obd.utils.Const;

public class Updata_phoneActivity extends BaseActivity{
	/**
	 * btn requests a code and btn1 confirms the change.
	 */
	private Button btn,btn1;
	/**
	 * et holds the old number (read-only), et1 the new number, and et2 the code the user types.
	 */
	private EditText et,et1,et2;
	/**
	 * yzm is the code returned by the server; while it is null the confirm button refuses to
	 * submit.
	 */
	private String yzm,oldPhone;
	private TimeCounts timeCount;

	private AsyncHttpClient httpClient = new AsyncHttpClient();
	/**
	 * Both requests reuse this object, so keys put by one request stay in it for the next unless
	 * the same key is put again.
	 */
	RequestParams params = new RequestParams();
	

	@SuppressLint("SetTextI18n")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		try{
			View view;
			// Both layouts must contain every id looked up below; otherwise the cast or the calls
			// fail and the catch leaves the screen only partly built.
			if(MapApp.IS_PAD){
				view = View.inflate(this, R.layout.pad_activity_updata_phone, null);
			}else{
				 view = View.inflate(this, R.layout.activity_updata_phone, null);
			}
  //获取旧手机号码
  Intent intent = getIntent();
  // If the extra is absent this is null, the field shows empty text, and the old-number check in
  // yanzheng then fails because "" never equals null.
  oldPhone = intent.getStringExtra("phone");
  et = (EditText) view.findViewById(R.id.jiuphone);
  //将不可编辑
  et.setKeyListener(null);
  //将电话号码放到EditText中的显示
  et.setText(oldPhone);
  et1 = (EditText) view.findViewById(R.id.xinphone);
  et2 = (EditText) view.findViewById(R.id.yzm);
  btn = (Button) view.findViewById(R.id.yanzheng);
  btn1 = (Button) view.findViewById(R.id.queren);
  fl_content.addView(view);
  // The countdown lasts 120000 ms with one tick every 1000 ms, so the button label counts down in
  // whole seconds.
  timeCount = new TimeCounts(120000, 1000);
  // The listeners are attached only after every view field above has been assigned, because both
  // handlers read those fields.
  queren();
  yanzheng();
		}catch(Exception ex){
			ex.printStackTrace();
		}
		

		
	
	}
	
	public void queren(){
		try {
			btn1.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
						//判断验证码是否与系统的是否一致
						if(yzm != null && yzm.equals(et2.getText().toString())){
							// The customer id is read from the "login" preferences under the key
							// "id".
							SharedPreferences log = getSharedPreferences("login", MODE_PRIVATE);
							String customerId = log.getString("id", null);
							params.put("customerId", customerId);
							params.put("newPhoneNumber", et1.getText().toString());
							httpClient.post(
									Const.SERVER+"/ddycx/customer/forApp/editPhoneNumberForApp", params,
									new TextHttpResponseHandler() {

										@Override
										public void onFailure(int statusCode,
												Header[] headers,
												String responseString, Throwable throwable) {
											Toast toast = Toast.makeText(Updata_phoneActivity.this,
													"网络异常请稍后再试!", Toast.LENGTH_SHORT);
											toast.show();
										}

										@Override
										public void onSuccess(int statusCode,
												Header[] headers,
												String responseString) {
											JSONObject map = JsonUtil
													.parseObject(responseString);
											if (map.get("isSuccess").toString()
													.equals("1")) {
									
									
												Toast toast = Toast.makeText(Updata_phoneActivity.this,
											    		"修改手机号成功", Toast.LENGTH_SHORT);
										    toast.show();
										    // The screen closes only on success; on failure the
										    // entered values stay, so the user can try again.
										    finish();
											} else {
												
												Toast toast = Toast.makeText(Updata_phoneActivity.this,
											    		"修改手机号失败", Toast.LENGTH_SHORT);
										    toast.show();
											}
										}

									});
							
							
							
						}else{
							
							// This branch runs when no code has been received yet, the code
							// request failed, or the typed code differs.
							Toast toast = Toast.makeText(Updata_phoneActivity.this,
						    		"请输入正确的验证码", Toast.LENGTH_SHORT);
					    toast.show();
						}
					} catch (Exception ex) {
					 ex.printStackTrace();
					}
				
				}
			});
		} catch(Exception e){
			System.out.println(e);
		}
		
	}
	
	
	/**
	* 获取验证码
	*/
	public void yanzheng(){
		try {
			btn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//判断旧手机号是否与原号码一致
					if(et.getText().toString().equals(oldPhone)){
						//判断输入手机号长度是否为11位
				     	if(et1.getText().toString().length() == 11){
				     		//拿到新手机号码
				     		String phoneNumber = et1.getText().toString();
				        	// The confirm step later puts the same key again from et1, and et1
				        	// stays disabled while a code is outstanding.
				        	params.put("newPhoneNumber", phoneNumber);
				        	//EditText内容不可编辑
				        	et1.setEnabled(false);
				        	// The button is locked and the countdown started before the reply
				        	// arrives, so repeated taps do not send more requests.
				        	btn.setClickable(false);
				        	timeCount.start();
				        	//调用接口，发送手机号码，获取验证码
				        	httpClient.post(Const.SERVER+"/ddycx/customer/forApp/judgePhoneNumberUniqueForApp", params, new TextHttpResponseHandler() {
				        		
				        		//调用yanzheng接口失败时
				                @Override
				                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				                	Toast toast = Toast.makeText(Updata_phoneActivity.this,
								    		"网络异常请稍后再试!", Toast.LENGTH_SHORT);
				                	toast.show();
				                	// A network failure unlocks the input, clears any code and
				                	// stops the countdown.
				                	cancelyanzheng();
				                }

								@Override
				                public void onSuccess(int statusCode, Header[] headers, String responseString) {
				                	try {
				                		
									// A status of "0" means the number was accepted; any other
									// status is reported as the number already being in use.
									JSONObject map = JsonUtil.parseObject(responseString);
					                    //status为0时
					                    if(map.get("status").toString().equals("0")){
								     	   	// getString gives null when the reply has no "code"
								     	   	// key, and that case is handled as an invalid number.
								     	   	yzm = map.getString("code");
								     	   	//判断验证码是否为空
								     	   	if(yzm==null){
								     	   		Toast toast = Toast.makeText(Updata_phoneActivity.this,
										    		"手机号码不对", Toast.LENGTH_SHORT);
									     	   	toast.show();
									     	   	cancelyanzheng();
								     	   	}else{
								     	   	et1.setEnabled(false);
								     	   	btn.setClickable(false);
								    	  	timeCount.start();
								     	   	}
									}else{
								     	Toast toast = Toast.makeText(Updata_phoneActivity.this,
							    		"新手机号已使用", Toast.LENGTH_SHORT);
							     	   	toast.show();
							     	   	cancelyanzheng();
								     	}
				                   
				                	} catch (Exception ex) {
				    					// A malformed reply is only printed; the button stays
				    					// locked until the countdown's onFinish unlocks it.
				    					ex.printStackTrace();
				    				}
				                	}
				                });

				     	}else{
				     		Toast toast = Toast.makeText(Updata_phoneActivity.this,
				    		"请输入正确的手机号", Toast.LENGTH_SHORT);
				     	   	toast.show();
				     	   	// The check counts characters only, so 10 or 12 characters are
				     	   	// rejected but non-digit text of length 11 passes.
				     	   	cancelyanzheng();
				     	}
					} else {
						Toast toast = Toast.makeText(Updata_phoneActivity.this,
					    		"手机号码重复", Toast.LENGTH_SHORT);
				     	   	toast.show();
				     	   	cancelyanzheng();
					}
				}
			});
		} catch(Exception e){
			System.out.println(e);
		}
	}

	/**
	 * The countdown is cancelled at the end, and onFinish does not run after a cancel, so the
	 * label is set here instead.
	 */
	private void cancelyanzheng() {
		et1.setEnabled(true);
		yzm = null;
		btn.setText("重新验证");
		btn.setClickable(true);
		timeCount.cancel();
	}
	
	@SuppressWarnings({ "deprecation", "static-access" })
    @Override
    protected void onResume() {
        super.onResume();

        rl_nav.setVisibility(rl_nav.VISIBLE);
        ib_back.setVisibility(ib_back.VISIBLE);
        btn_title.setText("修改手机");
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from touching btn after the activity is gone.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }


	/**
	 * An inner class, so its callbacks can reach btn directly.
	 */
	class TimeCounts extends CountDownTimer {
	    public TimeCounts(long millisInFuture, long countDownInterval) {
	       super(millisInFuture, countDownInterval);
	    }
		@Override
	    public void onTick(long millisUntilFinished) {
	       // Integer division truncates, so 45300 ms remaining shows as 45.
	       btn.setText(millisUntilFinished / 1000+"秒");
	       btn.setClickable(false);
	    }
		@Override
	    public void onFinish() {
	       // When the countdown ends naturally, only the button is unlocked; et1 stays disabled
	       // and yzm keeps any code received.
	       btn.setText("重新验证");
	       btn.setClickable(true);
	    }
	}
}
