/*
 * Shows one car-wash shop's home page. onCreate inflates layout01 into the inherited content frame
 * and fills the text views from the XcShops in the "item" extra. It then posts the "shopId" extra
 * to the server and fills the same views again from the shop it returns. After each fill, a GET
 * loads the shop's album pictures, and its callbacks signal the Handler to show the first picture
 * or print the error. Clicks toggle collapsible sections, open sibling screens with the current
 * shop, or pass the album as numbered bundle entries.
 */
package com.ralvabex.obd.carwash.ui.home.shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.carwash.adapter.EssenceListAdapter;
import com.ralvabex.obd.carwash.ui.home.news.NewsinfoActivity;
import com.ralvabex.obd.carwash.ui.order.ReservationActivity;
import com.ralvabex.obd.utils.JsonUtil;
import com.ralvabex.obd.utils.LoadHttpUtils;
import com.ralvabex.obd.utils.Loading;
import com.ralvabex.obd.utils.LogUtil;
import com.ralvabex.obd.widget.ListViewForScrollView;
import com.ralvabex.obd.ycxsrvidl.model.EssenceInfoEntity;
import com.ralvabex.obd.ycxsrvidl.model.XcShops;
import com.ralvabex.obd.ycxsrvidl.model.XcShopsPicture;
import com.ralvabex.obd.ycxsrvidl.utils.XicheServiceUtil;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.Serializable;
import java.util.List;

import org.apache.http.Header;
import com.ralvabex.obd.utils.Const;

