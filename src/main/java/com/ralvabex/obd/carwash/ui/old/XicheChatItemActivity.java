/*
 * Chat message detail screen that receives an XcShortMessage through the "item" extra and wires up
 * a back button, a closing frame and three image and text pairs. onCreate runs getData before
 * initView. A Handler created with the activity delivers messages on the main thread, where
 * handleMessage shows a network error toast for what code -100. That toast uses the activity field
 * set in initView, so a -100 message must not be handled before initView runs.
 */
package com.ralvabex.obd.carwash.ui.old;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.ycxsrvidl.model.XcShortMessage;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

public class XicheChatItemActivity extends ActionBarActivity implements View.OnClickListener{
    private FrameLayout frameLayout;
    private Map<String, Object> map = new HashMap<>();
    private ImageButton ib_back;
    private ImageView iv_chat1, iv_chat2, iv_chat3;
    private TextView tv_chat1, tv_chat2, tv_chat3;
    private XcShortMessage item;

    private AsyncHttpClient httpClient = new AsyncHttpClient();
    RequestParams params = new RequestParams();

    /**
     * Holds the text set just before a handler message is sent.
     */
    String errMsg = "";
    private ActionBarActivity activity = null;
    /**
     * A Handler built without a Looper binds to the thread that creates the activity.
     * handleMessage therefore runs later from that thread's queue, never inside the sending call.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -100:
                    Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_msg_item);
        getSupportActionBar().hide();
        try {
            // getSerializableExtra returns null when no "item" extra was sent, and casting null
            // does not fail, so item can be null.
            item = (XcShortMessage) getIntent().getSerializableExtra("item");

            getData();
            initView();
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    private void initView() {
        try {
            // Stored so the Handler has a Context for its Toast.
            activity = this;

            ib_back = (ImageButton) findViewById(R.id.ib_back);
            ib_back.setOnClickListener(this);
            frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
            frameLayout.setOnClickListener(this);

            iv_chat1 = (ImageView) findViewById(R.id.iv_chat1);
            tv_chat1 = (TextView) findViewById(R.id.tv_chat1);
            iv_chat2 = (ImageView) findViewById(R.id.iv_chat2);
            tv_chat2 = (TextView) findViewById(R.id.tv_chat2);
            iv_chat3 = (ImageView) findViewById(R.id.iv_chat3);
            tv_chat3 = (TextView) findViewById(R.id.tv_chat3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getData() {
        try {
            errMsg = "获取数据";
            handler.sendEmptyMessage(1);
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
            // The back button and the frame share one close action through fall-through.
            case R.id.frameLayout:
                this.finish();
                break;
            case R.id.iv_chat1:
                errMsg = "您点击了第一张图片";
                handler.sendEmptyMessage(1);
                break;
            case R.id.iv_chat2:
                errMsg = "您点击了第二张图片";
                handler.sendEmptyMessage(1);
                break;
            case R.id.iv_chat3:
                errMsg = "您点击了第三张图片";
                handler.sendEmptyMessage(1);
                break;
        }
    }
}
