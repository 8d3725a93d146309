/*
 * Shows a paged list of car-wash shops near the device, fetched over HTTP from Const.SERVER by
 * city name and a six-decimal longitude/latitude pair. Pull-down, pull-up, a change of the title
 * text and the city-picker result each set pagenum, the coordinates and cityName before calling
 * findAllShopsByLocationForApp. Its async callbacks merge results into listdata and post a message
 * to handler, which rebuilds the adapter on the main thread. Position comes from three sources:
 * the application's LocationClient, the platform LocationManager, and MapApp.lat/lng read at
 * refresh time.
 */
package com.ralvabex.obd.carwash.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.carwash.adapter.XCShopListAdapter;
import com.ralvabex.obd.carwash.ui.home.ComplaintActivity;
import com.ralvabex.obd.carwash.ui.home.ServiceActivity;
import com.ralvabex.obd.carwash.ui.home.ShopsearchActivity;
import com.ralvabex.obd.carwash.ui.home.location.LocationActivity;
import com.ralvabex.obd.carwash.ui.home.news.NewsActivity;
import com.ralvabex.obd.carwash.ui.home.shop.ItemActivity;
import com.ralvabex.obd.carwash.widget.pulltorefresh.PullToRefreshBase;
import com.ralvabex.obd.carwash.widget.pulltorefresh.PullToRefreshListView;
import com.ralvabex.obd.utils.Loading;
import com.ralvabex.obd.utils.LogUtil;
import com.ralvabex.obd.utils.MapApp;
import com.ralvabex.obd.ycxsrvidl.model.XcShops;
import com.ralvabex.obd.ycxsrvidl.utils.XicheServiceUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.IOException;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.Header;
import com.ralvabex.obd.utils.Const;

public class DiDiXiCheActivity extends BaseActivity implements View.OnClickListener {

