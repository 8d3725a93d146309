/*
 * Fragment for the car-wash home tab: it shows the stored district, a shop list fetched from the
 * server, and the current address from the application's shared Baidu location client.
 * onCreateView inflates the layout, restores the district from SharedPreferences and wires the
 * header buttons, then starts the shop request and location. The request callback parses the
 * response into Shops objects, fills the ListView, and opens the shop homepage with the tapped
 * Shops. Each async callback returns early once the fragment is detached, because getActivity() is
 * then null.
 */
package com.ralvabex.obd.carwash;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ralvabex.obd.R;
import com.ralvabex.obd.carwash.adapter.Xiche_Shop_List;
import com.ralvabex.obd.carwash.model.Shop;
import com.ralvabex.obd.carwash.model.Shops;
import com.ralvabex.obd.carwash.ui.Shops_homepageActivity;
import com.ralvabex.obd.carwash.ui.home.ComplaintActivity;
import com.ralvabex.obd.carwash.ui.home.ServiceActivity;
import com.ralvabex.obd.carwash.ui.home.location.ProvinceActivity;
import com.ralvabex.obd.carwash.ui.home.news.NewsActivity;
import com.ralvabex.obd.util.JsonUtil;
import com.ralvabex.obd.utils.MapApp;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * 洗车模块主页面（Fragement）
 */
public class Xiche_Main_Activity extends Fragment implements View.OnClickListener {

    private List<Shop> list = new ArrayList<Shop>();
    /**
     * Set only by a successful shop response; item clicks index into it by position.
     */
    private List<Shops> lis;
    private Xiche_Shop_List xsl;
    private TextView tv;
    private ListView lv;
    /**
     * District name shown in tv, taken from SharedPreferences key "name" or from an activity
     * result.
     */
    private String name;

    /**
     * Points at the client owned by the MapApp application object, so this fragment shares that
     * client rather than creating its own.
     */
    private LocationClient weizhi;
    private TextView LocationResult;
    private TextView new_activity;
    private TextView service_phone;
    private TextView complaints;
    private ImageButton shuaxin;
    private ImageButton imageButton;
    View view;

