/*
 * Lists the latest activities fetched from the server and opens a detail screen for the tapped
 * one. onCreate inflates the list layout into the inherited fl_content, then findUpComingForApp
 * issues an asynchronous GET whose success callback parses the reply into Message objects. It
 * copies category, title and picture into LatestActivityEntity rows appended to listdata and posts
 * message 0 to handler. The handler then builds the adapter and a click listener that passes the
 * tapped entity as the "item" extra to NewslistActivity. Failures post -100 for a toast, and
 * onResume shows the inherited back button and sets the title.
 */
package com.ralvabex.obd.carwash.ui.home.news;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.carwash.adapter.LatestActivityAdapter;
import com.ralvabex.obd.utils.Loading;
import com.ralvabex.obd.utils.LogUtil;
import com.ralvabex.obd.ycxsrvidl.model.LatestActivityEntity;
import com.ralvabex.obd.ycxsrvidl.utils.XicheServiceUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 最新活动
 */
public class NewsActivity extends BaseActivity implements View.OnClickListener{
    private ListView listview;
    private LatestActivityAdapter adapter;
    private ImageButton imageView;
    private Loading loadstr;//等待动画
    /**
     * Holds the parsed server messages; each is converted into a LatestActivityEntity before the
     * list shows it.
     */
    private List<com.ralvabex.obd.ycxsrvidl.model.Message> avldata=new ArrayList<>();
    /**
     * Backs both the adapter and the click listener, so a clicked position indexes the same entry;
     * rows from each successful reply are appended, never cleared.
     */
    private List<LatestActivityEntity> listdata = new ArrayList<>();
    private String errMsg = "";
    private FragmentActivity activity = null;
    /**
     * Created while the activity is constructed, so its cases run on that thread: -100 shows a
     * network-error toast, 1 prints errMsg, 0 rebuilds the list.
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
                case 0:
                    // Each message 0 creates a fresh adapter over the whole of listdata and
                    // reinstalls the click listener; the previous adapter is simply dropped.
                    if (listdata != null) {
                        if(adapter !=null) {
                            adapter = null;
                        }
                        adapter = new LatestActivityAdapter(listdata);
                        listview.setAdapter(adapter);
                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent();
                                Bundle mBundle = new Bundle();
                                // The cast requires LatestActivityEntity to be Serializable,
                                // otherwise it throws ClassCastException when an item is tapped.
                                mBundle.putSerializable("item", (Serializable) listdata.get(position));
                                intent.putExtras(mBundle);
                                intent.setClass(activity, NewslistActivity.class);
                                startActivity(intent);
                            }
                        });
                        //更新listview
                        adapter.notifyDataSetChanged();
                    }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first: the request passes activity to Loading and the handler later
        // needs listview, both set in initView.
        try{
            initView();
            findUpComingForApp();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Appends ten placeholder entries that share one title and one content text, with pictures
     * "0.png" through "9.png".
     */
    public void getDate(){
        for (int i = 0; i < 10; i++) {
            LatestActivityEntity entity = new LatestActivityEntity();
            entity.setTitle("精华资讯");
            entity.setContent("懂车牛人给你涨姿势");
            entity.setPicpath(i+".png");
            listdata.add(entity);
        }

    }

    //初始化控件
    private void initView()
    {
        try
        {
            activity = this;
            // Inflated without a parent and then added to the inherited fl_content, so the list
            // appears inside the frame the base class lays out.
            View view = View.inflate(this,
                    R.layout.activity_new_,null);
            listview=(ListView)view.findViewById(R.id.zuixinhuodong);
            fl_content.addView(view);//给framelayout的中间内容区添加一个view 对象
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    private void findUpComingForApp(){
        try {
            AsyncHttpClient httpClient = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            loadstr = new Loading(activity);
            loadstr.p();
            httpClient.get(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/washingcustomers/forApp/findUpComingForApp", params,
                    new TextHttpResponseHandler() {

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responsezw,
                                              Throwable throwable) {
                            Log.e("findUpComingForApp",
                                    LogUtil.getLineInfo() + "*****onFailure*****"
                                            + responsezw);
                            errMsg=LogUtil.getLineInfo()+"*****onFailure*****findUpComingForApp";
                            handler.sendEmptyMessage(-100);
                            loadstr.v();

                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] head, String response) {
                            System.out.println("--------------------------"+response);
                            avldata = XicheServiceUtil.findUpComingForApp(response);
                            // A reply that parses to zero messages sends no message, so the list
                            // keeps whatever it showed; loadstr.v() still runs.
                            int listsize =  avldata.size();
                            for(int i=0;i<listsize;i++)
                            {
                                // Only category, title and picture are copied across; content is
                                // not set on these entries.
                                LatestActivityEntity entity = new LatestActivityEntity();
                                com.ralvabex.obd.ycxsrvidl.model.Message actmsg =  avldata.get(i);
                                entity.setCategory(actmsg.getCategory());
                                entity.setTitle(actmsg.getTitle());
                                entity.setPicpath(actmsg.getPic());
                                listdata.add(entity);
                            }
                            if(listsize>0)
                            {
                                handler.sendEmptyMessage(0);//更新列表控件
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
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Handles the back button's id; the break follows the case block, so control leaves
            // the switch once finish is called.
            case R.id.ib_back: {
                finish();

            }
            break;
        }
    }

    /**
     * Runs on every return to the screen, so the back button's visibility and the title text are
     * reapplied each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        /** 设置ActionBar **/
        ib_back.setVisibility(View.VISIBLE);

        btn_title.setVisibility(View.VISIBLE);
        btn_title.setText("最新活动");

    }
}
