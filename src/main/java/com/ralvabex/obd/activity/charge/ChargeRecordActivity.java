/*
 * Fetches the customer's full recharge history once, in onCreate, and shows it in a list.
 * Pull-to-refresh on that list is switched off. getData parses the reply's "result" array into
 * ChargeRecord objects and binds them through a new ChargeRecordAdapter. onResume sets the title
 * and hides the right navigation button.
 */
package com.ralvabex.obd.activity.charge;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.ralvabex.obd.R;
import com.ralvabex.obd.adapter.ChargeRecordAdapter;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.carwash.widget.pulltorefresh.PullToRefreshBase;
import com.ralvabex.obd.carwash.widget.pulltorefresh.PullToRefreshListView;
import com.ralvabex.obd.entity.ChargeRecord;
import com.ralvabex.obd.utils.JsonUtil;
import com.ralvabex.obd.utils.LoadHttpUtils;
import com.ralvabex.obd.utils.MapApp;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录界面
 */
public class ChargeRecordActivity extends BaseActivity implements LoadHttpUtils.GetListener {

    private PullToRefreshListView mPullToRefresh;

    private ListView mListView;
    private ChargeRecordAdapter adapter = null;
    private List<ChargeRecord> chargeRecordList;
    View view;

    List<ChargeRecord> listdata = new ArrayList<ChargeRecord>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(this,R.layout.activity_charge_record,null);
        initView();

        fl_content.addView(view);
        LoadHttpUtils loadHttpUtils = new LoadHttpUtils(this);
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("customerId", MapApp.getCustomId());
        // The customer id comes from MapApp, as on the card state screen. The reply is routed to
        // getData.
        loadHttpUtils.Post(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/customer/forApp/rechargeRecordListAllForApp", params, 0);

    }

    @Override
    public void getData(String reponse,int retrunType) {
        JSONObject object =JsonUtil.parseObject(reponse);
        // If the body cannot be parsed or has no "result", nothing is bound and the list stays as
        // it was.
        if (object == null || object.get("result") == null) {
            return;
        }
        String chargeRecords=object.get("result").toString();
        chargeRecordList = JsonUtil.parseArray(chargeRecords, ChargeRecord.class);
        // Each reply creates a new adapter over the freshly parsed list, replacing any earlier
        // one.
        adapter = new ChargeRecordAdapter(chargeRecordList);
        mListView.setAdapter(adapter);

    }

    public void initView() {
        mPullToRefresh = (PullToRefreshListView) view.findViewById(R.id.pulltorefresh);
        mListView = mPullToRefresh.getRefreshableView();
        // With the mode set to DISABLED, the pull gestures are off. The listener below only
        // satisfies the API with empty callbacks.
        mPullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
        mPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {


            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        rl_nav.setVisibility(View.VISIBLE);
        ib_back.setVisibility(View.VISIBLE);
        btn_title.setText("充值记录");
        // The right button is hidden because this screen is itself the record list.
        ib_right.setVisibility(View.GONE);

    }
}
