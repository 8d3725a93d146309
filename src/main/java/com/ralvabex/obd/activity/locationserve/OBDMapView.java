/*
 * Wraps a Baidu map, a location client and four buttons (locate person, locate car, zoom in, zoom
 * out) in one FrameLayout, and draws driving routes on the map. The constructor runs initMap,
 * which creates the MapView and the location client, and then inflates the button layout on top. A
 * person request sets isRequest, and the next location callback recentres the map on the user
 * icon. A car request stops the client and hands the MapView to the registered
 * OnLoacationClickListener. In CAR mode a Handler repeats that car request every 3 s; touching the
 * map, onPause, a person request, LINE mode or drawing a route cancels it. The host must forward
 * onPause, onResume and onDestroy.
 */
package com.ralvabex.obd.activity.locationserve;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.ralvabex.obd.R;
import com.ralvabex.obd.utils.MapApp;
import com.ralvabex.obd.utils.SharedUtil;

import java.util.List;

public class OBDMapView extends FrameLayout implements View.OnClickListener {
	 /**
	  * Created in initMap and added before the button layout is inflated, so the buttons are drawn
	  * above the map.
	  */
	 MapView mMapView =null;
	 BaiduMap mBaiduMap;
	LocationClient mLocClient;
	MyLocationData locData;
	/**
	 * One-shot flag: while true, the next location fix recentres the map with the user icon and
	 * clears it; GetLoc_Peo and location(CAR) set it, location(LINE) clears it.
	 */
	boolean isRequest = false;
	boolean ISShow4S = false;
	
	
	
	/**
	 * Starts as CAR; onResume reads it to decide whether to restart car polling.
	 */
	private LocationTypeEnum _locationType = LocationTypeEnum.CAR;
	
	/**
	 * Gate for reFreshCarPos(): map touch, onPause and onResume set it true; posting the runnable
	 * and LINE mode set it false.
	 */
	private boolean isRefrshCarPos = true;
	 /**
	  * Last point shown through setGPSLocaton, for either the car or the 4S shop.
	  */
	 MyLocationData carlocData;
	 
	 private TextView location_buttom_txt_speed;
	 private TextView location_buttom_txt_time;
	 MapApp mp;
	 /**
	  * Must run after construction, because initLocation has already run by then with these fields
	  * unset; with a null mapapp the views are only stored.
	  */
	 public void Set_LocationApp(MapApp mapapp,TextView location_buttom_txt_speeds, TextView location_buttom_txt_times) {
		 this.mp = mapapp;
		 this.location_buttom_txt_speed = location_buttom_txt_speeds;
		 this.location_buttom_txt_time = location_buttom_txt_times;
		 if (mp != null) {
			 mp.mLocationResult = location_buttom_txt_speed;
			 mp.mLocationResultTime = location_buttom_txt_time;
		 }
	 }
	 
	 
	 
	 BaiduMap.OnMyLocationClickListener onMyLocationClickListener =  new BaiduMap.OnMyLocationClickListener(){
			@Override
			public boolean onMyLocationClick() {
				
				
				try {
				
					switch (_locationType) {
					
					default:

						break;
					}
				} catch (Exception e) {

					System.out.println( e);
				}
				
				return false;
			}
	 };
	 /**
	  * Posts the polling runnable 100 ms later only while the flag is true, and clears it;
	  * onResume sets the flag first, so each resume in CAR mode posts once.
	  */
	 private void reFreshCarPos() {
		
		 if(isRefrshCarPos )
		 {
			 isRefrshCarPos = false;
			 mHandler.postDelayed(reFreshCarPos, 100);
		 }
	 }

