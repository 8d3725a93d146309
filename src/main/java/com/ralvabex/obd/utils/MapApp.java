/*
 * Sets up the app once per process start: crash handling, the image loader, the Baidu location
 * client and map SDK, push-notification handling and a screen-state listener. The instance and its
 * context are then exposed statically. The location listener writes the latest city and
 * coordinates into static fields and shows them in whichever TextViews other code has assigned to
 * the public view fields. Static helpers read the saved login id and name and strip HTML tags;
 * those that use the static context depend on onCreate having run first.
 */
package com.ralvabex.obd.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Vibrator;
import android.util.Log;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushNotifactionCallback;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.jivesoftware.smack.XMPPConnection;

 public class MapApp extends App {
	 
	 private static MapApp mInstance = null; 
		public LocationClient mLocationClient;
		public MyLocationListener mMyLocationListener;
		public TextView mLocationResult,mLocationResultTime;
		public TextView weizhi;

		public TextView tv_city = null;

		public Vibrator mVibrator;
		public static String versions="4.0";//本机版本号
		/**
		 * Built once at class load from Const.SERVER, giving the uploadimages path on that server.
		 */
		public static String BASE_URLx=Const.SERVER+"/uploadimages/";//洗车图片地址
		/**
		 * cityname, lat and lng keep these defaults until a GPS or network fix overwrites them in
		 * MyLocationListener.
		 */
		public static String cityname="青岛市";
		public static double lat=36;
		public static double lng=120;
		/**
		 * While it is 0, logmsg1 may fill tv_city; it is set to 1 after the first fill, so later
		 * fixes never change that view.
		 */
		public static int  cityflag=0;//只执行一次
		public static XMPPConnection connection = null; 
		public static String UserName = "";
		public static boolean IS_PAD = false;
		public static XmppConnectionManager xmppConnectionManager = null;
		/**
		 * Set when the screen turns off and read on unlock to measure how long the screen was off.
		 */
		public  Date  OffDate;
		
		
	@Override
    public void onCreate() {
    	// All setup steps share one try, so an exception skips every remaining step and is only
    	// printed.
    	try{
	     	super.onCreate();
	
			context = getApplicationContext();
			// Masks the size bits out of screenLayout; IS_PAD becomes true for the large and
			// xlarge size classes.
			int screenSize = context.getResources().getConfiguration().screenLayout &
			        Configuration.SCREENLAYOUT_SIZE_MASK;
			IS_PAD = screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	     	CrashHandler crashHandler = CrashHandler.getInstance();
	     	crashHandler.init(getApplicationContext());
	 		ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this);
	        ImageLoader.getInstance().init(configuration);

		 		mLocationClient = new LocationClient(getApplicationContext());
				mMyLocationListener = new MyLocationListener();
				mLocationClient.registerLocationListener(mMyLocationListener);
				mVibrator =(Vibrator)getApplicationContext().getSystemService(Service.VIBRATOR_SERVICE);
				// mInstance is assigned only here, so getInstance returns null until onCreate
				// reaches this line, or if an earlier step throws.
				mInstance = this;
				
				SDKInitializer.initialize(this);
				// The notification callback is registered only in the process whose name equals
				// the package name; the app's other processes skip it.
				if(isMainProcess() == true){
				//接收到通知之后回掉此方法
					XGPushManager.setNotifactionCallback(new XGPushNotifactionCallback() {

						@Override
						public void handleNotify(XGNotifaction xGNotifaction) {
							Log.i("test", "处理信鸽通知：" + xGNotifaction);
							// 获取标签、内容、自定义内容
							String title = xGNotifaction.getTitle();
							String content = xGNotifaction.getContent();
							String customContent = xGNotifaction
									.getCustomContent();
							
							// 如果不需要开发者自己处理通知，直接调用该代码
							xGNotifaction.doNotify();
						}
					});
				}
	    	 
	    	 
			     ScreenListener   sl=new ScreenListener(this);
			   
				sl.begin(new ScreenListener.ScreenStateListener() {
					@Override
					public void onUserPresent() {// 屏幕解锁
							Date  OnData= new Date();
							DateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
							String OnDataStr=formatter.format(OnData);
							// Whole seconds between screen off and unlock, by long division. For
							// example, 2500 ms gives 2, which kills the process, while 1999 ms
							// gives 1, which does not.
							Long Interval=(OnData.getTime()-OffDate.getTime())/1000;
							if(Interval>1){
								 android.os.Process.killProcess(android.os.Process.myPid());
				        		 System.exit(0);
							}
					
					}
					 
					@Override
					public void onScreenOff() {//熄屏
						OffDate = new Date();
						
					}
					@Override
					public void onScreenOn() {//亮屏
						
					}
				});
				
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
	 }
	   
		public static MapApp getInstance() {
			return mInstance;
		}
		
		private static Context context;
		
		public static Context getContextObject() {
			return context;
		}
		
		public static String getCustomId(){
			// Reads the "login" preferences and returns an empty string when no id has been saved.
			SharedPreferences preferences2 = context.getSharedPreferences("login",
					Context.MODE_PRIVATE);
			String id = preferences2.getString("id", "");
			return id;
		}
		



		public static String getCustomName(){
			SharedPreferences preferences2 = context.getSharedPreferences("login",
					Context.MODE_PRIVATE);
			String name = preferences2.getString("name", "");
			return name;
		}
		public class MyLocationListener implements BDLocationListener {

			@Override
			public void onReceiveLocation(BDLocation location) {
				
				// Receive Location
				if (location == null || location.getAddrStr() == null) {
					// Fixes without an address string are dropped, so the views and static fields
					// keep their previous values.
					return;
				}
				StringBuffer sb = new StringBuffer(256);

				// Only GPS and network fixes update the address text and the static position;
				// other fix types still reach the log methods, but with an empty string.
				if (location.getLocType() == BDLocation.TypeGpsLocation) {
					// GPS定位结果
					sb.append(location.getAddrStr());
					cityname = location.getCity();
					lat=location.getLatitude();
					lng=location.getLongitude();
					}
				else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
					// 网络定位结果
					sb.append(location.getAddrStr());
					cityname = location.getCity();
					lat=location.getLatitude();
					lng=location.getLongitude();
					} 
				logMsg(sb.toString(),location.getTime());
				logmsg1(sb.toString());
			}
		}

		public void logmsg1(String address) {// 用来打印地址
			try {
				if (weizhi != null) {
					weizhi.setText("当前地址:"+address);
				}
				if (tv_city != null && cityflag==0) {
					tv_city.setText(cityname);
					cityflag=1;
				}
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		public void logMsg(String str,String  st) {// 用来打印地址
			try {
				if (mLocationResult != null) {
					mLocationResult.setText(str);
				}
				if (mLocationResultTime != null) {
					mLocationResultTime.setText(st);
				}
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		 public boolean isMainProcess() {
			   // Looks for this process among the running ones by pid and checks that its name
			   // equals the package name. Returns false when no entry matches.
			   ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
			   List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
			   String mainProcessName = getPackageName();
			   int myPid = android.os.Process.myPid();
			    for (ActivityManager.RunningAppProcessInfo info : processInfos) {
			        if (info.pid == myPid && mainProcessName.equals(info.processName)) {
			        	return true;
			        }
			    }
			   return false;
		 }
		 
			/**
			 * 移除HTML标签
			 */
			public static String stripHtml(String content) {
				// <p>段落替换为换行
				content = content.replaceAll("&nbsp;", "");
				// Order matters. &nbsp; is removed first, then p tags with attributes and br, br/
				// and br / tags become CRLF, and the last pattern deletes every other tag. For
				// example, "<p class=x>a<br/>b</p>" becomes "\r\na\r\nb", and a bare "<p>" has no
				// space, so it is simply deleted.
				content = content.replaceAll("<p .*?>", "\r\n");
				// <br><br/>替换为换行
				content = content.replaceAll("<br\\s*/?>", "\r\n");
				// 去掉其它的<>之间的东西
				content = content.replaceAll("\\<.*?>", "");
				return content;
			}
		 
		 
}
