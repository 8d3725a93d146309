/*
 * Shows a recorded vehicle trip on a map and replays it. onCreate reads either a trip record or a
 * start/end time range from the launching intent, and getDBData posts one of two requests. The
 * response's "a,b;c,d" coordinate string is split by addlist, converted from GPS to map
 * coordinates into pts and drawn as a route, and its summary fields fill the drawer's text views.
 * Once a track has loaded, the play button drives a TimeCounts timer whose ticks step num through
 * pts, with isPlay, ispause and isstop tracking start, pause/resume and reset. A separate request
 * places the car's current position when the map's car button is tapped.
 */
package com.ralvabex.obd.activity.locationserve;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SlidingDrawer;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.entity.Gpsinformation;
import com.ralvabex.obd.entity.TraceRecord;
import com.ralvabex.obd.entity.TravelDetailItemEntity;
import com.ralvabex.obd.utils.AdvancedCountdownTimer;
import com.ralvabex.obd.utils.JsonUtil;
import com.ralvabex.obd.utils.Loading;
import com.ralvabex.obd.utils.MapApp;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import com.ralvabex.obd.utils.Const;

public class LocationServeActivity extends BaseActivity {
	/**
	 * Shared by every instance and used for both track requests; the static block below gives it a
	 * 50000 ms timeout, while httpClient, used for the car position, keeps its defaults.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();
	private SlidingDrawer mDrawer;
	private ImageView imageButton;
	private TextView startTime1,overTime1,runTime1,runMileage1,highestSpeed1,mean1,startLocation1,startLocation;
	private TextView terminationLocation1,avgSpeed1;
	private Map<String, Object> map = new HashMap<String, Object>();
	private AsyncHttpClient httpClient = new AsyncHttpClient();
	/**
	 * Reused by every GetLoc_Car call; each call overwrites its customerId entry before posting.
	 */
	RequestParams params = new RequestParams();
	OBDMapView mMapView = null;
	private ArrayAdapter adapter2;
	Spinner spinnerStatic;
	private ImageView imgPlay, imgStop;
	private boolean isPlay = true;
	/**
	 * Converted route points filled by getDBData's callbacks and read by the playback timer; each
	 * successful response clears it first, so it holds only the latest track.
	 */
	final List<LatLng> pts = new ArrayList<LatLng>();
	TravelDetailItemEntity startLatLng;
	TravelDetailItemEntity endlaLatLng;
	FrameLayout flayout;
	static {
		client.setTimeout(50000);
	}
	/**
	 * 位移动画计时器
	 */
	private TimeCounts timeCount;
	/**
	 * Trip id from the intent; a nonzero value selects the traceMap request built from
	 * traceRecord, while zero (also the default when the extra is missing) selects the time-range
	 * search.
	 */
	private int id;
	private TraceRecord traceRecord = null;
	String starttime,endtime;
	MapApp mApp;
	private Loading loadstr;
	/***
	 * 运动状态
	 */
	private int[] xingshi = { R.mipmap.car_green_up,
			R.mipmap.car_green_down, R.mipmap.car_green_left,
			R.mipmap.car_green_right, R.mipmap.car_green_left_up,
			R.mipmap.car_green_up_right, R.mipmap.car_green_down_left,
			R.mipmap.car_green_right_down };
	/***
	 * 停车状态
	 */
	private int[] tingche = { R.mipmap.car_red_up, R.mipmap.car_red_down,
			R.mipmap.car_red_left, R.mipmap.car_red_right,
			R.mipmap.car_red_left_up, R.mipmap.car_red_up_right,
			R.mipmap.car_red_down_left, R.mipmap.car_red_right_down };
	/***
	 * 故障状态
	 */
	private int[] guzhang = { R.mipmap.car_orange_up,
			R.mipmap.car_orange_down, R.mipmap.car_orange_left,
			R.mipmap.car_orange_right, R.mipmap.car_orange_left_up,
			R.mipmap.car_orange_up_right, R.mipmap.car_orange_down_left,
			R.mipmap.car_orange_right_down };
	private boolean isbool = false;
	
