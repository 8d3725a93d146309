/*
 * Shows one month of per-day fuel statistics for the logged-in customer as a line chart, with four
 * tabs: average consumption, fuel used, fuel cost and distance. The selected date is held in the
 * static nowtime as a yyyy-MM-dd string. The arrow buttons shift it by one month, and the date
 * label and icon open RliActivity to pick a date; each change calls requestData. The response
 * comes back through getData, which refills four per-day arrays and queues a redraw on mHandler.
 * Tab changes only set mPosition and redraw from the arrays of the last response.
 */
package com.ralvabex.obd.activity.carstatistics;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.scroll.RliActivity;
import com.ralvabex.obd.adapter.MyPagerAdapter;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.entity.CustomerTotalOilRecordVO;
import com.ralvabex.obd.entity.StatisticsTitleEntity;
import com.ralvabex.obd.fragment.oilcost.GrossMileageFragment;
import com.ralvabex.obd.fragment.oilcost.GrossOilCostPriceFragment;
import com.ralvabex.obd.fragment.oilcost.OilCostFragment;
import com.ralvabex.obd.fragment.oilcost.OilCostGrossFragment;
import com.ralvabex.obd.utils.JsonUtil;
import com.ralvabex.obd.utils.LoadHttpUtils;
import com.ralvabex.obd.utils.MedianConstant;
import com.ralvabex.obd.utils.SharedUtil;
import com.ralvabex.obd.widget.chart.StatisticsContent;
import com.ralvabex.obd.widget.chart.StatisticsTitleConstant;
import com.lidroid.xutils.http.RequestParams;
import com.loopj.android.http.AsyncHttpClient;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the LoadHttpUtils listener, since loadHttpUtils is built with this, so responses to
 * requestData arrive in getData on this instance.
 */
public class OilCostStatisticsActivity extends BaseActivity implements LoadHttpUtils.GetListener {

    /**
     * Message code that sendMsg enqueues and handleMessage matches to redraw the chart.
     */
    private static final int COMPLETE = 0;
    private ArrayList<Object> arrayList;
    private TextView dateText;
    /**
     * Selected date as yyyy-MM-dd, sent as startTime by requestData; being static, it is shared by
     * every instance of this activity and outlives any one of them.
     */
    public static String nowtime = "";
    private TextView queryText;
    private ImageButton leftButton;
    private ImageButton rightButton;
    private ViewPager viewPager;
    private RadioGroup radioGroup;
    private RadioButton button1, button2, button3, button4;
    private View indicator1, indicator2, indicator3, indicator4;
    private List<Fragment> list;
    private OilCostFragment historyFragment;
    private OilCostGrossFragment monthFragment;
    private GrossOilCostPriceFragment grossOilCostPriceFragment;
    private GrossMileageFragment grossMileageFragment;
    private ImageView monthIcon;
    private MyPagerAdapter pagerAdapter;
    /**
     * Selected tab index, 0 to 3, which getDatas uses to pick the series and the footer summary.
     */
    private int mPosition = 0;
    private LinearLayout feul_chart_content_layout;
    private AsyncHttpClient httpClient = new AsyncHttpClient();
    private StatisticsContent mContent;
    SharedUtil mSharedUtil;

    /**
     * Per-day series from the last response, each sized by MedianConstant.getMonthDays(); a record
     * for day d goes to index d - 1. They stay null until the first response arrives.
     */
    private double[] mAveOil;
    private double[] mTotalKM;
    private double[] mTotalOil;
    private double[] mOilTotalPrice;

