/*
 * Changes the password. When the confirm button is released it compares the two new-password
 * fields, and only if they match posts the stored customer id with the old and new passwords. A
 * reply body of exactly "s" means success; any other body, or a network failure, shows the failure
 * toast. A mismatch shows its own toast and sends nothing.
 */
package com.ralvabex.obd.ui.ownerspace;

import android.content.Context;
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
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

public class UpDatePassWordActivity extends ActionBarActivity {
    private ImageButton imageButton;
    private Button queding;
    private EditText mima,mima1,mima2;
    private AsyncHttpClient httpClient = new AsyncHttpClient();
    /**
     * Kept as a field and filled again on every confirm, so each request carries the values typed
     * for that attempt.
     */
    RequestParams params = new RequestParams();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        
        try{

        	setContentView(R.layout.activity_up_date_pass_word);
        	this.getSupportActionBar().hide();
        	
        	imageButton=(ImageButton) findViewById(R.id.back);
        	mima=(EditText) findViewById(R.id.password);
        	mima1=(EditText) findViewById(R.id.newpassword);
        	mima2=(EditText) findViewById(R.id.newpassword1);
        	queding=(Button) findViewById(R.id.button4);
            
        	
        	
        	imageButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					UpDatePassWordActivity.this.finish();
				}
			});
             
        	queding.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Returning false leaves the event to the button's own handling, so the
					// release still reaches this listener after the press.
					if(event.getAction()==MotionEvent.ACTION_DOWN) {
						v.setBackgroundResource(R.drawable.downa);
						queding.setTextColor(Color.BLACK);
					
					}else if(event.getAction()==MotionEvent.ACTION_UP) {
						
						// Compares the text exactly, so two empty fields count as matching and an
						// empty new password is sent.
						if (mima1.getText().toString().equals(mima2.getText().toString())) {
							
							SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
             	        	// Falls back to an empty id when no login is stored; the request is
             	        	// still sent.
             	        	String id=sp.getString("id", "");
							params.put("customerId",id);
							params.put("oldPwd", mima.getText().toString());
							params.put("newPwd", mima1.getText().toString());
							
							httpClient.post(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/customer/forApp/updatePassWordForApp", params,
		        					new TextHttpResponseHandler() {
		        						@Override
		        						public void onFailure(int statusCode,
		        								Header[] headers, String responseString,
		        								Throwable throwable) {
		        							Toast.makeText(UpDatePassWordActivity.this, "密码修改失败！", Toast.LENGTH_SHORT).show();
		        				
		        						}

		        						@Override
		        						public void onSuccess(int statusCode,
		        								Header[] headers, String responseString) {
		        							try {
		        								// Only the exact body "s" counts as success. Any
		        								// exception while handling the reply is only
		        								// printed.
		        								if (responseString.equals("s")) {
		        									Toast.makeText(
		        											UpDatePassWordActivity.this,
		        											"密码修改成功！",
		        											Toast.LENGTH_SHORT).show();

		        								} else {
		        									Toast.makeText(
		        											UpDatePassWordActivity.this,
		        											"密码修改失败！",
		        											Toast.LENGTH_SHORT)
		        											.show();
		        								}
		        							} catch (Exception e) {
		        								e.printStackTrace();
		        							}
		        						}
		        					});
						}
						
						else{
							Toast.makeText(UpDatePassWordActivity.this, "两次密码不一致", Toast.LENGTH_SHORT).show();
						}
						
						// Runs after either branch without waiting for the reply, so the button's
						// normal look returns at once.
						v.setBackgroundResource(R.drawable.cicle_back);
						queding.setTextColor(Color.WHITE);
				
				
					}
					return false;
					
				}
			});
        	
        }
        catch(Exception ex){
        	
        	ex.printStackTrace();
        }
        
    }


}
