/*
 * Shows one month of a customer's fuel statistics as a line chart with four tabs: average
 * consumption, total fuel, fuel cost and mileage. onCreate wires the views and sets the static
 * nowtime to today; the arrow buttons shift it by a month, and tapping the date label opens
 * RliActivity, whose result replaces it. Each change calls requestData, which posts customerId and
 * nowtime to the server and fills four per-day arrays. selectedHeaderAndCreateCartogram then posts
 * COMPLETE to mHandler, which picks a series with getData and draws it through StatisticsContent.
 * Switching tabs only changes mPosition and redraws from the arrays already loaded.
 */
package com.ralvabex.obd.ui.carstatistics;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.scroll.RliActivity;
import com.ralvabex.obd.adapter.MyPagerAdapter;
import com.ralvabex.obd.entity.CustomerTotalOilRecordVO;
import com.ralvabex.obd.entity.StatisticsTitleEntity;
import com.ralvabex.obd.util.JsonUtil;
import com.ralvabex.obd.utils.Loading;
import com.ralvabex.obd.utils.MedianConstant;
import com.ralvabex.obd.utils.SharedUtil;
import com.ralvabex.obd.widget.chart.StatisticsContent;
import com.ralvabex.obd.widget.chart.StatisticsTitleConstant;
import com.ralvabex.obd.fragment.oilcost.GrossMileageFragment;
import com.ralvabex.obd.fragment.oilcost.GrossOilCostPriceFragment;
import com.ralvabex.obd.fragment.oilcost.OilCostFragment;
import com.ralvabex.obd.fragment.oilcost.OilCostGrossFragment;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

public class Oil_Cost_Statistics_Activity extends ActionBarActivity {
    SharedUtil mSharedUtil;
    /**
     * Index of the selected tab, from 0 to 3, which getData uses to choose the series and its
     * bottom text. The radio listener and each successful response both set it.
     */
    private int mPosition = 0;
    /**
     * One client serves every request, so requests can overlap; onSuccess discards replies for a
     * month that is no longer shown.
     */
    private AsyncHttpClient httpClient = new AsyncHttpClient();
    /**
     * Each array is indexed by the day number parsed from a record's date. Its length comes from
     * MedianConstant.getMonthDays(). All four stay null until the first non-empty successful
     * response.
     */
    private double[] mAveOil, mTotalKM, mTotalOil, mOilTotalPrice;// 平均油耗、总里程、总油耗、总金额
    private StatisticsContent mContent;
    private Loading loadstr;
    private LinearLayout feul_chart_content_layout;
    private RadioGroup radioGroup;
    /**
     * sendMsg(0) from selectedHeaderAndCreateCartogram matches this code.
     */
    private static final int COMPLETE = 0;
    private MyPagerAdapter pagerAdapter;
    private OilCostFragment historyFragment;
    private OilCostGrossFragment monthFragment;
    private GrossOilCostPriceFragment grossOilCostPriceFragment;
    private GrossMileageFragment grossMileageFragment;
    private List<Fragment> list;
    private TextView dibu;
    private ImageButton imageButton;
    private ArrayList<Object> arrayList;
    /**
     * getData builds this text; the handler appends it to the chart's bottom title and it also
     * appears in dibu.
     */
    private String mBottomTitle = "";
    private RadioButton button1;
    private RadioButton button2;
    private RadioButton button3;
    private RadioButton button4;
    private View divider1;
    private View divider2;
    private View divider3;
    private View divider4;
    private TextView queryText;
    private ImageButton leftButton;
    private ImageButton rightButton;
    private TextView dateText;
    /**
     * The viewed month as a "yyyy-MM-dd" string, sent as startTime. It is static, so every
     * instance of this activity shares it.
     */
    public static String nowtime = "";


    private ViewPager viewPager;