    LoadHttpUtils loadHttpUtils=new LoadHttpUtils(this);
    /**
     * Summary text built by getDatas, shown in the footer and appended to the chart's bottom
     * title.
     */
    private String mBottomTitle = "";
    private TextView dibu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.activity_oil__cost__statistics_, null);
        try {
            button1 = (RadioButton) view.findViewById(R.id.rd1);
            button2 = (RadioButton) view.findViewById(R.id.rd2);
            button3 = (RadioButton) view.findViewById(R.id.rd3);
            button4 = (RadioButton) view.findViewById(R.id.rd4);
            indicator1 = view.findViewById(R.id.xhx_1);
            indicator2 = view.findViewById(R.id.xhx_2);
            indicator3 = view.findViewById(R.id.xhx_3);
            indicator4 = view.findViewById(R.id.xhx_4);
            dibu = (TextView) view.findViewById(R.id.dibu);
            queryText = (TextView) view.findViewById(R.id.query);
            radioGroup = (RadioGroup) view.findViewById(R.id.rg_tab);
            feul_chart_content_layout = (LinearLayout) view.findViewById(R.id.chart_content_ly);
            leftButton = (ImageButton) view.findViewById(R.id.left);
            rightButton = (ImageButton) view.findViewById(R.id.right);
            dateText = (TextView) view.findViewById(R.id.rq);
            monthIcon = (ImageView) view.findViewById(R.id.iv01);
            fl_content.addView(view);
            button2.setTextColor(getResources().getColor(R.color.fontcolor2));
            button3.setTextColor(getResources().getColor(R.color.fontcolor2));
            button4.setTextColor(getResources().getColor(R.color.fontcolor2));


            // Setting the day to its own value leaves the calendar at today. The label adds one to
            // MONTH because Calendar months count from zero, and concatenating ints gives no zero
            // padding.
            Calendar calendar = Calendar.getInstance();//日历对象
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE));
            dateText.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1));
            java.util.Date currentDate = calendar.getTime();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // Starting nowtime at today makes the first requestData ask for the current period.
            nowtime = formatter.format(currentDate);

            // Acts only on ACTION_UP: parse nowtime, move back one month, store it and request
            // again. Returning false leaves the event unconsumed. Calendar.add keeps the day of
            // month where the target month has it, otherwise clamps to that month's last day.
            leftButton.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        try {
                            Date d = calaDate(nowtime);
                            // calendar is the onCreate local captured by both arrow listeners.
                            // Resetting it from nowtime each time makes the step start from a date
                            // picked in RliActivity rather than from the last arrow press.
                            calendar.setTime(d);
                            calendar.add(Calendar.MONTH, -1);
                            java.util.Date currentDate = calendar.getTime();
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                            nowtime = formatter.format(currentDate);
                            requestData();
                            dateText.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    return false;
                }
            });
            // Same steps as the left button but one month forward; the outer catch prints anything
            // thrown outside the inner block.
            rightButton.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            try {
                                Date d = calaDate(nowtime);
                                calendar.setTime(d);
                                calendar.add(Calendar.MONTH, 1);
                                java.util.Date currentDate = calendar.getTime();
                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                                nowtime = formatter.format(currentDate);
                                requestData();
                                dateText.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        System.out.println(e);
                    }
                    return false;
                }
            });
            // The label and the icon both open RliActivity with request code 1, and the picked
            // date returns in onActivityResult.
            dateText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OilCostStatisticsActivity.this, RliActivity.class);
                    startActivityForResult(intent, 1);
                }
            });
            monthIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OilCostStatisticsActivity.this, RliActivity.class);
                    startActivityForResult(intent, 1);
                }
            });

            // mContent is created before requestData is sent, so a response has a chart to draw
            // into; the handler skips drawing while mContent is null.
            xuanxiang();
            mContent = new StatisticsContent(this, feul_chart_content_layout);
            requestData();
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Parses a yyyy-MM-dd string. On a ParseException it prints the error and returns null.
     * Calendar.setTime in the arrow listeners then throws on that null, so the step lands in their
     * catch and nowtime is left unchanged.
     */
    public Date calaDate(String dateString) {

        Date date = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = format.parse(dateString);
        } catch (ParseException e) {
            System.out.println(e);
        }
        return date;

    }

    /**
     * Accepts any non-null result Intent, whatever requestCode or resultCode is. The date in the
     * "rqi" extra replaces nowtime and triggers a new request.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            try {
                nowtime = data.getStringExtra("rqi");
                requestData();
                SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM");
                // The label keeps everything before the last '-', the year-month part of a
                // yyyy-MM-dd string. Unlike the arrow buttons' label, any zero padding from the
                // extra is kept.
                dateText.setText(nowtime.substring(0, nowtime.lastIndexOf("-")));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Sends customerId, read from the "login" preferences under "id" (empty if absent), and
     * startTime = nowtime, with toasts turned off. The final 0 is the returntype that getData
     * checks before parsing.
     */
    private void requestData() {
        SharedPreferences preferences = getSharedPreferences("login", Context.MODE_PRIVATE);
        String customerId = preferences.getString("id", "");
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("customerId", customerId);
        params.addQueryStringParameter("startTime", nowtime);
        loadHttpUtils.SetIsDispToast(false);
        loadHttpUtils.Post(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/customer/forApp/oilConsumptionStatementForApp", params, 0);
    }

    /**
     * Stores the tab and queues COMPLETE instead of drawing directly, so drawing happens in
     * handleMessage after the current callback returns.
     */
    private void selectedHeaderAndCreateCartogram(int position) {
        mPosition = position;
        sendMsg(COMPLETE);
    }

    /**
     * A Handler built with no Looper binds to the thread that constructs it, here the thread
     * creating the activity.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case COMPLETE:
                    try {
                        // getDatas has to run before the title strings are built because it sets
                        // mBottomTitle, which is appended to the bottom title. The top title gets
                        // "月" prefixed. A null series skips drawing, and any exception is printed.
                        StatisticsTitleEntity entity = StatisticsTitleConstant.getSelectionTitle(mPosition);
                        double[] data = getDatas(mPosition);
                        if (data != null) {
                            if (mContent != null) {
                                mContent.showLinewChartView("月" + entity.getTopTitle(), entity.getxTitle(),
                                        entity.getyTitle(), entity.getBottomTitle() + mBottomTitle,
                                        entity.getTopTitle(), data);
                            }
                        }
                    } catch (Exception e) {
                        System.out.println(e);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Chooses the series for a tab and writes its summary to mBottomTitle and the footer. Tab 0
     * charts the per-day averages, but its footer is total fuel over total distance: 30 L over 400
     * km gives 30 / 400 * 100 = 7.5. A zero distance total yields 0 instead of dividing. Tabs 1 to
     * 3 show the sum of their series. Any other index returns null and leaves mBottomTitle as it
     * was.
     */
    private double[] getDatas(int position) {
        double[] data = null;
        switch (position) {
            case 0:
                data = mAveOil;
                double tKm = getAmountData(mTotalKM);
                double tOil = getAmountData(mTotalOil);
                double am = 0.0;
                if (tKm == 0) {
                    am = 0;
                } else {
                    am = getDoubleFormat(tOil / tKm * 100);
                }
                mBottomTitle = "平均百公里耗油：" + am + "L/100Km";
                break;
            case 1:
                data = mTotalOil;
                double t = getAmountData(data);
                mBottomTitle = "本月耗油总量：" + t + "L";
                break;
            case 2:
                data = mOilTotalPrice;
                double price = getAmountData(data);
                mBottomTitle = "本月耗油总费：" + price + "元";
                break;
            case 3:
                data = mTotalKM;
                double amount = getAmountData(data);
                mBottomTitle = "本月总里程：" + amount + "Km";
                break;
            default:
                break;
        }
        dibu.setText(mBottomTitle);
        return data;
    }

    /**
     * Adds every element and rounds the sum to two decimals through getDoubleFormat; e.g. 1.2, 3.4
     * and 0 give 4.6.
     */
    private double getAmountData(double[] data) {
        double am = 0.0;
        for (int i = data.length - 1; i >= 0; i--) {
            am += data[i];
        }
        return getDoubleFormat(am);
    }

    /**
     * ".##" keeps at most two fraction digits with DecimalFormat's default half-even rounding, and
     * the result is parsed back: 3.14159 becomes "3.14" and then 3.14. If parsing fails, for
     * example when the default locale writes a comma separator, the error is printed and the
     * unrounded value is returned.
     */
    private double getDoubleFormat(double value) {
        try {
            value = Double.parseDouble(new DecimalFormat(".##").format(value));
        } catch (Exception e) {
            System.out.println(e);
        }
        return value;
    }

    /**
     * Wraps the code in a new Message and enqueues it on mHandler.
     */
    private void sendMsg(int what) {
        try {
            Message msg = new Message();
            msg.what = what;
            mHandler.sendMessage(msg);
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Wires the four tabs. Each case sets mPosition, shows a placeholder footer, makes only its
     * own indicator visible and highlights only its own button. getDatas replaces the placeholder
     * when the redraw runs.
     */
    public void xuanxiang() {
        try {
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rd1:
                            mPosition = 0;
                            dibu.setText("平均百公里耗油：NL/100km");
                            indicator1.setVisibility(View.VISIBLE);
                            indicator2.setVisibility(View.INVISIBLE);
                            indicator3.setVisibility(View.INVISIBLE);
                            indicator4.setVisibility(View.INVISIBLE);

                            button1.setTextColor(getResources().getColor(R.color.moreBlue));
                            button2.setTextColor(getResources().getColor(R.color.fontcolor2));
                            button3.setTextColor(getResources().getColor(R.color.fontcolor2));
                            button4.setTextColor(getResources().getColor(R.color.fontcolor2));
                            break;
                        case R.id.rd2:
                            mPosition = 1;
                            dibu.setText("本月耗油总量：0.00L");
                            indicator1.setVisibility(View.INVISIBLE);
                            indicator2.setVisibility(View.VISIBLE);
                            indicator3.setVisibility(View.INVISIBLE);
                            indicator4.setVisibility(View.INVISIBLE);

                            button2.setTextColor(getResources().getColor(R.color.moreBlue));
                            button1.setTextColor(getResources().getColor(R.color.fontcolor2));
                            button3.setTextColor(getResources().getColor(R.color.fontcolor2));
                            button4.setTextColor(getResources().getColor(R.color.fontcolor2));
                            break;
                        case R.id.rd3:
                            mPosition = 2;
                            dibu.setText("本月耗油总费：0.00元");
                            indicator1.setVisibility(View.INVISIBLE);
                            indicator2.setVisibility(View.INVISIBLE);
                            indicator3.setVisibility(View.VISIBLE);
                            indicator4.setVisibility(View.INVISIBLE);

                            button3.setTextColor(getResources().getColor(R.color.moreBlue));
                            button1.setTextColor(getResources().getColor(R.color.fontcolor2));
                            button2.setTextColor(getResources().getColor(R.color.fontcolor2));
                            button4.setTextColor(getResources().getColor(R.color.fontcolor2));
                            break;
                        case R.id.rd4:
                            mPosition = 3;
                            dibu.setText("本月总里程：0.00km");
                            indicator1.setVisibility(View.INVISIBLE);
                            indicator2.setVisibility(View.INVISIBLE);
                            indicator3.setVisibility(View.INVISIBLE);
                            indicator4.setVisibility(View.VISIBLE);

                            button4.setTextColor(getResources().getColor(R.color.moreBlue));
                            button1.setTextColor(getResources().getColor(R.color.fontcolor2));
                            button2.setTextColor(getResources().getColor(R.color.fontcolor2));
                            button3.setTextColor(getResources().getColor(R.color.fontcolor2));
                            break;

                        default:
                            break;
                    }
                    // Runs on every change. For an unknown id mPosition is unchanged, so the
                    // current tab is simply redrawn.
                    selectedHeaderAndCreateCartogram(mPosition);
                }
            });
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void initView() {
        try {
            list = new ArrayList<Fragment>();
            historyFragment = new OilCostFragment();
            monthFragment = new OilCostGrossFragment();
            grossOilCostPriceFragment = new GrossOilCostPriceFragment();
            grossMileageFragment = new GrossMileageFragment();
            list.add(historyFragment);
            list.add(monthFragment);
            list.add(grossOilCostPriceFragment);
            list.add(grossMileageFragment);
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Each time the activity comes to the foreground, it shows the inherited navigation bar with
     * its back button, hides the right button and sets the title.
     */
    protected void onResume() {
        super.onResume();
        rl_nav.setVisibility(View.VISIBLE);
        ib_back.setVisibility(View.VISIBLE);
        ib_right.setVisibility(View.GONE);
        btn_title.setText("耗油统计");
    }

    /**
     * LoadHttpUtils callback. An empty response shows a network-error toast. For returntype 0 the
     * body is parsed as a list of CustomerTotalOilRecordVO.
     */
    @Override
    public void getData(String str, int returntype) {
        if (!TextUtils.isEmpty(str)) {
            if (returntype == 0) {
                if (str == null || str.length() == 0) {
                } else {
                    List<CustomerTotalOilRecordVO> arrayList = JsonUtil.parseArray(str,
                            CustomerTotalOilRecordVO.class);
                    int size = arrayList.size();
                    try {
                        // New arrays for each response, so values from the previously shown month
                        // are dropped and days without a record read 0.
                        mAveOil = new double[MedianConstant.getMonthDays()];
                        mTotalKM = new double[MedianConstant.getMonthDays()];
                        mTotalOil = new double[MedianConstant.getMonthDays()];
                        mOilTotalPrice = new double[MedianConstant.getMonthDays()];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Walks the list from last to first, so if two records share a day, the one
                    // earlier in the list is written last and wins. getdate() "15" goes to index
                    // 14. A day outside the arrays throws at the mAveOil write inside the try, and
                    // nothing from that record is stored. parseInt runs before the try, so a
                    // non-numeric day is not caught here.
                    for (int j = size - 1; j >= 0; j--) {
                        CustomerTotalOilRecordVO customerTotalOilRecordVO = arrayList.get(j);
                        int index = Integer.parseInt(customerTotalOilRecordVO.getdate()) - 1;
                        try {
                            mAveOil[index] = Double
                                    .valueOf(String.valueOf(customerTotalOilRecordVO.getOil_avg_cost()));
                            mTotalKM[index] = Double.valueOf(String.valueOf(customerTotalOilRecordVO.getTra_km()));
                            mTotalOil[index] = Double
                                    .valueOf(String.valueOf(customerTotalOilRecordVO.getOil_comsumption()));
                        } catch (Exception e) {
                            System.out.println(e);
                        }

                    }
                    // Each day's cost is its fuel volume times a fixed 6.5, e.g. 4 L gives 26.0.
                    double price = Double.parseDouble("6.5");
                    int lenght = mTotalOil.length;
                    for (int j = 0; j < lenght; j++) {
                        mOilTotalPrice[j] = mTotalOil[j] * price;
                    }
                    // Redraws with whichever tab is selected, now from the new arrays.
                    selectedHeaderAndCreateCartogram(mPosition);

                }
            }

        } else {

            Toast.makeText(this, "网络异常请稍后再试!", Toast.LENGTH_SHORT).show();

        }
    }

}
