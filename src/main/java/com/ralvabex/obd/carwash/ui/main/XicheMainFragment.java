/*
 * Shows a pull-to-refresh list of car-wash shops near the user and opens the detail, news,
 * service, complaint, city-picker and search screens from its controls. The position comes from
 * the application's shared location client, which is handed the city and address text views, and
 * from the platform geocoder. A city change, a pull, or a city picked in the picker screen calls
 * findAllShopsByLocationForApp with the current city, coordinates and page. Its HTTP callbacks
 * fill listdata and send a code to handler, which rebuilds the list on the UI side. pagenum,
 * listdata, cityName and the coordinate strings are shared by all of these paths.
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
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ralvabex.obd.carwash.adapter.XCShopListAdapter;
import com.ralvabex.obd.carwash.ui.home.ComplaintActivity;
import com.ralvabex.obd.carwash.ui.home.ServiceActivity;
import com.ralvabex.obd.carwash.ui.home.ShopsearchActivity;
import com.ralvabex.obd.carwash.ui.home.location.LocationActivity;
import com.ralvabex.obd.carwash.ui.home.news.NewsActivity;
import com.ralvabex.obd.carwash.ui.home.shop.HomeActivity;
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

public class XicheMainFragment extends Fragment implements View.OnClickListener {
    private TextView LocationResult;
    private XCShopListAdapter adapter;
    private TextView complaints;
    private ImageButton ib_search;
    private ImageButton imageButton;
    private LinearLayout llsearch;
    private Loading loadstr;
    private LocationManager locationManager;
    private String locationProvider;
    private ListView mListView;
    private PullToRefreshListView mPullToRefresh;
    private TextView new_activity;
    private TextView service_phone;
    private ImageButton shuaxin;
    private TextView tv_cur_city;
    private TextView tvempty;
    View view;
    private LocationClient weizhi;
    public RelativeLayout xichemainfragmentrl;
    /**
     * One-based page index sent as pageNo; it is reset to 1 whenever the city or the query
     * position changes and is raised by each pull-up.
     */
    private int pagenum = 1;
    /**
     * Shops gathered across all loaded pages, with no repeated ids; the adapter, the item-click
     * handler and the search screen extras all read this list.
     */
    private List<XcShops> listdata = new ArrayList<XcShops>();
    /**
     * List position restored after the adapter is rebuilt: 0 for a first page, otherwise the first
     * visible row recorded before the next page was merged in.
     */
    private int oldselect = 0;
    private String name = null;
    /**
     * These coordinate strings stay empty until the first query and then hold the position that
     * paging is tied to. Pull-up compares them with the live position to decide whether to keep
     * paging.
     */
    private String latitudeStr = "";
    private String longitudeStr = "";
    /**
     * City sent with every shop query. Callers set it before writing the city text view, so the
     * text watcher sees no change and does not send a second request.
     */
    private String cityName = "青岛";
    private Map<String, Object> map = new HashMap<>();
    /**
     * Filled by the failure callbacks and printed when message 1 arrives.
     */
    private String errMsg = "";
    private FragmentActivity activity = null;
    //地球半径，单位：米
    private double DEF_R = 6.37E06;
    //一度对应的弧度
    private double DEF_PI180 = 0.01745329252;
    //圆周率
    private double DEF_PI = 3.14159265359;
    //2π
    private double DEF_2PI = 6.28318530712;
    /**
     * Message codes: 0 shows listdata, 1 only ends the refresh animation, 2 shows the emptied
     * list, and -100 shows the network toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (listdata != null) {

                        // A new adapter is built on each message, so the list view's scroll
                        // position resets; oldselect is applied below to undo that.
                        adapter = new XCShopListAdapter(listdata);
                        mListView.setAdapter(adapter);
                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            public void onItemClick(AdapterView<?> parent,
                                                    View view, int position, long id) {
                                Intent intent = new Intent();
                                intent.setClass(activity, HomeActivity.class);
                                Bundle mBundle = new Bundle();
                                // The refreshable list puts one row ahead of the data, so tapped
                                // row 1 maps to listdata index 0.
                                mBundle.putSerializable("item", (Serializable) listdata.get(position - 1));
                                intent.putExtras(mBundle);
                                startActivity(intent);
                            }
                        });
                        adapter.notifyDataSetChanged();
                        // A count of exactly 2 is treated as having no shop rows, which shows the
                        // empty-view text.
                        if (mListView.getCount() == 2) {
                            tvempty.setVisibility(View.VISIBLE);
                        } else {
                            tvempty.setVisibility(View.INVISIBLE);
                        }
                        // Keeps the user near where they were after a pull-up, instead of jumping
                        // back to the top.
                        mListView.setSelection(oldselect);
                        mPullToRefresh.onRefreshComplete();

                    }
                    break;
                // Failure path: nothing is redrawn and the existing rows stay on screen.
                case 1:
                    System.out.println(errMsg);
                    mPullToRefresh.onRefreshComplete();
                    break;
                // Sent only when a first-page query returns nothing; the list has already been
                // cleared, so this redraws it as empty.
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
                    // 没有break，继续显示下面的提示
                case -100:
                    Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    /**
     * Forwards platform location fixes to showLocation. getCityLocation registers it and onDestroy
     * removes it.
     */
    LocationListener locationListener = new LocationListener() {
        public void onStatusChanged(String provider, int status, Bundle arg2) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onProviderDisabled(String provider) {
        }

        public void onLocationChanged(Location location) {
            showLocation(location);
        }
    };


    /**
     * Exceptions from setup are only printed, so the inflated view is still returned even if
     * wiring or the location start failed.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_xiche__main_, null);
        super.onCreate(savedInstanceState);
        try {

            initView();

            location();
        } catch (Exception e) {
            System.out.println(e);
        }

        return view;
    }


    /**
     * Finds and wires every control. It also stores the host activity that later toasts, intents
     * and Loading dialogs use, so it must run before any of them.
     */
    private void initView() {
        try {
            activity = getActivity();
            ib_search = (ImageButton) view.findViewById(R.id.ib_search);
            ib_search.setOnClickListener(this);

            imageButton = (ImageButton) view.findViewById(R.id.ib_back);
            // This screen has no back target, so the shared header's back button is hidden.
            imageButton.setVisibility(View.GONE);

            tv_cur_city = (TextView) view.findViewById(R.id.tv_cur_city);
            tv_cur_city.setOnClickListener(this);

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

            llsearch = (LinearLayout) view.findViewById(R.id.ll_search);
            llsearch.setOnClickListener(this);

            mPullToRefresh = (PullToRefreshListView) view.findViewById(R.id.pulltorefresh);

            tvempty = (TextView) view.findViewById(R.id.view_empty);

            mListView = mPullToRefresh.getRefreshableView();
            // BOTH allows pull-down to reload from page 1 and pull-up to load the next page.
            mPullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
            mPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                @Override
                public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                    // Pull-down always starts over at the live position, formatted to six
                    // decimals; for example 120.38 becomes "120.380000".
                    pagenum = 1;
                    DecimalFormat df = new DecimalFormat("0.000000");// 格式化小数，不足的补0

                    longitudeStr = df.format(MapApp.lng);// 返回的是String类型
                    latitudeStr = df.format(MapApp.lat);// 返回的是String类型

                    findAllShopsByLocationForApp(cityName, longitudeStr, latitudeStr);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase refreshView) {

                    // The page is raised first. The else branch puts it back to 1 if the user has
                    // moved too far for paging to continue.
                    pagenum++;
                    DecimalFormat df = new DecimalFormat("0.000000");// 格式化小数，不足的补0
                    String newlng = df.format(MapApp.lng);// 返回的是String类型
                    String newlat = df.format(MapApp.lat);// 返回的是String类型
                    // The emptiness checks come first so checkrange never parses an empty string.
                    // Within 1 km of the stored point, the next page is asked for at the old
                    // coordinates so pages stay consistent.
                    if (!longitudeStr.isEmpty() && !latitudeStr.isEmpty()
                            && checkrange(longitudeStr, latitudeStr, newlng, newlat)) {
                        findAllShopsByLocationForApp(cityName, longitudeStr, latitudeStr);
                    } else {
                        // Either there has been no query yet or the user has moved more than 1 km,
                        // so paging restarts at page 1 from the new position.
                        latitudeStr = newlat;
                        longitudeStr = newlng;
                        pagenum = 1;
                        findAllShopsByLocationForApp(cityName, longitudeStr, latitudeStr);
                    }

                }

            });
            tv_cur_city.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Reloads only for a real city name that differs from cityName. This ignores
                    // the "请选择" placeholder and writes made by code that already set cityName
                    // first.
                    if (!"请选择".equals(s.toString()) && !cityName.equals(s.toString())) {
                        DecimalFormat df = new DecimalFormat("0.000000");// 格式化小数，不足的补0
                        latitudeStr = df.format(MapApp.lat);// 返回的是String类型
                        longitudeStr = df.format(MapApp.lng);// 返回的是String类型
                        cityName = s.toString();
                        findAllShopsByLocationForApp(cityName, longitudeStr, latitudeStr);
                    }
                }
            });


        } catch (Exception e) {
            System.out.println(LogUtil.getLineInfo() + "*****exception*****"
                    + e);
        }
    }

    public void getDate() {

    }

    /**
     * 取所有洗车店铺
     *
     * @param city   城市
     * @param status 状态
     */
    private void shopsForApp(String city, String status) {
        // Asks the server for every shop in a city with a given status. On success the parsed
        // result replaces listdata outright; it is not merged by page.
        try {
            AsyncHttpClient httpClient = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("city", city);
            params.put("status", status);
            // A new progress dialog is shown for each request. Every callback path and the catch
            // block hide it through the same field.
            loadstr = new Loading(activity);
            loadstr.p();// 显示进度条
            httpClient.get(Const.SERVER+"/ddycx/washingcustomers/forApp/shopsForApp", params,
                    new TextHttpResponseHandler() {

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString,
                                              Throwable throwable) {
                            Log.e("shopsForApp", LogUtil.getLineInfo() + "*****onFailure*****"
                                    + responseString);
                            errMsg = LogUtil.getLineInfo() + "*****onFailure*****" + "shopsForApp";
                            handler.sendEmptyMessage(1);
                            loadstr.v();


                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            // A null parse result falls through to the empty-city branch below.
                            listdata = XicheServiceUtil.shopsForApp(responseString);
                            if (listdata != null) {
                                handler.sendEmptyMessage(0);
                            } else {

                                if (pagenum == 1) {
                                    listdata.clear();
                                    errMsg = "没有在【" + cityName + "】找到洗车店铺";
                                    handler.sendEmptyMessage(2);
                                }
                            }
                            loadstr.v();

                        }

                    });

        } catch (Exception e) {
            System.out.println(LogUtil.getLineInfo() + "*****exception*****"
                    + e);
            loadstr.v();
        }
    }

    /***
     * 获取洗车店列表
     *
     * @param city          城市
     * @param userLocationX 经度
     * @param userLocationY 纬度
     */
    private void findAllShopsByLocationForApp(String city, String userLocationX,
                                              String userLocationY) {
        // Asks the server for one page of shops near the given longitude and latitude in a city.
        // The results are merged into listdata, and handler is told to redraw.
        try {
            AsyncHttpClient httpClient = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("city", city);// 城市
            params.put("userLocationX", userLocationX);// 经度
            params.put("userLocationY", userLocationY);// 纬度
            // The page number is sent as text, for example "3" when pagenum is 3.
            params.put("pageNo", "" + pagenum);// 页数
            loadstr = new Loading(activity);
            loadstr.p();
            httpClient.get(Const.SERVER+"/ddycx/washingcustomers/forApp/findAllShopsByLocationForApp", params,
                    new TextHttpResponseHandler() {

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString,
                                              Throwable throwable) {
                            Log.e("findAllShops", LogUtil.getLineInfo() + "*****onFailure*****"
                                    + responseString);
                            errMsg = LogUtil.getLineInfo() + "*****onFailure*****" + "findAllShopsByLocationForApp";
                            handler.sendEmptyMessage(1);
                            loadstr.v();


                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            List<XcShops> xc_shopses = XicheServiceUtil.shopsForApp(responseString);
                            if (xc_shopses != null) {
                                // Page 1 replaces the list and scrolls to the top. A later page
                                // keeps the current rows and remembers where the user is looking.
                                if (pagenum == 1) {
                                    oldselect = 0;
                                    listdata.clear();
                                } else {
                                    oldselect = mListView.getFirstVisiblePosition();
                                }
                                /**
                                 * 检查数据是否唯一
                                 */
                                for (int pos = 0; pos < xc_shopses.size(); pos++) {
                                    XcShops needadd = xc_shopses.get(pos);
                                    // Skips any shop whose id is already listed. If a later page
                                    // repeats shops from an earlier page, each still appears only
                                    // once.
                                    if (!myequals(listdata, needadd)) {
                                        listdata.add(needadd);
                                    }
                                }

                                handler.sendEmptyMessage(0);
                            } else {

                                // A null result on a later page changes nothing and sends no
                                // message. Only an empty first page clears the list.
                                if (pagenum == 1) {
                                    listdata.clear();
                                    errMsg = "没有在【" + cityName + "】找到洗车店铺";
                                    handler.sendEmptyMessage(2);
                                }
                            }
                            loadstr.v();

                        }

                    });

        } catch (Exception e) {
            System.out.println(LogUtil.getLineInfo() + "*****exception*****"
                    + e);
            loadstr.v();
        }

    }

    /***
     * 通过系统定位服务获取当前位置
     */
    private void getCityLocation() {

        // Reads a position through the platform LocationManager and keeps listening for changes
        // until onDestroy removes the listener.
        locationManager = (LocationManager) activity
                .getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);

        // GPS is preferred when it is enabled; the network provider is used only when GPS is not.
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
            // 获取Location
            location = locationManager.getLastKnownLocation(locationProvider);
        } catch (SecurityException exp) {
            System.out.println(exp);
        }

        // Shows the cached fix at once, if there is one, rather than waiting for the first update.
        if (location != null) {
            // 不为空,显示地理位置经纬度
            showLocation(location);
        }
        // Asks for updates at most every 3000 ms and only after a move of at least 1 m. A
        // SecurityException, when permission is missing, is only printed.
        try {
            // 监视地理位置变化
            locationManager.requestLocationUpdates(locationProvider, 3000, 1,
                    locationListener);
        } catch (SecurityException exp) {
            System.out.println(exp);
        }
    }

    private void InitLocation() {
        // Sets up the shared location client for high-accuracy fixes in bd09ll coordinates, with
        // an address, repeated every 1000 ms. It must run before weizhi.start().
        try {
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
            option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度，默认值gcj02
            option.setScanSpan(1000);// 可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的、
            option.setIsNeedAddress(true);// 可选，设置是否需要地址信息，默认不需要
            weizhi.setLocOption(option);

        } catch (Exception e) {
            System.out.println(e);
        }

    }


    /*
     * 点击事件的监听
     */
    public void onClick(View v) {
        // Each control id either opens another screen or, for refresh and search, works on this
        // fragment's state.
        switch (v.getId()) {
            case R.id.new_activity:// 新活动
                Intent intent = new Intent(activity, NewsActivity.class);
                startActivity(intent);
                break;

            case R.id.service_phone:// 服务热线
                Intent intent1 = new Intent(activity, ServiceActivity.class);
                startActivity(intent1);
                break;

            case R.id.complaints:// 投诉建议
                Intent intent2 = new Intent(activity, ComplaintActivity.class);
                startActivity(intent2);
                break;

            // Restarts the location client. The toast appears as soon as the start is requested,
            // before any new fix arrives.
            case R.id.shuaxin:// 刷新
                location();
                Toast.makeText(activity, "刷新成功！", Toast.LENGTH_SHORT).show();
                break;

            case R.id.tv_cur_city:
                Intent intent3 = new Intent(getActivity(), LocationActivity.class);
                intent3.putExtra("curcity", cityName);

                // Request code 100 is the one onActivityResult matches to take the picked city.
                startActivityForResult(intent3, 100);
                break;

            case R.id.ll_search:
            case R.id.ib_search:
                try {
                    // The search uses the city as currently displayed, and the placeholder "请选择"
                    // blocks the search.
                    cityName = tv_cur_city.getText().toString();
                    if ("请选择".equals(cityName)) {
                        Toast.makeText(activity, "请先选择城市", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        int count = listdata.size();
                        if (count > 0) {
                            Intent intent4 = new Intent(activity,
                                    ShopsearchActivity.class);
                            intent4.putExtra("curcity", cityName);
                            intent4.putExtra("latitudeStr", latitudeStr);
                            intent4.putExtra("longitudeStr", longitudeStr);
                            Bundle mBundle = new Bundle();
                            // Each shop goes in as its own extra, with "count" alongside; three
                            // shops give listdata0, listdata1, listdata2 and count 3.
                            for (int i = 0; i < count; i++) {
                                mBundle.putSerializable("listdata" + i, listdata.get(i));
                            }
                            mBundle.putInt("count", count);
                            intent4.putExtras(mBundle);


                            startActivity(intent4);
                        } else {
                            Toast.makeText(activity, "所选城市没有符合条件的洗车店铺", Toast.LENGTH_SHORT)
                                    .show();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            default:
                break;
        }
    }

    public void onDestroy() {
        // Stops both location sources so no callbacks reach this fragment after it is destroyed.
        super.onDestroy();
        if (locationManager != null) {
            try {
                // 移除监听器
                locationManager.removeUpdates(locationListener);
            } catch (SecurityException exp) {
                System.out.println(exp);
            }
        }
        if (weizhi != null) {
            weizhi.stop();
        }

    }

    public void Reload() {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 100:
                if (resultCode == activity.RESULT_OK) {
                    // cityName is updated before the text view is set, so the text watcher skips
                    // its reload and only the page-1 request below is sent.
                    cityName = data.getExtras().getString("cityName");
                    tv_cur_city.setText(cityName);
                    DecimalFormat df = new DecimalFormat("0.000000");// 格式化小数，不足的补0

                    latitudeStr = df.format(MapApp.lat);// 返回的是String类型
                    longitudeStr = df.format(MapApp.lng);// 返回的是String类型
                    pagenum = 1;
                    findAllShopsByLocationForApp(cityName, longitudeStr, latitudeStr);
                }
                break;

            default:
                break;
        }

    }

    public void location() {
        try {
            // Uses the application's shared location client. It also hands the application the
            // address and city text views so that location results can be written into this
            // screen.
            weizhi = ((MapApp) (activity.getApplication())).mLocationClient;

            LocationResult = (TextView) view.findViewById(R.id.address);
            // 在Application中登记显示控件
            ((MapApp) (activity.getApplication())).weizhi = LocationResult;
            // MapApp.cityflag is set to 0 only while the city text still reads "定位中".
            if (tv_cur_city.getText().toString().equals("定位中")) {
                MapApp.cityflag = 0;
            }

            ((MapApp) (activity.getApplication())).tv_city = tv_cur_city;
            InitLocation();
            // Requires InitLocation to have set the options just before this; the client then
            // repeats fixes at the configured span.
            weizhi.start();//定位

        } catch (Exception e) {
            System.out.println(e);

        }

    }

    public void quxian() {
        // Shows the city name saved under "name" in the "quxian" preferences, or the placeholder
        // if none is saved. The text watcher reloads shops when the shown name is a new, real
        // city.
        SharedPreferences sp = activity.getSharedPreferences("quxian",
                activity.MODE_PRIVATE);
        String name = sp.getString("name", "请选择");

        tv_cur_city.setText(name);
    }


    public void setCustomId(String customid) {
        // Saves the id in private preferences "CustomId" under "customid". commit() writes
        // synchronously before returning.
        SharedPreferences sp = activity.getSharedPreferences("CustomId",
                activity.MODE_PRIVATE);
        /*
         * 存入数据第一步：获取Editor 第二步：添加数据 第三步：提交
         */
        SharedPreferences.Editor editor = sp.edit(); // 获取编辑器
        editor.putString("customid", customid); // 存入字符串
        editor.commit(); // 提交

    }

    public String getCustomId() {
        // Delegates to MapApp's static accessor; this method does not read the preferences written
        // by setCustomId.
        return MapApp.getCustomId();
    }

    private void showLocation(Location location) {
        double resLatitude = location.getLatitude(); // 获取纬度
        double resLongitude = location.getLongitude(); // 获取经度

        String msg = "纬度：" + resLatitude + "\n经度：" + resLongitude;

        // Reverse-geocodes with Locale.CHINA and asks for at most one address. An IOException, for
        // example with no network, is printed and the fields are left unchanged.
        Geocoder gc = new Geocoder(activity, Locale.CHINA);
        try {
            List<Address> addresses = gc.getFromLocation(resLatitude,
                    resLongitude, 1);
            if (addresses.size() > 0) {
                Address address = addresses.get(0);
                // "#.000" gives three decimals, for example 36.0671234 becomes "36.067", which is
                // coarser than the six-decimal strings used elsewhere.
                DecimalFormat df = new DecimalFormat("#.000");// 格式化小数，不足的补0

                latitudeStr = df.format(resLatitude);// 返回的是String类型
                longitudeStr = df.format(resLongitude);// 返回的是String类型
                // cityName is set before the text so the watcher sees no change and sends no
                // request from here.
                cityName = address.getLocality().toString();
                tv_cur_city.setText(cityName);

            }
        } catch (IOException e) {
            System.out.println(LogUtil.getLineInfo() + "*****exception*****"
                    + e);
        }
    }


    /*
     * 判断两个坐标直接的直线距离
     * oldx 旧x坐标
     * oldy 旧y坐标
     * newx 新x坐标
     * newy 新y坐标
     * 返回 true ：距离在1KM的，false:距离大于1KM的
     */
    private boolean checkrange(String oldx, String oldy, String newx, String newy) {
        // x is longitude and y is latitude, matching the argument order of GetShortDistance.
        // Unparseable text throws NumberFormatException to the caller.
        boolean check = true;
        double oldxdouble = Double.parseDouble(oldx);
        double oldydouble = Double.parseDouble(oldy);
        double newxdouble = Double.parseDouble(newx);
        double newydouble = Double.parseDouble(newy);
        double distance = GetShortDistance(oldxdouble, oldydouble, newxdouble, newydouble);
        // Exactly 1000 m still counts as in range; only a larger distance returns false.
        if (distance > 1000) {
            check = false;
        } else {
            check = true;
        }
        return check;
    }

    /**
     * 返回地球表面任意2点距离。由经纬度算出
     *
     * @param lon1 第一点经度
     * @param lat1 第一点纬度
     * @param lon2 第二点经度
     * @param lat2 第二点纬度
     * @return 两点间距离：米
     */
    public double GetShortDistance(double lon1, double lat1, double lon2,
                                   double lat2) {
        // Flat-earth approximation: longitude and latitude differences are scaled to metres, and
        // the straight-line length is taken. For example, two points at 36° latitude 0.01° of
        // longitude apart give dew ≈ 0.0001745 rad and dx ≈ 6.37e6 × 0.809 × 0.0001745 ≈ 899 m, so
        // checkrange returns true.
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
        // Cosine of the mean latitude shrinks longitude spacing toward the poles. The sign of dew
        // does not matter, because dx is squared.
        dx = DEF_R * Math.cos((ns1 + ns2) / 2.0) * dew; // 东西方向长度(在纬度圈上的投影长度)
        dy = DEF_R * (ns1 - ns2); // 南北方向长度(在经度圈上的投影长度)
        // 勾股定理求斜边长
        distance = Math.sqrt(dx * dx + dy * dy);
        // Latitude alone, 0.01° apart, gives dy ≈ 6.37e6 × 0.0001745 ≈ 1112 m, over the 1 km limit
        // that checkrange uses.
        return distance;
    }

    public boolean myequals(List<XcShops> list, XcShops shops) {
        // Linear scan that returns true at the first element whose getId() matches the shop's id
        // by ==; an empty list returns false.
        boolean rtn = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == shops.getId()) {
                rtn = true;
                break;
            }
        }
        return rtn;
    }
}