    private Map<String, Object> map = new HashMap<String, Object>();
    private AsyncHttpClient httpClient = new AsyncHttpClient();
    RequestParams params = new RequestParams();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied to the
        // root view.
        view = inflater
                .inflate(R.layout.activity_xiche__main_, null);
        super.onCreate(savedInstanceState);
        // Any exception during setup is printed, and the partly wired view is still returned.
        try {

            imageButton = (ImageButton) view.findViewById(R.id.back);

            // 显示所选区县的TextView
            tv = (TextView) view.findViewById(R.id.city);


            // Must follow the tv lookup, since quxian writes to tv.
            quxian();


            
            //4个按钮
            new_activity = (TextView) view.findViewById(R.id.new_activity);
            service_phone = (TextView) view.findViewById(R.id.service_phone);
            complaints = (TextView) view.findViewById(R.id.complaints);
            shuaxin = (ImageButton) view.findViewById(R.id.shuaxin);

            imageButton = (ImageButton) view.findViewById(R.id.back);
            new_activity = (TextView) view.findViewById(R.id.new_activity);
            service_phone = (TextView) view.findViewById(R.id.service_phone);
            complaints = (TextView) view.findViewById(R.id.complaints);
            shuaxin = (ImageButton) view.findViewById(R.id.shuaxin);

            // This runs after quxian(), which sets name to the stored district or "请选择".
            if (name == null)
                tv.setText("请选择");
            else
                tv.setText(name);
            // 监听事件
            tv.setOnClickListener(this);
            imageButton.setOnClickListener(this);
            new_activity.setOnClickListener(this);
            shuaxin.setOnClickListener(this);
            complaints.setOnClickListener(this);
            service_phone.setOnClickListener(this);

            // Both calls need view and getActivity(), which are available here inside
            // onCreateView.
            initView();
            location();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    // 获取数据
    public void getDate() {
        for (int i = 0; i < 10; i++) {
            Shop shop = new Shop();
            shop.setTitle("车世界" + i);
            shop.setAddress("龙泉路" + i + "号");
            shop.setTime(".." + i + "..");
            shop.setPhone("1357" + i + "3259681");
            shop.setKaishitime("8:2" + i);
            shop.setJieshutime("20:2" + i);
            list.add(shop);
        }
    }

    // 初始化控件
    private void initView() {
        try {

            lv = (ListView) view.findViewById(R.id.xiche_shop);
            // 创建一个请求
            String url = com.ralvabex.obd.utils.Const.SERVER+"/ddycx/washing/forApp/shopsForApp";

            // params is not filled anywhere in this class, so the request is sent with no
            // parameters.
            httpClient.post(url, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      String responseString, Throwable throwable) {
                    // The response can arrive after the fragment is detached; getActivity() would
                    // then be null and the toast would throw, so the callback returns first.
                    if (getActivity() == null) {
                        return;
                    }
                    Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT)
                            .show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    if (getActivity() == null) {
                        return;
                    }
                    try {
                        // 进行Json格式的解析

                        // 将Json转换为数组列表
                        map = JsonUtil.shopsList(responseString);

                        // The callback runs after initView() has returned, outside its try; a missing
                        // "shops" key throws here and is caught below.
                        String json = map.get("shops").toString();
                        // Applies the same normalisation as the shop item screen, except that '-'
                        // is kept. Empty values become null, spaces and line breaks are removed,
                        // ':' becomes '：', and '/' is removed.
                        json = json.replace("=}", "=null}");
                        json = json.replace("=,", "=null,");
                        json = (json.replace(" ", ""));
                        json = json.replace(":", "：");
                        json = json.replace("\n", "");
                        json = json.replace("\r", "");
                        json = json.replace("/", "");// 去掉时间的格式 “/”

                        lis = JsonUtil.shops(json);// 将json字符串转换为数组列表

                        // A new adapter is built for each response, using the current activity as
                        // its context.
                        xsl = new Xiche_Shop_List(lis, getActivity());

                        lv.setAdapter(xsl);// 设置适配器
                        // 监听事件
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View itemView,
                                                    int position, long id) {
                                // The position indexes lis directly, which matches the adapter
                                // built from lis.
                                Toast.makeText(getActivity(),
                                        lis.get(position).getShopsname().toString(),
                                        Toast.LENGTH_SHORT).show();


                                Intent intent = new Intent();
                                // 初始化一个Bundle对象，用于传消息
                                Bundle mBundle = new Bundle();
                                // 给邦定传送对象
                                mBundle.putSerializable("shop", (Serializable) lis.get(position));
                                intent.putExtras(mBundle);
                                // 设置要跳转的页面
                                intent.setClass(getActivity(),
                                        Shops_homepageActivity.class);
                                // 开始转向页面
                                startActivity(intent);


                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 百度地图定位
     */
    // 设置定位的相关参数
    private void InitLocation() {
        // Must run after location() assigns weizhi; with a null client, setLocOption throws and
        // the exception is caught here.
        try {

            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式 高精度
            option.setCoorType("bd09ll");// 坐标类型
            option.setScanSpan(1000);// 自动定位间隔
            option.setIsNeedAddress(true);// 是否需要地址信息
            weizhi.setLocOption(option);// 设置定位参数

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 监听事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 当点击区的时候，会调转到城市列表的获取区的页面
            case R.id.city:
                Intent it = new Intent(getActivity(), ProvinceActivity.class);
                startActivity(it);

                break;
            // 当点击最新活动的时候，会调转到最新活动的activity
            case R.id.new_activity:
                Intent it1 = new Intent(getActivity(), NewsActivity.class);
                startActivity(it1);

                break;
            // 当点击客服电话的时候，会跳转到客服电话的activity
            case R.id.service_phone:
                Intent it3 = new Intent(getActivity(),
                        ServiceActivity.class);
                startActivity(it3);

                break;
            // 当点击投诉建议的时候，会跳到投诉建议的activity
            case R.id.complaints:
                Intent it2 = new Intent(getActivity(), ComplaintActivity.class);
                startActivity(it2);

                break;
            // 当点击刷新的时候，会调用刷新方法
            case R.id.shuaxin:
                // Refresh re-applies the options and calls start again on the shared client. The
                // success toast appears at once, before any new position is reported.
                location();
                Toast.makeText(getActivity(), "刷新成功！", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // 回调时要执行的方法写在那里
        try {
            // A null data intent throws here and is caught, leaving name and tv unchanged.
            name = data.getStringExtra("cityName");
            tv.setText(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
     * 百度地图定位
     */
    public void location(){
        try {
            // Both casts need the host activity's application to be MapApp; otherwise the
            // ClassCastException is caught and location does not start.
            weizhi = ((MapApp) getActivity().getApplication()).mLocationClient;
            // The address TextView is stored in the application's weizhi field, so code that reads
            // that field can write results into this fragment's view.
            LocationResult = (TextView) view.findViewById(R.id.address);
            ((MapApp) getActivity().getApplication()).weizhi = LocationResult;
            // 定位
            InitLocation();
            weizhi.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void quxian(){
        // Reads the district saved in the preferences file "quxian" under key "name", falling back
        // to 请选择 when none is stored.
        SharedPreferences sp = getActivity().getSharedPreferences("quxian", Activity.MODE_PRIVATE);
        name = sp.getString("name", "请选择");
        tv.setText(name);
    }
}
