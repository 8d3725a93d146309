/*
 * Fills a shop homepage from a Shops object passed under the "shop" extra and routes its buttons
 * to the item list, consulting page, map, photo album and booking screen. onCreate reads the
 * object and its id as text, then init binds each text view and listener and loads the shop header
 * image through Universal Image Loader. Both steps share one try block, so a failure part way
 * leaves later views unset and without listeners. toRoundCorner is a standalone helper that clips
 * a bitmap to rounded corners.
 */
package com.ralvabex.obd.carwash.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.MaintabActivity;
import com.ralvabex.obd.carwash.ui.home.shop.AlbumActivity;
import com.ralvabex.obd.carwash.ui.home.shop.MapActivity;
import com.ralvabex.obd.carwash.model.Shops;
import com.ralvabex.obd.utils.MapApp;
import com.nostra13.universalimageloader.core.ImageLoader;

public class Shops_homepageActivity extends ActionBarActivity implements
		View.OnClickListener {

	private TextView tv;
	private TextView tv1;
	private TextView tv2;
	private TextView tv3;
	private TextView tv4;
	private TextView tv5;
	private TextView tv6;
	private TextView tv7;
	private TextView tv8;
	private TextView tv9;
	private TextView tv10;
	private TextView tv11;
	private TextView tv12;
	private TextView tv13;
	private TextView tv14;
	private Button btn;
	private TextView tv15;
	private ImageView photoImage;
	/**
	 * Shop id as text, kept for the album button, which passes it as the String extra "id".
	 */
	String shopId;

	private ImageButton ib;
	private ImageView shopImage;
	private FrameLayout zixu;
	private FrameLayout xiangmu;
	private FrameLayout zhuye;
	private FrameLayout ditu;
	private Shops shop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shops_homepage);
		getSupportActionBar().hide();
		// A missing extra, or a null field read during init, throws inside this block. The
		// exception is only printed, and the screen stays partly filled.
		try {
			shop = (Shops) getIntent().getSerializableExtra("shop");
			shopId = String.valueOf(shop.getId());

			init();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void init() {
		ib = (ImageButton) findViewById(R.id.back);
		ib.setOnClickListener(this);

		xiangmu = (FrameLayout) findViewById(R.id.shop_item);
		xiangmu.setOnClickListener(this);

		zixu = (FrameLayout) findViewById(R.id.shop_consulting);
		zixu.setOnClickListener(this);

		ditu = (FrameLayout) findViewById(R.id.shop_gps);
		ditu.setOnClickListener(this);

		tv = (TextView) findViewById(R.id.shop_name);
		tv.setText(shop.getShopsname());
		tv1 = (TextView) findViewById(R.id.shop_address);
		tv1.setText(shop.getAddress());
		tv2 = (TextView) findViewById(R.id.shop_yinyeshijian);
		// Full-width colons in the opening time become ASCII ones, so "08：00至18：00" shows as
		// "08:00至18:00".
		tv2.setText("营业时间:" + shop.getOpentime().replace("：", ":").toString());
		tv3 = (TextView) findViewById(R.id.shop_youhuihuodong);
		tv3.setText(shop.getCheap_activity());
		
		tv4 = (TextView) findViewById(R.id.shop_gongsijianjie);
		tv4.setText(shop.getIntroducecontent());
		tv5 = (TextView) findViewById(R.id.shop_gongsimingchen);
		tv5.setText(shop.getShopsname());
		tv6 = (TextView) findViewById(R.id.shop_gongsijiancheng);
		tv6.setText(shop.getShopsabbreviation());
		tv7 = (TextView) findViewById(R.id.shop_suozaidi);
		tv7.setText(shop.getProvince() + "-" + shop.getCity() + "-"
				+ shop.getDistrict());
		tv8 = (TextView) findViewById(R.id.shop_dizhi);
		tv8.setText(shop.getAddress());
		tv9 = (TextView) findViewById(R.id.shop_gongsiguimo);
		tv9.setText(shop.getCompany_size());
		tv10 = (TextView) findViewById(R.id.shop_gongsihangye);
		// The industry field is always shown empty.
		tv10.setText("");
		tv11 = (TextView) findViewById(R.id.shop_lianxiren);
		tv11.setText(shop.getContact_person());
		tv12 = (TextView) findViewById(R.id.shop_lianxidianhua);
		tv12.setText(shop.getMobile());
		// The opening time is split at 至 into a start and an end: "08：00至18：00" gives "08:00" and
		// "18:00". With no separator the whole string is the start and the end is empty.
		String[] st = shop.getOpentime().split("至");
		tv13 = (TextView) findViewById(R.id.shop_kaishiTime);
		tv13.setText(st[0].replace("：", ":").toString());
		tv14 = (TextView) findViewById(R.id.shop_jiesuTime);
		tv14.setText(st.length > 1 ? st[1].replace("：", ":").toString() : "");

		// ---按扭
		btn = (Button) findViewById(R.id.shop_yuyuefuwu);
		btn.setOnClickListener(this);

		// 图片跳转
		shopImage = (ImageView) findViewById(R.id.xiche_shop_img);
		// The image URL is the base address, the shopshead/ folder and the shop's picture path,
		// loaded asynchronously through the shared ImageLoader singleton.
		ImageLoader.getInstance().displayImage(MapApp.BASE_URLx + "shopshead/" + shop.getPicpath(), shopImage);
		tv15 = (TextView) findViewById(R.id.gengduo);
		tv15.setOnClickListener(this);
		photoImage = (ImageView) findViewById(R.id.tupian);
		photoImage.setOnClickListener(this);
	}

	/**
	 * 描述：获取圆角图片.
	 * 
	 * @param bitmap
	 *            要处理的bitmap
	 * @param pixels
	 *            圆角的弧度
	 * @return 圆角图片
	 */
	public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
		// The output matches the source size and has an alpha channel, so corners outside the
		// rounded shape stay transparent.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		int color = 0xff424242;
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF rectF = new RectF(rect);
		float roundPx = pixels;

		paint.setAntiAlias(true);
		// Clears the canvas to fully transparent before the mask is drawn.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		// The rounded rectangle acts as a mask, with pixels used as both the x and y radius. Its
		// grey color does not reach the result; only its alpha coverage does.
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		// SRC_IN keeps source pixels only where the mask is opaque. A 100 by 80 bitmap with pixels
		// 10 comes back 100 by 80 with transparent rounded corners of radius 10.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_shops_homepage, menu);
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
		Intent it;
		switch (v.getId()) {
		case R.id.back:
			// Back starts MaintabActivity as a new screen rather than finishing this one.
			Intent back=new Intent(this,MaintabActivity.class);
			startActivity(back);
			break;
		case R.id.shop_item:
			it = new Intent(this, Shops_itemActivity.class);
			it.putExtra("shop", shop);
			startActivity(it);
			break;
		case R.id.shop_consulting:
			Intent it1 = new Intent(this, Shops_consultingActivity.class);
			it1.putExtra("shop", shop);
			startActivity(it1);
			break;
		case R.id.shop_gps:
			// The map screen gets both the serialized shop and its id as an int in one bundle.
			Intent intent = new Intent();
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("shop", shop);
			mBundle.putInt("shopId", shop.getId());
			intent.putExtras(mBundle);
			intent.setClass(this, MapActivity.class);
			startActivity(intent);
			break;
		case R.id.gengduo:
			Intent photo=new Intent(this, AlbumActivity.class);
			// The "more" link and the photo tap both open the album with the same id. This case
			// uses the stored field, and the next one recomputes it from shop.
			photo.putExtra("id", this.shopId);
			startActivity(photo);
			break;
		case R.id.tupian:
			String shopId=String.valueOf(shop.getId());
			Intent photo1=new Intent(this, AlbumActivity.class);
			photo1.putExtra("id", shopId);
			startActivity(photo1);
			break;
		case R.id.shop_yuyuefuwu:
			
			Toast.makeText(this, "预约服务",Toast.LENGTH_SHORT).show();
			// Booking starts without a "name" extra, so Reservation_serviceActivity shows its
			// choose-vehicle prompt.
			Intent i = new Intent(this, Reservation_serviceActivity.class);
			startActivity(i);    
			break;
		default:
			break;
		}
	}
}
