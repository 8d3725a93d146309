/*
 * Shows an order's number and total price, lets the user pick a payment method, and hands off to
 * the matching payment screen once the server approves. The order arrives as the "item" extra in
 * onCreate, which also creates the WeChat API object and routes the launch intent to onReq or
 * onResp. Tapping a payment tile only records payMode and swaps the tile images. The pay button
 * posts the order id through loadHttpUtil, whose reply comes back in getData, where payMode picks
 * the Alipay screen, the WeChat screen or a prompt. The handler and getData use the activity
 * field, which initView sets.
 */
package com.ralvabex.obd.carwash.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.entity.PayResult;
import com.ralvabex.obd.entity.PayVO;
import com.ralvabex.obd.entity.User;
import com.ralvabex.obd.utils.JsonUtil;
import com.ralvabex.obd.utils.LoadHttpUtils;
import com.ralvabex.obd.utils.Loading;
import com.ralvabex.obd.utils.LogUtil;
import com.ralvabex.obd.widget.pay.PayDemoActivity;
import com.ralvabex.obd.widget.pay.WxPayActivity;
import com.ralvabex.obd.ycxsrvidl.model.XcOrder;
import com.ralvabex.obd.ycxsrvidl.utils.XicheServiceUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.apache.http.Header;
import com.ralvabex.obd.utils.Const;

