/*
 * Lets the user choose an annual package and a payment mode, shows the total, and submits a
 * recharge record to the server. It then hands the returned record id to WxPayActivity as a PayVO.
 * initView reads the card number and status passed by CardStateActivity and sets startUpMoney from
 * the status. The package dialog in onClick changes includeYearsSet, and the sum of these two
 * fields is what is shown, submitted and priced. Clicking charge posts the record; getData
 * receives the reply under return type 0 and opens the pay screen.
 */
package com.ralvabex.obd.activity.charge;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.entity.ChargeRecord;
import com.ralvabex.obd.entity.PayVO;
import com.ralvabex.obd.utils.JsonUtil;
import com.ralvabex.obd.utils.LoadHttpUtils;
import com.ralvabex.obd.utils.ToastUtil;
import com.ralvabex.obd.widget.pay.WxPayActivity;
import com.lidroid.xutils.http.RequestParams;

import java.math.BigDecimal;

//充值界面
public class ChargeActivity extends BaseActivity implements LoadHttpUtils.GetListener ,View.OnClickListener{

    private TextView tv_cardnumber,tv_startupcost,tv_includeyearsset,tv_includeyearsset2,tv_totalcost;
    private Button btn_charge;
    private RelativeLayout rl_startupcost,rl_includeyearsset;
    private FrameLayout fl_paymode_alipay,fl_paymode_bankcard,fl_paymode_wechat;
    private ImageView iv_alipay_enable,iv_bankcard_enable,iv_wechat_enable;
    private ImageView iv_alipay_disable,iv_bankcard_disable,iv_wechat_disable;

    View view;

    /**
     * Set by the three payment frames in onClick. It starts at 2, the wechat option.
     */
    private  int payMode = 2;  //0=alipay,1=bankcard,2=wechat
    /**
     * Startup fee in yuan, set in initView from the card status: 0 for status 0 and 10 for status
     * 1.
     */
    int startUpMoney = 0;
    /**
     * Annual package fee in yuan: 60 for one year, 120 for two years (the default) and 0 for none.
     * It is always added to startUpMoney to get the total.
     */
    int  includeYearsSet = 120;
    /**
     * Starts empty and is filled from the intent extras before submission. getData then replaces
     * it with the server's record, whose id is passed to the pay screen.
     */
    private ChargeRecord chargeRecord = new ChargeRecord();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(this, R.layout.activity_charge,null);
        initView();

