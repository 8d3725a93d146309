/*
 * Lists the districts of one city and stores the one the user taps. onCreate reads a city number
 * from the "id" extra, binds the views, then sends an asynchronous GET with that number as its
 * cityno parameter. On success XicheServiceUtil parses the body into XcArea items for a
 * XianListAdapter. On failure a -100 message is posted to the handler, which shows a toast. A tap
 * saves the district's number and name through quxian and then starts MaintabActivity.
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
import com.ralvabex.obd.activity.MaintabActivity;
import com.ralvabex.obd.carwash.adapter.XianListAdapter;
import com.ralvabex.obd.utils.Loading;
import com.ralvabex.obd.utils.LogUtil;
import com.ralvabex.obd.ycxsrvidl.model.XcArea;
import com.ralvabex.obd.ycxsrvidl.utils.XicheServiceUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/*
*@@*选择区县界面
*/

public class AreaActivity extends ActionBarActivity {
    private ImageButton ib;
    private ListView lv;
    private XianListAdapter adapter;
    /**
     * City number from the launching intent's "id" extra, sent as the cityno query parameter.
     */
    private String id;
    /**
     * Reassigned to the parsed response on success. The click listener indexes whichever list this
     * field holds when the tap happens, which is the list bound to the adapter.
     */
    private List<XcArea> listdata = new ArrayList<XcArea>();
    private Map<String, Object> map = new HashMap<>();
    private String errMsg = "";
    private ActionBarActivity activity = null;
    private Loading loadstr;
    /**
     * Built by a field initializer while the activity is constructed on the main thread, so
     * messages posted from the HTTP callbacks are handled there. Message -100 shows the
     * network-error toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -100:
                    Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
                    break;

                case 1:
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
        setContentView(R.layout.activity_area);
        getSupportActionBar().hide();
        try {
            // A non-String extra makes the cast throw. The catch only prints it, so neither the
            // views nor the request are set up.
            id = (String) getIntent().getSerializableExtra("id");
            initView();
            selecteAreaForApp();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void getDate() {
        for (int i = 0; i < 10; i++) {
            XcArea shop = new XcArea();
            shop.setArea_name(i + "");
            listdata.add(shop);
        }

    }

    private void initView() {
        try {
            activity = this;
            ib = (ImageButton) findViewById(R.id.ib_back);
            ib.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            lv = (ListView) findViewById(R.id.xian_list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selecteAreaForApp() {
        try {
            AsyncHttpClient httpClient = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("cityno", id);
            loadstr = new Loading(activity);
            // p() runs before the request, and v() is called in each outcome: success, failure,
            // and an exception while building the request.
            loadstr.p();
            httpClient.get(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/washingcustomers/forApp/selecteAreaForApp", params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    Log.e("selecteAreaForApp", LogUtil.getLineInfo() + "*****onFailure*****" + s);
                    errMsg = LogUtil.getLineInfo() + "*****onFailure*****" + "selecteAreaForApp";
                    handler.sendEmptyMessage(-100);
                    loadstr.v();
                }

                @Override
                public void onSuccess(int i, Header[] headers, String forapp) {
                    // A null parse result leaves the list without an adapter, but v() below still
                    // runs.
                    listdata = XicheServiceUtil.selecteAreaForApp(forapp);
                    if (listdata != null) {
                        adapter = new XianListAdapter(listdata);
                        lv.setAdapter(adapter);
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Stores the district before starting MaintabActivity. This screen
                                // stays on the back stack because finish is not called.
                                quxian(AreaActivity.this, listdata.get(position).getArea_no(), listdata.get(position).getArea_name());
                                Intent intent = new Intent(AreaActivity.this, MaintabActivity.class);
                                startActivity(intent);
                            }
                        });

                    }
                    loadstr.v();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            loadstr.v();
        }
    }

    /**
     * Keeps one district in the quxian preferences file under the keys id and name, so each call
     * replaces the previous pair. commit writes synchronously before returning.
     */
    public static void quxian(Context context, String id, String name) {
        SharedPreferences sp = context.getSharedPreferences("quxian",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("id", id);
        editor.putString("name", name);
        editor.commit();
    }
}
