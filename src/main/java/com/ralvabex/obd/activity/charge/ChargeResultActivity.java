/*
 * Confirmation screen shown after a recharge. Its confirm button opens MaintabActivity, and its
 * right navigation button opens the recharge history list. It sends no request, so getData has
 * nothing to handle.
 */
package com.ralvabex.obd.activity.charge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.MaintabActivity;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.utils.LoadHttpUtils;
import com.lidroid.xutils.http.RequestParams;

/**
 * 充值界面
 */
public class ChargeResultActivity extends BaseActivity implements LoadHttpUtils.GetListener {

    private Button btn_confirm;
    View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(this,R.layout.activity_charge_result,null);
        initView();

        fl_content.addView(view);
        LoadHttpUtils loadHttpUtils = new LoadHttpUtils(this);

        RequestParams requestParams = new RequestParams();

    }

    public void  initView()
    {
        btn_confirm = (Button)view.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  // Opens the main tab screen without finishing this one.
                  startActivity(new Intent().setClass(ChargeResultActivity.this, MaintabActivity.class));
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();


        rl_nav.setVisibility(View.VISIBLE);
        ib_back.setVisibility(View.VISIBLE);
        btn_title.setText("充值");
        ib_right.setVisibility(View.VISIBLE);
        ib_right.setText("充值记录");
        ib_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent().setClass(ChargeResultActivity.this, ChargeRecordActivity.class));
            }
        });

    }

    /**
     * Left empty because onCreate posts no request, so no reply reaches this listener.
     */
    @Override
    public void getData(String reponse, int retrunType) {

    }
}
