/*
 * Shows three service hotlines: maintenance, renewal calculation and used-car evaluation. Each has
 * a background image, a phone icon and a hint text, and all three open the dialer with that line's
 * number. The numbers start empty and are filled by the server response fetched in onCreate with
 * the customer id. A click before the response arrives opens the dialer with no number.
 */
package com.ralvabex.obd.activity.ownerserve;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen's own layout goes into BaseActivity's fl_content, under the base navigation bar.
 */
public class MasterServrActivity extends BaseActivity
{
    private ImageView beijing,beijing1,beijing2;
    private TextView tishi,tishi1,tishi2;
    private ImageView phone,phone1,phone2;
    private TextView js,pg,by;
    private ImageButton imageButton;
    /**
     * Empty until the server replies; the three fields are shared by all nine click listeners.
     */
    private String maintainPhone = "";//保养
    private String renewalCalcPhone = "";//续保试算
    private String usedCarPhone = "";//二手车评估

	/**
	 * One client and one parameter set serve the single request sent from onCreate.
	 */
	private AsyncHttpClient httpClient = new AsyncHttpClient();
	 RequestParams params = new RequestParams();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.activity_master__servr_, null);
        fl_content.addView(view);
        this.getSupportActionBar().hide();
        try{
        	// findViewById on the activity finds these views only because the inflated layout was
        	// added to fl_content just before.
        	imageButton=(ImageButton) findViewById(R.id.back);
        	beijing=(ImageView) findViewById(R.id.beijing);
        	beijing1=(ImageView) findViewById(R.id.beijing1);
        	beijing2=(ImageView) findViewById(R.id.beijing2);
        	phone=(ImageView) findViewById(R.id.phone);
        	phone1=(ImageView) findViewById(R.id.phone1);
        	phone2=(ImageView) findViewById(R.id.phone2);
        	tishi=(TextView) findViewById(R.id.tishi);
        	tishi2=(TextView) findViewById(R.id.tishi2);
        	tishi1=(TextView) findViewById(R.id.tishi1);
        	js=(TextView) findViewById(R.id.js);
        	pg=(TextView) findViewById(R.id.pg);
        	by=(TextView) findViewById(R.id.by);
        	
        	// Listeners are grouped by suffix: no suffix dials maintainPhone, 1 dials
        	// renewalCalcPhone, and 2 dials usedCarPhone.
        	beijing.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					// ACTION_DIAL only fills in the dialer and does not place the call.
					Intent it=new Intent(Intent.ACTION_DIAL);  
					it.setData(Uri.parse("tel:"+maintainPhone)); 
					startActivity(it);
					
				}
			});
        	
        	
        	beijing1.setOnClickListener(new OnClickListener() {
        		
        		@Override
        		public void onClick(View arg0) {
        			
        			Intent it=new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+renewalCalcPhone));
        			startActivity(it);
        			
        		}
        	});
        	
        	
        	beijing2.setOnClickListener(new OnClickListener() {
        		
        		@Override
        		public void onClick(View arg0) {
        			
        			Intent it=new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+usedCarPhone));
        			startActivity(it);
        			
        		}
        	});
        	
        	
        	phone.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					Intent it=new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+maintainPhone));
					startActivity(it);
					
				}
			});
        	phone1.setOnClickListener(new OnClickListener() {
        		
        		@Override
        		public void onClick(View arg0) {
        			
        			Intent it=new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+renewalCalcPhone));
        			startActivity(it);
        			
        		}
        	});
        	phone2.setOnClickListener(new OnClickListener() {
        		
        		@Override
        		public void onClick(View arg0) {
        			
        			Intent it=new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+usedCarPhone));
        			startActivity(it);
        			
        		}
        	});
        	
        	//点击文字打电话
        	tishi.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					Intent it=new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+maintainPhone));
					startActivity(it);
					
				}
			});
        	tishi1.setOnClickListener(new OnClickListener() {
        		
        		@Override
        		public void onClick(View arg0) {
        			
        			Intent it=new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+renewalCalcPhone));
        			startActivity(it);
        			
        		}
        	});
        	tishi2.setOnClickListener(new OnClickListener() {
        		
        		@Override
        		public void onClick(View arg0) {
        			
        			Intent it=new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+usedCarPhone));
        			startActivity(it);
        			
        		}
        	});
        	
        	
        	// The layout's own back button closes the screen; the base header's ib_back is handled
        	// by BaseActivity.
        	imageButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					MasterServrActivity.this.finish();
					
				}
			});
        	
        	
        	SharedPreferences sp = getSharedPreferences("login",
					Context.MODE_PRIVATE);
        	// The id is null when nothing was saved at login.
        	String id=sp.getString("id", null);//取出ID
        	
        	params.put("customerId", id);
			
        	// The request is asynchronous, and the handler callbacks run on the main thread, so
        	// they set the text views directly.
        	httpClient.post(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/customer/forApp/customerServiceForApp", params,
        			new TextHttpResponseHandler() {
        				@Override
        				public void onFailure(int statusCode, Header[] headers,
        						String responseString, Throwable throwable) {
        					Toast.makeText(MasterServrActivity.this,
        							"网络异常请稍后再试!", Toast.LENGTH_SHORT).show();
        				}

        				@Override
        				public void onSuccess(int statusCode, Header[] headers,
        						String responseString) {
        					try {

        						JSONObject jss = new JSONObject(responseString);
        						// get throws JSONException when a key is missing, and the catch
        						// shows the network toast. Numbers read before the missing key
        						// stay set. For example, without usedCarPhone the first two
        						// numbers can be dialled, but none of the three labels is updated.
        						maintainPhone =jss.get("maintainPhone").toString();
        						renewalCalcPhone =jss.get("renewalCalcPhone").toString();
        						usedCarPhone =jss.get("usedCarPhone").toString();
        						
        						by.setText(maintainPhone);
        						js.setText(renewalCalcPhone);
        						pg.setText(usedCarPhone);

        					} catch (JSONException e) {
        						Toast.makeText(MasterServrActivity.this,
        								"网络异常请稍后再试!", Toast.LENGTH_SHORT).show();
        						 e.printStackTrace();
        					}
        				}

        			});
        }
        catch(Exception e){
        	// Setup errors are only printed.
        	e.printStackTrace();
        	
        }

    }
    
    
    @Override
    protected void onResume() {
        super.onResume();
        rl_nav.setVisibility(View.VISIBLE);
        ib_back.setVisibility(View.VISIBLE);
        // The base header's right button is hidden on this screen.
        ib_right.setVisibility(View.GONE);
        btn_title.setText("车主服务");
    }
}