    private PullToRefreshListView mPullToRefresh;
    private ListView mListView;
    /**
     * One-based page number sent as pageNo; the HTTP callbacks read it when the response arrives,
     * so a value of 1 at that moment means the list is replaced rather than extended.
     */
    private int pagenum = 1;
    /**
     * Shared by the HTTP callbacks, the handler, the item-click listener and the search button, so
     * it must keep the same order as the rows the adapter shows.
     */
    private List<XcShops> listdata = new ArrayList<>();
    private XCShopListAdapter adapter;
    private LinearLayout llsearch;
    private ImageButton ib_search;
    private Loading loadstr;
    private LocationManager locationManager;
    private String locationProvider;
    private LocationClient weizhi;
    /**
     * First visible row recorded just before a later page is appended; the handler scrolls back to
     * it after rebuilding the adapter, and page 1 resets it to 0.
     */
    private int oldselect = 0;
    private String name = null;
    private TextView new_activity, service_phone, complaints,LocationResult;
    private ImageButton shuaxin, imageButton;
    /**
     * Empty until a refresh, a city change or a geocoded fix fills them; pull-up checks for empty
     * before it uses them as the previous query position.
     */
    private String latitudeStr = "", longitudeStr = "";
    /**
     * Kept equal to the title text by showLocation and onActivityResult, which assign it before
     * calling setText so the title watcher sees no change and does not start a second request.
     */
    private String cityName = "青岛";
    private TextView tvempty;
    private Map<String, Object> map = new HashMap<String, Object>();
    /**
     * Set by every failure path, but only the message-1 branch of handler reads it, and only to
     * print it.
     */
    private String errMsg = "";
    /**
     * Assigned in initView, so the Toasts, Intents and Loading instances that use it depend on
     * initView having run first.
     */
    private DiDiXiCheActivity activity = null;
    /**
     * Earth radius in metres, so GetShortDistance returns metres.
     */
    private double DEF_R = 6370000.0;
    /**
     * Degrees-to-radians factor, pi/180.
     */
    private double DEF_PI180 = 0.01745329252;
    private double DEF_PI = 3.14159265359;
    private double DEF_2PI = 6.28318530712;
    /**
     * Created during field initialisation, so the Handler binds to the main thread's looper; the
     * HTTP callbacks post here so all adapter and view updates happen on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // What 0 means: shops were merged into listdata; the adapter and its click
                    // listener are rebuilt on every page.
                    if (listdata != null) {
                        adapter = new XCShopListAdapter(listdata);
                        mListView.setAdapter(adapter);
                        //OnItemClickListener
                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent();
                                intent.setClass(activity, ItemActivity.class);
                                // Clicked positions are shifted down by one, so position 0 is a
                                // non-data row and position 1 maps to listdata index 0.
                                intent.putExtra("shopId", "" + listdata.get(position - 1).getId());
                                Bundle mBundle = new Bundle();
                                mBundle.putSerializable("item", (Serializable) listdata.get(position - 1));
                                intent.putExtras(mBundle);
                                intent.putExtra("wash_car_num_per_hour", "" + listdata.get(position - 1).getWash_car_num_per_hour());
                                startActivity(intent);
                            }
                        });
                        adapter.notifyDataSetChanged();
                        // Treats a total of 2 rows as an empty result, so the list view's count
                        // includes two rows that are not shops; three rows means one shop and
                        // hides the empty label.
                        if (mListView.getCount() == 2) {
                            tvempty.setVisibility(View.VISIBLE);
                        } else {
                            tvempty.setVisibility(View.INVISIBLE);
                        }
                        // Restores the scroll position taken before a later page was appended, so
                        // the user does not jump back to the top.
                        mListView.setSelection(oldselect);
                        mPullToRefresh.onRefreshComplete();
                    }
                    break;
                // Request failure: the adapter is left as it was and only the pull-to-refresh
                // indicator is stopped.
                case 1:
                    System.out.println(errMsg);
                    mPullToRefresh.onRefreshComplete();
                    break;
                // Page 1 returned no parsable shops: listdata has just been emptied, so the
                // rebuilt adapter shows the empty label.
                case 2:
                    adapter = new XCShopListAdapter(listdata);
                    mListView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    if (mListView.getCount() == 2) {
                        tvempty.setVisibility(View.VISIBLE);
                    } else {
                        tvempty.setVisibility(View.INVISIBLE);
                    }
                    mPullToRefresh.onRefreshComplete();
                    // 无 break，继续执行 -100 分支
                case -100:
                    Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view ;
        // MapApp.IS_PAD selects the tablet or phone layout; both must contain the view ids that
        // initView looks up.
        if (MapApp.IS_PAD){
            view = View.inflate(this, R.layout.pad_activity_di_di_xi_che,
                    null);
        }else{
            view = View.inflate(this, R.layout.activity_di_di_xi_che,
                    null);
        }
        // initView must run before location(), because location() uses the activity field and the
        // LocationResult view that initView sets.
        initView(view);
        location();
        fl_content.addView(view);
    }

    private void initView(View view) {
        try {
            activity = DiDiXiCheActivity.this;
            new_activity = (TextView) view.findViewById(R.id.new_activity);
            new_activity.setOnClickListener(this);
            service_phone = (TextView) view.findViewById(R.id.service_phone);
            service_phone.setOnClickListener(this);
            complaints = (TextView) view.findViewById(R.id.complaints);
            complaints.setOnClickListener(this);
            shuaxin = (ImageButton) view.findViewById(R.id.shuaxin);
            shuaxin.setOnClickListener(this);
            new_activity = (TextView) view.findViewById(R.id.new_activity);
            new_activity.setOnClickListener(this);
            service_phone = (TextView) view.findViewById(R.id.service_phone);
            service_phone.setOnClickListener(this);
            complaints = (TextView) view.findViewById(R.id.complaints);
            complaints.setOnClickListener(this);
            shuaxin = (ImageButton) view.findViewById(R.id.shuaxin);
            shuaxin.setOnClickListener(this);
            LocationResult = (TextView) view.findViewById(R.id.address);
            // This initial title text is what location() checks to decide whether to reset
            // MapApp.cityflag.
            btn_title.setText("定位中");
            mPullToRefresh = (PullToRefreshListView) view.findViewById(R.id.pulltorefresh);
            tvempty = (TextView) view.findViewById(R.id.view_empty);
            // BOTH mode below enables pull-down for a fresh first page and pull-up for the next
            // page.
            mListView = mPullToRefresh.getRefreshableView();
            mPullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
            mPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                    // Pull-down always restarts at page 1 from the current MapApp position, so on
                    // success the callback clears listdata.
                    pagenum = 1;
                    DecimalFormat df = new DecimalFormat("0.000000");
                    longitudeStr = df.format(MapApp.lng);
                    latitudeStr = df.format(MapApp.lat);
                    findAllShopsByLocationForApp(cityName, longitudeStr, latitudeStr);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                    // Increments first, then either keeps the previous query coordinates or falls
                    // back to page 1.
                    pagenum++;
                    DecimalFormat df = new DecimalFormat("0.000000");
                    String newlng = df.format(MapApp.lng);
                    String newlat = df.format(MapApp.lat);
                    // Reuses the old coordinates while the device is within 1000 m of them, so
                    // page N continues the same distance-ordered query. Otherwise it starts over
                    // at page 1 from the new position, which clears the list on success.
                    if (!longitudeStr.isEmpty() && !latitudeStr.isEmpty()
                            && checkrange(longitudeStr, latitudeStr, newlng, newlat)) {
                        findAllShopsByLocationForApp(cityName, longitudeStr, latitudeStr);
                    } else {
                        latitudeStr = newlat;
                        longitudeStr = newlng;
                        pagenum = 1;
                        findAllShopsByLocationForApp(cityName, longitudeStr, latitudeStr);
                    }
                }
            });
            btn_title.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Fetches only when the title changes to a real city that differs from
                    // cityName. The placeholder from quxian is skipped, and so are titles that
                    // showLocation or onActivityResult set after assigning cityName, so only
                    // changes from other code trigger a request here.
                    if (!"请选择".equals(s.toString()) && !cityName.equals(s.toString())) {
                        DecimalFormat df = new DecimalFormat("0.000000");
                        latitudeStr = df.format(MapApp.lat);
                        longitudeStr = df.format(MapApp.lng);
                        cityName = s.toString();
                        pagenum = 1;
                        findAllShopsByLocationForApp(cityName, longitudeStr, latitudeStr);
                    }
                }
            });
        } catch (Exception e) {
            System.out.println(LogUtil.getLineInfo() + "*****exception*****" + e);
        }
    }

    public void getDate() {

    }

    /**
     * Fetches all shops of a city filtered by status, with no paging or coordinates, and replaces
     * listdata with the parsed result instead of merging into it.
     */
    private void shopsForApp(String city, String status) {
        try {
            String urlBase = Const.SERVER+"/ddycx/washingcustomers/forApp/shopsForApp";
            AsyncHttpClient httpClient = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("city", city);
            params.put("status", status);
            // A new Loading is created for each request and stored in the shared loadstr field; p
            // is called before the request and v in each callback and in the catch.
            loadstr = new Loading(activity);
            loadstr.p();
            httpClient.get(urlBase, params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int arg0, Header[] arg1, String arg2) {
                    // A null parse result on a later page leaves listdata null and sends no
                    // message, while page 1 recreates an empty list and sends message 2.
                    listdata = XicheServiceUtil.shopsForApp(arg2);
                    if (listdata != null) {
                        handler.sendEmptyMessage(0);
                    } else {
                        if (pagenum == 1) {
                            listdata = new ArrayList<>();
                            errMsg = "没有在【" + cityName + "】找到洗车店铺";
                            handler.sendEmptyMessage(2);
                        }
                    }
                    loadstr.v();
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                    Log.e("shopsForApp", LogUtil.getLineInfo() + "*****onFailure*****" + arg2);
                    errMsg = LogUtil.getLineInfo() + "*****onFailure*****shopsForApp";
                    handler.sendEmptyMessage(1);
                    loadstr.v();
                }
            });
        } catch (Exception e) {
            System.out.println(LogUtil.getLineInfo() + "*****exception*****" + e);
            loadstr.v();
        }
    }

    /**
     * Paged search: userLocationX is longitude and userLocationY latitude, each passed as text
     * exactly as formatted by the caller.
     */
    private void findAllShopsByLocationForApp(String city, String userLocationX, String userLocationY) {
        try {
            //userLocationX 经度 userLocationY 纬度 pageNo页数.
            String urlBase = Const.SERVER+"/ddycx/washingcustomers/forApp/findAllShopsByLocationForApp";
            AsyncHttpClient httpClient = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("city", city);
            params.put("userLocationX", userLocationX);
            params.put("userLocationY", userLocationY);
            // pagenum is sent as text, so page 3 goes out as pageNo=3.
            params.put("pageNo", "" + pagenum);
            loadstr = new Loading(activity);
            loadstr.p();
            httpClient.get(urlBase, params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int arg0, Header[] arg1, String arg2) {
                    List<XcShops> xc_shopses = XicheServiceUtil.shopsForApp(arg2);
                    if (xc_shopses != null) {
                        // On success with a non-null list, page 1 clears listdata and resets the
                        // scroll target; later pages append to it.
                        if (pagenum == 1) {
                            oldselect = 0;
                            listdata.clear();
                        } else {
                            //获取当前页面第一条item的位置
                            oldselect = mListView.getFirstVisiblePosition();
                            if (xc_shopses.size() == 0) {
                                Toast.makeText(activity, "已无更多商家", Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Skips shops whose id is already in listdata, so overlapping pages or a
                        // repeated request add no duplicate rows; each check scans the whole list.
                        for (int pos = 0; pos < xc_shopses.size(); pos++) {
                            XcShops needadd = xc_shopses.get(pos);
                            if (!myequals(listdata, needadd)) {
                                listdata.add(needadd);
                            }
                        }
                        handler.sendEmptyMessage(0);
                    } else {
                        // A null parse result on a later page changes nothing and posts no
                        // message, so the refresh indicator is not stopped from here.
                        if (pagenum == 1) {
                            listdata.clear();
                            errMsg = "没有在【" + cityName + "】找到洗车店铺";
                            handler.sendEmptyMessage(2);
                        }
                    }
                    loadstr.v();
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                    Log.e("findAllShops", LogUtil.getLineInfo() + "*****onFailure*****" + arg2);
                    errMsg = LogUtil.getLineInfo() + "*****onFailure*****findAllShopsByLocationForApp";
                    // Steps the page back after a failed pull-up, so the next pull-up asks for the
                    // same page again. For example, a failed request for page 3 leaves pagenum at
                    // 2, and the next pull-up sends 3 again.
                    if (pagenum > 1) {
                        pagenum--;
                    }
                    handler.sendEmptyMessage(1);
                    loadstr.v();
                }
            });
        } catch (Exception e) {
            System.out.println(LogUtil.getLineInfo() + "*****exception*****" + e);
            loadstr.v();
        }
    }

    private void getCityLocation() {

        // Picks the platform provider: GPS if it is enabled, else network, else shows a Toast and
        // registers nothing.
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            // 如果是GPS
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            // 如果是Network
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            Toast.makeText(activity, "没有可用的位置提供器", Toast.LENGTH_SHORT).show();
            return;
        }
        Location location = null;
        try {
            // Without location permission this throws SecurityException; it is printed and the
            // method goes on with a null location.
            location = locationManager.getLastKnownLocation(locationProvider);
        } catch (SecurityException exp) {
            System.out.println(exp);
        }
        if (location != null) {
            showLocation(location);
        }
        try {
            // Asks for updates at most every 3000 ms and only after at least 1 m of movement; each
            // update goes through locationListener to showLocation.
            locationManager.requestLocationUpdates(locationProvider, 3000, 1, locationListener);
        } catch (SecurityException exp) {
            System.out.println(exp);
        }
    }

    /**
     * Only onLocationChanged has a body; provider status changes are ignored.
     */
    LocationListener locationListener = new LocationListener() {
        // Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        // Provider被enable时触发此函数，比如GPS被打开
        @Override
        public void onProviderEnabled(String provider) {
        }

        // Provider被disable时触发此函数，比如GPS被关闭
        @Override
        public void onProviderDisabled(String provider) {
        }

        // 当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
        @Override
        public void onLocationChanged(Location location) {
            showLocation(location);
        }
    };

    /**
     * Sets options on the shared LocationClient; weizhi must already be assigned by location(), or
     * the null access is caught and printed.
     */
    private void InitLocation() {
        try {
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
            option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
            option.setScanSpan(1000);// 设置发起定位请求的间隔时间为1000ms
            option.setIsNeedAddress(true);
            // Applied before weizhi.start() in location(), so the 1000 ms scan span and address
            // lookup are in force when locating begins.
            weizhi.setLocOption(option);
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.new_activity:
                intent = new Intent(activity, NewsActivity.class);
                startActivity(intent);
                break;
            case R.id.service_phone:
                intent = new Intent(activity, ServiceActivity.class);
                startActivity(intent);
                break;
            case R.id.complaints:
                intent = new Intent(activity, ComplaintActivity.class);
                startActivity(intent);
                break;
            case R.id.shuaxin:
                // Restarts the shared location client; the Toast appears right away, before any
                // new fix arrives.
                location();
                Toast.makeText(activity, "刷新成功！", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (weizhi != null) {
            weizhi.stop();
        }
        // locationManager is only set once getCityLocation has run, so the null check covers the
        // case where platform updates were never registered.
        if (locationManager != null) {// 关闭程序时将监听器移除
            try {
                locationManager.removeUpdates(locationListener);
            } catch (SecurityException exp) {
                System.out.println(exp);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 100 matches the request code used when the title is tapped in onResume.
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    // cityName is assigned before setText, so the title watcher skips this change
                    // and the explicit fetch below is the only request.
                    cityName = intent.getExtras().getString("cityName");
                    btn_title.setText(cityName);
                    DecimalFormat df = new DecimalFormat("0.000000");
                    latitudeStr = df.format(MapApp.lat);
                    longitudeStr = df.format(MapApp.lng);
                    pagenum = 1;
                    findAllShopsByLocationForApp(cityName, longitudeStr, latitudeStr);
                }
                break;
        }
    }

    /**
     * Takes the application's LocationClient and stores this screen's address view and title in
     * MapApp fields. It resets MapApp.cityflag only while the title still shows its initial text,
     * then configures and starts the client.
     */
    public void location() {
        try {
            weizhi = ((MapApp) activity.getApplication()).mLocationClient;
            ((MapApp) activity.getApplication()).weizhi = LocationResult;
            if (btn_title.getText().toString().equals("定位中")) {
                MapApp.cityflag = 0;
            }
            ((MapApp) activity.getApplication()).tv_city = btn_title;
            InitLocation();//初始化定位
            weizhi.start();//开启定位
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Reads the stored name from the "quxian" preferences (mode 0, private) and puts it in the
     * title. The default is the placeholder that the title watcher and the search button both
     * treat as no city chosen.
     */
    public void quxian() {
        SharedPreferences sp = activity.getSharedPreferences("quxian", 0);
        String name = sp.getString("name", "请选择");
        btn_title.setText(name);
    }

    /**
     * commit writes synchronously on the calling thread and returns whether the write succeeded;
     * the result is ignored here.
     */
    public void setCustomId(String customid) {
        SharedPreferences sp = activity.getSharedPreferences("CustomId", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("customid", customid);
        editor.commit();
    }

    /**
     * Reads through MapApp.getCustomId rather than from the "CustomId" preferences written by
     * setCustomId.
     */
    public String getCustomId() {
        return MapApp.getCustomId();
    }

    /**
     * Reverse-geocodes one result with the China locale; a blocking Geocoder call that throws
     * IOException on failure, which is printed and leaves the fields unchanged.
     */
    private void showLocation(Location location) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        String s = "纬度：" + latitude + "\n" + "经度：" + longitude;
        Geocoder geocoder = new Geocoder(activity, Locale.CHINA);
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses.size() > 0) {
                Address address = addresses.get(0);
                // Stores three decimals here, while every refresh path formats six; for example
                // 36.0671234 becomes 36.067 here and 36.067123 on refresh.
                DecimalFormat df = new DecimalFormat("#.000");
                latitudeStr = df.format(latitude);
                longitudeStr = df.format(longitude);
                cityName = address.getLocality().toString();
                btn_title.setText(cityName);
            }
        } catch (IOException e) {
            System.out.println(LogUtil.getLineInfo() + "*****exception*****" + e);
        }
    }

    public void Reload() {
    }

    /**
     * Arguments are the previous and current longitude/latitude strings; all four must parse as
     * doubles, so empty strings must be excluded first, as pull-up does.
     */
    private boolean checkrange(String oldx, String oldy, String newx, String newy) {
        double oldxdouble = Double.parseDouble(oldx);
        double oldydouble = Double.parseDouble(oldy);
        double newxdouble = Double.parseDouble(newx);
        double newydouble = Double.parseDouble(newy);
        double range = GetShortDistance(oldxdouble, oldydouble, newxdouble, newydouble);
        // Returns true when the two points are at most 1000 m apart, with exactly 1000 m counted
        // as in range.
        return !(range > 1000);
    }

    /**
     * Flat-earth approximation in metres: the east-west span is scaled by the cosine of the mean
     * latitude, then combined with the north-south span by Pythagoras. A 0.01-degree longitude
     * step at latitude 36 gives 6370000 × 0.809 × 0.000174533 ≈ 899 m, so checkrange keeps the old
     * coordinates.
     */
    public double GetShortDistance(double lon1, double lat1, double lon2, double lat2) {
        double ew1, ns1, ew2, ns2;
        double dx, dy, dew;
        double distance;
        // 角度转换为弧度
        ew1 = lon1 * DEF_PI180;
        ns1 = lat1 * DEF_PI180;
        ew2 = lon2 * DEF_PI180;
        ns2 = lat2 * DEF_PI180;
        // 经度差
        dew = ew1 - ew2;
        // 若跨东经和西经180 度，进行调整
        if (dew > DEF_PI)
            dew = DEF_2PI - dew;
        else if (dew < -DEF_PI)
            dew = DEF_2PI + dew;
        // The wrap above turns longitudes 179 and -179 into a 2-degree difference rather than 358;
        // its sign may flip, but squaring makes that irrelevant.
        dx = DEF_R * Math.cos((ns1 + ns2) / 2.0) * dew; // 东西方向长度(在纬度圈上的投影长度)
        dy = DEF_R * (ns1 - ns2); // 南北方向长度(在经度圈上的投影长度)
        // 勾股定理求斜边长
        distance = Math.sqrt(dx * dx + dy * dy);
        return distance;
    }

    // 判断集合中是否存在id相同的元素
    public boolean myequals(List<XcShops> list, XcShops shops) {
        // Linear scan that stops at the first shop with the same id, so the result is true for any
        // match and false for an empty list.
        boolean z = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == shops.getId()) {
                z = true;
                break;
            }
        }
        return z;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume because the title bar and its buttons belong to BaseActivity.
        rl_nav.setVisibility(View.VISIBLE);
        ib_back.setVisibility(View.VISIBLE);
        ib_right.setVisibility(View.VISIBLE);
        ib_right.setBackgroundResource(R.drawable.home_search01);

        // 40 by 40 with a right margin of 30, all in raw pixels, not density-scaled.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(40, 40);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.rightMargin = 30;
        ib_right.setLayoutParams(params);
        ib_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    cityName = btn_title.getText().toString();
                    if ("请选择".equals(cityName)) {
                        Toast.makeText(activity, "请先选择城市", Toast.LENGTH_SHORT).show();
                    } else {
                        // Opens search only when at least one shop is loaded; an empty list shows
                        // a Toast instead.
                        int count = listdata.size();
                        if (count > 0) {
                            Intent intent = new Intent(activity, ShopsearchActivity.class);
                            intent.putExtra("curcity", cityName);
                            intent.putExtra("latitudeStr", latitudeStr);
                            intent.putExtra("longitudeStr", longitudeStr);
                            Bundle mBundle = new Bundle();
                            // Each shop goes into its own extra, listdata0 through
                            // listdata(count-1), with count stored alongside so the receiver knows
                            // how many keys to read.
                            for (int i = 0; i < count; i++) {
                                mBundle.putSerializable("listdata" + i, (Serializable) listdata.get(i));
                            }
                            mBundle.putInt("count", count);
                            intent.putExtras(mBundle);
                            startActivity(intent);
                        } else {
                            Toast.makeText(activity, "所选城市没有符合条件的洗车店铺", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Opens the city picker with request code 100; its result comes back through
        // onActivityResult.
        btn_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DiDiXiCheActivity.this, LocationActivity.class);
                intent.putExtra("curcity", cityName);
                startActivityForResult(intent, 100);
            }
        });
    }


}
