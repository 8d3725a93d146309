/*
 * Shows the consulting page for one shop and routes its buttons to the shop's map, item list and
 * homepage. onCreate takes the Shops object from the "shop" extra, and init wires the back button
 * and three frames to onClick. onClick forwards that same object, or its id, to the next screen.
 */
package com.ralvabex.obd.carwash.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.ralvabex.obd.R;
import com.ralvabex.obd.carwash.ui.home.shop.MapActivity;
import com.ralvabex.obd.carwash.model.Shops;

public class Shops_consultingActivity extends ActionBarActivity implements
		View.OnClickListener {
	private ImageButton ib;
	private FrameLayout zixu;
	private FrameLayout xiangmu;
	private FrameLayout zhuye;
	private FrameLayout ditu;
	/**
	 * Set once in onCreate from the intent and read by every forwarding button. The map button
	 * dereferences it for its id, so the extra must be present before that tap.
	 */
	private Shops shop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shops_consulting);
		getSupportActionBar().hide();
		shop = (Shops) getIntent().getSerializableExtra("shop");

		init();
	}

	public void init() {
		ib = (ImageButton) findViewById(R.id.back);
		ib.setOnClickListener(this);

		ditu = (FrameLayout) findViewById(R.id.shop_gps);
		ditu.setOnClickListener(this);

		xiangmu = (FrameLayout) findViewById(R.id.shop_item);
		xiangmu.setOnClickListener(this);

		zhuye = (FrameLayout) findViewById(R.id.shop_home);
		zhuye.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_shops_consulting, menu);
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
		case R.id.back:
			// Back opens Xiche_Main_Activity as a new screen instead of finishing this one, so
			// this page stays on the back stack.
			Intent intent = new Intent(this, Xiche_Main_Activity.class);
			startActivity(intent);
			break;
		case R.id.shop_gps:
			Intent it1 = new Intent(this, MapActivity.class);
			// The map screen gets only the shop id from here, while the shop homepage sends the
			// whole shop as well.
			it1.putExtra("shopId", shop.getId());
			startActivity(it1);
			break;
		case R.id.shop_item:
			Intent it = new Intent(this, Shops_itemActivity.class);
			// The item and homepage screens receive the whole Shops object through the intent,
			// which relies on it being Serializable, as the cast in onCreate also does.
			it.putExtra("shop", shop);
			startActivity(it);
			break;
		case R.id.shop_home:
			Intent it2 = new Intent(this, Shops_homepageActivity.class);
			it2.putExtra("shop", shop);
			startActivity(it2);
			break;
		default:
			break;
		}
	}
}