    /**
     * Created while the activity is constructed on the main thread, so chart drawing and the dibu
     * update run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            double[] data;
            StatisticsTitleEntity entity;
            switch (msg.what) {
                case COMPLETE:
                    try {
                        entity = StatisticsTitleConstant
                                .getSelectionTitle(mPosition);
                        // getData must run before the chart call because it sets mBottomTitle,
                        // which the chart's bottom title uses.
                        data = getData(mPosition);
                        // data is null before any data has loaded, or when mPosition is outside 0
                        // to 3; nothing is drawn then.
                        if (data != null && mContent != null) {
                            mContent.showLinewChartView(
                                    "月" + entity.getTopTitle(), entity.getxTitle(),
                                    entity.getyTitle(), entity.getBottomTitle()
                                            + mBottomTitle, entity.getTopTitle(),
                                    data);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil__cost__statistics_);
        try {
            getSupportActionBar().hide();
            loadstr = new Loading(Oil_Cost_Statistics_Activity.this);
            button1 = (RadioButton) findViewById(R.id.rd1);
            button2 = (RadioButton) findViewById(R.id.rd2);
            button3 = (RadioButton) findViewById(R.id.rd3);
            button4 = (RadioButton) findViewById(R.id.rd4);
            divider1 = findViewById(R.id.xhx_1);
            divider2 = findViewById(R.id.xhx_2);
            divider3 = findViewById(R.id.xhx_3);
            divider4 = findViewById(R.id.xhx_4);
            dibu = (TextView) findViewById(R.id.dibu);
            imageButton = (ImageButton) findViewById(R.id.back);
            queryText = (TextView) findViewById(R.id.query);
            radioGroup = (RadioGroup) findViewById(R.id.rg_tab);
            feul_chart_content_layout = (LinearLayout) findViewById(R.id.chart_content_ly); // 折线图
            imageButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Oil_Cost_Statistics_Activity.this.finish();
                }
            });
            leftButton = (ImageButton) findViewById(R.id.left);
            rightButton = (ImageButton) findViewById(R.id.right);
            dateText = (TextView) findViewById(R.id.rq);
            // One Calendar is captured by both arrow listeners. Each tap first resets it from
            // nowtime, so the step is taken from the shown month even after the date picker
            // changed it.
            final Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE));
            // Calendar.MONTH is zero-based, so 1 is added: month index 2 is shown as 3, with no
            // zero padding.
            dateText.setText(calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH) + 1));
            Date currentDate =calendar.getTime();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            // This first value of nowtime is what the requestData call at the end of onCreate
            // sends.
            nowtime=f.format(currentDate);
            // The button changes background on press and release, and on release moves back one
            // month. Returning false leaves the event to the view's own touch handling.
            leftButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.setBackgroundResource(R.drawable.downl);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.setBackgroundResource(R.drawable.upl);
                        try {
                            // If nowtime doesn't parse, calaDate returns null and setTime throws.
                            // The catch below then leaves nowtime and the label unchanged.
                            Date date = calaDate(nowtime);
                            calendar.setTime(date);
                            // Calendar.add clamps the day of the month, so day 31 moved back into
                            // a 30-day month becomes day 30.
                            calendar.add(Calendar.MONTH, -1);
                            Date dt2=calendar.getTime();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            nowtime=sdf.format(dt2);
                            //此处为请求查询数据的方法
                            requestData();
                            dateText.setText(calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH) + 1));
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }

                    }
                    return false;
                }
            });
            rightButton.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            v.setBackgroundResource(R.drawable.downl);
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.setBackgroundResource(R.drawable.upl);
                            try {
                                Date date = calaDate(nowtime);
                                calendar.setTime(date);
                                // Same steps as the left button, but moves forward one month.
                                calendar.add(Calendar.MONTH, 1);
                                Date dt2=calendar.getTime();
                                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                                nowtime=f.format(dt2);
                                //此处为请求查询数据的方法
                                requestData();
                                dateText.setText(calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH) + 1));
                            }catch (Exception ex){
                                ex.printStackTrace();
                            }
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                    return false;
                }
            });
            // Only swaps backgrounds. Returning false lets the click listener below still fire.
            dateText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        view.setBackgroundResource(R.drawable.downl);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        view.setBackgroundResource(R.drawable.upl);
                    }
                    return false;
                }
            });

            dateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent it=new Intent(Oil_Cost_Statistics_Activity.this,RliActivity.class);
                    // onActivityResult does not check this request code or the result code.
                    startActivityForResult(it,1);

                }
            });
            // The tab listener is registered before the chart holder is created and the first
            // request is sent. mHandler skips drawing while mContent is null.
            xuanxiang();//单项选择的改动
            mContent = new StatisticsContent(this, feul_chart_content_layout);
            requestData();// 发送网络请求,加载数据
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }
    /**
     * Parses a "yyyy-MM-dd" string and returns null, not an exception, when it doesn't parse.
     */
    public Date calaDate(String str) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = df.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only when the picker returned an Intent.
        if(data!=null){
            try {
                // Expects "rqi" in "yyyy-MM-dd" form; the label keeps everything before the last
                // '-'. If the extra is absent, nowtime becomes null and substring throws, so the
                // label keeps its old text.
                nowtime = data.getStringExtra("rqi");
                requestData();
                new SimpleDateFormat("yyyy-MM");
                dateText.setText(nowtime.substring(0, nowtime.lastIndexOf("-")));
            }catch (Exception ex){
                ex.printStackTrace();
            }

        }

    }

    /**
     * Fetches the month in nowtime for the customer stored at login and fills the four per-day
     * arrays. Every path of the callback, and the outer catch, calls loadstr.v() after
     * loadstr.p().
     */
    private void requestData() {
        try {
            SharedPreferences preferences = getSharedPreferences(
                    "login", MODE_PRIVATE);
            // An empty id is sent when no login id is stored.
            String id = preferences.getString("id", "");
            RequestParams params = new RequestParams();
            params.put("customerId", id);
            params.put("startTime",nowtime );
            // Captured so that a reply can be matched against the month that was asked for.
            final String requestTime = nowtime;
            loadstr.p();
            // The loopj handler, created here on the main thread, delivers its callbacks on that
            // thread, so they may touch views.
            httpClient.post(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/customer/forApp/oilConsumptionStatementForApp", params, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int statusCode, Header[] arg1,
                                      String data, Throwable obj) {
                    loadstr.v();
                    Toast.makeText(Oil_Cost_Statistics_Activity.this, "网络异常请稍后再试!",
                            Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] arg1, String data) {
                    // Two quick arrow taps send two requests. The reply for the first month is
                    // dropped here, because nowtime has already moved on.
                    if (nowtime == null || !nowtime.equals(requestTime)) {
                        loadstr.v();
                        return;
                    }
                    // An empty body leaves the previous arrays and chart as they were.
                    if (data != null && data.length() != 0) {
                        try {
                            List<CustomerTotalOilRecordVO> ctol = JsonUtil.oillist(data.toString());
                            final int DATALEN = ctol.size();
                            // New zero-filled arrays each time, so days without a record show 0
                            // and nothing carries over from the last month.
                            mAveOil = new double[MedianConstant.getMonthDays()];
                            mTotalKM = new double[MedianConstant.getMonthDays()];
                            mTotalOil = new double[MedianConstant.getMonthDays()];
                            mOilTotalPrice = new double[MedianConstant.getMonthDays()];
                            // Runs from the end of the list to the start. If two records share a
                            // day, the one earlier in the list is written last and wins.
                            for(int x= DATALEN-1;x>=0;x--){
                                CustomerTotalOilRecordVO customerTotalOilRecordVO = ctol.get(x);
                                // This parse sits outside the inner try. A non-numeric date
                                // reaches the outer catch and aborts the whole update, so nothing
                                // is redrawn.
                                int dataDouble = Integer.parseInt(customerTotalOilRecordVO.getdate());
                                try {
                                    // A day index past the array end, or a field that doesn't
                                    // parse, throws here. The inner catch skips the rest of that
                                    // record, leaving its later fields at zero.
                                    mAveOil[dataDouble] = Double.valueOf(String
                                            .valueOf(customerTotalOilRecordVO.getOil_avg_cost()));
                                    mTotalKM[dataDouble] = Double.valueOf(String
                                            .valueOf(customerTotalOilRecordVO.getTra_km()));
                                    mTotalOil[dataDouble] = Double.valueOf(String
                                            .valueOf(customerTotalOilRecordVO.getOil_comsumption()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Cost uses a fixed price of 6.5 per litre, so 40 L gives 260.
                            double price = Double.parseDouble("6.5");
                            int lenght = mTotalOil.length;
                            for (int x = 0; x < lenght; x++) {
                                mOilTotalPrice[x] = mTotalOil[x] * price;
                            }

                            // The chart is redrawn for the current tab through mHandler, not drawn
                            // directly.
                            selectedHeaderAndCreateCartogram(mPosition);
                            loadstr.v();

                        } catch (Exception ex) {
                            loadstr.v();
                            ex.printStackTrace();
                        }
                    }else{
                        loadstr.v();
                    }
                }
            });
        } catch (Exception ex) {
            loadstr.v();
            ex.printStackTrace();
        }
    }
    /**
     * Drawing is deferred to the handler's next turn on the main thread.
     */
    private void selectedHeaderAndCreateCartogram(int position) {
        mPosition = position;
        sendMsg(0);
    }
    /**
     * Returns the series for a tab and sets dibu to that tab's total. A position outside 0 to 3
     * returns null and shows the previous mBottomTitle. Before the first load the sums throw on
     * null arrays, the handler catches this, and dibu keeps its placeholder.
     */
    private double[] getData(int position) {
        double[] data = null;
        double amount;
        switch (position) {
            case 0:
                data = mAveOil;
                double totalKm = getAmountData(mTotalKM);
                double totalOil = getAmountData(mTotalOil);
                // With no mileage, the average is shown as 0 rather than dividing by zero.
                if(totalKm==0){
                    amount = 0;
                }else{
                    // The monthly figure is total fuel over total distance, not the mean of the
                    // daily averages: 30 L over 400 km gives 7.5 L/100Km.
                    amount = getDoubleFormat(totalOil/totalKm*100);
                }
                mBottomTitle = "平均百公里耗油："+amount+"L/100Km";
                break;
            case 1:
                data = mTotalOil;
                amount = getAmountData(data);
                mBottomTitle = "本月耗油总量：" + amount + "L";
                break;
            case 2:
                data = mOilTotalPrice;
                amount = getAmountData(data);
                mBottomTitle = "本月耗油总费：" + amount + "元";
                break;
            case 3:
                data = mTotalKM;
                amount = getAmountData(data);
                mBottomTitle = "本月总里程：" + amount + "Km";
                break;
        }
        dibu.setText(mBottomTitle);
        return data;
    }
    /**
     * Sums the whole month and rounds the total to two decimals.
     */
    private double getAmountData(double[] data) {
        double am1 = 0;
        for (int x = data.length - 1; x >= 0; x--) {
            am1 += data[x];
        }
        return getDoubleFormat(am1);
    }

    /**
     * 保留两位小数
     */
    private double getDoubleFormat(double amount) {
        try {
            // ".##" drops trailing zeros and the leading zero: 0.456 becomes ".46", which
            // parseDouble still reads as 0.46. In a locale with a comma decimal separator the
            // parse throws, and the unrounded amount is returned.
            DecimalFormat df = new DecimalFormat(".##");
            String value = df.format(amount);
            return Double.parseDouble(value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return amount;
    }
    /**
     * Posts a message with the given code to mHandler on the main thread.
     */
    private void sendMsg(int code) {
        try {
            Message msg = new Message();
            msg.what = code;
            mHandler.sendMessage(msg);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Registers the tab listener. Each tab sets mPosition, shows its underline and writes
     * placeholder text, which getData replaces once data is loaded.
     */
    public void xuanxiang() {
        try {
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rd1:
                            mPosition = 0;
                            // The "N" placeholder stays until the first successful load, because
                            // getData throws on null arrays before it can overwrite it.
                            dibu.setText("平均百公里耗油：NL/100km");
                            divider1.setVisibility(View.VISIBLE);
                            divider2.setVisibility(View.INVISIBLE);
                            divider3.setVisibility(View.INVISIBLE);
                            divider4.setVisibility(View.INVISIBLE);
                            break;
                        case R.id.rd2:
                            mPosition = 1;
                            dibu.setText("本月耗油总量：0.00L");
                            divider1.setVisibility(View.INVISIBLE);
                            divider2.setVisibility(View.VISIBLE);
                            divider3.setVisibility(View.INVISIBLE);
                            divider4.setVisibility(View.INVISIBLE);
                            break;
                        case R.id.rd3:
                            mPosition = 2;
                            dibu.setText("本月耗油总费：0.00元");
                            divider1.setVisibility(View.INVISIBLE);
                            divider2.setVisibility(View.INVISIBLE);
                            divider3.setVisibility(View.VISIBLE);
                            divider4.setVisibility(View.INVISIBLE);
                            break;
                        case R.id.rd4:
                            mPosition = 3;
                            dibu.setText("本月总里程：0.00km");
                            divider1.setVisibility(View.INVISIBLE);
                            divider2.setVisibility(View.INVISIBLE);
                            divider3.setVisibility(View.INVISIBLE);
                            divider4.setVisibility(View.VISIBLE);
                            break;
                    }
                    // Redraws from the arrays already loaded, without a new request.
                    selectedHeaderAndCreateCartogram(mPosition);
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    // 创建各统计页的fragment并放入集合
    public void initView() {
        // Each call builds a new list with new fragment instances, replacing any earlier ones.
        try {
            list = new ArrayList<Fragment>();
            historyFragment = new OilCostFragment();
            monthFragment = new OilCostGrossFragment();
            grossOilCostPriceFragment=new GrossOilCostPriceFragment();
            grossMileageFragment = new GrossMileageFragment();
            list.add(historyFragment);
            list.add(monthFragment);
            list.add(grossOilCostPriceFragment);
            list.add(grossMileageFragment);
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }
}
