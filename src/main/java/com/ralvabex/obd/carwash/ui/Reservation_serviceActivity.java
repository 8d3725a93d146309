/*
 * Shows a car-wash booking screen with the chosen vehicle number and two mutually exclusive
 * payment options. onCreate reads the "name" extra, which MyCarActivity fills when a vehicle is
 * confirmed, and shows a prompt text when it is absent. init then wires the three tappable frames
 * to onClick. The payment frames swap which of four check icons are visible, and the vehicle frame
 * opens MyCarActivity in selection mode.
 */
package com.ralvabex.obd.carwash.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvabex.obd.R;

public class Reservation_serviceActivity extends ActionBarActivity implements View.OnClickListener {
	int type;
	private FrameLayout fl;
	private FrameLayout fl1;
	private FrameLayout fl2;
	private ImageView iv; // 在线支付选中
	private ImageView iv1; // 在线支付未选中
	private ImageView iv2; // 到店支付选中
	private ImageView iv3; // 到店支付未选中
	String name;
	private TextView tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reservation_service);
		getSupportActionBar().hide();
		tv = (TextView) findViewById(R.id.chehao);
		
		// MyCarActivity stores a String under "name", and String is Serializable, so the cast
		// holds. When the screen is launched without the extra, as from the shop homepage, this is
		// null.
		name = (String)getIntent().getSerializableExtra("name");

		if (name == null){
			tv.setText("请选择车辆");
		}else{
			tv.setText(name);
		}
		init();     
	} 

	public void init() {
		fl = (FrameLayout) findViewById(R.id.xiche_zhifu_zaixian);
		fl1 = (FrameLayout) findViewById(R.id.xiche_zhifu_daodian);
		fl2 = (FrameLayout) findViewById(R.id.fuwu_xuanzecheliang);

		iv = (ImageView) findViewById(R.id.xiche_zhifu_zaixian_xuanzhong);
		iv1 = (ImageView) findViewById(R.id.xiche_zhifu_zaixian_weixuanzhong);
		iv2 = (ImageView) findViewById(R.id.xiche_zhifu_daodian_xuanzhong);
		iv3 = (ImageView) findViewById(R.id.xiche_zhifu_daodian_weixuanzhong);
		fl.setOnClickListener(this);
		fl1.setOnClickListener(this);
		fl2.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_reservation_service, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Online payment shows its selected icon and the in-store unselected icon and hides the
		// other two, so exactly one option looks chosen after any tap.
		case R.id.xiche_zhifu_zaixian:
			iv3.setVisibility(View.VISIBLE);
			iv2.setVisibility(View.INVISIBLE);
			iv1.setVisibility(View.INVISIBLE);
			iv.setVisibility(View.VISIBLE);
			break;  
		// In-store payment is the mirror image of the case above.
		case R.id.xiche_zhifu_daodian:
			iv3.setVisibility(View.INVISIBLE);
			iv2.setVisibility(View.VISIBLE);
			iv1.setVisibility(View.VISIBLE);
			iv.setVisibility(View.INVISIBLE);
			break;
		case R.id.fuwu_xuanzecheliang:
			// type 1 makes MyCarActivity show its confirm button and use row selection. Confirming
			// there starts a new instance of this screen rather than returning to this one.
			type = 1;
			Intent it4 = new Intent(this, MyCarActivity.class);
			it4.putExtra("type", type);
			startActivity(it4);
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityReenter(int resultCode, Intent data) {
		// Only delegates to the superclass; the reentering data is not read.
		super.onActivityReenter(resultCode, data);
	}
}