public class PayonlineActivity extends BaseActivity implements View.OnClickListener,
        IWXAPIEventHandler, LoadHttpUtils.GetListener {
    /**
     * Built with this activity as its GetListener; the pay button's Post passes return type 0,
     * which is the only type getData acts on.
     */
    LoadHttpUtils loadHttpUtil = new LoadHttpUtils(this);

    private FrameLayout fl_paymode_alipay, fl_paymode_bankcard,
            fl_paymode_wechat;
    private ImageView iv_alipay_enable, iv_alipay_disable;
    private ImageView iv_bankcard_enable, iv_bankcard_disable;
    private ImageView iv_wechat_enable, iv_wechat_disable;

    private Button btn_order_pay;
    private String price = "";// 订单总价
    /**
     * Starts at 0, so getData takes the WeChat branch if the user presses pay without tapping a
     * tile; the tiles set 2, 3 or 0, and getData has no payment branch for 3.
     */
    private int payMode = 0; // 0:微信支付,1：现金支付,2:支付宝,3:刷卡

    private TextView tv_order_name;
    private TextView tv_order_price;
    private String payMent;
    private User user = new User();
    private List<XcOrder> listSelected = null;
    private String errMsg = "";
    private ActionBarActivity activity = null;
    /**
     * Created on the UI thread, so HTTP callbacks can post here to show toasts; -100 shows the
     * network error toast with activity as its Context, and 1 only prints errMsg.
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
    private Loading loadstr;
    // 微信

   private Map<String, String> resultunifiedorder;
    PayReq req;
    IWXAPI api;

    private XcOrder order;
    private BigDecimal priceSum;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.activity_submit_order, null);
        fl_content.addView(view);
        try {
            // Reads the order first because price and initView both use it; a missing or
            // non-XcOrder extra throws, the catch only logs, and initView and handleIntent are
            // then skipped, leaving the inflated layout without text or listeners.
            order = (XcOrder)getIntent().getSerializableExtra("item");
            price = order.getOrder_total_price().toString();
            api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID",
                     false);
            initView(view);
            // The WeChat API calls back onReq or onResp when the intent carries a WeChat message.
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            System.out.println(LogUtil.getLineInfo()
                    + "*****exception*****" + e);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent, and handleIntent dispatches it
        // to onReq or onResp as in onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Toast.makeText(this, "openid = " + req.openId, Toast.LENGTH_SHORT)
                .show();
    }
    /**
     * Shows the response's openid, and for a type-1 response also the code from the SendAuth
     * response; no other response field is read.
     */
    @Override
    public void onResp(BaseResp resp) {
        Toast.makeText(this, "openid = " + resp.openId, Toast.LENGTH_SHORT)
                .show();

        // 1: 授权登录的返回
        if (resp.getType() == 1) {
            Toast.makeText(this, "code = " + ((SendAuth.Resp) resp).code,
                    Toast.LENGTH_SHORT).show();
        }
        int result = 0;
        Toast.makeText(this, String.valueOf(result), Toast.LENGTH_LONG).show();
    }

    /**
     * 实例化View
     */
    private void initView(View view) {
        try {
            // Stored for the handler and getData, which use it as the Context for toasts and
            // intents, so it must be set before either can run.
            activity = PayonlineActivity.this;
            tv_order_name = (TextView) view.findViewById(R.id.tv_order_name);
            tv_order_name.setText(order.getOrder_no().toString());
            tv_order_price = (TextView) view.findViewById(R.id.tv_order_price);
            // price holds the order total's toString, so the label reads ￥ followed by that exact
            // text.
            tv_order_price.setText("￥" + price);

            fl_paymode_alipay = (FrameLayout) view
                    .findViewById(R.id.fl_paymode_alipay);
            fl_paymode_alipay.setOnClickListener(this);
            fl_paymode_bankcard = (FrameLayout) view
                    .findViewById(R.id.fl_paymode_bankcard);
            fl_paymode_bankcard.setOnClickListener(this);
            fl_paymode_wechat = (FrameLayout) view
                    .findViewById(R.id.fl_paymode_wechat);
            fl_paymode_wechat.setOnClickListener(this);

            iv_alipay_enable = (ImageView) view
                    .findViewById(R.id.iv_alipay_enable);
            iv_alipay_disable = (ImageView) view
                    .findViewById(R.id.iv_alipay_disable);
            iv_bankcard_enable = (ImageView) view
                    .findViewById(R.id.iv_bankcard_enable);
            iv_bankcard_disable = (ImageView) view
                    .findViewById(R.id.iv_bankcard_disable);
            iv_wechat_enable = (ImageView) view
                    .findViewById(R.id.iv_wechat_enable);
            iv_wechat_disable = (ImageView) view
                    .findViewById(R.id.iv_wechat_disable);

            btn_order_pay = (Button) view.findViewById(R.id.btn_order_pay);

            btn_order_pay.setOnClickListener(this);
        } catch (Exception e) {
            System.out.println(LogUtil.getLineInfo()
                    + "*****exception*****" + e);
        }
    }

    /**
     * Tells the server the order's payment finished: sends orderId as a GET query, and on success
     * copies the server's status onto the local order and closes the screen. On failure it stores
     * errMsg and posts -100 so the handler shows the network toast. The same loadstr gets v() in
     * each callback and in the catch.
     */
    private void orderPayFinishSuccessForApp() {
        try{
            // 请求体
            AsyncHttpClient httpClient = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("orderId", order.getId());

            loadstr = new Loading(activity);
            loadstr.p();

            // 通过get请求获取数据
           httpClient
                    .get(Const.SERVER+"/ddycx/washingcustomers/forApp/orderPayFinishSuccessForApp", params,
                            new TextHttpResponseHandler() {
                                @Override
                                public void onFailure(int i, Header[] headers,
                                                      String responseString, Throwable throwable) {
                                    Log.e("orderPayFinishSuccess",
                                            LogUtil.getLineInfo()
                                                    + "*****onFailure*****"
                                                    + responseString);
                                    errMsg = LogUtil.getLineInfo()
                                            + "*****onFailure*****orderPayFinishSuccessForApp(支付失败)";
                                    handler.sendEmptyMessage(-100);
                                    loadstr.v();
                                }

                                @Override
                                public void onSuccess(int i, Header[] headers,
                                                      String responseString) {

                                    // A null parse result leaves the local status unchanged, but
                                    // the screen still closes.
                                    XcOrder crtOrder = XicheServiceUtil.orderPayFinishSuccessForApp(responseString);
                                    if (crtOrder != null) {
                                        order.setStatus(crtOrder.getStatus());
                                    }
                                    loadstr.v();
                                    finish();
                                }
                            });
        }catch (Exception e){
            e.printStackTrace();
            loadstr.v();
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;

            case R.id.frameLayout:
                finish();
                break;



            // Each tile sets payMode and shows its own enable image with the disable image of the
            // other two, so after any tile tap only that tile looks selected.
            case R.id.fl_paymode_alipay:
                payMode = 2;
                iv_alipay_enable.setVisibility(View.VISIBLE);
                iv_alipay_disable.setVisibility(View.INVISIBLE);
                iv_bankcard_enable.setVisibility(View.INVISIBLE);
                iv_bankcard_disable.setVisibility(View.VISIBLE);
                iv_wechat_enable.setVisibility(View.INVISIBLE);
                iv_wechat_disable.setVisibility(View.VISIBLE);
                break;

            case R.id.fl_paymode_bankcard:
                payMode = 3;
                iv_alipay_enable.setVisibility(View.INVISIBLE);
                iv_alipay_disable.setVisibility(View.VISIBLE);
                iv_bankcard_enable.setVisibility(View.VISIBLE);
                iv_bankcard_disable.setVisibility(View.INVISIBLE);
                iv_wechat_enable.setVisibility(View.INVISIBLE);
                iv_wechat_disable.setVisibility(View.VISIBLE);
                break;

            case R.id.fl_paymode_wechat:
                payMode = 0;
                iv_alipay_enable.setVisibility(View.INVISIBLE);
                iv_alipay_disable.setVisibility(View.VISIBLE);
                iv_bankcard_enable.setVisibility(View.INVISIBLE);
                iv_bankcard_disable.setVisibility(View.VISIBLE);
                iv_wechat_enable.setVisibility(View.VISIBLE);
                iv_wechat_disable.setVisibility(View.INVISIBLE);
                break;

            // Pressing pay does not start payment here: it asks the server about the order through
            // findTimeMoreThanMinutes with return type 0 and the helper's toast turned off, and
            // getData decides what to do with the reply.
            case R.id.btn_order_pay:
                com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
                params.addQueryStringParameter("orderid",((Integer)order.getId()).toString());
                loadHttpUtil.SetIsDispToast(false);
                loadHttpUtil.Post(Const.SERVER+"/ddycx/washingcustomers/forApp/findTimeMoreThanMinutes",
                        params, 0);

                break;
            default:
                break;
        }
    }


    /**
     * An empty body or a return type other than 0 is ignored. A result of "1" lets payMode choose
     * the next screen; any other result shows the server's message field.
     */
    @Override
    public void getData(String data, int retrunType) {
        if (!TextUtils.isEmpty(data)) {
            if(retrunType == 0){

                JSONObject map = JsonUtil.parseObject(data);
                //返回状态
                String result = map.get("result").toString();

                if("1".equals(result)) {
                    //支付宝付款
                    if (payMode == 2) {
                        // The Alipay screen gets the order plus a PayResult with the total as
                        // text, a new trade number from getOutTradeNo, the customer id, the phone
                        // and listSelected, which nothing in this class assigns, so it is null.
                        PayResult payResult=new PayResult("alipay",""+order.getOrder_total_price(),this.getOutTradeNo(),order.getCus_id(),order.getPhone(),listSelected);
                        Intent intent = new Intent(activity,PayDemoActivity.class);
                        intent.putExtra("item",order);
                        intent.putExtra("payResult",payResult);
                        startActivity(intent);
                        finish();

                    } else if (payMode == 1) {
                        finish();
                    } else if (payMode == 0) {
                        //微信支付
                        Intent intent = new Intent(activity, WxPayActivity.class);
                        // The WeChat screen receives a PayVO instead of the order: the id as text,
                        // the price name as body, type "1" and the total price.
                        PayVO payVO = new PayVO();
                        payVO.setId("" + order.getId());
                        payVO.setBody(order.getPricename());
                        payVO.setType("1");
                        payVO.setPrice(order.getOrder_total_price());
                        intent.putExtra("item",payVO);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(activity, "请选择付款方式", Toast.LENGTH_SHORT).show();
                    }



                }else{
                    Toast.makeText(this, map.get("message").toString(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }



    /**
     * Builds a trade number from the ten-character MMddHHmmss timestamp followed by the decimal
     * text of a random int, cut to its first 15 characters; the random part can start with a minus
     * sign, and two calls in the same second share their first ten characters.
     */
    public String getOutTradeNo() {
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss",
                Locale.getDefault());//“月日时分秒”的格式显示

        //当前时间
        Date date = new Date();

        //将上面格式化的日期转成字符串
        String key = format.format(date);

        //Random（）是一个类，用来生成随机数
        Random r = new Random();

        //在时间后拼接随机数
        key = key + r.nextInt();

        //截取前15个字符
        key = key.substring(0, 15);

        return key;
    }
    /**
     * Runs on each return to the screen and resets the inherited title bar: bar and back button
     * shown, right button hidden, title set.
     */
    @Override
    protected void onResume() {
        super.onResume();
        rl_nav.setVisibility(View.VISIBLE);
        ib_back.setVisibility(View.VISIBLE);
        ib_right.setVisibility(View.GONE);
        btn_title.setText("订单支付");
    }

}