	/**
	 * 按定位类型进行定位
	 */
	public void location(LocationTypeEnum locationType) {
		try {
			_locationType = locationType;
			// PERSION asks for a user fix; CAR locates the car now and again after 30 s; LINE
			// stops polling; FOURS only stores the type.
			switch (_locationType) {
			case PERSION:
				GetLoc_Peo();
				break;
			case CAR:
				isRequest = true;
				GetLoc_Car();
				// removeCallbacks drops every pending post of the runnable, so calling
				// location(CAR) twice still leaves a single chain of polls.
				mHandler.removeCallbacks(reFreshCarPos);
				mHandler.postDelayed(reFreshCarPos, 30000);
				break;
			case LINE:
				isRequest = false;
				isRefrshCarPos = false;
				mHandler.removeCallbacks(reFreshCarPos);
				break;
			default:
				break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
		Marker marker;
		
		
		
		
		
		
		
		
		
		 /**
		  * A Handler built this way binds to the looper of the constructing thread, so the polling
		  * runnable runs on that thread.
		  */
		 Handler mHandler = new Handler();
		 /**
		  * Self-reposting poll: after location(CAR) at 0 s it runs at 30 s, 33 s, 36 s and so on,
		  * until removeCallbacks stops the chain.
		  */
		 Runnable reFreshCarPos = new Runnable() {

				@Override
				public void run() {
					
					GetLoc_Car();
					mHandler.postDelayed(this, 3000);
				}

			};
	/**
	 * Both shorter constructors chain to the three-argument one, so setup always happens in one
	 * place.
	 */
	public OBDMapView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		
		
	}

	public OBDMapView(Context context) {
		this(context, null);
	}

	public OBDMapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		
		
		// initMap catches its own errors; a failure while inflating or finding the buttons is
		// caught here and leaves the buttons without listeners.
		try {

	    
		
		// -----------location config 地图定位配置------------ //
		initMap();
		
		LayoutInflater mLayoutInflater = (LayoutInflater) getContext().getSystemService(
		Context.LAYOUT_INFLATER_SERVICE);
		View mView = null;
		
		// The pad and phone layouts must both contain the four ImageView ids looked up below.
		if (MapApp.IS_PAD) {
			mView = mLayoutInflater.inflate(R.layout.pad_view_my_mapview, this,
					true);
			
		} else {

			 mView = mLayoutInflater.inflate(R.layout.view_my_mapview, this,
					true);
		}


		btn_loc_peo = (ImageView) mView.findViewById(R.id.btn_loc_peo);
		btn_loc_car = (ImageView) mView.findViewById(R.id.btn_loc_car);
		btn_zoom_in = (ImageView) mView.findViewById(R.id.btn_zoom_in);
		btn_zoom_out = (ImageView) mView.findViewById(R.id.btn_zoom_out);
		
		// All four buttons share onClick, which dispatches on the view id.
		btn_loc_peo.setOnClickListener(this);
		btn_loc_car.setOnClickListener(this);
		btn_zoom_in.setOnClickListener(this);
		btn_zoom_out.setOnClickListener(this);
		
		
		} catch (Exception e) {

			System.out.println( e);
		}

	}

	
	public void initMap() {
		try {

			// -----------demo view config ------------ //
			// get mMapView
			
			 BaiduMapOptions mBaiduMapOption = new BaiduMapOptions();
			 // The built-in zoom controls are turned off; btn_zoom_in and btn_zoom_out take their
			 // place.
			 mBaiduMapOption.zoomControlsEnabled(false);
			
			mMapView = new MapView(getContext(), mBaiduMapOption);
			addView(mMapView,LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
			mMapView.setClickable(true);
			mBaiduMap = mMapView.getMap();
			
			mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
				
				@Override
				public void onTouch(MotionEvent event) {


					// Any touch on the map cancels car polling and re-arms the flag, so the next
					// onResume restarts polling if the type is still CAR.
					isRefrshCarPos = true;
					mHandler.removeCallbacks(reFreshCarPos);
				}
			});
			
			// 开启定位图层
			initLocation();
			mBaiduMap.setMapType(1);
			// Zoom is clamped between 5 and 19; the levels 16 (setLocaton) and 14 (route view) lie
			// inside this range.
			mBaiduMap.setMaxAndMinZoomLevel(19, (float) 5.0);
			// 定位图层开启
			mBaiduMap.setMyLocationEnabled(true);
			mBaiduMap.setOnMyLocationClickListener(onMyLocationClickListener);

		} catch (Exception e) {

			System.out.println( e);
		}
		

	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix is ignored, and the previous locData stays.
			if (location == null)
				return;
			try {
				
			
				locData = new MyLocationData.Builder()
						.accuracy(location.getRadius())
						// 此处设置开发者获取到的方向信息，顺时针0-360
						.direction(location.getDirection())
						.latitude(location.getLatitude())
						.longitude(location.getLongitude()).build();
				
				if(isRequest)
				{
					// The pad build takes the icon from drawable resources and the phone build
					// from mipmap.
					if (MapApp.IS_PAD) {
						setLocaton(locData, R.drawable.location_user);
					}
					else
					{
						setLocaton(locData, R.mipmap.location_user);
					}
					
					isRequest = false;
				}
	

			} catch (Exception e) {

				System.out.println( e);
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
 
	/**
	 * Called from the constructor, before Set_LocationApp can run. At that point mp is still null,
	 * and the inner try/catch keeps that from skipping mLocClient.start(); Set_LocationApp binds
	 * the text views later.
	 */
	protected void initLocation() {
		try {

			// ----------location config------------ //
			mLocClient = new LocationClient(getContext());
			mLocClient.registerLocationListener(new MyLocationListenner());
			LocationClientOption option = new LocationClientOption();
			// Scan span 1000*60*10 = 600000 ms, so automatic fixes arrive every 10 minutes in
			// bd09ll coordinates with GPS on.
			option.setOpenGps(true);// 打开gps
			option.setCoorType("bd09ll"); // 设置坐标类型
			option.setScanSpan(1000 * 60 *10);
			mLocClient.setLocOption(option);
			
			
			  try { 
				  mp.mLocationResult = location_buttom_txt_speed;
				  mp.mLocationResultTime = location_buttom_txt_time; 
				  } 
			  catch (Exception ex) { 
			  ex.printStackTrace(); 
			  }
			 
			
			
			mLocClient.start();
			
			SharedUtil mSharedUtil = new SharedUtil(getContext());
			if(mSharedUtil.getCarPosX() == null || mSharedUtil.getCarPosY() == null)
			{

			}			
		} catch (Exception e) {

			System.out.println( e);
		}
		

	}

	/**
	 * Does nothing if locData or the map is null; otherwise sets the point, zooms to 16 and shows
	 * the icon in FOLLOWING mode with direction on.
	 */
	public void setLocaton(MyLocationData locData,int drawable) {

		try {

			if (locData != null && mBaiduMap != null) {
				// 设置定位数据
				mBaiduMap.setMyLocationData(locData);
				BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
						.fromResource(drawable);
				MyLocationConfiguration config = new MyLocationConfiguration(
						MyLocationConfiguration.LocationMode.FOLLOWING, true,
						mCurrentMarker);
				mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16.0f));
				mBaiduMap.setMyLocationConfigeration(config);
				
			}
		} catch (Exception e) {

			System.out.println( e);
		}
		
	}

