/*
 * Shows the customer's recharge card number, status and expiry date from the server, and opens the
 * charge screen with those details. onCreate inflates the layout, wires the views and posts the
 * customerId. The reply comes back through getData, which fills the views and stores the parsed
 * ChargeRecord in cardState. The charge button later reads cardState to build the intent extras,
 * so it only works once a successful reply has arrived.
 */
package com.ralvabex.obd.activity.charge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.entity.ChargeRecord;
import com.ralvabex.obd.utils.JsonUtil;
import com.ralvabex.obd.utils.LoadHttpUtils;
import com.ralvabex.obd.utils.MapApp;
import com.ralvabex.obd.utils.ToastUtil;
import com.lidroid.xutils.http.RequestParams;

/**
 * 充值界面
 */
public class CardStateActivity extends BaseActivity implements LoadHttpUtils.GetListener{

    TextView tv_cardnumber,tv_cardstate,tv_expiretime;
    Button btn_charge;

    /**
     * Parsed from the server reply in getData. It stays null until a successful reply arrives,
     * which the charge button's try/catch relies on.
     */
    ChargeRecord cardState;

    View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(this,R.layout.activity_card_state,null);
        initView();

        fl_content.addView(view);
        LoadHttpUtils loadHttpUtils = new LoadHttpUtils(this);

        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("customerId", MapApp.getCustomId());
        // Passing this activity to LoadHttpUtils routes the reply to getData. Return type 0 is the
        // only type getData handles.
        loadHttpUtils.Post(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/customer/forApp/rechargeAccountInfoForApp", requestParams, 0);


    }

    @Override
    public void getData(String result,int retrunType)
    {
       if (retrunType==0)
       {
           JSONObject obj = JsonUtil.parseObject(result);
           if (obj == null) {
               return;
           }
           // Code "1" is treated as failure and the server message is shown. Any other code is
           // read as success and parsed as a card record.
           String code = obj.get("code").toString();
           String message = obj.get("message").toString();

           if ("1".equals(code))
           {
               ToastUtil.toast(this, message);
           }else
           {
               String cusState = obj.get("result").toString();
               cardState = JsonUtil.parseObject(cusState,ChargeRecord.class);

               tv_cardnumber.setText(cardState.getCardnum());
               tv_cardstate.setText(""+cardState.getCardstatus());
               // Keeps only the text before the first space, so a date followed by a time shows
               // just the date.
               tv_expiretime.setText(cardState.getExpiredtime().split(" ")[0]);

               // Replaces the raw status number set above with a label for statuses 0, 1 and 2.
               // Any other value stays as the number.
               if (cardState.getCardstatus()==0){
                   tv_cardstate.setText("正常");
               }else if (1==cardState.getCardstatus()){
                   tv_cardstate.setText("欠费");
               }else if (2==cardState.getCardstatus()){
                   tv_cardstate.setText("卡号长时间未使用,请联系客服");
               }
           }
       }
    }

    public void initView() {
        tv_cardnumber = (TextView) view.findViewById(R.id.tv_cardnumber);
        tv_cardstate = (TextView) view.findViewById(R.id.tv_cardstate);
        tv_expiretime = (TextView) view.findViewById(R.id.tv_expiretime);
        btn_charge = (Button) view.findViewById(R.id.btn_charge);
        btn_charge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Before the reply arrives, cardState is null and the first getter throws. The
                // catch turns that into a retry toast instead of a crash.
                try
                {
                    Intent intent = new Intent();
                    intent.setClass(CardStateActivity.this, ChargeActivity.class);
                    // The status is put under both "cardstatus" and "cardState". ChargeActivity
                    // reads "cardState" to set the startup fee and "cardstatus" when it builds the
                    // submitted record.
                    intent.putExtra("cardstatus",cardState.getCardstatus());
                    intent.putExtra("phone",cardState.getPhone());
                    intent.putExtra("cardnum", cardState.getCardnum());
                    intent.putExtra("customerid", cardState.getCustomerid());
                    intent.putExtra("customername", cardState.getCustomername());
                    intent.putExtra("expiredtime", cardState.getExpiredtime());
                    intent.putExtra("cardtype",cardState.getCardtype());
                    intent.putExtra("cardState", cardState.getCardstatus());
                    // Status 2 blocks the charge screen. Otherwise this activity finishes, so
                    // going back from ChargeActivity does not return here.
                    if (2==cardState.getCardstatus()){
                        ToastUtil.toast(CardStateActivity.this,"卡号长时间未使用,请联系客服");
                    }else {
                        startActivity(intent);
                        finish();
                    }

                }catch (Exception e)
                {
                    ToastUtil.toast(CardStateActivity.this, "未获取到信息, 请重试");
                }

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
        // The right navigation button opens the recharge history list.
        ib_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent().setClass(CardStateActivity.this, ChargeRecordActivity.class));
            }
        });
        
    }
}
