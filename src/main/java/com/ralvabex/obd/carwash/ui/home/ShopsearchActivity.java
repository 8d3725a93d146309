/*
 * Lets the user search car-wash shops by keyword for a given city and position, and keeps a stored
 * history of searched keywords. The city, latitude and longitude arrive as intent extras. A search
 * from the confirm button or from a history item calls findShopsByCapacityForApp, whose HTTP
 * callbacks fill listdata and post what codes to the handler, which then switches between the
 * history panel, the results list and the empty view. History lives in the SearchShop preferences
 * as numbered keys plus a count, and searchcount mirrors that count in memory. Tapping a result
 * opens HomeActivity with the chosen shop.
 */
package com.ralvabex.obd.carwash.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.carwash.adapter.XCServiceSearchListItemAdapter;
import com.ralvabex.obd.carwash.adapter.XCShopListAdapter;
import com.ralvabex.obd.carwash.ui.home.shop.HomeActivity;
import com.ralvabex.obd.utils.Loading;
import com.ralvabex.obd.utils.LogUtil;
import com.ralvabex.obd.ycxsrvidl.model.XcShops;
import com.ralvabex.obd.ycxsrvidl.utils.XicheServiceUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

public class ShopsearchActivity extends ActionBarActivity implements View.OnClickListener {
    private ListView listview;

    private ListView searchlistview;
    private ImageButton ib_back;
    private TextView tvempty;
    private Button btn_search_confirm, btn_clear_search_history;
    private EditText et_shop_name;
    private LinearLayout llsearch;
    private FrameLayout frameLayout;
    /**
     * These defaults are replaced in onCreate by the intent extras, and getStringExtra yields null
     * for a missing extra, so they do not survive a launch without those extras.
     */
    private String latitudeStr = "36.000";
    private String longitudeStr = "120.000";
    private String curcity = "青岛";
    private String wordskey = "";
    private Loading loadstr;

    /**
     * avldata is replaced by each parsed response, while listdata stays one instance that the
     * results adapter and its click listener read, so results are copied into it rather than
     * assigned.
     */
    List<XcShops> avldata = new ArrayList<XcShops>();
    List<XcShops> listdata = new ArrayList<XcShops>();
    XCShopListAdapter adapter = null;
    String errMsg = "";
    ActionBarActivity activity = null;
    List<String> searchlistdata = new ArrayList<String>();
    XCServiceSearchListItemAdapter searchadapter = null;

