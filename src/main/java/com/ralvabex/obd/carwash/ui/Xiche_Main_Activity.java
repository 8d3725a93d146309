/*
 * Fragment for the car-wash home page, showing the saved district, a list of shops fetched from
 * the server and a location readout. onCreateView inflates the layout and keeps it in view, which
 * initView and location later search, so they must run after it. quxian reads the saved name into
 * both the name field and the city label. initView posts to the shops endpoint and, on reply,
 * parses the shops into lis, attaches the adapter and opens a shop's home page on tap. location
 * hands the address label to the MapApp application object and starts its shared location client
 * with the options from InitLocation.
 */
package com.ralvabex.obd.carwash.ui;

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

public class Xiche_Main_Activity extends Fragment implements View.OnClickListener {
    private ImageButton imageButton;
    private ListView lv;
    /**
     * Only getDate fills this sample list; the screen shows lis instead.
     */
    private List<Shop> list = new ArrayList<Shop>();
    /**
     * Set only when a reply parses; row taps index into it, so it must match the adapter built
     * from it.
     */
    private List<Shops> lis;

    private TextView tv, new_activity, service_phone, complaints;
    private ImageButton shuaxin;
    private Xiche_Shop_List xsl;
    private Map<String, Object> map = new HashMap<String, Object>();
    private AsyncHttpClient httpClient = new AsyncHttpClient();
    /**
     * Sent as-is, with no entries added in this class.
     */
    RequestParams params = new RequestParams();
    private LocationClient weizhi;
    private TextView LocationResult;
    private String name;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters from container are not applied.
        view = inflater.inflate(R.layout.activity_xiche__main_, null);
        super.onCreate(savedInstanceState);
        // Any failure while wiring views is printed, and the partly set-up view is still returned.
        try {
            imageButton = (ImageButton) view.findViewById(R.id.back);
            tv = (TextView) view.findViewById(R.id.city);
            // Needs tv already found, since it writes the stored name into it.
            quxian();
            new_activity = (TextView) view.findViewById(R.id.new_activity);
            service_phone = (TextView) view.findViewById(R.id.service_phone);
            complaints = (TextView) view.findViewById(R.id.complaints);
            shuaxin = (ImageButton) view.findViewById(R.id.shuaxin);
            imageButton = (ImageButton) view.findViewById(R.id.back);
            new_activity = (TextView) view.findViewById(R.id.new_activity);
            service_phone = (TextView) view.findViewById(R.id.service_phone);
            complaints = (TextView) view.findViewById(R.id.complaints);
            shuaxin = (ImageButton) view.findViewById(R.id.shuaxin);
            // name holds the district quxian() just read, or the city onActivityResult returned.
            if (name == null) {
                tv.setText("请选择");
            } else {
                tv.setText(name);
            }

            tv.setOnClickListener(this);
            imageButton.setOnClickListener(this);
            new_activity.setOnClickListener(this);
            shuaxin.setOnClickListener(this);
            complaints.setOnClickListener(this);
            service_phone.setOnClickListener(this);
            // Starts the shop request; the reply may arrive after this method returns.
            initView();
            location();
        }catch (Exception e){e.printStackTrace();}

        return view;
    }

    /**
     * Appends ten sample shops; for i = 3 the phone is "135733259681" and the hours run from
     * "8:23" to "20:23".
     */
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

    private void initView() {
        try {
        lv = (ListView) view.findViewById(R.id.xiche_shop);
        httpClient.post(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/washing/forApp/shopsForApp",params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // The reply can land after the fragment is detached, when getActivity is null and
                // a toast has no context.
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                if (getActivity() == null) {
                    return;
                }
                try {
                    map=JsonUtil.shopsList(s);
                    // Same text rewrite as before parsing: empty values become null (for example
                    // "x=}" becomes "x=null}"), ASCII colons turn full-width, and spaces, line
                    // breaks and slashes are dropped; hyphens are kept here.
                    String shops= map.get("shops").toString().replace("=}","=null}").replace("=,","=null,")
                            .replace(" ", "").replace(":","：").replace("\n","").replace("\r","").replace("/","");
                    lis= JsonUtil.shops(shops);
                    // Built with the host activity as context, which the null check above
                    // guarantees is present.
                    xsl=new Xiche_Shop_List(lis, getActivity());

                    lv.setAdapter(xsl);
                  lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                      @Override
                      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                          Toast.makeText(getActivity(), lis.get(position).getShopsname().toString(), Toast.LENGTH_SHORT).show();
                          Intent intent=new Intent();
                          Bundle mBundle = new Bundle();
                          // The tapped Shops goes whole under "shop", the key Shops_itemActivity
                          // reads back with getSerializableExtra.
                          mBundle.putSerializable("shop", (Serializable) lis.get(position));
                          intent.putExtras(mBundle);
                          intent.setClass(getActivity(), Shops_homepageActivity.class);
                          startActivity(intent);
                      }
                  });

                } catch (Exception e) {e.printStackTrace();}
            }
        });
        }catch(Exception e){e.printStackTrace();}
    }


    /**
     * Configures the shared client before location starts it: high accuracy mode, Baidu bd09ll
     * coordinates, a request every 1000 ms and address details in each result. It needs weizhi set
     * by location first; otherwise the NullPointerException is caught and printed.
     */
    private void InitLocation() {
        try {
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
            option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
            option.setScanSpan(1000);// 设置发起定位请求的间隔时间为1000ms
            option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
            weizhi.setLocOption(option);
        } catch (Exception e) {e.printStackTrace();}
    }

    @Override
    public void onClick(View v) { //R.id.new_activity R.id.service_phone R.id.complaints R.id.shuaxin R.id.city
        switch (v.getId()) {
            // Opens the province picker with startActivity, so no result comes back to
            // onActivityResult from this tap.
            case R.id.city:
                Intent it = new Intent(getActivity(), ProvinceActivity.class);
                startActivity(it);
                break;

            case R.id.new_activity:
                Intent it1 = new Intent(getActivity(), NewsActivity.class);
                startActivity(it1);
                break;

            case R.id.service_phone:
                Intent it3 = new Intent(getActivity(), ServiceActivity.class);
                startActivity(it3);
                break;

            case R.id.complaints:
                Intent it2 = new Intent(getActivity(), ComplaintActivity.class);
                startActivity(it2);
                break;

            case R.id.shuaxin:
                // Restarts location with the same client and options; the toast appears whether or
                // not a new position arrives.
                location();
                Toast.makeText(getActivity(), "刷新成功！", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            name = data.getStringExtra("cityName");
            tv.setText(name);
        }catch(Exception e){e.printStackTrace();}
    }

    public void location() {
        try {
            // Requires the fragment to be attached and the application to be a MapApp; otherwise
            // the cast or the null throws, and the error is only printed.
            weizhi=((MapApp)getActivity().getApplication()).mLocationClient ;
            // Fetched on each call and handed to MapApp, replacing any label stored there before.
            LocationResult = (TextView) view.findViewById(R.id.address);
            ((MapApp)getActivity().getApplication()).weizhi = LocationResult;
            InitLocation();
            weizhi.start();
        }catch(Exception e){e.printStackTrace();}
    }
    public void quxian() {
        // Reads the private "quxian" preferences; getActivity must be non-null, so this only works
        // while the fragment is attached.
        SharedPreferences preferences = getActivity().getSharedPreferences("quxian", Activity.MODE_PRIVATE);
        // The stored name defaults to "请选择".
        name = preferences.getString("name","请选择");
        tv.setText(name);
    }
}
