/*
 * Shows a car's driving statistics (fuel used, fuel cost, average consumption, average speed,
 * running time, mileage) for a chosen date, switchable between day, week and month figures.
 * initView wires the views and sets the date to today, then access posts the customer id and the
 * text of tv_date to the server. The response arrives in getData, which stores the parsed list and
 * calls setAssignment to fill the views from the entry that matches the checked radio button. The
 * previous and next buttons, and the calendar screen opened from tv_date, all change the static
 * nowtime, rewrite tv_date and call access again, so tv_date must be set before each request.
 */
package com.ralvabex.obd.activity.carstatistics;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.scroll.RliActivity;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.entity.CarStatisticsEntity;
import com.ralvabex.obd.utils.JsonUtil;
import com.ralvabex.obd.utils.LoadHttpUtils;
import com.ralvabex.obd.utils.MapApp;
import com.lidroid.xutils.http.RequestParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements OnClickListener for the day, week and month buttons and the two navigation panels,
 * and GetListener so that loadHttpUtils hands server responses back to getData.
 */
public class CarStatisticsActivity extends BaseActivity implements View.OnClickListener, LoadHttpUtils.GetListener {

    /**
     * Built with this activity as its listener, so every response to Post arrives in getData with
     * the return type that was passed to Post.
     */
    LoadHttpUtils loadHttpUtils=new LoadHttpUtils(this);
    RequestParams params;
    /* 车辆统计  */
    private TextView tv_mileage, tv_mileage_num, tv_date, tv_oil_consumption, tv_fuel
            , tv_fuel2, tv_average_fuel
            ,tv_average_velocity, tv_running_time, tv_deceleration, tv_acceleration
            , tv_braking, tv_turning;
    private RadioButton rb_day, rb_week, rb_month;
    private ImageButton ib_date_left, ib_date_right;
    private LinearLayout statistics, reportform;
    View view;
    View dayIndicator, weekIndicator, monthIndicator;
    private CarStatisticsEntity carstatisticsentity = new CarStatisticsEntity();
    /**
     * Parsed from the response's result array. setAssignment reads index 0, 1 or 2 from it for
     * day, week and month, and a null or empty list makes it show dashes.
     */
    private List<CarStatisticsEntity> statistList;
    /**
     * Static, so every instance of this screen shares it. It holds the selected date as
     * zero-padded yyyy-MM-dd and is the base that the arrow buttons parse, while tv_date holds the
     * text actually sent to the server.
     */
    public static String nowtime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView looks up children through this inflated view, and access must come after
        // initView because it reads the date text that initView fills in.
        view = View.inflate(this, R.layout.activity_car_statistics, null);
        initView(); // 视图初始化
        fl_content.addView(view);
        access();
    }

    /**
     * Builds a fresh parameter set on each call and posts the customer id with tv_date's current
     * text. Return type 0 is the only one getData handles.
     */
    private void access(){
        params= new RequestParams();
        params.addQueryStringParameter("customerId", MapApp.getCustomId());
        params.addQueryStringParameter("statisticDate",tv_date.getText().toString());
        loadHttpUtils.Post(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/customer/forApp/carOilSummaryForApp", params, 0);
    }

    // 视图初始化
    @SuppressLint("SimpleDateFormat")
    public void initView() {
        tv_mileage = (TextView) view.findViewById(R.id.tv_mileage);
        tv_mileage_num = (TextView) view.findViewById(R.id.tv_mileage_num);
        ib_date_left = (ImageButton) view.findViewById(R.id.ib_date_left);
        ib_date_right = (ImageButton) view.findViewById(R.id.ib_date_right);
        tv_date = (TextView) view.findViewById(R.id.tv_date);
        rb_day = (RadioButton) view.findViewById(R.id.rb_day);
        rb_day.setOnClickListener(this);
        rb_week = (RadioButton) view.findViewById(R.id.rb_week);
        rb_week.setOnClickListener(this);
        rb_month = (RadioButton) view.findViewById(R.id.rb_month);
        rb_month.setOnClickListener(this);
        statistics = (LinearLayout) view.findViewById(R.id.statistics);
        statistics.setOnClickListener(this);
        reportform = (LinearLayout) view.findViewById(R.id.reportform);
        reportform.setOnClickListener(this);

        // Each indicator marks one of the three period buttons, and onClick keeps exactly one of
        // them visible.
        dayIndicator = view.findViewById(R.id.v1);
        weekIndicator = view.findViewById(R.id.v2);
        monthIndicator = view.findViewById(R.id.v3);
        // 车辆统计
        tv_oil_consumption = (TextView) view.findViewById(R.id.tv_oil_consumption);
        tv_fuel = (TextView) view.findViewById(R.id.tv_fuel);
        tv_fuel2 = (TextView) view.findViewById(R.id.tv_fuel2);
        tv_average_fuel = (TextView) view.findViewById(R.id.tv_average_fuel);
        tv_average_velocity = (TextView) view.findViewById(R.id.tv_average_velocity);
        tv_running_time = (TextView) view.findViewById(R.id.tv_running_time);
        tv_deceleration = (TextView) view.findViewById(R.id.tv_deceleration);
        tv_acceleration = (TextView) view.findViewById(R.id.tv_acceleration);
        tv_braking = (TextView) view.findViewById(R.id.tv_braking);
        tv_turning = (TextView) view.findViewById(R.id.tv_turning);
        /* 初始化日期  */
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DATE));
        // tv_date shows month and day without leading zeros, with the month shifted to 1-based
        // because Calendar.MONTH counts from 0. nowtime below is the zero-padded form of the same
        // day.
        tv_date.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
                + calendar.get(Calendar.DAY_OF_MONTH));
        Date today=calendar.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        nowtime=formatter.format(today);

        // 设置时间
        ib_date_left.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
              try{
                  // ACTION_DOWN does nothing, so the date steps once per tap, on ACTION_UP.
                  if (event.getAction() == MotionEvent.ACTION_DOWN) {

                  } else if (event.getAction() == MotionEvent.ACTION_UP) {
                      try {
                          Date selectedDate=calaDate(nowtime);
                          calendar.setTime(selectedDate);
                          // Calendar is lenient by default, so stepping back from the 1st rolls
                          // over to the last day of the previous month, and into the previous year
                          // in January.
                          calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
                          Date nextdate=calendar.getTime();
                          SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                          nowtime=formatter.format(nextdate);
                          requestData();
                          tv_date.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1)
                              + "-" + calendar.get(Calendar.DAY_OF_MONTH));
                          // nowtime and tv_date are updated before access, so the request carries
                          // the new day.
                          access();
                      } catch (Exception ex) {
                          ex.printStackTrace();
                      }
                  }
                }
              catch(Exception e)
              {
                  System.out.println(e);
              }
                // Returning false leaves the touch unconsumed, so the button's own press handling
                // still runs.
                return false;
            }
        });
        ib_date_right.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try{
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        try {
                            Date selectedDate=calaDate(nowtime);
                            calendar.setTime(selectedDate);
                            // Likewise, stepping past a month's last day rolls over to the 1st of
                            // the next month.
                            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
                            Date nextdate=calendar.getTime();
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                            nowtime=formatter.format(nextdate);
                            requestData();
                            tv_date.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1)
                                + "-" + calendar.get(Calendar.DAY_OF_MONTH));
                            access();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
               catch(Exception e)
               {
                   System.out.println(e);
               }
                return false;
            }
        });
        tv_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               Intent intent=new Intent(CarStatisticsActivity.this,RliActivity.class);
               // Request code 1 is not checked in onActivityResult; any result that carries data
               // is treated as a chosen date.
               startActivityForResult(intent,1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, such as when the calendar screen is left without a result, leaves the
        // date and the data unchanged.
        if(data!=null) {
            try {
                // The returned rqi string becomes both nowtime and the sent date text unchanged.
                // The arrow buttons can parse it later only if it is in yyyy-MM-dd form; otherwise
                // calaDate returns null, calendar.setTime then throws, and the inner catch prints
                // the error.
                nowtime=data.getStringExtra("rqi");
                requestData();
                SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
                tv_date.setText(nowtime);
                access();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The period buttons send no new request; they redraw from the list already loaded for the
        // current date.
        switch (v.getId()) {
            case R.id.rb_day:
                dayIndicator.setVisibility(View.VISIBLE);
                weekIndicator.setVisibility(View.INVISIBLE);
                monthIndicator.setVisibility(View.INVISIBLE);
                tv_mileage.setText("当日里程");
                // Index 0 is the day entry; week and month use 1 and 2.
                setAssignment(0);
                break;
            case R.id.rb_week:
                dayIndicator.setVisibility(View.INVISIBLE);
                weekIndicator.setVisibility(View.VISIBLE);
                monthIndicator.setVisibility(View.INVISIBLE);
                tv_mileage.setText("当周里程");
                setAssignment(1);
                break;
            case R.id.rb_month:
                dayIndicator.setVisibility(View.INVISIBLE);
                weekIndicator.setVisibility(View.INVISIBLE);
                monthIndicator.setVisibility(View.VISIBLE);
                tv_mileage.setText("当月里程");
                setAssignment(2);
                break;
            case R.id.statistics:
                // The two panels open the detail screen and the oil-cost report without passing
                // any extras.
                Intent intent=new Intent(this,DetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.reportform:
                Intent intent1=new Intent(this,OilCostStatisticsActivity.class);
                startActivity(intent1);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The navigation bar fields come from BaseActivity; this screen shows the back button and
        // hides the right-hand one.
        rl_nav.setVisibility(View.VISIBLE);
        ib_back.setVisibility(View.VISIBLE);
        ib_right.setVisibility(View.GONE);
        btn_title.setText("车况统计");
    }

    /**
     * Parses yyyy-MM-dd text. On a ParseException it prints the error and returns null instead of
     * throwing.
     */
    public Date calaDate(String dateText){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        Date date = null;
        try {
            date = format.parse(dateText);
        } catch (ParseException e) {
            System.out.println(e);
        }
        return date;
    }

    public void requestData() {

    }

    @Override
    public void getData(String response,int retrunType) {
        try {
            if (!TextUtils.isEmpty(response)) {
                Log.i("TAG",response);
                if (retrunType == 0) {
                    // The checked button chooses which entry is shown. If no button is checked,
                    // the response is not stored.
                    if (rb_day.isChecked()) {
                        String cusState = JsonUtil.parseObject(response).get("result").toString();
                        statistList = JsonUtil.parseArray(cusState, CarStatisticsEntity.class);
                        setAssignment(0);
                    } else if (rb_week.isChecked()) {
                        String cusState = JsonUtil.parseObject(response).get("result").toString();
                        statistList = JsonUtil.parseArray(cusState, CarStatisticsEntity.class);
                        setAssignment(1);
                    }else if (rb_month.isChecked()){
                        String cusState = JsonUtil.parseObject(response).get("result").toString();
                        statistList = JsonUtil.parseArray(cusState, CarStatisticsEntity.class);
                        setAssignment(2);
                    }
                }
            } else {
                Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            statistList = null;
            setAssignment(0);
            Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * location selects the period entry, so a non-empty list must hold an entry at that index.
     */
    private void setAssignment(int location){
        if(statistList!=null&&statistList.size()>0){
            carstatisticsentity = statistList.get(location);
            // Each value is cut to one digit after its last dot by taking characters up to
            // lastIndexOf(".")+2. For example, "12.345" has its dot at index 2, so substring(0, 4)
            // gives "12.3".
            tv_oil_consumption.setText(carstatisticsentity.getRunoils().toString().substring(0, carstatisticsentity.getRunoils().toString().lastIndexOf(".")+2));
            tv_fuel.setText(carstatisticsentity.getReffees().toString().substring(0, carstatisticsentity.getReffees().toString().lastIndexOf(".")+2));
            tv_average_fuel.setText(carstatisticsentity.getAvgoils().toString().substring(0, carstatisticsentity.getAvgoils().toString().lastIndexOf(".")+2) +"/100km");
            tv_average_velocity.setText(carstatisticsentity.getAvgspeed().toString().substring(0, carstatisticsentity.getAvgspeed().toString().lastIndexOf(".")+2));
            tv_running_time.setText(carstatisticsentity.getRunminutes().toString().substring(0, carstatisticsentity.getRunminutes().toString().lastIndexOf(".")+2));
            tv_mileage_num.setText(carstatisticsentity.getRunkms().toString().substring(0, carstatisticsentity.getRunkms().toString().lastIndexOf(".")+2));
        }
        else {
            tv_oil_consumption.setText("-");
            tv_fuel.setText("-");
            tv_average_fuel.setText("-");
            tv_average_velocity.setText("-");
            tv_running_time.setText("-");
            tv_mileage_num.setText("-");
        }
    }
}
