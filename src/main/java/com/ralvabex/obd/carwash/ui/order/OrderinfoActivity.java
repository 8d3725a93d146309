/*
 * Shows one car-wash order in detail and lets the user act on it. The order arrives as a
 * Serializable intent extra; initView binds the views and fills them according to the order's
 * status and refund status, and updateView repeats that mapping after a refresh. Queue data and
 * refreshed order data come back through getData, tagged 0 and 1, and the getA and getB flags make
 * the screen redraw only after both parts of a pull-to-refresh have arrived. Cancel, refund,
 * delete, pay and coupon requests each use their own HTTP client; on failure they store text in
 * errMsg and post message 1 to handler, which toasts it. Tapping the queue row sets isClick, so
 * the next queue response can open the queue screen.
 */
package com.ralvabex.obd.carwash.ui.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.MaintabActivity;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.carwash.model.Couponinfo;
import com.ralvabex.obd.carwash.ui.home.shop.HomeActivity;
import com.ralvabex.obd.carwash.ui.home.shop.MapActivity;
import com.ralvabex.obd.entity.QueueOrder;
import com.ralvabex.obd.entity.ReturnMessage;
import com.ralvabex.obd.utils.JsonUtil;
import com.ralvabex.obd.utils.LoadHttpUtils;
import com.ralvabex.obd.utils.Loading;
import com.ralvabex.obd.utils.LogUtil;
import com.ralvabex.obd.utils.ToastUtil;
import com.ralvabex.obd.widget.ObservableScrollView;
import com.ralvabex.obd.ycxsrvidl.model.XcOrder;
import com.ralvabex.obd.ycxsrvidl.model.XcShops;
import com.ralvabex.obd.ycxsrvidl.utils.XicheServiceUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.http.Header;
import com.ralvabex.obd.utils.Const;

/**
 * Acts as its own click, HTTP-result, pull-to-refresh and scroll listener, so all four kinds of
 * callback work on the fields below and share the same order object.
 */
public class OrderinfoActivity extends BaseActivity implements View.OnClickListener, LoadHttpUtils.GetListener, SwipeRefreshLayout.OnRefreshListener, ObservableScrollView.ScrollViewListener {

    /**
     * The order on display. It is replaced by the intent extra in onCreate, by the code 1 response
     * in getData and by the refund screen's result, and request callbacks patch it in place by
     * copying a new status into it.
     */
    private XcOrder order = null;
    private XcShops shop = null;
    private TextView tv_order_serve_date;
    private FrameLayout fl_order_detail;
    private FrameLayout fl_order_state;
    private FrameLayout fl_shop_name;
    private FrameLayout fl_shop_address;
    private FrameLayout fl_shop_mobile;
    private FrameLayout fl_zaixian;
    private FrameLayout fl_daodian;
    private FrameLayout fl_order_coupon_valuemoney;
    private Button btn_quxiao;
    private TextView tv_order_number;
    private TextView tv_order_state;
    private TextView shop_gongsimingchen;
    private TextView shop_dizhi;
    private TextView fours_dianhua;
    private TextView tv_order_carno;
    private TextView tv_order_contactor;
    private TextView tv_order_phone;
    private TextView tv_order_item;
    private TextView tv_order_price;
    private TextView tv_order_coupon_value;
    private TextView tv_order_coupon_valuemoney;
    private TextView tv_order_totalprice;
    private Button btn_order_pay;
    private ImageView iv_zaixian_enable;
    private ImageView iv_zaixian_disable;
    private ImageView iv_daodian_enable;
    private ImageView iv_daodian_disable;
    private LinearLayout llrefund;
    private TextView tvrefund;
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * Left unchanged when the status fits no branch of the mapping (5 to 10, or below 0), so the
     * label then shows this default on first fill or the previous label after a redraw.
     */
    private String statusStr = "未知";
    /**
     * Copied from order when the screen is built and read by the mapping branches; the cancel
     * dialog reads order.getStatus() directly instead.
     */
    private int orderstatus;
    /**
     * Set to 0 when the order's isonline is "1" and to 1 otherwise.
     */
    private int iPay = 0;
    /**
     * Text for message 1. Every failure path writes it just before sending the message, so the
     * toast shows the latest write.
     */
    private String errMsg = "";
    private ActionBarActivity activity = null;
    View view;
    private Loading loadstr;
    Intent intent;
    /**
     * Shared instance used by initView; each Post passes a code that comes back unchanged as
     * getData's second argument.
     */
    LoadHttpUtils lhttputil = new LoadHttpUtils(this);
    RequestParams params = new RequestParams();
    private ObservableScrollView scroll_view;
    private FrameLayout fl_queue_num;
    private FrameLayout fl_queuing;
    private TextView tv_queuing_num;
    private TextView tv_queue_num;
    /**
     * Scratch holding the 5-character slice of the queue list that getData is converting.
     */
    String numStr = "";
    /**
     * Estimated start times from gettimeforno, one per queue entry, passed on to the queue screen.
     */
    String[] timeArr;
    /**
     * Set when the queue response (code 0) and the order response (code 1) of the current round
     * have arrived; both must be true before updateView runs.
     */
    boolean getA = false;
    boolean getB = false;
    /**
     * Set by a tap on the queue row; the next queue response clears it and may open the queue
     * screen.
     */
    boolean isClick = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(this, R.layout.activity_xiche_order_detail, null);
        /**
         * 可滚动刷新
         */
        scroll_view = (ObservableScrollView) view.findViewById(R.id.scroll_view);
        // onScrollChanged switches the swipe layout on and off, so a refresh can only start when
        // the scroll view is at the top.
        scroll_view.setScrollViewListener(this);
        mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // The view has to be added before initView runs, because several lookups there go through
        // the activity's findViewById, which only sees views already attached to its content.
        fl_content.addView(view);
        try {
            // A missing or non-XcOrder "item" extra throws here (a null order or a failed cast)
            // and lands in the catch, so the screen is neither filled nor sends its queue request.
            order = (XcOrder) this.getIntent().getSerializableExtra("item");
            orderstatus = order.getStatus();
            initView(view);
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // At any vertical offset the swipe layout is disabled, so a downward drag scrolls the
        // content back up instead of starting a refresh; refresh is possible again at y == 0.
        if (y != 0) {
            mSwipeLayout.setEnabled(false);
        } else {
            mSwipeLayout.setEnabled(true);
        }
    }