/**
 * 商铺主页
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, LoadHttpUtils.GetListener {
	private FrameLayout shop_home, shop_item, shop_consulting, shop_gps;
	private FrameLayout fl_album_detail, fl_album;
	private LinearLayout ll_detail;
	private TextView gongsi_detail;
	private TextView tv, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11, tv12, tv13, tv14, tv15;
	private TextView tv_gongsijianjie;
	private ImageView ll;
	private XcShops shop;
	private TextView tv_youhui, tv_com_album_more;
	private ImageView iv_xicheshop_tupian;
	private List<XcShopsPicture> listdata;
	private Button btn_shop_yuyuefuwu;
	private ListViewForScrollView lv_youhui;
	private List<EssenceInfoEntity> listEssence;
	EssenceListAdapter adapter;
	View view;
	private Loading loadstr;
	private int shopId;
	private String errMsg = "";
	private ActionBarActivity activity = null;

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, so these
	 * cases run on the UI thread. Case 0 follows a successful album load and case 1 a failed one,
	 * and both are sent by findShopsPrcturesForApp.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case -100:
				Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
				break;
			case 0:
				try {
					BitmapUtils bitmapUtils = new BitmapUtils(HomeActivity.this);
					// Only the first album picture is shown here. If listdata is null or empty,
					// get(0) throws, the catch below prints it, and the image view stays as it
					// was.
					bitmapUtils.display(iv_xicheshop_tupian, Const.SERVER+"/uploadimages/shopspictures/" + listdata.get(0).getNew_name());

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 1:
				// errMsg is set by the album request's onFailure just before it sends message 1.
				System.out.println(errMsg);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = View.inflate(this, R.layout.layout01, null);
		Intent intent = getIntent();
		// getExtras() is dereferenced directly, so the launching intent must carry an extras
		// bundle. shop may still be null if "item" is absent, and then initView skips its fill.
		this.shop = (XcShops) intent.getExtras().getSerializable("item");

		initView(view);
		// 将各个页面显示的数据（View）添加到模板中的内容部分
		fl_content.addView(view);
		Log.i("TAG", intent.getStringExtra("shopId") + "123");
		// Without a "shopId" extra, shopId stays 0 and initData asks the server for shopsId=0.
		if (intent.getStringExtra("shopId") != null) {
			// The extra must be a decimal integer string, or parseInt throws NumberFormatException
			// and onCreate fails.
			shopId =Integer.parseInt(intent.getStringExtra("shopId"));
		}
		
		// initData runs after initView, so every view that getData writes to is already bound.
		initData();
	}

	private void initData() {
		// The 0 passed to Post comes back as retrunType, and getData only handles type 0.
		LoadHttpUtils loadHttpUtils=new LoadHttpUtils(this);
		loadHttpUtils.SetIsDispToast(false);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("shopsId", "" + shopId);
		loadHttpUtils.Post(Const.SERVER+"/ddycx/washingcustomers/forApp/findShopByIdForApp", params, 0);
		
	}
	
	@Override
	public void getData(String result,int retrunType) {
		// An empty response or any other request type is ignored, so the views keep whatever
		// initView put in them.
		if (!TextUtils.isEmpty(result)&&retrunType==0) {
			// The body is a JSON object whose "result" member holds the shop. It is re-serialised
			// and parsed into XcShops, replacing the shop from the intent for all later clicks.
			String Json = JsonUtil.parseObject(result).get("result").toString();
			shop = JsonUtil.parseObject(Json, XcShops.class);
			//-------------------------------------------优惠开始----------------------------------------
			listEssence = shop.getMessages();
			// A fresh adapter replaces the one initView may have set, so the offers list always
			// reflects the latest shop.
			adapter=new EssenceListAdapter(listEssence, this, true);
			lv_youhui.setAdapter(adapter);
			
			lv_youhui.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(parent.getContext(), NewsinfoActivity.class);
					// The listener reads the listEssence field at click time, so position indexes
					// the list behind the current adapter.
					intent.putExtra("item", (Serializable) listEssence.get(position));
					startActivity(intent);
				}
			});
			//-------------------------------------------优惠结束----------------------------------------
			ll = (ImageView) view.findViewById(R.id.xiche_shop_img);
			tv.setText(shop.getShopsname());
			tv1.setText(shop.getAddress());
			// Full-width colons in the opening time are turned into ASCII colons before display.
			tv2.setText("营业时间:" + shop.getOpentime().replace("：", ":").toString());
			tv3.setText(shop.getCheap_activity());
			tv4.setText(shop.getIntroducecontent());
			tv5.setText(shop.getShopsname());
			tv6.setText(shop.getShopsabbreviation());
			tv7.setText(shop.getProvince() + "-" + shop.getCity() + "-" + shop.getDistrict());
			tv8.setText(shop.getAddress());
			tv9.setText(shop.getCompany_size());
			tv10.setText("");
			tv11.setText(shop.getContact_person());
			tv12.setText(shop.getMobile());
			// The opening time is split on "至" into start and end. For example, "08：00至18：00"
			// gives tv13 "08:00" and tv14 "18:00". With no "至", tv14 is left empty.
			String[] times = shop.getOpentime().split("至");
			tv13.setText(times[0].replace("：", ":").toString());
			tv14.setText(times.length > 1 ? times[1].replace("：", ":").toString() : "");
			tv15.setText(shop.getTelephone());
			btn_shop_yuyuefuwu.setOnClickListener(this);
			// A busy shop keeps its click listener, but onClick only acts when busystatus is 0, so
			// the greyed button does nothing.
			if(shop.getBusystatus()==1){//0:不忙 1:忙 
				btn_shop_yuyuefuwu.setText("不可预约");
				btn_shop_yuyuefuwu.setBackgroundColor(getResources().getColor(R.color.gray));
			}
			BitmapUtils bitmapUtils = new BitmapUtils(this);
			bitmapUtils.display(ll, Const.SERVER+"/uploadimages/shopshead/" + shop.getPicpath());// 商铺头像	
			// This is the second album request when initView already filled from the intent, so
			// the album can load twice and listdata holds whichever response arrives last.
			findShopsPrcturesForApp();//加载店铺相册信息
		} 
		
	}

	private void initView(View view) {
		// activity must be set before findShopsPrcturesForApp runs, because it builds the Loading
		// dialog from it and the Handler's toast uses it.
		this.activity = this;
		shop_home = (FrameLayout) view.findViewById(R.id.shop_home);
		shop_home.setOnClickListener(this);

		shop_item = (FrameLayout) view.findViewById(R.id.shop_item);
		shop_item.setOnClickListener(this);

		shop_consulting = (FrameLayout) view.findViewById(R.id.shop_consulting);
		shop_consulting.setOnClickListener(this);

		shop_gps = (FrameLayout) view.findViewById(R.id.shop_gps);
		shop_gps.setOnClickListener(this);

		tv = (TextView) view.findViewById(R.id.shop_name);

		tv1 = (TextView) view.findViewById(R.id.shop_address);

		tv2 = (TextView) view.findViewById(R.id.shop_yinyeshijian);

		tv3 = (TextView) view.findViewById(R.id.shop_youhuihuodong);

		tv_youhui = (TextView) view.findViewById(R.id.tv_youhui);
		tv_youhui.setOnClickListener(this);
		lv_youhui = (ListViewForScrollView) view.findViewById(R.id.lv_youhui);

		fl_album_detail = (FrameLayout) view.findViewById(R.id.fl_album_detail);
		fl_album = (FrameLayout) view.findViewById(R.id.fl_album);
		fl_album.setOnClickListener(this);

		tv_gongsijianjie = (TextView) view.findViewById(R.id.tv_gongsijianjie);
		tv_gongsijianjie.setOnClickListener(this);

		gongsi_detail = (TextView) view.findViewById(R.id.gongsi_detail);
		gongsi_detail.setOnClickListener(this);
		ll_detail = (LinearLayout) view.findViewById(R.id.ll_detail);

		tv4 = (TextView) view.findViewById(R.id.shop_gongsijianjie);

		tv5 = (TextView) view.findViewById(R.id.shop_gongsimingchen);

		tv6 = (TextView) view.findViewById(R.id.shop_gongsijiancheng);

		tv7 = (TextView) view.findViewById(R.id.shop_suozaidi);

		tv8 = (TextView) view.findViewById(R.id.shop_dizhi);

		tv9 = (TextView) view.findViewById(R.id.shop_gongsiguimo);

		tv10 = (TextView) view.findViewById(R.id.shop_gongsihangye);

		tv11 = (TextView) view.findViewById(R.id.shop_lianxiren);

		tv12 = (TextView) view.findViewById(R.id.shop_lianxidianhua);

		tv13 = (TextView) view.findViewById(R.id.shop_kaishiTime);

		tv14 = (TextView) view.findViewById(R.id.shop_jiesuTime);

		tv15 = (TextView) view.findViewById(R.id.shop_telephone);
		
		btn_shop_yuyuefuwu = (Button) view.findViewById(R.id.btn_shop_yuyuefuwu);
		//店铺相册加载
		// tv_com_album_more : 查看更多 iv_xicheshop_tupian ：店铺 图片
		tv_com_album_more = (TextView) view.findViewById(R.id.tv_com_album_more);
		iv_xicheshop_tupian = (ImageView) view.findViewById(R.id.iv_xicheshop_tupian);

		// Filling from the intent's shop lets the page show data before the server reply, which
		// getData then overwrites with the same field mapping.
		if (shop != null) {
			ll = (ImageView) view.findViewById(R.id.xiche_shop_img);
			tv.setText(shop.getShopsname());
			tv1.setText(shop.getAddress());
			tv2.setText("营业时间:" + shop.getOpentime().replace("：", ":").toString());
			tv3.setText(shop.getCheap_activity());
			tv4.setText(shop.getIntroducecontent());
			tv5.setText(shop.getShopsname());
			tv6.setText(shop.getShopsabbreviation());
			tv7.setText(shop.getProvince() + "-" + shop.getCity() + "-" + shop.getDistrict());
			tv8.setText(shop.getAddress());
			tv9.setText(shop.getCompany_size());
			tv10.setText("");
			tv11.setText(shop.getContact_person());
			tv12.setText(shop.getMobile());
			String[] times = shop.getOpentime().split("至");
			tv13.setText(times[0].replace("：", ":").toString());
			tv14.setText(times.length > 1 ? times[1].replace("：", ":").toString() : "");
			tv15.setText(shop.getTelephone());
			btn_shop_yuyuefuwu.setOnClickListener(this);
			if(shop.getBusystatus()==1){//0:不忙 1:忙 
				btn_shop_yuyuefuwu.setText("不可预约");
				btn_shop_yuyuefuwu.setBackgroundColor(getResources().getColor(R.color.gray));
			}
			BitmapUtils bitmapUtils = new BitmapUtils(this);
			bitmapUtils.display(ll, Const.SERVER+"/uploadimages/shopshead/" + shop.getPicpath());// 商铺头像	
			findShopsPrcturesForApp();//加载店铺相册信息
			//------------------填充优惠活动-------------------------------
			listEssence = shop.getMessages();
			adapter=new EssenceListAdapter(listEssence, this, true);
			lv_youhui.setAdapter(adapter);
			
			lv_youhui.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(parent.getContext(), NewsinfoActivity.class);
					intent.putExtra("item", (Serializable) listEssence.get(position));
					startActivity(intent);
				}
			});

		}
	}

	/**
	 * 查询店铺相册信息
	 */
	private void findShopsPrcturesForApp() {
		try {
			AsyncHttpClient httpClient = new AsyncHttpClient();
			com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
			// The album is keyed by the id of whichever shop object is current, from the intent or
			// from the server.
			String shopsid = String.valueOf(shop.getId());
			params.put("shopsId", shopsid);
			// The dialog is held both in a final local for the callbacks and in loadstr for the
			// catch block, which cannot see the local.
			final Loading loading = new Loading(activity);
			loadstr = loading;
			loadstr.p();
			// The network call is asynchronous, and each callback closes the dialog with v() after
			// signalling the Handler.
			httpClient.get(Const.SERVER+"/ddycx/washingcustomers/forApp/findShopsPrcturesForApp", params, new TextHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					Log.e("findShopsPrcturesForApp", LogUtil.getLineInfo() + "*****onFailure*****" + responseString);
					errMsg = LogUtil.getLineInfo() + "*****onFailure*****" + "findShopsPrcturesForApp";
					handler.sendEmptyMessage(1);
					loading.v();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String responseString) {
					listdata = XicheServiceUtil.findShopsPrcturesForApp(responseString);
					// Album taps are only wired after a successful response, so onClick's use of
					// listdata never runs before the first load completes.
					tv_com_album_more.setOnClickListener(HomeActivity.this);
					iv_xicheshop_tupian.setOnClickListener(HomeActivity.this);
					handler.sendEmptyMessage(0);
					loading.v();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
			// If building the request throws before loadstr is assigned, loadstr may still be null
			// here.
			loadstr.v();
		}
	}
	/**
	 * count holds the size of the last album that was opened.
	 */
	int count;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The shop item, consulting and map branches finish this activity after starting the
		// target, unlike the reservation branch.
		case R.id.shop_item:
			Intent intent = new Intent(HomeActivity.this, ItemActivity.class);
			intent.putExtra("item", this.shop);
			startActivity(intent);
			this.finish();
			break;
		case R.id.shop_consulting:
			Intent intent1 = new Intent(HomeActivity.this, OlderContactActivity.class);
			intent1.putExtra("item", this.shop);
			startActivity(intent1);
			this.finish();
			break;
		case R.id.shop_gps:
			Intent MapActivityIntent=new Intent();
			MapActivityIntent.setClass(HomeActivity.this, MapActivity.class);
			// The map screen gets the shop id as an extra and the whole shop as a serializable
			// bundle entry.
			MapActivityIntent.putExtra("shopId", this.shop.getId());
			Bundle mBundle=new Bundle();
			mBundle.putSerializable("item", this.shop);
			MapActivityIntent.putExtras(mBundle);
			startActivity(MapActivityIntent);
			this.finish();
			
			break;
		case R.id.tv_youhui:
			// Each toggle treats VISIBLE and INVISIBLE alike and hides them with GONE; only GONE
			// switches back to VISIBLE.
			lv_youhui.setVisibility(lv_youhui.getVisibility() != View.GONE ? View.GONE : View.VISIBLE);
			break;
		case R.id.tv_gongsijianjie:
			tv4.setVisibility(tv4.getVisibility() != View.GONE ? View.GONE : View.VISIBLE);
			break;
		case R.id.fl_album:
			fl_album_detail.setVisibility(fl_album_detail.getVisibility() != View.GONE ? View.GONE : View.VISIBLE);
			break;
		case R.id.tv_com_album_more:// 查看更多
		case R.id.iv_xicheshop_tupian:// 店铺图片
			count = listdata.size();
			if (count > 0) {
				Intent intent5 = new Intent(HomeActivity.this, AlbumActivity.class);
				Bundle mBundle1 = new Bundle();
				for (int i = 0; i < count; i++) {
					// Pictures go in as separate keys plus a count. For example, three pictures
					// give "listdata0", "listdata1", "listdata2" and count 3.
					mBundle1.putSerializable("listdata" + i, listdata.get(i));
				}
				mBundle1.putInt("count", count);
				intent5.putExtras(mBundle1);
				startActivity(intent5);
			} else {
				Toast.makeText(HomeActivity.this, "该店铺没有相册", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.gongsi_detail:
			ll_detail.setVisibility(ll_detail.getVisibility() != View.GONE ? View.GONE : View.VISIBLE);
			break;
		case R.id.btn_shop_yuyuefuwu:
			// Only status 0 opens a reservation; status 1 or any other value leaves the tap
			// without effect.
			if(shop.getBusystatus()==0){
				Intent intent2 = new Intent(HomeActivity.this, ReservationActivity.class);
				intent2.putExtra("item", this.shop);
				// wash_car_num_per_hour is passed on unchanged from the intent that opened this
				// screen, and may be null.
				intent2.putExtra("wash_car_num_per_hour", getIntent().getStringExtra("wash_car_num_per_hour"));
				startActivity(intent2);
			}
			
			break;
		default:
			break;
		}

	}

	/**
	 * 转换图片成圆角
	 * 
	 * @param bitmap
	 *            传入Bitmap对象
	 * @param pixels 圆角半径
	 * @return 圆角图片
	 */
	public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {

		// Builds a rounded-corner copy of the same size with an alpha channel, leaving the input
		// bitmap unchanged.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		final float roundPx = pixels;

		paint.setAntiAlias(true);
		// Clearing to fully transparent means the corners outside the rounded rectangle stay
		// see-through.
		canvas.drawARGB(0, 0, 0, 0);// 均为0 为透明

		paint.setColor(color);
		// The rounded rectangle acts as a mask. Only its alpha counts under SRC_IN, so the opaque
		// 0xff alpha keeps the masked pixels fully opaque.
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		// SRC_IN draws the source bitmap only where the mask already has coverage, which cuts away
		// the corners.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;

	}

	@Override
	protected void onResume() {
		super.onResume();
		rl_nav.setVisibility(View.VISIBLE);
		ib_back.setVisibility(View.VISIBLE);
		ib_right.setVisibility(View.GONE);
		// The title uses the shop from onCreate, so shop must be non-null by the first resume.
		// getData's replacement shop does not update the title until the next onResume.
		btn_title.setText(shop.getShopsname());
	}

}