        fl_content.addView(view);
        LoadHttpUtils loadHttpUtils = new LoadHttpUtils(this);
        RequestParams requestParams = new RequestParams();

    }

    public void  initView()
    {
        rl_startupcost = (RelativeLayout)view.findViewById(R.id.rl_startupcost);
        rl_includeyearsset = (RelativeLayout)view.findViewById(R.id.rl_includeyearsset);
        rl_includeyearsset.setOnClickListener(this);
        btn_charge = (Button) view.findViewById(R.id.btn_charge);
        btn_charge.setOnClickListener(this);

        tv_cardnumber = (TextView)view.findViewById(R.id.tv_cardnumber);
        tv_startupcost = (TextView)view.findViewById(R.id.tv_startupcost);
        tv_includeyearsset = (TextView)view.findViewById(R.id.tv_includeyearsset);
        tv_includeyearsset2 = (TextView)view.findViewById(R.id.tv_includeyearsset2);
        tv_totalcost = (TextView)view.findViewById(R.id.tv_totalcost);

        fl_paymode_alipay = (FrameLayout)view.findViewById(R.id.fl_paymode_alipay);
        fl_paymode_alipay.setOnClickListener(this);
        fl_paymode_bankcard = (FrameLayout)view.findViewById(R.id.fl_paymode_bankcard);
        fl_paymode_bankcard.setOnClickListener(this);
        fl_paymode_wechat= (FrameLayout)view.findViewById(R.id.fl_paymode_wechat);
        fl_paymode_wechat.setOnClickListener(this);
        
        iv_alipay_enable = (ImageView)view.findViewById(R.id.iv_alipay_enable);
        iv_alipay_disable = (ImageView)view.findViewById(R.id.iv_alipay_disable);
        iv_bankcard_enable = (ImageView)view.findViewById(R.id.iv_bankcard_enable);
        iv_bankcard_disable= (ImageView)view.findViewById(R.id.iv_bankcard_disable);
        iv_wechat_enable= (ImageView)view.findViewById(R.id.iv_wechat_enable);
        iv_wechat_disable= (ImageView)view.findViewById(R.id.iv_wechat_disable);

        tv_includeyearsset.setOnClickListener(this);
        // These extras are put by CardStateActivity's charge button, including the card number
        // shown here.
        Bundle  bundle = getIntent().getExtras();
        String cardNubmer = bundle.getString("cardnum");
        tv_cardnumber.setText(cardNubmer);
        //根据卡状态设置设备启动费
        int cardState = bundle.getInt("cardState");
        switch (cardState)
        {
            case 0:
                tv_startupcost.setText("0元");
                startUpMoney = 0;
                break;
            case 1:
                tv_startupcost.setText("10元");
                startUpMoney = 10;
                break;
            // Status 2 leaves startUpMoney at 0. CardStateActivity does not open this screen for
            // that status.
            case 2:
                break;
        }


        // The two ints are added before "元" is appended, because + is evaluated left to right. For
        // a status-1 card with the default package this shows "130元" (10 + 120).
        tv_totalcost.setText(startUpMoney + includeYearsSet+"元");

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
                startActivity(new Intent().setClass(ChargeActivity.this, ChargeRecordActivity.class));
            }
        });

    }

    @Override
    public void getData(String result,int retrunType)
    {
        // An empty or null body shows "Faild".
        if (!TextUtils.isEmpty(result)) {
            if (retrunType == 0) {
                JSONObject obj = JsonUtil.parseObject(result);
                // A missing "result" means the server did not create the record. Its own message
                // is shown, or "Faild" when it sends none.
                if (obj.get("result") == null) {
                    // 失败时显示服务器的提示
                    String message = obj.getString("message");
                    ToastUtil.toast(ChargeActivity.this, TextUtils.isEmpty(message) ? "Faild" : message);
                    return;
                }
                String cusState = obj.get("result").toString();
                // The server's copy carries the id assigned to this recharge. It replaces the
                // locally built record.
                chargeRecord = JsonUtil.parseObject(cusState, ChargeRecord.class);

                Intent intent = new Intent(ChargeActivity.this, WxPayActivity.class);
                PayVO item = new PayVO();
                item.setBody("设备充值");
                item.setType("2");
                // The price is recomputed from the current fields. For example, a status-1 card
                // with the one-year package gives 10 + 60 = 70.
                item.setPrice(new BigDecimal(startUpMoney + includeYearsSet));
                item.setId(chargeRecord.getId() + "");
                intent.putExtra("item", item);
                startActivity(intent);
                // Finishing here means going back from the pay screen skips this form.
                finish();
            }
        }else
        {
            ToastUtil.toast(ChargeActivity.this, "Faild");
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.rl_includeyearsset:

                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle("请选择")
                        .setItems(new String[]{"一年 60元", "两年 120元", "不选择"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        tv_includeyearsset.setText("60元");
                                        tv_includeyearsset2.setText("一年");
                                        includeYearsSet = 60;
                                        tv_totalcost.setText(startUpMoney + includeYearsSet + "元");
                                        break;
                                    case 1:
                                        tv_includeyearsset.setText("120元");
                                        tv_includeyearsset2.setText("两年");
                                        includeYearsSet = 120;
                                        tv_totalcost.setText(startUpMoney + includeYearsSet + "元");
                                        break;
                                    case 2:
                                        tv_includeyearsset.setText("未选择");
                                        tv_includeyearsset2.setText("");
                                        includeYearsSet = 0;
                                        tv_totalcost.setText(startUpMoney + includeYearsSet + "元");
                                        break;
                                }
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();

                break;
            case R.id.fl_paymode_alipay:
                // Each payment case shows the enabled image of the chosen frame and the disabled
                // image of the other two, so exactly one mode looks selected.
                payMode = 0;
                iv_alipay_enable.setVisibility(View.VISIBLE);
                iv_alipay_disable.setVisibility(View.INVISIBLE);
                iv_bankcard_enable.setVisibility(View.INVISIBLE);
                iv_bankcard_disable.setVisibility(View.VISIBLE);
                iv_wechat_enable.setVisibility(View.INVISIBLE);
                iv_wechat_disable.setVisibility(View.VISIBLE);
                break;
            case R.id.fl_paymode_bankcard:
                payMode = 1;
                iv_alipay_enable.setVisibility(View.INVISIBLE);
                iv_alipay_disable.setVisibility(View.VISIBLE);
                iv_bankcard_enable.setVisibility(View.VISIBLE);
                iv_bankcard_disable.setVisibility(View.INVISIBLE);
                iv_wechat_enable.setVisibility(View.INVISIBLE);
                iv_wechat_disable.setVisibility(View.VISIBLE);
                break;
            case R.id.fl_paymode_wechat:
                payMode = 2;
                iv_alipay_enable.setVisibility(View.INVISIBLE);
                iv_alipay_disable.setVisibility(View.VISIBLE);
                iv_bankcard_enable.setVisibility(View.INVISIBLE);
                iv_bankcard_disable.setVisibility(View.VISIBLE);
                iv_wechat_enable.setVisibility(View.VISIBLE);
                iv_wechat_disable.setVisibility(View.INVISIBLE);
                break;
            case R.id.btn_charge:


               // A zero total occurs when the startup fee is 0 and "不选择" was picked. In that case
               // only a toast is shown and nothing is posted.
               if((startUpMoney + includeYearsSet == 0))
               {
                   ToastUtil.toast(ChargeActivity.this,"支付金额不能为空");

               }else
               {
                   LoadHttpUtils loadHttpUtils = new LoadHttpUtils(this);

                   // These extras come from the same intent read in initView. They copy the card
                   // and customer details into the record sent to the server.
                   Bundle bundle = getIntent().getExtras();
                   String phone = bundle.getString("phone");
                   String cardNum = bundle.getString("cardnum");
                   String customerId = bundle.getString("customerid");
                   String customerName = bundle.getString("customername");
                   String expiredtime = bundle.getString("expiredtime");
                   int cardStatus = bundle.getInt("cardstatus");
                   String cardtype = bundle.getString("cardtype");
                   //后台提交充值, 获得充值ID
                   chargeRecord.setPhone(phone);
                   chargeRecord.setCardnum(cardNum);
                   chargeRecord.setCustomerid(customerId);
                   chargeRecord.setCustomername(customerName);
                   chargeRecord.setExpiredtime(expiredtime);
                   chargeRecord.setPaykindid(1);
                   chargeRecord.setRechargetype(0);
                   chargeRecord.setPaystatus(0);
                   chargeRecord.setRechargestatus(1);
                   chargeRecord.setCardstatus(cardStatus);
                   chargeRecord.setCardtype(cardtype);
                   // Each fee is built as a BigDecimal from the int yuan amount, so the submitted
                   // fees are whole numbers. The total field equals the open fee plus the year
                   // fee.
                   chargeRecord.setOpenfee(new BigDecimal(startUpMoney));
                   chargeRecord.setYearfee(new BigDecimal(includeYearsSet));
                   chargeRecord.setTotalfee(new BigDecimal(startUpMoney + includeYearsSet));
                   RequestParams requestParams = new RequestParams();
                   // The whole record is sent as JSON in a single "recharges" query parameter. The
                   // reply arrives in getData with return type 0.
                   requestParams.addQueryStringParameter("recharges", JSON.toJSONString(chargeRecord));
                   loadHttpUtils.Post(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/customer/forApp/rechargeCreateForApp",requestParams,0);
               }
                break;
        }

    }
}
