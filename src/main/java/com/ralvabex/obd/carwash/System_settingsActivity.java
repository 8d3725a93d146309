/*
 * Settings screen with four rows and an exit button. A single onClick handles them all: it opens
 * the customer service, complaint or about screens, shows toasts, or closes the screen on back.
 */
package com.ralvabex.obd.carwash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.carwash.ui.home.ComplaintActivity;
import com.ralvabex.obd.carwash.ui.home.ServiceActivity;
import com.ralvabex.obd.carwash.ui.old.AboutUsActivity;

//系统设置界面
public class System_settingsActivity extends ActionBarActivity implements View.OnClickListener{
	//自定义控件
	private FrameLayout fl,fl1,fl2,fl3;
	private Button btn;
	private ImageButton ib;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_settings);
		this.getSupportActionBar().hide();
		
		 // The four frames are the contact service, software help, complaint and about rows;
		 // onClick tells them apart by view id.
		 fl=(FrameLayout) findViewById(R.id.lianxikefu);
		 fl1=(FrameLayout) findViewById(R.id.ruanjianbangzhu);
		 fl2=(FrameLayout) findViewById(R.id.tousujianyi);
		 fl3=(FrameLayout) findViewById(R.id.guanyuwomen);
		 btn=(Button) findViewById(R.id.tuichu);
		 ib=(ImageButton) findViewById(R.id.back);
		 
		 // Every view found above is registered here, so each needs a case in onClick; otherwise
		 // it falls to default and does nothing.
		 fl.setOnClickListener(this);
		 fl1.setOnClickListener(this);
		 fl2.setOnClickListener(this);
		 fl3.setOnClickListener(this);
		 btn.setOnClickListener(this);
		 ib.setOnClickListener(this);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_system_settings, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	/**
	 * Switches on the clicked view's id. Other screens are opened with plain startActivity, so
	 * this screen stays beneath them.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// 如果点击返回键，关闭本界面
		this.finish();
			break;
		case R.id.lianxikefu:
			//联系 客服 ，跳转至客服联系页面
			Intent it2=new Intent(System_settingsActivity.this,ServiceActivity.class);
			startActivity(it2);
			break;
			
		// Help opens no screen; it only shows a loading toast.
		case R.id.ruanjianbangzhu:
			Toast.makeText(this, "加载。。。", Toast.LENGTH_SHORT).show();
			break;
			
		case R.id.tousujianyi:
			//跳转到投诉建议页面
			Intent it1=new Intent(System_settingsActivity.this,ComplaintActivity.class);
			startActivity(it1);
			break;
			
		case R.id.guanyuwomen:
			//跳转至关于我们的界面
			Intent it=new Intent(System_settingsActivity.this,AboutUsActivity.class);
			startActivity(it);
			break;	
		case R.id.tuichu:
			//退出按钮，目前只弹出提示
			Toast.makeText(this, "退出", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
		
	}
	
}