	/**
	 * 设置车的坐标
	 * 
	 * @param locData
	 */
	public void setCarLocaton(LatLng locData,int locationDrawable) {
		try {

			// The car and 4S entry points differ only in the boolean they pass on.
			setGPSLocaton(locData, locationDrawable, false);

		} catch (Exception e) {

			System.out.println( e);
		}
		
	}
	/**
	 * 设置4S店的坐标
	 * 
	 * @param locData
	 */
	public void set4sLocaton(LatLng locData,int locationDrawable) {
		try {

			setGPSLocaton(locData, locationDrawable, true);
		} catch (Exception e) {

			System.out.println( e);
		}
		
	}
	/**
	 * 设置GPS坐标
	 * 
	 * @param locData
	 */
	private void setGPSLocaton(LatLng locData,int locationDrawable,boolean is4s) {
		// The point replaces the data of the map's my-location layer instead of adding a marker,
		// so showing the car hides the user dot; a null locData throws and is caught.
		try {

			CoordinateConverter converter = new CoordinateConverter();
			converter.from(CoordinateConverter.CoordType.GPS);
			converter.convert();
			
			MyLocationData data = new MyLocationData.Builder()
			.latitude(locData.latitude).longitude(locData.longitude).build();
			
			carlocData = data;
			setLocaton(data, locationDrawable);

		} catch (Exception e) {

			System.out.println( e);
		}
		
	}
	private ImageView btn_loc_peo, btn_loc_car, btn_zoom_in, btn_zoom_out;

	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View v) {
		try {

			switch (v.getId()) {

			case R.id.btn_loc_peo:
				GetLoc_Peo();
				break;
			case R.id.btn_loc_car:
				GetLoc_Car();
				break;

			case R.id.btn_zoom_in:
				zoomIN();
				break;
			case R.id.btn_zoom_out:
				zoomOut();
				break;

			default:
				break;
			}
		} catch (Exception e) {

			System.out.println( e);
		}
		
	}

	/**
	 * The client is restarted here because GetLoc_Car stops it; isRequest is set before
	 * requestLocation so the callback sees it and recentres.
	 */
	private void GetLoc_Peo() {
		try {

			if (!mBaiduMap.isMyLocationEnabled()) {
				mBaiduMap.setMyLocationEnabled(true);
			}
			
			if (!mLocClient.isStarted()) {
				
				
				mLocClient.start();
				
			}
			mHandler.removeCallbacks(reFreshCarPos);
			isRequest= true;
			mLocClient.requestLocation();
		} catch (Exception e) {

			System.out.println( e);
		}

	}

	/**
	 * Stops the user location client for car mode; with no listener registered, this stop is the
	 * only effect.
	 */
	private void GetLoc_Car() {
		
		try {

			if (!mBaiduMap.isMyLocationEnabled()) {
				mBaiduMap.setMyLocationEnabled(true);
			}
			
			if (mLocClient.isStarted()) {
				
				mLocClient.stop();
			}
			
			if(onLoacationClickListener!=null)
				onLoacationClickListener.onCartClick(mMapView);
			
		
		} catch (Exception e) {

			System.out.println( e);
		}
		
	}

	/**
	 * One zoom step, bounded by the 5–19 range set in initMap.
	 */
	private void zoomIN() {
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
	}
	private void zoomOut() {
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
	}
	
	/**
	 * 生命周期管理，与mapview 生命周期一致
	 */
	public void onPause() {
		// Cancels polling and re-arms the flag so that onResume can post the polling again.
		mMapView.onPause();

		isRefrshCarPos = true;
		mHandler.removeCallbacks(reFreshCarPos);

	}

	public void onResume() {
		mMapView.onResume();
		isRefrshCarPos = true;
		// Polling resumes only in CAR mode, starting 100 ms later through reFreshCarPos().
		if (_locationType == LocationTypeEnum.CAR)
			reFreshCarPos();
	}

	public void onDestroy() {
		
		// mLocClient may be null if initLocation failed; mMapView is used without a check.
		if (mLocClient != null)
			mLocClient.stop();
	
		mMapView.onDestroy();
	}


	 /**
	  * Removes the last marker placed when the list has at least 2 points and num is not 0; a null
	  * marker throws and is caught.
	  */
	 public void drivingRouteStop(List<LatLng> pts, int num) {
		  try {
			 
			  if(pts!=null&&pts.size()>=2&&num!=0)
				  {
				  marker.remove();
				  
				  }
		} catch (Exception e) {
			System.out.println( e);
		}
	 }
	 
	 
	 /**
	  * Playback step: replaces the moving car marker with point num. At num 0 nothing is removed,
	  * so the end icon that drawingRoute(pts) left in marker stays. For 5 points, num runs from 0
	  * to 4; num 5 removes the marker, then the lookup throws and is caught.
	  */
	 public void drivingRoute(List<LatLng>pts,int num) {
		  try {
			 
			  if(pts!=null&&pts.size()>=2)
				  {
				  
					
				  if(num != 0)
					  marker.remove(); 
				  markPoint(pts.get(num).latitude,pts.get(num).longitude,R.drawable.locate_car01);
				  }
		} catch (Exception e) {
			System.out.println( e);
		}
	 }
	 
	 /**
	  * Needs at least 2 points. Stops the client, clears all overlays, marks the first and last
	  * points, cancels polling, draws a 5 px polyline and centres on the first point at zoom 14.
	  */
	 public void drivingRoute(List<LatLng>pts) {
		  try {
			 
			  if(pts!=null&&pts.size()>=2)
			  {
				  if(mLocClient.isStarted())
				  {
					  mLocClient.stop();
				  }
				  mBaiduMap.clear();
				  markPoint(pts.get(0).latitude,pts.get(0).longitude,R.drawable.icon_begin);
				  markPoint(pts.get(pts.size()-1).latitude,pts.get(pts.size()-1).longitude,R.drawable.icon_end);
				  mHandler.removeCallbacks(reFreshCarPos);
				
				  OverlayOptions mOverlayOptions= (OverlayOptions) new PolylineOptions() 
					  .width( 5 )
			                .color(0xaa6581f5)
			               .points(pts)
			                ;
				 
				   mBaiduMap.addOverlay(mOverlayOptions);
				   
				   LatLng now = new LatLng(pts.get(0).latitude,pts.get(0).longitude);
				   mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(now,14));
				  
				  }
		} catch (Exception e) {

			System.out.println( e);
		}
	 }
	 /**
	  * Overwrites the marker field, so only the most recently added marker can later be removed.
	  */
	 private void markPoint(double latitude, double longitude,int drawable) {
		try {
			
			 LatLng point = new LatLng(latitude, longitude);
			 
			 BitmapDescriptor bitmap = BitmapDescriptorFactory
					    .fromResource(drawable);
					//构建MarkerOption，用于在地图上添加Marker
					  OverlayOptions option = new MarkerOptions()
					      .position(point)
					      .icon(bitmap);
					//在地图上添加Marker，并显示
					  marker = (Marker) mBaiduMap.addOverlay(option);
			
		} catch (Exception e) {

			System.out.println( e);
		}
		

	}

	public enum LocationTypeEnum {
		/**
		 * PERSION, CAR and LINE drive location(); FOURS falls to its default case.
		 */
		PERSION, FOURS, CAR, LINE
	}

	/**
	 * May stay null; GetLoc_Car checks it before calling.
	 */
	OnLoacationClickListener onLoacationClickListener;

	public void setOnLoacationClickListener(
			OnLoacationClickListener onLoacationClickListener) {
		this.onLoacationClickListener = onLoacationClickListener;
	}

	public interface OnLoacationClickListener {
		/**
		 * Receives the map view when the car is to be located.
		 */
		public void onCartClick(MapView mapView);
	}
}
