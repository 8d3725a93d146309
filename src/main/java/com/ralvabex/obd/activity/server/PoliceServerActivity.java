/*
 * Shows a grid of traffic-police service entries inside the base activity's content frame.
 * onCreate picks a tablet or phone layout by MapApp.IS_PAD, adds it to fl_content, and then
 * setGridView fills the shared data list and binds it through PoliceItemAdapter. A tap on position
 * 0 starts TrafficActivity. Any other position starts WebServerActivity with that item's name and
 * path as extras. onResume shows the navigation bar and back button and sets the title each time
 * the screen returns to the front.
 */
package com.ralvabex.obd.activity.server;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.utils.MapApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 交警服务模块，集实时路况、驾驶人违法查询、驾驶证信息、机动车信息、机动车违法、疑难解答为一体
 */
public class PoliceServerActivity extends BaseActivity {
    /**
     * Filled only by setGridData. The click listener reads it by position, so its order must match
     * the order of the grid cells.
     */
    private List<PoliceItem> data = new ArrayList<PoliceItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view;
        if (MapApp.IS_PAD) {
            view = View.inflate(this, R.layout.pad_activity_police_server, null);
        } else {
            view = View.inflate(this, R.layout.activity_police_server, null);
        }
        fl_content.addView(view);
        setGridView();
    }

    private void setGridView() {
        setGridData();
        GridView gv = (GridView) findViewById(R.id.gv01);
        PoliceItemAdapter adapter = new PoliceItemAdapter(this, data);
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {// 点击事件

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0's path is never read, so reordering setGridData changes which entry
                // opens the native traffic screen.
                if (position == 0) {// 第一项为实时路况，跳转路况页面
                    Intent intent1 = new Intent();
                    intent1.setClass(PoliceServerActivity.this, TrafficActivity.class);
                    startActivity(intent1);
                } else {
                    Intent intent = new Intent(PoliceServerActivity.this, WebServerActivity.class);
                    intent.putExtra("name", data.get(position).getName());
                    intent.putExtra("path", data.get(position).getPath());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Appends rather than replaces, so a second call would duplicate all six entries. It is called
     * once, from onCreate through setGridView.
     */
    private void setGridData() {
        data.add(new PoliceItem(R.mipmap.police01, "实时路况", "http://map.baidu.com/fwmap/zt/traffic/?city=qingdao"));
        data.add(new PoliceItem(R.mipmap.police02, "驾驶人违法", "http://wanbo.qdznjt.com/jsrwfcx.php"));
        data.add(new PoliceItem(R.mipmap.police03, "驾驶证信息", "http://wanbo.qdznjt.com/jsr.php"));
        data.add(new PoliceItem(R.mipmap.police04, "机动车信息", "http://wanbo.qdznjt.com/jdc.php"));
        data.add(new PoliceItem(R.mipmap.police05, "机动车违法", "http://m.weizhang8.cn/"));
        data.add(new PoliceItem(R.mipmap.police06, "疑难解答", "http://www.qdpolice.gov.cn/2013/minyi/indexfront.do?method=index"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set in onResume so the header fields inherited from BaseActivity are set again whenever
        // this screen returns to the front.
        rl_nav.setVisibility(View.VISIBLE);
        ib_back.setVisibility(View.VISIBLE);
        btn_title.setText("交警服务");
    }
}
