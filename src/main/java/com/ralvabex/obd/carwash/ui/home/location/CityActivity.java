/*
 * Lists the cities of one province and passes the chosen city on to the district screen. onCreate
 * reads a province number from the "id" extra, binds the views, then sends it as provinceno in an
 * asynchronous GET. On success the body is parsed into XcCitys items for a ShiListAdapter; on
 * failure a -100 message makes the handler show a toast. A tap saves the city's number and name
 * through shi and opens AreaActivity with that number as its "id" extra.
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
import com.ralvabex.obd.carwash.adapter.ShiListAdapter;
import com.ralvabex.obd.utils.Loading;
import com.ralvabex.obd.utils.LogUtil;
import com.ralvabex.obd.ycxsrvidl.model.XcCitys;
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
*@@*选择市界面
*/

public class CityActivity extends ActionBarActivity {
    private ImageButton ib;
    private ListView listview;
    private ShiListAdapter adapter;
    /**
     * Province number from the launching intent's "id" extra. It becomes the provinceno query
     * parameter.
     */
    private String id;
    /**
     * Reassigned to the parsed response. The click listener reads items from it by list position,
     * which matches the adapter built from the same list.
     */
    private List<XcCitys> listdata = new ArrayList<XcCitys>();
    private Map<String, Object> map = new HashMap<>();
    private String errMsg = "";
    private ActionBarActivity activity = null;
    private Loading loadstr;
    /**
     * Created on the main thread, so the -100 message sent from onFailure shows its toast there.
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
        setContentView(R.layout.activity_citys);
        getSupportActionBar().hide();
        try{
            // A non-String extra makes the cast throw. The catch prints it, and the request below
            // is skipped.
            id = (String)getIntent().getSerializableExtra("id") ;

            initView();
            findSelectedCitysForApp();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void getDate(){
        for (int i=0;i<10;i++){
            XcCitys shop = new XcCitys();
            shop.setCity_name(i+"");
            shop.setCity_no("0"+i);
            listdata.add(shop);
        }

    }

    private void initView() {
       try{
           activity = this;
        ib = (ImageButton) findViewById(R.id.ib_back);
           ib.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   finish();
               }
           });
        listview = (ListView) findViewById(R.id.shi_list);
       }catch (Exception e){
           e.printStackTrace();
       }
    }

    private void findSelectedCitysForApp() {
        try {
            AsyncHttpClient httpClient = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("provinceno", id);
            loadstr = new Loading(activity);
            // p() precedes the request. v() follows on success, on failure, and when building the
            // request throws.
            loadstr.p();
            httpClient.get(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/washingcustomers/forApp/findSelectedCitysForApp", params, new TextHttpResponseHandler() {

                @Override
                public void onSuccess(int i, Header[] headers, String cities) {
                    // A null result skips binding the list, but v() is still called after the
                    // check.
                    listdata = XicheServiceUtil.findSelectedCitysForApp(cities);
                    if (listdata != null) {
                        adapter = new ShiListAdapter(listdata);
                        listview.setAdapter(adapter);
                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The long id parameter shadows the province field. The values
                                // saved and forwarded both come from the tapped XcCitys item.
                                shi(CityActivity.this, listdata.get(position).getCity_no(), listdata.get(position).getCity_name());
                                Intent intent = new Intent(CityActivity.this, AreaActivity.class);
                                // AreaActivity sends this extra as its cityno parameter, so each
                                // screen in the chain from province to city to district passes its
                                // number forward.
                                intent.putExtra("id",listdata.get(position).getCity_no().toString());
                                startActivity(intent);
                            }
                        });

                    }
                    loadstr.v();
                }

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    Log.e("findSelectedCitysForApp", LogUtil.getLineInfo() + "*****onFailure*****" + s);
                    errMsg = LogUtil.getLineInfo() + "*****onFailure*****" + "findSelectedCitysForApp";
                    handler.sendEmptyMessage(-100);
                    loadstr.v();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            loadstr.v();
        }
    }

    /**
     * One city is kept in the shi preferences file under id and name. Each call overwrites the
     * pair, and commit writes it before returning.
     */
    public static void shi(Context context, String id,String name) {
        SharedPreferences sp= context.getSharedPreferences("shi",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("id", id);
        editor.putString("name",name);
        editor.commit();
    }
}