    /**
     * Mirrors the count stored in preferences; it is also the index at which the next keyword is
     * saved.
     */
    private int searchcount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiche_shops_search_activity);
        getSupportActionBar().hide();
        try {

            Intent intent = this.getIntent();
            // Longitude and latitude are later sent as userLocationX and userLocationY
            // respectively.
            curcity = intent.getStringExtra("curcity");
            latitudeStr = intent.getStringExtra("latitudeStr");
            longitudeStr = intent.getStringExtra("longitudeStr");
            initView();
        } catch (Exception e) {
            System.out.println(LogUtil.getLineInfo() + "*****exception*****"
                    + e);

        }

    }

    //从布局文件中获取控件
    private void initView() {
        try {
            activity = this;
            ib_back = (ImageButton) findViewById(R.id.ib_back);
            ib_back.setOnClickListener(this);

            frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
            frameLayout.setOnClickListener(this);

            et_shop_name = (EditText) findViewById(R.id.et_shop_name);
            // Each touch on the search box rebuilds the history panel; returning false lets the
            // EditText still handle the touch and take focus.
            et_shop_name.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    setsearchlist();
                    return false;
                }
            });

            btn_search_confirm = (Button) findViewById(R.id.btn_search_confirm);
            btn_search_confirm.setOnClickListener(this);

            btn_clear_search_history = (Button) findViewById(R.id.btn_clear_search_history);
            btn_clear_search_history.setOnClickListener(this);

            tvempty = (TextView) findViewById(R.id.view_empty);
            searchlistview = (ListView) findViewById(R.id.lv_wash_serve_list);

            llsearch = (LinearLayout) findViewById(R.id.ll_search);

            listview = (ListView) findViewById(R.id.lv_shops_list);

            // Showing the history panel on open also loads searchcount from preferences before any
            // search can save a keyword.
            setsearchlist();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setsearchlist() {
        searchcount = getSearchCount();

        searchlistdata.clear();
        // Walks the stored keywords from the newest index down and keeps at most five: with a
        // stored count of 7 it reads indices 6, 5, 4, 3 and 2 in that order, and with a count of 0
        // the list stays empty.
        int i = searchcount;
        int j = 0;
        while (i > 0 && j < 5) {
            String servicename = getSearchService(i - 1);
            searchlistdata.add(servicename);
            i--;
            j++;
        }


        llsearch.setVisibility(View.VISIBLE);
        listview.setVisibility(View.INVISIBLE);
        tvempty.setVisibility(View.INVISIBLE);

        // The history adapter is rebuilt from searchlistdata in the handler's case 3.
        handler.sendEmptyMessage(3);
    }

    public void getDate() {
        for (int i = 0; i < 10; i++) {
            XcShops entity = new XcShops();
            entity.setShopsname("我的美车世界");
            entity.setAddress("辽源路174号美特好");
            entity.setPicpath("11.png");
            entity.setMobile("12345678912");
            entity.setBusystatus(0);
            entity.setIsNewFirm("1");
            listdata.add(entity);
        }

    }

    /**
     * Created on the activity's thread, so handleMessage runs there. The network callbacks only
     * set data and post a what code, and these cases change the views: 1 shows the empty view, 0
     * shows results, and 3 rebuilds the history list.
     */
    private Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {

            try {
                switch (msg.what) {
                    case 1:
                        System.out.println(errMsg);
                        llsearch.setVisibility(View.INVISIBLE);
                        listview.setVisibility(View.INVISIBLE);
                        tvempty.setVisibility(View.VISIBLE);

                        break;
                    case 0:

                        if (listdata != null) {
                            if (adapter != null) {
                                adapter = null;
                            }

                            // A new adapter wraps the same listdata instance on each result.
                            adapter = new XCShopListAdapter(listdata);
                            listview.setAdapter(adapter);
                            // 设置listview点击事件
                            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> parent, View view,
                                                        int position, long id) {


                                    Intent intent = new Intent();
                                    // 创建Bundle对象
                                    Bundle mBundle = new Bundle();
                                    // 装入数据
                                    mBundle.putSerializable("item", listdata.get(position));
                                    // The shop is passed twice: as a Serializable under item, and
                                    // as its id turned into a string under shopId.
                                    intent.putExtra("shopId", "" + listdata.get(position).getId());
                                    // 把Bundle塞进Intent里面
                                    intent.putExtras(mBundle);

                                    intent.setClass(activity, HomeActivity.class);
                                    startActivity(intent);
                                }
                            });


                            adapter.notifyDataSetChanged();
                            llsearch.setVisibility(View.INVISIBLE);
                            listview.setVisibility(View.VISIBLE);
                            tvempty.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case 3:
                        if (searchadapter != null)
                            searchadapter = null;
                        searchadapter = new XCServiceSearchListItemAdapter(searchlistdata);
                        searchlistview.setAdapter(searchadapter);
                        //设置listview点击事件
                        searchlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                                    int position, long id) {
                                // Picking a history entry runs the same search as the confirm
                                // button after hiding the keyboard, but does not record the
                                // keyword again.
                                wordskey = searchlistdata.get(position);
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (getCurrentFocus() != null)
                                    imm.hideSoftInputFromWindow(getCurrentFocus()
                                            .getWindowToken(), 0);
                                findShopsByCapacityForApp(curcity, longitudeStr, latitudeStr, wordskey);
                            }
                        });
                        searchadapter.notifyDataSetChanged();
                        break;
                }
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }

        ;

    };


    /**
     * Sends a GET with the city, both coordinates and the keyword. On success, a non-empty parsed
     * list replaces listdata's contents and posts 0; a null or empty list, like a failure, sets
     * errMsg and posts 1. loadstr is created before the request, and v is called on each callback
     * path and in the catch.
     */
    private void findShopsByCapacityForApp(String city, String userLocationX,
                                           String userLocationY, String wordskey) {
        try {
            AsyncHttpClient httpClient = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("city", city);
            params.put("userLocationX", userLocationX);
            params.put("userLocationY", userLocationY);
            params.put("wordskey", wordskey);
            loadstr = new Loading(activity);
            loadstr.p();
            httpClient.get(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/washingcustomers/forApp/findShopsByCapacityForApp", params,
                    new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int i,
                                              org.apache.http.Header[] headers, String s, Throwable throwable) {
                            Log.e("findShopsForApp", LogUtil.getLineInfo()
                                    + "*****onFailure*****" + s);
                            errMsg = LogUtil.getLineInfo()
                                    + "*****onFailure*****findShopsByCapacityForApp";
                            handler.sendEmptyMessage(1);
                            loadstr.v();
                        }

                        @Override
                        public void onSuccess(int i,
                                              org.apache.http.Header[] headers, String s) {

                            avldata = XicheServiceUtil.findShopsByCapacityForApp(s);
                            if (avldata != null && avldata.size() > 0) {
                                // Clearing and then adding keeps the listdata instance that the
                                // adapter holds.
                                listdata.clear();
                                listdata.addAll(avldata);
                                handler.sendEmptyMessage(0);
                            } else {
                                errMsg = LogUtil.getLineInfo()
                                        + "*****onSuccess*****avldata==null || avldata.size==0";
                                handler.sendEmptyMessage(1);
                            }
                            loadstr.v();
                        }
                    });
        } catch (Exception e) {
            System.out.println(LogUtil.getLineInfo() + "*****exception*****" + e);
            loadstr.v();
        }
    }


    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_search_confirm:
                try {

                    wordskey = et_shop_name.getText().toString();

                    // The two checks are independent, so with both fields empty message 1 is sent
                    // twice; the search runs only when both are non-empty.
                    if (curcity.isEmpty()) {
                        errMsg = "还没有定位到城市，请稍候在试";
                        handler.sendEmptyMessage(1);
                    }

                    if (wordskey.isEmpty()) {
                        errMsg = "搜索关键字不能为空";
                        handler.sendEmptyMessage(1);
                    }

                    if (!(curcity.isEmpty()) && !(wordskey.isEmpty())) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (getCurrentFocus() != null) {
                            imm.hideSoftInputFromWindow(getCurrentFocus()
                                            .getWindowToken(),
                                    0);
                        }

                        findShopsByCapacityForApp(curcity, longitudeStr, latitudeStr, wordskey);
                        String service_name = wordskey;
                        // The keyword is saved at index searchcount and the returned value becomes
                        // the new count. For example, with a count of 2 it is stored as
                        // searchservice2 and the count becomes 3. It is also appended in memory,
                        // which only shows once the history list is rebuilt.
                        searchcount = setSearchService(searchcount, service_name);
                        searchlistdata.add(service_name);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case R.id.btn_clear_search_history:
                // Wipes the result data, the in-memory history and the whole SearchShop preference
                // file, resets the count to 0, and rebuilds the now empty history list.
                listdata.clear();
                searchlistdata.clear();
                searchcount = delSearchRecord();
                handler.sendEmptyMessage(3);
                break;
            default:
                break;
        }
    }

    //存储搜索记录
    public int setSearchService(int idx, String searchservice) {
        // Writes the keyword and the new count in one commit, so the stored count covers the
        // highest written index; it returns idx + 1 for the caller to keep.
        SharedPreferences sp = activity.getSharedPreferences("SearchShop", Context.MODE_PRIVATE);
        //获得Editor 实例
        SharedPreferences.Editor editor = sp.edit();
        //存入key和value（相等于map集合）
        editor.putString("searchservice" + idx, searchservice);
        editor.putInt("searchcount", idx + 1);
        //提交，很重要的
        editor.commit();
        return idx + 1;
    }

    public String getSearchService(int idx) {
        SharedPreferences sp = activity.getSharedPreferences("SearchShop", Context.MODE_PRIVATE);
        // An index with no stored entry yields an empty string, which would still be listed as a
        // history item.
        String servicename = sp.getString("searchservice" + idx, "");
        return servicename;
    }

    public int getSearchCount() {
        SharedPreferences sp = activity.getSharedPreferences("SearchShop", Context.MODE_PRIVATE);
        // Returns 0 when nothing has been saved yet or after delSearchRecord.
        int searchcount = sp.getInt("searchcount", 0);
        return searchcount;
    }

    public int delSearchRecord() {
        SharedPreferences sp = activity.getSharedPreferences("SearchShop", Context.MODE_PRIVATE);
        //获得Editor 实例
        SharedPreferences.Editor editor = sp.edit();
        // clear removes every key in SearchShop, not just the counter; the 0 returned becomes the
        // new count.
        editor.clear();
        editor.commit();
        return 0;
    }
}
