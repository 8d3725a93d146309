/*
 * Shows a shop's contact details (name, contact person, phone number and opening hours) from the
 * serialized "item" extra, inside the base activity's content frame. The items, home and map tabs
 * pass the same shop and its id as a string to the matching screen and then finish this one. The
 * call button dials the shop's mobile number directly. onResume and every tab read from the shop,
 * so this screen expects the "item" extra to be present.
 */
package com.ralvabex.obd.carwash.ui.home.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.ycxsrvidl.model.XcShops;

/**
 * 商家信息 在线咨询（联系方式）界面
 * 
 * 
 */
public class OlderContactActivity extends BaseActivity implements View.OnClickListener {

	private FrameLayout ditu;
	private FrameLayout xiangmu;
	private FrameLayout zhuye;
	private FrameLayout zixu;
	private TextView shop_gongsimingchen, shop_lianxiren, shop_lianxidianhua,
			shop_yinyeshijian1, shop_yinyeshijian2;

	private XcShops shop;
	private Button btn_call;

	
	/* (non-Javadoc)
	 * @see com.ralvabex.obd.base.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 为子view绑定布局
		View activityView = View.inflate(this,
				R.layout.activity_shops_older_consulting, null);
		try {
			// A missing "item" extra leaves shop null; initView's exception is then printed, and
			// the text fields stay empty.
			shop = (XcShops) getIntent().getSerializableExtra("item");
			
			initView(activityView);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// 将子布局view添加到自定义布局中的内容容器
		fl_content.addView(activityView);

	}

	/**
	 * 
	 * 初始化布局页面控件view
	 * 
	 * @param activityView
	 * 
	 */
	public void initView(View activityView) {
		try {
			ditu = (FrameLayout) activityView.findViewById(R.id.shop_gps);
			ditu.setOnClickListener(this);
			xiangmu = (FrameLayout) activityView.findViewById(R.id.shop_item);
			xiangmu.setOnClickListener(this);
			zhuye = (FrameLayout) activityView.findViewById(R.id.shop_home);
			zhuye.setOnClickListener(this);

			shop_gongsimingchen = (TextView) activityView.findViewById(R.id.shop_gongsimingchen);
			shop_lianxiren = (TextView) activityView.findViewById(R.id.shop_lianxiren);
			shop_lianxidianhua = (TextView) activityView.findViewById(R.id.shop_lianxidianhua);
			shop_yinyeshijian1 = (TextView) activityView.findViewById(R.id.shop_yinyeshijian1);
			shop_yinyeshijian2 = (TextView) activityView.findViewById(R.id.shop_yinyeshijian2);

			shop_gongsimingchen.setText(shop.getShopsname());
			shop_lianxiren.setText(shop.getContact_person());
			shop_lianxidianhua.setText(shop.getMobile());
			// Opening hours are split on "至", for example "08:00至20:00" into "08:00" and "20:00".
			// A null value gives an empty array, and any count other than two leaves both fields
			// unchanged.
			String[] strings = shop.getOpentime() == null ? new String[0] : shop.getOpentime().split("至");
			if(strings.length==2){
				shop_yinyeshijian1.setText(strings[0]);
				shop_yinyeshijian2.setText(strings[1]);				
			}
			
			// The call button is wired only after the texts are set, so an exception above leaves
			// it without a listener.
			btn_call = (Button) activityView.findViewById(R.id.btn_call);
			btn_call.setOnClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shop_item: {
			Intent intent = new Intent(this, ItemActivity.class);
			intent.putExtra("item", shop);
			intent.putExtra("shopId", "" + shop.getId());
			startActivity(intent);
			// 当前Activity销毁
			OlderContactActivity.this.finish();
			break;
		}
		case R.id.shop_home: {
			Intent intent = new Intent(this, HomeActivity.class);
			intent.putExtra("item", shop);
			intent.putExtra("shopId", "" + shop.getId());
			startActivity(intent);
			// 当前Activity销毁
			OlderContactActivity.this.finish();
			break;
		}
		case R.id.shop_gps: {
			Intent intent = new Intent(this, MapActivity.class);
			// The shop goes into a Bundle because MapActivity reads it with
			// getExtras().getSerializable("item").
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("item", shop);
			
			intent.putExtra("shopId", "" + shop.getId());
			intent.putExtras(mBundle);
			startActivity(intent);
			// 当前Activity销毁
			OlderContactActivity.this.finish();
			break;
		}
		case R.id.btn_call:
		{
			try {
				// ACTION_CALL dials without showing the dialer first and needs call permission; a
				// SecurityException is printed, and nothing is dialed.
				Intent i = new Intent(Intent.ACTION_CALL, Uri
						.parse("tel:" + shop.getMobile()));
				startActivity(i);
			} catch (SecurityException exp) {
				System.out.println(exp);
			}
		}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume sets the title from the shop and installs a back handler that just finishes
		// this screen.
		btn_title.setText(shop.getShopsname());
		// 设置返回键值
		ib_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				OlderContactActivity.this.finish();
			}
		});
	}

}
