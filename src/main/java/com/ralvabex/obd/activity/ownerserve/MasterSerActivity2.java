/*
 * Shows the owner-service selection screen inside the base activity's content area and opens
 * RoadsTrafficActivity when its road-traffic row is tapped.
 */
package com.ralvabex.obd.activity.ownerserve;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;

/**
 *车主服务 的选择界面 
 *
 */
public class MasterSerActivity2 extends BaseActivity implements View.OnClickListener {

    private View view;
    private LinearLayout ll_roadstraffic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent, so the layout only appears once it is added to fl_content
        // below.
        view = View.inflate(this, R.layout.activity_master_ser2, null);

        ll_roadstraffic = (LinearLayout) view.findViewById(R.id.ll_roadstraffic);
        ll_roadstraffic.setOnClickListener(this);

        fl_content.addView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than once, so the navigation bar state and title are applied
        // again each time the screen returns to the front, including after coming back from
        // RoadsTrafficActivity.
        rl_nav.setVisibility(View.VISIBLE);
        ib_back.setVisibility(View.VISIBLE);
        ib_right.setVisibility(View.GONE);
        btn_title.setText("车主服务");

    }

    /**
     * 给控件添加点击事件
     */
    @Override
    public void onClick(View view) {
        // Only the road-traffic row is registered with this listener, so any other id falls
        // through the switch and nothing happens.
        switch(view.getId()) {

            case R.id.ll_roadstraffic:
                Intent intent3 = new Intent(this,RoadsTrafficActivity.class);
                startActivity(intent3);
                break;
        }

    }

}