    @Override
    public void onRefresh() {
        // Both flags are cleared so that getData redraws only after this round's two responses,
        // not on flags left over from an earlier round.
        getA = false;
        getB = false;
        // A fresh LoadHttpUtils is used for this round; its results still reach getData through
        // this activity.
        LoadHttpUtils lhttputil = new LoadHttpUtils(this);
        params = new RequestParams();
        params.addQueryStringParameter("orderId", order.getId() + "");
        lhttputil.SetIsDispToast(false);
        // Code 0 asks for queue data and code 1 for the full order, both keyed by the same orderId
        // parameter.
        lhttputil.Post(Const.SERVER+"/ddycx/washingcustomers/forApp/carsWaitingForService/", params, 0);
        lhttputil.Post(Const.SERVER+"/ddycx/washingcustomers/forApp/findOrderDetailsForApp", params, 1);
        // Stops the spinner after 10 seconds even if a response never comes; getData stops it
        // sooner when both arrive.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setRefreshing(false);

            }
        }, 10000);
    }

    /* 
     * 返回时间类别：0 为空，1 今天，2 昨天，3 其他
     */
    private static int formatDateTime(String time) {
        // Null or empty input gives 0. For any other input the branch is chosen by comparing the
        // current time with the midnights of today and yesterday built below, and the parse result
        // is not kept.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        int dt;
        if (time != null && !"".equals(time)) {
            try {
                sdf.parse(time);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Calendar current = Calendar.getInstance();
            Calendar today = Calendar.getInstance();    //今天  
            today.set(Calendar.YEAR, current.get(Calendar.YEAR));
            today.set(Calendar.MONTH, current.get(Calendar.MONTH));
            today.set(Calendar.DAY_OF_MONTH, current.get(Calendar.DAY_OF_MONTH));
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            Calendar yesterday = Calendar.getInstance();    //昨天  
            yesterday.set(Calendar.YEAR, current.get(Calendar.YEAR));
            yesterday.set(Calendar.MONTH, current.get(Calendar.MONTH));
            // On the first day of a month this sets day 0, which the default lenient Calendar
            // rolls back to the last day of the previous month.
            yesterday.set(Calendar.DAY_OF_MONTH, current.get(Calendar.DAY_OF_MONTH) - 1);
            yesterday.set(Calendar.HOUR_OF_DAY, 0);
            yesterday.set(Calendar.MINUTE, 0);
            yesterday.set(Calendar.SECOND, 0);
            if (current.after(today)) {
                dt = 1;
            } else if (current.before(today) && current.after(yesterday)) {
                dt = 2;
            } else {
                dt = 3;
                int temp = time.indexOf("-");
            }
        } else {
            dt = 0;
        }
        return dt;
    }

    /**
     * Redraws the status-dependent parts from the current order after a refresh, using the same
     * mapping as initView. It reuses the views initView found, so initView must have run first.
     */
    private void updateView(View view) {
        // Re-read here because the code 1 response may have replaced order with one in a different
        // status.
        orderstatus = order.getStatus();
        activity = this;
        String orderTime = "";
        // Keeps only the first two colon-separated parts, so a time ending in 09:30:00 becomes one
        // ending in 09:30; a service time with no colon throws at index 1.
        String str1 = order.getService_time().split(":")[0];
        String str2 = order.getService_time().split(":")[1];
        orderTime = str1 + ":" + str2;

        int dt = formatDateTime(orderTime);

        // The queue rows are kept only for status 2 (awaiting service); for every other status
        // both rows are hidden.
        if (order.getStatus() != 2) {

            fl_queuing.setVisibility(View.GONE);
            fl_queue_num.setVisibility(View.GONE);
        }
        tv_order_number.setText(order.getOrder_no());
        // Status codes map to labels: 0 awaiting confirmation, 1 awaiting payment, 2 awaiting
        // service, 3 in service, 4 completed, and above 10 cancelled. Only online orders in 28 or
        // 29 look at the refund status, and only those show the refund reason row.
        if (orderstatus == 1) {
            statusStr = "待支付";
            tv_order_state.setTextColor(getResources().getColor(R.color.fontcolor9));
            llrefund.setVisibility(View.GONE);
        } else if (orderstatus == 2) {
            statusStr = "待服务";
            tv_order_state.setTextColor(getResources().getColor(R.color.fontcolor8));
            llrefund.setVisibility(View.GONE);
        } else if (orderstatus == 0) {
            statusStr = "待确认";
            tv_order_state.setTextColor(getResources().getColor(R.color.fontcolor11));
            llrefund.setVisibility(View.GONE);
        } else if (orderstatus == 4) {
            statusStr = "已完成";
            tv_order_state.setTextColor(getResources().getColor(R.color.fontcolor10));
            llrefund.setVisibility(View.GONE);
        } else if (orderstatus == 3) {
            statusStr = "服务中";
            btn_quxiao.setVisibility(View.GONE);
            tv_order_state.setTextColor(getResources().getColor(R.color.fontcolor12));
            llrefund.setVisibility(View.GONE);
        } else if (orderstatus > 10) {
            // Refund status strings map as follows: "0" pending review; "1", "13" and "23"
            // refunding; "2", "15" and "25" not refunded; "14" and "24" refunded. Any other string
            // keeps statusStr's earlier value while the reason row is still shown.
            if (orderstatus == 28 || orderstatus == 29) {
                // isonline and refund_status are compared by calling equals on the field itself,
                // so a null value in either one throws here.
                if (order.getIsonline().equals("1")) {
                    if (order.getRefund_status().equals("1") || order.getRefund_status().equals("13") || order.getRefund_status().equals("23")) {
                        statusStr = "退款中";
                    } else if (order.getRefund_status().equals("0")) {
                        statusStr = "待审核";
                    } else if (order.getRefund_status().equals("2") || order.getRefund_status().equals("15") || order.getRefund_status().equals("25")) {
                        statusStr = "未退款";
                    } else if (order.getRefund_status().equals("14") || order.getRefund_status().equals("24")) {
                        statusStr = "已退款";
                    }
                    llrefund.setVisibility(View.VISIBLE);
                    tvrefund.setText(order.getRefund_memo());
                } else {
                    statusStr = "已取消";
                    llrefund.setVisibility(View.GONE);
                }
            } else {
                statusStr = "已取消";
                llrefund.setVisibility(View.GONE);
            }
            tv_order_state.setTextColor(getResources().getColor(R.color.fontcolor9));
        }
        tv_order_state.setText(statusStr);
        shop_gongsimingchen.setText(order.getShopsname());
        shop_dizhi.setText(order.getAddress());
        fours_dianhua.setText(order.getMobile());
        tv_order_carno.setText(order.getVehicle_no());
        tv_order_contactor.setText(order.getContact_person());
        tv_order_phone.setText(order.getPhone());
        tv_order_item.setText(order.getPricename());
        tv_order_price.setText("￥" + order.getPrice().toString());
        // A coupon id of 0 means no coupon was used. Any other id starts setcoupon's request,
        // which fills the coupon texts when it answers.
        if (order.getDiscountreceipt_id() == 0) {
            tv_order_coupon_value.setText("未使用优惠券");
            fl_order_coupon_valuemoney.setVisibility(View.GONE);
        } else {
            setcoupon();
        }
        // The image pairs are set together: "1" shows iv_zaixian_enable and iv_daodian_disable,
        // and any other value shows the opposite pair.
        if (order.getIsonline().equals("1")) {
            iv_zaixian_enable.setVisibility(View.VISIBLE);
            iv_zaixian_disable.setVisibility(View.INVISIBLE);
            iv_daodian_enable.setVisibility(View.INVISIBLE);
            iv_daodian_disable.setVisibility(View.VISIBLE);
            iPay = 0;
        } else {
            iv_zaixian_enable.setVisibility(View.INVISIBLE);
            iv_zaixian_disable.setVisibility(View.VISIBLE);
            iv_daodian_enable.setVisibility(View.VISIBLE);
            iv_daodian_disable.setVisibility(View.INVISIBLE);
            iPay = 1;
        }
        tv_order_totalprice.setText("￥" + order.getOrder_total_price().toString());
        // This method attaches the pay listener only for status 1. Status 3 and the
        // refund-in-progress states keep the pay button visible but grey, as a label.
        if (orderstatus == 0) {
            btn_order_pay.setVisibility(View.GONE);
        } else if (orderstatus == 1) {
            btn_order_pay.setOnClickListener(this);
        } else if (orderstatus == 2) {
            btn_order_pay.setVisibility(View.GONE);
            // For status 2 the cancel button reads as a refund request on online orders and as a
            // plain cancel otherwise; onClick makes the same split.
            if (order.getIsonline().equals("1")) {
                btn_quxiao.setText("申请退款");
            } else {
                btn_quxiao.setText("取消订单");
            }
        } else if (orderstatus == 3) {
            btn_quxiao.setVisibility(View.GONE);
            btn_order_pay.setText("服务中");
            btn_order_pay.setBackgroundColor(getResources().getColor(R.color.gray));
        } else if (orderstatus == 4) {
            btn_order_pay.setVisibility(View.GONE);
            btn_quxiao.setText("删除订单");
        } else if (orderstatus > 10) {
            // Refund states that are in progress or under review hide the cancel button and turn
            // the pay button into a grey status label. Finished refund states and all other
            // cancelled orders offer deletion instead.
            if (orderstatus == 28 || orderstatus == 29) {
                if (order.getIsonline().equals("1")) {
                    if (order.getRefund_status().equals("1") || order.getRefund_status().equals("13") || order.getRefund_status().equals("23")) {
                        btn_quxiao.setVisibility(View.GONE);
                        btn_order_pay.setText("退款中");
                        btn_order_pay.setBackgroundColor(getResources().getColor(R.color.gray));
                    } else if (order.getRefund_status().equals("0")) {
                        btn_quxiao.setVisibility(View.GONE);
                        btn_order_pay.setText("待审核");
                        btn_order_pay.setBackgroundColor(getResources().getColor(R.color.gray));
                    } else if (order.getRefund_status().equals("2") || order.getRefund_status().equals("15") || order.getRefund_status().equals("25")) {
                        btn_order_pay.setVisibility(View.GONE);
                        btn_quxiao.setText("删除订单");
                    } else if (order.getRefund_status().equals("14") || order.getRefund_status().equals("24")) {
                        btn_order_pay.setVisibility(View.GONE);
                        btn_quxiao.setText("删除订单");
                    }
                } else {
                    btn_order_pay.setVisibility(View.GONE);
                    btn_quxiao.setText("删除订单");
                }
            } else {
                btn_order_pay.setVisibility(View.GONE);
                btn_quxiao.setText("删除订单");
            }
        }
    }

    /**
     * Binds every view, wires the click listeners, sends the queue request (code 0) and fills the
     * screen from order. It runs again on a queue-row tap and when the refund screen returns, and
     * each run sends the queue request again.
     */
    private void initView(View view) {
        activity = this;
        llrefund = (LinearLayout) view.findViewById(R.id.ll_refundreason);
        tvrefund = (TextView) view.findViewById(R.id.tv_refundreason);

        //---------我的队列-----------
        fl_queuing = (FrameLayout) view.findViewById(R.id.fl_queuing);
        fl_queue_num = (FrameLayout) view.findViewById(R.id.fl_queue_num);
        fl_queuing.setOnClickListener(this);
        tv_queuing_num = (TextView) view.findViewById(R.id.tv_queuing_num);
        tv_queue_num = (TextView) view.findViewById(R.id.tv_queue_num);
        String orderTime = "";
        String str1 = order.getService_time().split(":")[0];
        String str2 = order.getService_time().split(":")[1];
        orderTime = str1 + ":" + str2;
        int dt = formatDateTime(orderTime);

        // Same rule as in updateView: the queue rows stay only for status 2.
        if (order.getStatus() != 2) {
            fl_queuing.setVisibility(View.GONE);
            fl_queue_num.setVisibility(View.GONE);
        }
        // Fresh params, so this request carries just the one orderId set below.
        params = new RequestParams();
        params.addQueryStringParameter("orderId", order.getId() + "");
        lhttputil.SetIsDispToast(false);
        lhttputil.Post(Const.SERVER+"/ddycx/washingcustomers/forApp/carsWaitingForService/", params, 0);
        fl_order_detail = (FrameLayout) view.findViewById(R.id.fl_order_detail);
        fl_order_detail.setOnClickListener(this);
        fl_order_state = (FrameLayout) view.findViewById(R.id.fl_order_state);
        fl_order_state.setOnClickListener(this);
        fl_shop_name = (FrameLayout) view.findViewById(R.id.fl_shop_name);
        fl_shop_name.setOnClickListener(this);
        // This lookup, and the ones from shop_gongsimingchen on, go through the activity rather
        // than through view. They resolve because onCreate attached view to fl_content before
        // calling initView.
        fl_shop_address = (FrameLayout) findViewById(R.id.fl_shop_address);
        fl_shop_address.setOnClickListener(this);
        fl_shop_mobile = (FrameLayout) view.findViewById(R.id.fl_shop_mobile);
        fl_shop_mobile.setOnClickListener(this);
        tv_order_number = (TextView) view.findViewById(R.id.tv_order_number);
        tv_order_number.setText(order.getOrder_no());

        tv_order_state = (TextView) view.findViewById(R.id.tv_order_state);
        btn_quxiao = (Button) view.findViewById(R.id.btn_quxiao);
        btn_quxiao.setOnClickListener(this);

        // Same status table as updateView, applied here on the first fill.
        if (orderstatus == 1) {
            statusStr = "待支付";
            tv_order_state.setTextColor(getResources().getColor(R.color.fontcolor9));
            llrefund.setVisibility(View.GONE);
        } else if (orderstatus == 2) {
            statusStr = "待服务";
            tv_order_state.setTextColor(getResources().getColor(R.color.fontcolor8));
            llrefund.setVisibility(View.GONE);
        } else if (orderstatus == 0) {
            statusStr = "待确认";
            tv_order_state.setTextColor(getResources().getColor(R.color.fontcolor11));
            llrefund.setVisibility(View.GONE);
        } else if (orderstatus == 4) {
            statusStr = "已完成";
            tv_order_state.setTextColor(getResources().getColor(R.color.fontcolor10));
            llrefund.setVisibility(View.GONE);
        } else if (orderstatus == 3) {
            statusStr = "服务中";
            btn_quxiao.setVisibility(View.GONE);
            tv_order_state.setTextColor(getResources().getColor(R.color.fontcolor12));
            llrefund.setVisibility(View.GONE);
        } else if (orderstatus > 10) {
            if (orderstatus == 28 || orderstatus == 29) {
                if (order.getIsonline().equals("1")) {
                    if (order.getRefund_status().equals("1") || order.getRefund_status().equals("13") || order.getRefund_status().equals("23")) {
                        statusStr = "退款中";
                    } else if (order.getRefund_status().equals("0")) {
                        statusStr = "待审核";
                    } else if (order.getRefund_status().equals("2") || order.getRefund_status().equals("15") || order.getRefund_status().equals("25")) {
                        statusStr = "未退款";
                    } else if (order.getRefund_status().equals("14") || order.getRefund_status().equals("24")) {
                        statusStr = "已退款";
                    }
                    llrefund.setVisibility(View.VISIBLE);
                    tvrefund.setText(order.getRefund_memo());
                } else {
                    statusStr = "已取消";
                    llrefund.setVisibility(View.GONE);
                }
            } else {
                statusStr = "已取消";
                llrefund.setVisibility(View.GONE);
            }
            tv_order_state.setTextColor(getResources().getColor(R.color.fontcolor9));
        }
        tv_order_state.setText(statusStr);
        shop_gongsimingchen = (TextView) findViewById(R.id.shop_gongsimingchen);
        shop_gongsimingchen.setText(order.getShopsname());
        shop_dizhi = (TextView) findViewById(R.id.shop_dizhi);
        shop_dizhi.setText(order.getAddress());
        fours_dianhua = (TextView) findViewById(R.id.fours_dianhua);
        fours_dianhua.setText(order.getMobile());
        tv_order_carno = (TextView) findViewById(R.id.tv_order_carno);
        tv_order_carno.setText(order.getVehicle_no());
        tv_order_contactor = (TextView) findViewById(R.id.tv_order_contactor);
        tv_order_contactor.setText(order.getContact_person());
        tv_order_phone = (TextView) findViewById(R.id.tv_order_phone);
        tv_order_phone.setText(order.getPhone());
        tv_order_item = (TextView) findViewById(R.id.tv_order_item);
        tv_order_item.setText(order.getPricename());
        tv_order_price = (TextView) findViewById(R.id.tv_order_price);
        tv_order_price.setText("￥" + order.getPrice().toString());
        tv_order_serve_date = (TextView) findViewById(R.id.tv_order_serve_date);
        // The service time is shown only here. A differing booking time in the queue response
        // overwrites this text in getData.
        tv_order_serve_date.setText(order.getService_time());
        tv_order_coupon_value = (TextView) findViewById(R.id.tv_order_coupon_value);
        tv_order_coupon_valuemoney = (TextView) findViewById(R.id.tv_order_coupon_valuemoney);
        fl_order_coupon_valuemoney = (FrameLayout) findViewById(R.id.fl_order_coupon_valuemoney);
        if (order.getDiscountreceipt_id() == 0) {
            tv_order_coupon_value.setText("未使用优惠券");
            fl_order_coupon_valuemoney.setVisibility(View.GONE);
        } else {
            setcoupon();
        }
        fl_zaixian = (FrameLayout) findViewById(R.id.fl_zaixian);
        fl_zaixian.setOnClickListener(this);
        fl_daodian = (FrameLayout) findViewById(R.id.fl_daodian);
        fl_daodian.setOnClickListener(this);
        iv_zaixian_enable = (ImageView) findViewById(R.id.iv_zaixian_enable);
        iv_zaixian_disable = (ImageView) findViewById(R.id.iv_zaixian_disable);
        iv_daodian_enable = (ImageView) findViewById(R.id.iv_daodian_enable);
        iv_daodian_disable = (ImageView) findViewById(R.id.iv_daodian_disable);
        if (order.getIsonline().equals("1")) {
            iv_zaixian_enable.setVisibility(View.VISIBLE);
            iv_zaixian_disable.setVisibility(View.INVISIBLE);
            iv_daodian_enable.setVisibility(View.INVISIBLE);
            iv_daodian_disable.setVisibility(View.VISIBLE);
            iPay = 0;
        } else {
            iv_zaixian_enable.setVisibility(View.INVISIBLE);
            iv_zaixian_disable.setVisibility(View.VISIBLE);
            iv_daodian_enable.setVisibility(View.VISIBLE);
            iv_daodian_disable.setVisibility(View.INVISIBLE);
            iPay = 1;
        }
        tv_order_totalprice = (TextView) findViewById(R.id.tv_order_totalprice);
        tv_order_totalprice.setText("￥" + order.getOrder_total_price().toString());
        // Button states follow the same table as in updateView.
        btn_order_pay = (Button) findViewById(R.id.btn_order_pay);
        if (orderstatus == 0) {
            btn_order_pay.setVisibility(View.GONE);
        } else if (orderstatus == 1) {
            btn_order_pay.setOnClickListener(this);
        } else if (orderstatus == 2) {
            btn_order_pay.setVisibility(View.GONE);
            if (order.getIsonline().equals("1")) {
                btn_quxiao.setText("申请退款");
            } else {
                btn_quxiao.setText("取消订单");
            }
        } else if (orderstatus == 3) {
            btn_quxiao.setVisibility(View.GONE);
            btn_order_pay.setText("服务中");
            btn_order_pay.setBackgroundColor(getResources().getColor(R.color.gray));
        } else if (orderstatus == 4) {
            btn_order_pay.setVisibility(View.GONE);
            btn_quxiao.setText("删除订单");
        } else if (orderstatus > 10) {
            if (orderstatus == 28 || orderstatus == 29) {
                if (order.getIsonline().equals("1")) {
                    if (order.getRefund_status().equals("1") || order.getRefund_status().equals("13") || order.getRefund_status().equals("23")) {
                        btn_quxiao.setVisibility(View.GONE);
                        btn_order_pay.setText("退款中");
                        btn_order_pay.setBackgroundColor(getResources().getColor(R.color.gray));
                    } else if (order.getRefund_status().equals("0")) {
                        btn_quxiao.setVisibility(View.GONE);
                        btn_order_pay.setText("待审核");
                        btn_order_pay.setBackgroundColor(getResources().getColor(R.color.gray));
                    } else if (order.getRefund_status().equals("2") || order.getRefund_status().equals("15") || order.getRefund_status().equals("25")) {
                        btn_order_pay.setVisibility(View.GONE);
                        btn_quxiao.setText("删除订单");
                    } else if (order.getRefund_status().equals("14") || order.getRefund_status().equals("24")) {
                        btn_order_pay.setVisibility(View.GONE);
                        btn_quxiao.setText("删除订单");
                    }
                } else {
                    btn_order_pay.setVisibility(View.GONE);
                    btn_quxiao.setText("删除订单");
                }
            } else {
                btn_order_pay.setVisibility(View.GONE);
                btn_quxiao.setText("删除订单");
            }
        }
    }

    /**
     * Network callbacks report failures by writing errMsg and sending what = 1; what = -100 shows
     * a fixed network-error toast, and any other code is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -100:
                    Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
                    break;
                // Example: an errMsg ending in "delOrderForApp(删除订单失败)" keeps the text after the
                // last '(', which is "删除订单失败)", and dropping ")" leaves "删除订单失败". "订单价格异常" has no
                // bracket, so the index is −1 + 1 = 0 and the whole text is shown.
                case 1:
                    System.out.println(errMsg);
                    // 只显示括号里的失败原因（没有括号时显示整条）
                    Toast.makeText(activity, errMsg.substring(errMsg.lastIndexOf('(') + 1).replace(")", ""), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Estimates an "HH:mm" start time for each queue code. It assumes perhourwash equal slots per
     * hour starting at minute 0, with the first slot at or after begintime. The queue number is
     * read from characters 1 to 3 of each code, so codes need at least four characters.
     */
    public static String[] gettimeforno(String[] queueno, String begintime, int perhourwash) {
        String[] times = new String[queueno.length];
        // Whole minutes per slot, e.g. 4 per hour gives 15 and 7 per hour gives 8; a perhourwash
        // of 0 throws ArithmeticException.
        int washtime = 60 / perhourwash;
        String[] begintimestrs = begintime.split(":");
        int begintimehour = Integer.parseInt(begintimestrs[0]);
        int begintimemin = Integer.parseInt(begintimestrs[1]);
        int firsthourleft = 0;
        int firsthourused = 0;
        // Splits the first hour's slots around the start minute. With 15-minute slots and
        // begintime "09:20", slots 0 and 15 count as used (2) and slots 30 and 45 as left (2).
        for (int i = 0; i < perhourwash; i++) {
            if ((washtime * i) >= begintimemin) {
                firsthourleft++;
            } else {
                firsthourused++;
            }
        }

        for (int i = 0; i < queueno.length; i++) {
            String hourstr;
            String minstr;
            String queuenostr = queueno[i].substring(1, 4);
            int queuenoint = Integer.parseInt(queuenostr);
            // Numbers that fit into the rest of the first hour keep the start hour. Continuing the
            // example, number 1 gives (2 + 1 − 1) × 15 = 30, so "09:30", and number 2 gives
            // "09:45".
            if (queuenoint <= firsthourleft) {
                if (begintimehour > 9) {
                    hourstr = begintimehour + "";
                } else {
                    hourstr = "0" + begintimehour;
                }
                int minint = (firsthourused + queuenoint - 1) * washtime;
                if (minint > 9) {
                    minstr = minint + "";
                } else {
                    minstr = "0" + minint;
                }
                times[i] = hourstr + ":" + minstr;
            } else {
                // Later numbers count whole hours past the start hour. Number 3 gives leftno 0,
                // addhour 1 and addmin 0, so "10:00"; number 6 gives leftno 3, so "10:45"; number
                // 7 gives leftno 4 and addhour 2, so "11:00".
                int leftno = queuenoint - firsthourleft - 1;
                int addhour = leftno / perhourwash + 1;
                int addmin = leftno % perhourwash;
                int hourint = begintimehour + addhour;
                if (hourint > 9) {
                    hourstr = hourint + "";
                } else {
                    hourstr = "0" + hourint;
                }
                int minint = addmin * washtime;
                String s = minint > 9 ? (minint + "") : ("0" + minint);
                times[i] = hourstr + ":" + s;
            }
        }
        return times;
    }

    /**
     * Results of the last queue response, kept in fields because a queue-row tap reads them later
     * to build the intent.
     */
    String orderQueues;
    QueueOrder queueOrder;
    String queue_num;
    String queueListStr;
    String[] strings;
    int frontPersonNum;
    int totalQueue;

    /**
     * 0：排队信息，1：订单详情
     */
    @Override
    public void getData(String str, int code) {
        // Code 0 carries queue data. The queue row is re-enabled first, and individual cases
        // disable it again.
        if (code == 0) {
            fl_queuing.setEnabled(true);
            getA = true;
            JSONObject jsonObject = JsonUtil.parseObject(str);
            // The response's "code" decides the case: "0" gives queue details; "1" means no queue,
            // so the rows are hidden and the message is toasted; "2" shows the message in both
            // queue labels and disables the row. A missing "code" key throws.
            switch (jsonObject.get("code").toString()) {
                case "0":
                    orderQueues = jsonObject.get("result").toString();
                    queueOrder = JsonUtil.parseObject(orderQueues, QueueOrder.class);
                    queue_num = queueOrder.getCarqueue();
                    // queuelist is a run of 5-character codes and carqueue is the user's own code,
                    // e.g. the list "100011000210003" with the code "10003".
                    queueListStr = queueOrder.getQueuelist();
                    int perhourwashnum = queueOrder.getPerhourwashnum();
                    String beginTime = queueOrder.getBegintime();
                    totalQueue = queueOrder.getTotalqueue();
                    // indexOf gives a character offset, and (index + 1) / 5 turns it into the
                    // number of codes ahead. In the example, index 10 gives 11 / 5 = 2, shown as
                    // position 3. A frontPersonNum of −1 means the user's code is not in the list.
                    int index = queueListStr.indexOf(queue_num);
                    // 队列中有多少人
                    if (-1 == index && queueListStr != "") {
                        frontPersonNum = -1;
                    } else {
                        frontPersonNum = (index + 1) / 5;
                    }
                    if (TextUtils.isEmpty(queueListStr)) {
                        tv_queuing_num.setText("前方有0位在等待");
                        fl_queuing.setEnabled(false);
                    } else {
                        // One entry is made per full 5 characters, and any trailing characters are
                        // ignored. Each entry is converted with transNum, e.g. "10003" becomes
                        // "A003", and the list then feeds gettimeforno.
                        strings = new String[queueListStr.length() / 5];
                        for (int i = 0; i < queueListStr.length() / 5; i++) {
                            numStr = queueListStr.substring(i * 5, i * 5 + 5);
                            String string = transNum(numStr);
                            strings[i] = string;
                        }
                        timeArr = gettimeforno(strings, beginTime, perhourwashnum);


                        if (-1 == frontPersonNum) {//不在当前队列中

                            // Both sides compare the number after the letter, e.g. "A003" gives 3.
                            // A code after the last entry is shown as one past the list length, or
                            // as ">10" once the list has 10 or more entries.
                            if (Integer.parseInt(transNum(queue_num).substring(1)) > Integer.parseInt(strings[strings.length - 1].substring(1))) {//排在队列之后
                                if (strings.length >= 10) {
                                    tv_queuing_num.setText("您当前排第>10位");
                                } else {
                                    tv_queuing_num.setText("您当前排第" + (strings.length + 1) + "位");
                                }
                            }
                            // A code before the first entry means nobody is ahead, so the row is
                            // disabled. A code between the first and last entries that is not in
                            // the list matches neither test, and the label keeps its earlier text.
                            if (Integer.parseInt(transNum(queue_num).substring(1)) < Integer.parseInt(strings[0].substring(1))) {//排在队列之前
                                tv_queuing_num.setText("前方有0位在等待");
                                fl_queuing.setEnabled(false);
                            }
                        } else {//在队列中
                            tv_queuing_num.setText("您当前排第" + (frontPersonNum + 1) + "位");
                        }
                    }
                    // The user's own code is shown in its letter form, e.g. "10003" as "A003".
                    tv_queue_num.setText(transNum(queue_num));

                    // A server booking time that differs from the order's service time replaces
                    // the displayed time, with a toast; order itself is not changed.
                    if (!queueOrder.getBookingtime().equals(order.getService_time())) {
                        ToastUtil.toast(this, "预约时段冲突，预约时间有变!");
                        tv_order_serve_date.setText(queueOrder.getBookingtime());
                    }
                    break;
                case "1":
                    fl_queuing.setVisibility(View.GONE);
                    fl_queue_num.setVisibility(View.GONE);
                    Toast.makeText(this, jsonObject.get("message").toString(), Toast.LENGTH_SHORT).show();
                    break;
                case "2":
                    fl_queuing.setEnabled(false);
                    tv_queue_num.setText(jsonObject.get("message").toString());
                    tv_queuing_num.setText(jsonObject.get("message").toString());
                    break;
                default:
                    break;
            }
            // Only the response that follows a queue-row tap opens the queue screen. It does so
            // only for a "0" response with a non-empty list where the user's number is not below
            // the first entry's, which is the case in which strings and timeArr were just built.
            if (isClick) {
                isClick = false;
                intent = new Intent(this, QueuingStatusActivity.class);
                intent.putExtra("queuing", strings);
                intent.putExtra("timearr", timeArr);

                intent.putExtra("queueNum", frontPersonNum);
                intent.putExtra("queue_num", queue_num);
                intent.putExtra("totalQueue", totalQueue);
                if ("0".equals(jsonObject.get("code").toString()) && !TextUtils.isEmpty(queueListStr) && Integer.parseInt(transNum(queue_num).substring(1)) >= Integer.parseInt(strings[0].substring(1))) {
                    startActivity(intent);
                }
            }

        } else if (code == 1) {
            getB = true;
            str = JsonUtil.parseObject(str).get("result").toString();
            order = JsonUtil.parseObject(str, XcOrder.class);
        }
        // On first open only the queue request is sent, so this block first runs after a refresh
        // round. The flags stay true until the next refresh or queue tap clears them, so a queue
        // response sent by onActivityResult's initView in between also redraws.
        if (getA && getB) {
            updateView(view);
            mSwipeLayout.invalidate();
            mSwipeLayout.setRefreshing(false);
            ToastUtil.toast(this, "刷新成功");
        }
    }

    /**
     * Turns a two-digit prefix into a letter, from 10 → A up to 35 → Z, and keeps the rest:
     * "10003" gives "A003" and "11012" gives "B012". A prefix outside 10 to 35 throws
     * StringIndexOutOfBoundsException, and a non-numeric one throws NumberFormatException.
     */
    private String transNum(String numStr) {
        String startStr = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        return startStr.substring(Integer.parseInt(numStr.substring(0, 2)) - 10, Integer.parseInt(numStr.substring(0, 2)) - 10 + 1) + numStr.substring(2);
    }

    /**
     * Sends a refund application with a fixed reason text and copies the returned status into
     * order; the screen is not redrawn here.
     */
    private void refundApplyForApp() {
        try {
            AsyncHttpClient httpClient = new AsyncHttpClient();
            com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
            params.put("orderId", order.getId() + "");
            params.put("reason", "for Test");
            // loadstr is one field shared by every request method. Each method stores a new
            // Loading here, calls p() before sending and v() from its callbacks, so with two
            // requests in flight both callbacks call v() on whichever instance was stored last.
            loadstr = new Loading(activity);
            loadstr.p();
            httpClient.get(Const.SERVER+"/ddycx/washingcustomers/forApp/refundApplyForApp", params, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    Log.e("refundApplyForApp", LogUtil.getLineInfo() + "*****onFailure*****" + s);
                    errMsg = LogUtil.getLineInfo() + "*****onFailure*****refundApplyForApp(退款申请失败)";
                    handler.sendEmptyMessage(1);
                    loadstr.v();
                }

                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    // A null parse result leaves the order's status as it was.
                    XcOrder crtOrder = XicheServiceUtil.findOrderDetailsForApp(s);
                    if (crtOrder != null) {
                        order.setStatus(crtOrder.getStatus());
                    }
                    loadstr.v();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            loadstr.v();
        }
    }

    /**
     * App优惠券详情
     */
    private void findDiscountCouponByIdForApp() {
        // Requests the coupon by the order's coupon id and, on a "0" code, copies the status
        // parsed by createOrderForApp into order.
        try {
            AsyncHttpClient httpClient = new AsyncHttpClient();
            com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
            params.put("couponId", order.getDiscountreceipt_id());
            loadstr = new Loading(activity);
            loadstr.p();
            httpClient.get(Const.SERVER+"/ddycx/washingcustomers/forApp/findDiscountCouponByIdForApp", params, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    Log.e("findDiscountCouponById", LogUtil.getLineInfo() + "*****onFailure*****" + s);
                    errMsg = LogUtil.getLineInfo() + "*****onFailure*****findDiscountCouponByIdForApp(获取优惠券失败)";
                    handler.sendEmptyMessage(1);
                    loadstr.v();
                }

                @Override
                public void onSuccess(int i, Header[] headers, String s) {


                    ReturnMessage jmsg = JsonUtil.parseObject(s, ReturnMessage.class);
                    if (jmsg.getCode().equals("0")) {
                        XcOrder crtOrder = XicheServiceUtil.createOrderForApp(s);
                        if (crtOrder != null) {
                            order.setStatus(crtOrder.getStatus());
                        }
                        loadstr.v();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            loadstr.v();
        }
    }


    /**
     * Reports a finished payment for this order. On success any returned status goes into order,
     * and the activity closes either way.
     */
    private void orderPayFinishSuccessForApp() {
        try {
            AsyncHttpClient httpClient = new AsyncHttpClient();
            com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
            params.put("orderId", order.getId());
            loadstr = new Loading(activity);
            loadstr.p();
            httpClient.get(Const.SERVER+"/ddycx/washingcustomers/forApp/orderPayFinishSuccessForApp", params, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    Log.e("orderPayFinishSuccess", LogUtil.getLineInfo() + "*****onFailure*****" + s);
                    errMsg = LogUtil.getLineInfo() + "*****onFailure*****orderPayFinishSuccessForApp(支付失败)";
                    handler.sendEmptyMessage(1);
                    loadstr.v();
                }

                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    XcOrder crtOrder = XicheServiceUtil.orderPayFinishSuccessForApp(s);
                    if (crtOrder != null) {
                        order.setStatus(crtOrder.getStatus());
                    }
                    loadstr.v();
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            loadstr.v();
        }
        return;
    }

    /**
     * 设置优惠券详情
     */
    private void setcoupon() {
        // Fetches the coupon named by discountreceipt_id and fills in its name and amount; a
        // non-"0" code shows a fetch-failure text and hides the amount row. initView and
        // updateView both call it, so every redraw fetches the coupon again.
        try {
            AsyncHttpClient httpClient = new AsyncHttpClient();
            com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
            params.put("couponId", order.getDiscountreceipt_id());
            loadstr = new Loading(activity);
            loadstr.p();
            httpClient.get(Const.SERVER+"/ddycx/washingcustomers/forApp/findDiscountCouponByIdForApp", params, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    Log.e("findDiscountCoupon", LogUtil.getLineInfo() + "*****onFailure*****" + s);
                    errMsg = LogUtil.getLineInfo() + "*****onFailure*****abolishOrderForApp(取消订单失败)";
                    handler.sendEmptyMessage(1);
                    loadstr.v();
                }

                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    ReturnMessage jmsg = JsonUtil.parseObject(s, ReturnMessage.class);
                    if (jmsg.getCode().equals("0")) {
                        try {
                            // The body is read twice: ReturnMessage only for the code, then
                            // org.json and Gson for the "result" object as a Couponinfo. A parse
                            // failure there shows the system-error toast instead.
                            org.json.JSONObject jsonresult = new org.json.JSONObject(s);
                            String str = jsonresult.getString("result");
                            Gson gson = new Gson();
                            Couponinfo costomerinfo = gson.fromJson(str, Couponinfo.class);
                            tv_order_coupon_value.setText(costomerinfo.getName());
                            tv_order_coupon_valuemoney.setText("￥" + costomerinfo.getPrice());
                        } catch (Exception e) {
                            Toast.makeText(activity, "系统异常", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        tv_order_coupon_value.setText("获取信息失败");
                        fl_order_coupon_valuemoney.setVisibility(View.GONE);
                    }
                    loadstr.v();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            loadstr.v();
        }
        return;
    }

    //取消订单
    private void cancel() {
        // Sends the orderId together with the current status. The server message is toasted
        // whatever the code, and only code "0" sets result 2 and closes the screen.
        try {
            AsyncHttpClient httpClient = new AsyncHttpClient();
            com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
            params.put("orderId", order.getId());
            params.put("status", order.getStatus());
            loadstr = new Loading(activity);
            loadstr.p();
            httpClient.get(Const.SERVER+"/ddycx/washingcustomers/forApp/abolishOrderForApp", params, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    Log.e("abolishOrderForApp", LogUtil.getLineInfo() + "*****onFailure*****" + s);
                    errMsg = LogUtil.getLineInfo() + "*****onFailure*****abolishOrderForApp(取消订单失败)";
                    handler.sendEmptyMessage(1);
                    loadstr.v();
                }

                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    ReturnMessage jmsg = JsonUtil.parseObject(s, ReturnMessage.class);
                    Toast.makeText(activity, jmsg.getMessage(), Toast.LENGTH_SHORT).show();
                    if (jmsg.getCode().equals("0")) {
                        // setResult is called before finish so that the result is delivered along
                        // with closing.
                        setResult(2);
                        finish();
                    }
                    loadstr.v();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            loadstr.v();
        }
    }

    //申请退款
    private void getMoneyBackForOrderForApp() {
        // Asks for a refund of this order. Code "0" sets result 2, the same result a cancel gives,
        // and closes the screen; other codes neither close it nor show anything.
        try {
            AsyncHttpClient httpClient = new AsyncHttpClient();
            com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
            params.put("orderId", order.getId());
            loadstr = new Loading(activity);
            loadstr.p();
            httpClient.get(Const.SERVER+"/ddycx/washingcustomers/forApp/getMoneyBackForOrderForApp", params, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    Log.e("getMoneyBackForOrder", LogUtil.getLineInfo() + "*****onFailure*****" + s);
                    errMsg = LogUtil.getLineInfo() + "*****onFailure*****getMoneyBackForOrderForApp(申请退款失败)";
                    handler.sendEmptyMessage(1);
                    loadstr.v();
                }

                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    ReturnMessage jmsg = JsonUtil.parseObject(s, ReturnMessage.class);
                    if (jmsg.getCode().equals("0")) {
                        setResult(2);
                        finish();
                    }
                    loadstr.v();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            loadstr.v();
        }
    }

    //删除订单
    public void deleteorder() {
        // Deletes the order. Code "0" sets result 3, distinct from the 2 used by cancel and
        // refund, and closes the screen; the server message is toasted in every case.
        try {
            AsyncHttpClient httpClient = new AsyncHttpClient();
            com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
            params.put("orderId", order.getId());
            loadstr = new Loading(activity);
            loadstr.p();
            httpClient.get(Const.SERVER+"/ddycx/washingcustomers/forApp/delOrderForApp", params, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    Log.e("delOrderForApp", LogUtil.getLineInfo() + "*****onFailure*****" + s);
                    errMsg = LogUtil.getLineInfo() + "*****onFailure*****delOrderForApp(删除订单失败)";
                    handler.sendEmptyMessage(1);
                    loadstr.v();
                }

                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    ReturnMessage jmsg = JsonUtil.parseObject(s, ReturnMessage.class);
                    Toast.makeText(activity, jmsg.getMessage(), Toast.LENGTH_SHORT).show();
                    if (jmsg.getCode().equals("0")) {
                        setResult(3);
                        finish();
                    }
                    loadstr.v();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            loadstr.v();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both ids close the screen.
            case R.id.frameLayout:
            case R.id.ib_back:
                finish();
                break;

            case R.id.btn_quxiao:  //取消订单、申请退款、删除订单
                // The confirm label sits on the negative button and the dismiss label on the
                // positive one, so the action depends on which listener runs, not on the button's
                // role.
                Dialog dialogsure = new AlertDialog.Builder(this)
                        .setTitle("继续操作?")
                        .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 点击"确认"后的操作
                                dialog.dismiss();
                                // The action is chosen by the live status. Below 2 it cancels; at
                                // 2 it opens the refund-reason screen (request 1) for online
                                // orders and cancels the others; at 4 or above 10 it deletes; at 3
                                // or 5 to 10 it does nothing after the dialog closes.
                                if (order.getStatus() < 2) {//待确认、待支付取消
                                    cancel();
                                } else if (order.getStatus() == 2) {
                                    if (order.getIsonline().equals("1")) {//申请退款
                                        Intent intent = new Intent(OrderinfoActivity.this, RefundreasonActivity.class);
                                        intent.putExtra("order", order);
                                        startActivityForResult(intent, 1);
                                    } else {
                                        cancel();
                                    }
                                } else if (order.getStatus() == 4 || order.getStatus() > 10) {//删除订单
                                    deleteorder();
                                }
                            }
                        }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 点击"取消"后的操作
                                dialog.dismiss();
                            }
                        }).create();
                dialogsure.show();
                break;
            case R.id.fl_shop_name:
                // shopId goes to this screen as a string, but to MapActivity below as a number.
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("shopId", order.getShops_id() + "");
                intent.putExtra("item", shop);
                startActivity(intent);
                break;
            case R.id.fl_shop_address:
                Intent intent2 = new Intent(this, MapActivity.class);
                intent2.putExtra("shopId", order.getShops_id());
                startActivity(intent2);
                break;
            case R.id.fl_shop_mobile:
                // android.intent.action.CALL places the call directly and needs the CALL_PHONE
                // permission; without it startActivity throws a SecurityException.
                Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + order.getMobile()));
                startActivity(phoneIntent);
                break;
            case R.id.btn_order_pay:
                // A positive total opens the payment screen. A total of zero or less shows the
                // price-error toast through handler (the text has no bracket, so all of it is
                // shown) and restarts this screen with the same order.
                if (order.getOrder_total_price().doubleValue() > 0.0) {
                    Intent it = new Intent(activity, PayonlineActivity.class);
                    it.putExtra("item", order);
                    startActivity(it);
                    finish();
                } else {
                    errMsg = "订单价格异常";
                    handler.sendEmptyMessage(1);
                    Intent it = new Intent();
                    it.putExtra("item", order);
                    it.setClass(activity, OrderinfoActivity.class);
                    startActivity(it);
                    finish();
                }
                break;
            case R.id.fl_order_state:
                // The status row hands the order to the status screen and closes this one.
                Intent intent5 = new Intent(this, OrderstatusActivity.class);
                intent5.putExtra("item", order);
                startActivity(intent5);
                finish();
                break;
            case R.id.fl_queuing:
                // Clears both flags so the queue response that initView triggers does not redraw
                // through updateView, then marks the tap so that response can open the queue
                // screen.
                getA = false;
                getB = false;
                initView(view);
                isClick = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the refund-reason screen. Result 1 with an "item" order replaces order and
        // rebuilds the screen; null data or a missing extra ends in the catch.
        switch (requestCode) {
            case 1:
                if (resultCode == 1) {
                    try {
                        order = (XcOrder) data.getSerializableExtra("item");
                        orderstatus = order.getStatus();
                        initView(view);
                    } catch (Exception e) {
                        System.out.println(e);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The refresh button is hidden but still wired up: if it were shown, it would restart this
        // activity with the current order.
        rl_nav.setVisibility(View.VISIBLE);
        ib_back.setVisibility(View.VISIBLE);
        ib_right.setVisibility(View.GONE);
        ib_right.setText("刷新");
        ib_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderinfoActivity.this, OrderinfoActivity.class);
                intent.putExtra("item", order);
                startActivity(intent);
                finish();
            }
        });
        btn_title.setText("订单详情");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always goes to the main tab screen with isOrderActivity "1", closes this one and
        // consumes the event; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, MaintabActivity.class);
            intent.putExtra("isOrderActivity", "1");
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