	/**
	 * Index of the next point in pts the timer will draw; reset to 0 whenever a new timer is
	 * built.
	 */
	private int num=0;
	/**
	 * Set when playback is paused so the next play press resumes the timer rather than starting
	 * it.
	 */
	private boolean ispause = false;
	/**
	 * True while a timer for the current run exists; PlayBackStop clears it so the next play press
	 * builds a new one at the chosen speed.
	 */
	private boolean isstop = false;
	/**
	 * Set only after a track response fills pts and the text views; RunPlay ignores presses until
	 * then.
	 */
	private boolean isjiekou = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			mApp = (MapApp)getApplication(); 
			View v = View.inflate(this, R.layout.activity_location_serve,
					null);
			
			loadstr = new Loading(this);
			mDrawer = (SlidingDrawer) v.findViewById(R.id.slidingdrawer);
			imageButton = (ImageView) v.findViewById(R.id.handle);
			startTime1 = (TextView) v.findViewById(R.id.startTime1);
			overTime1 = (TextView) v.findViewById(R.id.overTime1);
			runTime1 = (TextView) v.findViewById(R.id.runTime1);
			runMileage1 = (TextView) v.findViewById(R.id.runMileage1);
			highestSpeed1 = (TextView) v.findViewById(R.id.highestSpeed1);
			mean1 = (TextView) v.findViewById(R.id.mean1);
			startLocation1 = (TextView) v.findViewById(R.id.startLocation1);
			startLocation = (TextView) v.findViewById(R.id.startLocation);
			mMapView = (OBDMapView) v.findViewById(R.id.bmapView);
			flayout = (FrameLayout)v.findViewById(R.id.contentplay);
			imgPlay = (ImageView) v.findViewById(R.id.imagePlay);
			imgStop = (ImageView) v.findViewById(R.id.imageStop);
			spinnerStatic = (Spinner) v.findViewById(R.id.spinnerStatic);
			// fl_content is the container from BaseActivity; the inflated layout only becomes
			// visible once added here.
			fl_content.addView(v);
			adapter2 = ArrayAdapter.createFromResource(this,
					R.array.cityArray, android.R.layout.simple_spinner_item);
			adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinnerStatic.setAdapter(adapter2);
			mMapView.location(OBDMapView.LocationTypeEnum.LINE);
			imgPlay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					RunPlay();
				}
			});

			imgStop.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					RunStop();
				}
			});

			mMapView.setOnLoacationClickListener(new OBDMapView.OnLoacationClickListener() {

				@Override
				public void onCartClick(MapView mapView) {
					GetLoc_Car(mapView);
				}
			});
			/**
			 * 抽屉展开/收起时调整播放区域的底部边距
			 */
			mDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener(){
				@Override
				public void onDrawerOpened(){
					// Raises the playback frame by the opened drawer's height so the drawer does
					// not cover it; closing drops it back to just the handle's height.
					setMargins(flayout,mDrawer.getHeight());
					imageButton.setImageResource(R.drawable.gps_hide);
				}
			});
			
			mDrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener(){
				@Override
				public void onDrawerClosed(){
					setMargins(flayout, imageButton.getHeight());
					imageButton.setImageResource(R.drawable.gps_detail);
				}
			});
			
			Intent intent = this.getIntent();
			id = intent.getIntExtra("id", 0);
			// A record-based screen needs the serialized TraceRecord, since getDBData reads every
			// request field and the address labels from it.
			if(id!=0){
				traceRecord = (TraceRecord)intent.getSerializableExtra("TraceRecord");
			}else{
			    starttime = intent.getStringExtra("startTime");
				  endtime = intent.getStringExtra("endTime");
			}
			// Runs last so that id and either traceRecord or the time strings are set before the
			// request is built.
			getDBData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//设置 slidingDrawer  margin 
	public void setMargins (View v, int b) {
		// Only margin-aware layout params can hold a bottom margin; for any other kind the view is
		// left unchanged.
		if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
			p.bottomMargin = b;
			// Needed so the changed margin is applied on the next layout pass.
			v.requestLayout();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// These title-bar views come from BaseActivity and are set again on each resume, so the
		// title stays correct after returning to this screen.
		rl_nav.setVisibility(View.VISIBLE);
		ib_back.setVisibility(View.VISIBLE);
		ib_right.setVisibility(View.GONE);
		btn_title.setText("位置服务");
	}

	@Override
	protected void onDestroy() {
		// The timer exists only after playback has begun; cancelling it stops further ticks from
		// drawing on the map once the activity is gone.
		if (timeCount != null) {
			timeCount.cancel();
		}
		super.onDestroy();
	}

	/**
	 * 还原车标到起始点
	 */
	private void RunStop() {
		try {
			// Cancel first so no further tick advances num after PlayBackStop resets the flags.
			timeCount.cancel();
			// 清除坐标与线
			PlayBackStop();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private void PlayBackStop(){
		// Returns every flag to its idle state, so the next play press builds a fresh timer and
		// starts again from the first point.
		isPlay = true;
		ispause = false;
		isstop = false;
		imgPlay.setImageResource(R.drawable.play02);
		mMapView.drivingRouteStop(pts,num);
	}

	/***
	 * 开始播放
	 */
	private void RunPlay() {
		try {
			if(isjiekou){
				// A new run: the timer is rebuilt with 1000 ms of duration per point and a tick
				// interval taken from the spinner label, 200, 100 or 50 ms; a 30-point track gets
				// 30000 ms with any of the three. If the label matches none of them, timeCount
				// keeps whatever it held before.
				if(!isstop){
					if (spinnerStatic.getSelectedItem().toString().equals("正常速度")) {
					timeCount = new TimeCounts(pts.size() * 1000, 200);
					} else if (spinnerStatic.getSelectedItem().toString().equals("2X速度")) {
						timeCount = new TimeCounts(pts.size() * 1000, 100);
					} else if (spinnerStatic.getSelectedItem().toString().equals("4X速度")) {
						timeCount = new TimeCounts(pts.size() * 1000, 50);
					}
					num=0;
					isstop = true;
				}
				// isPlay true means the button currently offers play; a press starts the new timer
				// or resumes a paused one, and the next press pauses it.
				if (isPlay) {
					isPlay = false;
					if (!ispause) {
						timeCount.start();
						imgPlay.setImageResource(R.drawable.play01);
					} else {
						ispause = false;
						timeCount.resume();
						imgPlay.setImageResource(R.drawable.play01);
					}
				} else {
					isPlay = true;
					ispause = true;
					timeCount.pause();
					imgPlay.setImageResource(R.drawable.play02);
				}
			
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/***
	 * 获取车位置
	 */
	private void GetLoc_Car(MapView mapView) {
		try{
			// The customer id saved under the login preferences, or an empty string when none is
			// stored.
			SharedPreferences read = getSharedPreferences("login",Activity.MODE_PRIVATE);
			String cuid = read.getString("id","");
			params.put("customerId", cuid);
			httpClient.post(Const.SERVER+"/ddycx/customer/forApp/getCarLocationForApp", params, new TextHttpResponseHandler() {
				@Override
				public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
					System.out.println(s);
				}
				
				@Override
				public void onSuccess(int i, Header[] headers, String s) {
					 try {
						Gpsinformation gpsinfo = JsonUtil.parseObject(s,Gpsinformation.class);
						// Converts the reported GPS position into the coordinates the Baidu map
						// draws in.
						CoordinateConverter converter = new CoordinateConverter();
						LatLng sourceLatlng = new LatLng(Double.valueOf(gpsinfo.getLatitude()),Double.valueOf(gpsinfo.getLongitude()));
						converter.from(CoordinateConverter.CoordType.GPS);
						converter.coord(sourceLatlng);
						// The gray icon is kept when either field is missing or the state value is
						// not 1, 2 or 3.
						int pic = R.mipmap.car_gray;
						if(gpsinfo.getDir()!=null&&gpsinfo.getObdSpeed()!=null){
							// The Dir value chooses which of the three icon arrays is used, and
							// ObdSpeed minus one indexes into it, so ObdSpeed must be 1 to 8; Dir
							// 2 with ObdSpeed 3 gives tingche[2], car_red_left. An out-of-range
							// value throws and is caught below, so no car is placed.
							int state = Integer.parseInt(gpsinfo.getDir());
							int fangxiang = Integer.parseInt(gpsinfo.getObdSpeed())-1;
							if(state==1){
								pic = xingshi[fangxiang ];
							}else if(state==2){
								pic = tingche[fangxiang ];
							}else if(state==3){
								pic = guzhang[fangxiang ];
							}
						}
						mMapView.setCarLocaton(converter.convert(),pic);
					} catch (Exception e) {
						System.out.println(e);
					}
				}
			});
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/***
	 * 计时器--位移效果
	 */
	class TimeCounts extends AdvancedCountdownTimer {
		public TimeCounts(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Reached when the timer's duration runs out before every point was drawn; it restores
			// the idle state the same way the final tick does.
			try {
				PlayBackStop();
			} catch (Exception ex) {

			}
		}

		@Override
		public void onTick(long millisUntilFinished,int flag) {
			try {
				// Each tick draws the route with the point at num and then advances num; once num
				// reaches pts.size(), playback is reset and the timer cancelled, so a 20-point
				// track ends on its 21st tick even if the duration has not run out.
				if(num!=pts.size()){
					mMapView.drivingRoute( pts,num);		
					num++;
				}else{
					PlayBackStop();
					timeCount.cancel();
				}
			} catch (Exception ex) {
			}
		}
	}
	
	private ArrayList<TravelDetailItemEntity> addlist(ArrayList<TravelDetailItemEntity> list_all ,String temp){
		// Input looks like "a,b;c,d": each entry's first field goes to PosWei and its second to
		// PosJing, and trkId counts from 1 by entry position. An entry without a comma throws on
		// index 1 and is skipped, leaving a gap in trkId; an empty string yields no entries.
		String[] str = temp.split(";");
		for (int i = 0; i < str.length; i++) {
			TravelDetailItemEntity tdiemod;// 里程路线实体
			try {
				tdiemod = new TravelDetailItemEntity();
				tdiemod.setTrkId((i+1)+"");
				tdiemod.setPosWei(str[i].split(",")[0]);
				tdiemod.setPosJing(str[i].split(",")[1]);
				list_all.add(tdiemod);
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		return list_all;
	}
	
	private void getDBData() {
		try{
			// One converter serves every point, because each coord() call replaces the source
			// before convert() is called.
			CoordinateConverter converter = new CoordinateConverter();
			converter.from(CoordinateConverter.CoordType.GPS);
			SharedPreferences read = getSharedPreferences("login",Activity.MODE_PRIVATE);
			String customerId = read.getString("id","");
			RequestParams params = new RequestParams();
			params.put("customerId", customerId);
			// Each response path, and the catch at the end, calls loadstr.v() to pair with this
			// call.
			loadstr.p();
			if(id!=0){
				params.put("startTime", traceRecord.getStartTime());
				params.put("endTime", traceRecord.getEndTime());
				params.put("carPassedTime", traceRecord.getCarPassedTime());
				params.put("km",traceRecord.getKm());
				params.put("avgSpeed",traceRecord.getAvgSpeed());
				params.put("avgOilSpend", traceRecord.getAvgOilSpend());
				params.put("startLocate", traceRecord.getStartLocate());
				params.put("endLocate", traceRecord.getEndLocate());
				params.put("traceId", traceRecord.getTraceId());

				client.post(Const.SERVER+"/ddycx/customer/forApp/traceMap", params, new TextHttpResponseHandler() {
					@Override
					public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
						loadstr.v();
						Toast.makeText(LocationServeActivity.this, "服务器数据请求失败, 请稍后再试!", Toast.LENGTH_SHORT).show();
					}
					@Override
					public void onSuccess(int i, Header[] headers, String s) {
						try {
							pts.clear();
							Map<String, Object> result = JsonUtil.parseObject(s);
							ArrayList<TravelDetailItemEntity> list_all = new ArrayList<TravelDetailItemEntity>();
							// Coordinates are parsed before the startTime check but used only when
							// startTime is non-empty; an empty startTime leaves pts empty and
							// playback disabled.
							list_all =addlist(list_all, result.get("coor").toString());
							if(TextUtils.isEmpty(result.get("startTime").toString())){
								loadstr.v();
								Toast.makeText(LocationServeActivity.this, "今日暂无轨迹数据!", Toast.LENGTH_SHORT).show();
							}else{
								for (int j = 0; j < list_all.size(); j++) {
									TravelDetailItemEntity tdiemod = list_all.get(j);
									double bglatWei=Double.valueOf(tdiemod.getPosWei());
									double bglatJing=Double.valueOf(tdiemod.getPosJing());
									// LatLng takes latitude first, so the second comma field of
									// each entry is the latitude and the first the longitude:
									// "116.40,39.91" becomes latitude 39.91 and longitude 116.40.
									LatLng sourceLatlng = new LatLng(bglatJing, bglatWei);
									
									// The first point is kept as the start; because of the
									// else-if, a one-point track never sets an end.
									if(j==0){
										startLatLng = tdiemod;
									}else if(j==list_all.size()-1){
										endlaLatLng = tdiemod;
									}
									converter.coord(sourceLatlng);
									pts.add(converter.convert());
								}
								mMapView.drivingRoute(pts);
								startTime1.setText(""+result.get("startTime"));
								// A zero duration string is shown as a dash instead.
								if(!result.get("endTime").toString().equals("00小时00分钟00秒")){
								    overTime1.setText(""+result.get("endTime"));
								}else{
									overTime1.setText("-");
								}
								runTime1.setText(""+result.get("carPassedTime"));
								runMileage1.setText(result.get("km")+"公里");
								highestSpeed1.setText(result.get("highestSpeed")+ "公里/小时");
								mean1.setText(result.get("avgOilSpend") + "升/百公里");
								// startLocation1 gets the end address and startLocation the start
								// address, each cut at its first ';'.
								startLocation1.setText("" + traceRecord.getEndLocate().split(";")[0]);
								startLocation.setText("" + traceRecord.getStartLocate().split(";")[0]);
								isjiekou = true;
								loadstr.v();
							}
						} catch (Exception e) {
							loadstr.v();
							System.out.println(e);
						}
					}
				});
				
			}else{
				params.put("startTime", starttime);
				params.put("endTime", endtime);
				client.post(Const.SERVER+"/ddycx/customer/forApp/searchTrackByTimeForApp", params, new TextHttpResponseHandler() {
					@Override
					public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
						loadstr.v();
						Toast.makeText(LocationServeActivity.this, "服务器数据请求失败, 请稍后再试!", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(int i, Header[] headers, String s) {
						try {
							pts.clear();
							ArrayList<TravelDetailItemEntity> list_all = new ArrayList<TravelDetailItemEntity>();
							JSONObject result = JsonUtil.parseObject(s);
							
							// Here coordinates are parsed only after startTime is confirmed
							// non-empty; a missing startTime key throws and is handled by the
							// catch.
							if(TextUtils.isEmpty(result.get("startTime").toString())){
								loadstr.v();
								Toast.makeText(LocationServeActivity.this, "今日暂无轨迹数据!", Toast.LENGTH_SHORT).show();
							}else{
								list_all =addlist(list_all, result.get("coor").toString());
								for (int j = 0; j < list_all.size(); j++) {
									TravelDetailItemEntity tdiemod = list_all.get(j);
									double bglatWei=Double.valueOf(tdiemod.getPosWei());
									double bglatJing=Double.valueOf(tdiemod.getPosJing());
									LatLng sourceLatlng = new LatLng(bglatJing, bglatWei);
									
									if(j==0){
										startLatLng = tdiemod;
									}else if(j==list_all.size()-1){
										endlaLatLng = tdiemod;
									}
									converter.coord(sourceLatlng);
									pts.add(converter.convert());
								}
								mMapView.drivingRoute(pts);
								startTime1.setText(""+result.get("startTime"));
								overTime1.setText("" + result.get("endTime"));
								if(!result.get("endTime").toString().equals("00小时00分钟00秒")){
									overTime1.setText(""+result.get("endTime"));
								}else{
									overTime1.setText("-");
								}
								runMileage1.setText(result.get("km")+"公里");
								highestSpeed1.setText(result.get("highestSpeed")+ "公里/小时");
								// This response's average fuel figure is not shown, and runTime1
								// is left untouched in this branch.
								mean1.setText("-");
								// The addresses come from the response rather than from a
								// TraceRecord, again cut at the first ';'.
								startLocation.setText("" + result.get("startLocate").toString().split(";")[0]);
								startLocation1.setText("" + result.get("endLocate").toString().split(";")[0]);
								isjiekou = true;
								loadstr.v();
							}
						} catch (Exception e) {
							loadstr.v();
							System.out.println(e);
							Log.i("TAG",e.toString());
						}
					}
				});
			
			}
		}catch(Exception e){
		   loadstr.v();
		   System.out.println(e);
		}
	}

	/***
	 * 获取XML字符串, UTF-8编码
	 * 
	 * @param xml
	 *            XML字符串
	 */	
	public String getUTF8XMLString(String xml) {
		String xmlUTF8 = "";
		try {
			// Encodes to UTF-8 bytes and decodes them back, so for encodable text the result
			// matches xml; it stays empty only if the charset is reported unsupported.
			xmlUTF8 = new String(xml.getBytes("UTF-8"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			System.out.println(e);
		}
		return xmlUTF8;
	}
	
}
