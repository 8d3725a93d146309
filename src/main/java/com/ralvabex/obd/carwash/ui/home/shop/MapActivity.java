/*
 * Shows a shop's map page inside the base activity's content frame, with three tabs that hand the
 * shop to sibling screens and a button that starts Baidu Map navigation to the shop. The shop
 * normally arrives as the serialized "item" extra. When that extra is absent, only the "shopId"
 * extra is read, and the shop is fetched from the server; getData then fills it in and sets the
 * title. The navigation button first reads a last known device location, then GetPlan builds a
 * route from the MapApp coordinates to the shop's coordinates and asks before launching the Baidu
 * app. If that launch throws, a download page is offered instead.
 */
package com.ralvabex.obd.carwash.ui.home.shop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.utils.JsonUtil;
import com.ralvabex.obd.utils.LoadHttpUtils;
import com.ralvabex.obd.utils.LogUtil;
import com.ralvabex.obd.utils.MapApp;
import com.ralvabex.obd.ycxsrvidl.model.XcShops;
import com.lidroid.xutils.http.RequestParams;

/**
 * 商家地图界面
 *
 */
public class MapActivity extends BaseActivity implements View.OnClickListener, LoadHttpUtils.GetListener {

	private String errMsg = "";
	private ActionBarActivity activity = null;
	private FrameLayout frameLayout;
	private FrameLayout ditu;
	private FrameLayout xiangmu;
	private FrameLayout zhuye;
	private FrameLayout zixu;
	private Button btn_daohang;
	private XcShops shop;
	/**
	 * Taken from shop.getId() or from the integer "shopId" extra, which defaults to -1; it is
	 * passed on to sibling screens as a string.
	 */
	private int shopId;
	/**
	 * Stays 0 until Getlocation finds a last known fix, so GetPlan's converter receives (0, 0)
	 * when no fix is available.
	 */
	private double latitude = 0;
	private double longitude = 0;
	/**
	 * Only created while GPS is off; kept so the same registration can be removed before a
	 * replacement or in onDestroy.
	 */
	private LocationListener locationListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Baidu map SDK is initialized here, before any of its classes are used in this
		// screen.
		SDKInitializer.initialize(getApplicationContext());
		// 为子view绑定布局
		View activityView = View.inflate(this, R.layout.activity_shop_ditu, null);
		Intent intent = getIntent();
		// The launching intent must carry extras; "item" may still be missing, which leaves shop
		// null.
		shop = (XcShops) intent.getExtras().getSerializable("item");
		// 初始化布局控件View
		initView(activityView);
		// shopId comes from the shop object when one came in, else from the "shopId" extra.
		if (shop == null) {
			shopId = intent.getIntExtra("shopId", -1);
			// The fetched shop comes back through getData with return type 0, which is the tag
			// initData passes to Post.
			initData();
		} else {
			shopId = shop.getId();
		}
		// 将子布局view添加到自定义布局中的内容容器
		fl_content.addView(activityView);

	}

	/**
	 * 加载网络数据到本地
	 */
	private void initData() {
		LoadHttpUtils httpUtils = new LoadHttpUtils(this);
		httpUtils.SetIsDispToast(false);
		RequestParams params = new RequestParams();
		// When the extra was missing, the request is still sent, with shopId -1.
		params.addQueryStringParameter("shopsId", shopId + "");
		httpUtils.Post(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/washingcustomers/forApp/findShopByIdForApp", params, 0);
	}

	@Override
	public void getData(String str, int retrunType) {
		// A null or empty response leaves shop null, so the title stays unset and GetPlan returns
		// without a dialog.
		if (!TextUtils.isEmpty(str)) {
			switch (retrunType) {
				case 0:{
					// The response's "result" member is turned back into a string and then parsed
					// into an XcShops.
					String string = JsonUtil.parseObject(str).get("result").toString();
					shop = JsonUtil.parseObject(string, XcShops.class);
					btn_title.setText(shop.getShopsname());
					break;
				}

				default:
					break;
			}
		}
	}

	/**
	 * 初始化布局控件View
	 * 
	 * @param activityView
	 */
	private void initView(View activityView) {
		try {
			activity = this;
			xiangmu = (FrameLayout) activityView.findViewById(R.id.shop_item);
			zixu = (FrameLayout) activityView.findViewById(R.id.shop_consulting);
			zhuye = (FrameLayout) activityView.findViewById(R.id.shop_home);
			btn_daohang = (Button) activityView.findViewById(R.id.btn_start);
			xiangmu.setOnClickListener(this);
			zixu.setOnClickListener(this);
			btn_daohang.setOnClickListener(this);
			zhuye.setOnClickListener(this);

		} catch (Exception e) {
			System.out.println(LogUtil.getLineInfo() + "*****exception*****"
					+ e);
		}

	}

	/**
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.shop_item:{
				// Each tab sends the shop, which may still be null while the fetch is pending,
				// plus shopId as a string, then finishes this screen, so the tabs replace each
				// other instead of stacking.
				Intent intent = new Intent(this, ItemActivity.class);
				intent.putExtra("item", shop);
				intent.putExtra("shopId", shopId + "");
				startActivity(intent);
				MapActivity.this.finish();
				break;
			}
			case R.id.shop_home:{
				Intent intent=new Intent();
				intent.setClass(MapActivity.this,HomeActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("item", shop);
				intent.putExtra("shopId",shopId+"");
				intent.putExtras(mBundle);
				startActivity(intent);
				MapActivity.this.finish();
				break;
			}
			case R.id.shop_consulting:{
				Intent intent = new Intent(this, OlderContactActivity.class);
				intent.putExtra("item", shop);
				intent.putExtra("shopId", shopId + "");
				startActivity(intent);
				MapActivity.this.finish();
				break;
			}
			case R.id.btn_start:{
				// Getlocation runs first so that latitude and longitude hold the newest cached fix
				// when GetPlan converts them.
				Getlocation();
				GetPlan();
				break;
			}
			default:
				break;
		}
	}

	public void Getlocation() {
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		// With GPS on, only the cached GPS fix is read and no updates are requested.
		if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

			Location location = null;
			// A SecurityException here means location permission is missing; it is printed, and
			// the coordinates keep their previous values.
			try {
				location = locationManager
						.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			} catch (SecurityException exp) {
				System.out.println(exp);
			}
			if (location != null) {
				latitude = location.getLatitude();
				longitude = location.getLongitude();

			}
		} else {

			/*
			 * GPS未开启时使用网络定位，并注册位置监听
			 */
			if (locationListener != null) {
				// Removing the earlier listener before making a new one keeps a single
				// registration when the button is pressed repeatedly.
				locationManager.removeUpdates(locationListener);
			}
			locationListener = new LocationListener() {

				@Override
				public void onStatusChanged(String provider, int status,
											Bundle extras) {
				}

				@Override
				public void onProviderEnabled(String provider) {
				}

				@Override
				public void onProviderDisabled(String provider) {
				}

				@Override
				public void onLocationChanged(Location location) {

					// The listener only logs; latitude and longitude come from the last known
					// network fix read just below.
					if (location != null) {
						Log.e("Map", "Location changed : Lat: "
								+ location.getLatitude() + " Lng: "
								+ location.getLongitude());
					}
				}
			};
			try {
				// Asks for network updates every 1000 ms with no minimum distance, so the provider
				// keeps producing fixes.
				locationManager.requestLocationUpdates(
						LocationManager.NETWORK_PROVIDER, 1000, 0,
						locationListener);
			} catch (SecurityException exp) {
				System.out.println(exp);
			}
			Location location = null;
			try {
				location = locationManager
						.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			} catch (SecurityException exp) {
				System.out.println(exp);
			}
			if (location != null) {
				latitude = location.getLatitude(); // 纬度
				longitude = location.getLongitude(); // 经度
			}

		}

	}

	public void GetPlan() {
		// Nothing happens while the shop is still loading or failed to load.
		if (shop == null) {
			return;
		}

		// Converts the device's GPS reading into Baidu's coordinate system.
		CoordinateConverter converter = new CoordinateConverter();
		converter.from(CoordinateConverter.CoordType.GPS);
		converter.coord(new LatLng(latitude, longitude));
		final LatLng sourceLatLng = converter.convert();
		MyLocationData locData = new MyLocationData.Builder()
				.latitude(sourceLatLng.latitude).longitude(sourceLatLng.longitude)
				.build();

		// 起点坐标
		LatLng pt1 = new LatLng(MapApp.lat, MapApp.lng);
		// 终点坐标
		LatLng pt2 = new LatLng(shop.getCoordinatey().doubleValue(), shop.getCoordinatex().doubleValue());

		/**
		 * 开始导航
		 */
		final NaviParaOption para = new NaviParaOption().startPoint(pt1)
				.startName("从这里开始").endPoint(pt2).endName("到这里结束");

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("是否进入百度地图导航？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// If opening Baidu navigation throws, a second dialog offers to open the download
				// page.
				try {
					BaiduMapNavigation.openBaiduMapNavi(para, MapActivity.this);
				} catch (Exception e) {
					e.printStackTrace();
					AlertDialog.Builder builder = new AlertDialog.Builder(MapActivity.this);
					builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
					builder.setTitle("提示");
					builder.setPositiveButton("确认",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									getLatestBaiduMapApp(MapActivity.this);
								}
							});

					builder.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});

					builder.create().show();
				}
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.create().show();

	}

	/**
	 * 直接跳转到外部浏览器中下载百度导航
	 *
	 * @param activity
	 */
	public static void getLatestBaiduMapApp(Context activity) {
		// A null context does nothing.
		if (activity != null) {
			Intent intent = new Intent();
			// Opens the Baidu Map download page with a VIEW intent, so the browser or another
			// handler shows it.
			intent.setAction("android.intent.action.VIEW");
			Uri uri = Uri.parse("http://map.baidu.com/zt/client/index/");
			intent.setData(uri);
			activity.startActivity(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Shows the navigation bar and back button, and hides the right button.
		rl_nav.setVisibility(View.VISIBLE);
		ib_back.setVisibility(View.VISIBLE);
		ib_right.setVisibility(View.GONE);
		// Opened with only a shop id, the shop is still loading: getData sets the title then.
		if (shop != null) {
			btn_title.setText(shop.getShopsname());
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters the network listener so the location manager stops calling it after this
		// screen is gone.
		if (locationListener != null) {
			((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
			locationListener = null;
		}
		super.onDestroy();
	}

}
