/*
 * Shows a list of provinces fetched from the server; tapping one records it as the chosen province
 * and opens the city list for it. onCreate binds the views in initView and then calls
 * findProvinceForApp, whose asynchronous GET parses the reply into listdata and installs the
 * adapter and item-click listener. A tap passes the province number and name to sheng, which
 * stores them in the "sheng" preferences, and passes the number to CityActivity as the "id" extra.
 * A failed request goes through handler to show a toast.
 */
package com.ralvabex.obd.carwash.ui.home.location;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.carwash.adapter.ShengListAdapter;
import com.ralvabex.obd.utils.Loading;
import com.ralvabex.obd.utils.LogUtil;
import com.ralvabex.obd.ycxsrvidl.model.XcProvince;
import com.ralvabex.obd.ycxsrvidl.utils.XicheServiceUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class ProvinceActivity extends ActionBarActivity {
    /**
     * Replaced wholesale by the parsed reply in onSuccess; the click listener reads it by
     * position, so it must stay in step with the adapter built from it.
     */
    private List<XcProvince> listdata=new ArrayList<XcProvince>();
    private Map<String,Object> map=new HashMap<String, Object>();
    private ListView listview;
    private ShengListAdapter adapter;

    private String errMsg="";
    /**
     * Assigned in initView and used as the Context for Loading and the toast, so initView must run
     * before findProvinceForApp.
     */
    private ActionBarActivity activity = null;
    private ImageButton ib_back;

    private Loading loadstr;
    /**
     * Created while the activity is constructed, so its messages are handled on that thread: -100
     * shows a short network-error toast and 1 prints errMsg.
     */
    private Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case -100:
                    Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    System.out.println(errMsg);
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_province);
        getSupportActionBar().hide();
        // initView goes first because the request uses activity and the success callback uses
        // listview, both set there; an exception from either is only printed.
        try{
            initView();
            findProvinceForApp();

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Fills listdata with ten sample provinces; the number is "0" plus the index, so i = 3 gives
     * name "3" and number "03".
     */
    public void getDate(){
        for (int i = 0; i < 10; i++) {
            XcProvince shop=new XcProvince();
            shop.setProvince_name(i+"");
            shop.setProvince_no("0"+i);
            listdata.add(shop);
        }
    }

    //初始化控件
    private void initView()
    {
        try
        {
            activity = this;
            listview=(ListView)this.findViewById(R.id.sheng_list);
            ib_back = (ImageButton) findViewById(R.id.ib_back);
            ib_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    private void findProvinceForApp(){
        try {
            AsyncHttpClient httpClient = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            loadstr = new Loading(activity);
            loadstr.p();
            // No query arguments are sent; each callback ends with loadstr.v(), pairing with the
            // loadstr.p() above.
            httpClient.get(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/washingcustomers/forApp/findProvinceForApp", params,
                    new TextHttpResponseHandler() {

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responsezw,
                                              Throwable throwable) {
                            Log.e("findProvinceForApp",
                                    LogUtil.getLineInfo() + "*****onFailure*****"
                                            + responsezw);
                            errMsg=LogUtil.getLineInfo()+"*****onFailure*****findProvinceForApp";
                            handler.sendEmptyMessage(-100);
                            loadstr.v();

                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] head, String response) {
                            // If parsing yields null, no adapter or listener is installed and the
                            // list stays empty, but loadstr.v() still runs.
                            listdata = XicheServiceUtil.selectedProvinces(response);
                            if (listdata != null) {
                                adapter = new ShengListAdapter(listdata);
                                listview.setAdapter(adapter);
                                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // The choice is stored before CityActivity starts, so it
                                        // stays saved even if the user backs out of the city list.
                                        sheng(ProvinceActivity.this,listdata.get(position).getProvince_no(),listdata.get(position).getProvince_name());
                                        Intent intent=new Intent(ProvinceActivity.this,CityActivity.class);
                                        intent.putExtra("id", listdata.get(position).getProvince_no().toString());
                                        startActivity(intent);
                                    }
                                });
                            }
                            loadstr.v();
                        }
                    });
        } catch (Exception exception) {
            exception.printStackTrace();

            loadstr.v();
        }

    }
    //更改地址
    public static void sheng(Context context, String sheng,String name)
    {
        SharedPreferences sp = context.getSharedPreferences("sheng",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("id", sheng);
        editor.putString("name", name);
        editor.commit();
    }
}
