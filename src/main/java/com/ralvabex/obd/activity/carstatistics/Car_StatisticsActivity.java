/*
 * Shows the customer's car score, plus the fuel used and average consumption for the latest trip,
 * day and month, all loaded by one request sent from onCreate. The customer id comes from the
 * login preferences, and getData parses the response into a CustomerCarStatusVO. The details
 * button and the title bar's right button open the detail screen and the oil-cost report.
 */
package com.ralvabex.obd.activity.carstatistics;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.entity.CustomerCarStatusVO;
import com.ralvabex.obd.utils.JsonUtil;
import com.ralvabex.obd.utils.LoadHttpUtils;
import com.lidroid.xutils.http.RequestParams;

/**
 * 车辆统计
 */
public class Car_StatisticsActivity extends BaseActivity implements LoadHttpUtils.GetListener {

    /**
     * Takes this activity as its listener, so Post's response with return type 0 comes back to
     * getData.
     */
    LoadHttpUtils loadHttpUtils=new LoadHttpUtils(this);
    private CustomerCarStatusVO statusVO;
    private Button carDetail;
    private TextView fenshu;
    private TextView dcyh;
    private TextView dcpj;
    private TextView dryh;
    private TextView drpj;
    private TextView dyyh;
    private TextView dypj;
    private Button oilCostReport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.activity_car__statistics, null);
        fenshu = (TextView) view.findViewById(R.id.score);
        dcyh = (TextView) view.findViewById(R.id.dangci_youhao);
        dcpj = (TextView) view.findViewById(R.id.dangci_pinjun);
        dryh = (TextView) view.findViewById(R.id.dangr_youhao);
        drpj = (TextView) view.findViewById(R.id.dangr_pinjun);
        dyyh = (TextView) view.findViewById(R.id.dangyue_youhao);
        dypj = (TextView) view.findViewById(R.id.dangyue_pinjun);
        carDetail = (Button)view.findViewById(R.id.car_detail);
        fl_content.addView(view);

        // The id read from the login preferences is null when none was saved under "id".
        String id=getSharedPreferences("login", MODE_PRIVATE).getString("id", null);
        RequestParams params=new RequestParams();
        params.addQueryStringParameter("customerId", id);
        // The helper's own toasts are switched off before posting; getData shows its own message
        // for an empty response.
        loadHttpUtils.SetIsDispToast(false);
        loadHttpUtils.Post(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/customer/forApp/caraStatisticsForApp", params, 0);
        // Par only attaches the button listener, so it can run after the request has been sent.
        Par();
    }

    public void Par(){
        carDetail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pressing swaps in the pressed background, and releasing restores it and opens
                // DetailsActivity, so navigation happens only on ACTION_UP.
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                v.setBackgroundResource(R.drawable.downa);
                    carDetail.setTextColor(Color.WHITE);
            }
            else if(event.getAction()==MotionEvent.ACTION_UP){
            v.setBackgroundResource(R.drawable.cicle_back);
                carDetail.setTextColor(Color.WHITE);
                Intent intent=new Intent(Car_StatisticsActivity.this,DetailsActivity.class);
                startActivity(intent);
            }
                // Returning false leaves the event unconsumed for the button's own handling.
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        rl_nav.setVisibility(View.VISIBLE);
        ib_back.setVisibility(View.VISIBLE);
        ib_right.setVisibility(View.VISIBLE);
        ib_right.setText("油耗报表");
        // Each resume sets a new click listener on ib_right, which comes from BaseActivity,
        // replacing the previous one.
        ib_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Car_StatisticsActivity.this, OilCostStatisticsActivity.class);
                startActivity(intent);
            }
        });
        btn_title.setText("车况统计");
    }

    @Override
    public void getData(String response,int retrunType) {
        if (!TextUtils.isEmpty(response)) {
            if (retrunType == 0) {
                statusVO = JsonUtil.parseObject(response, CustomerCarStatusVO.class);
                if(statusVO!=null) {
                    // Only the part before the first dot is shown. For example, "86.5" splits into
                    // "86" and "5", and "86" is displayed.
                    String[] fs=statusVO.getMileage().toString().split("\\.");
                    fenshu.setText(fs[0]);
                    // Fuel amounts get a litre suffix, and rates get a litres-per-hundred-km
                    // suffix.
                    dcyh.setText(statusVO.getLatestTimeFuel().toString()+"升");
                    dcpj.setText(statusVO.getLatestTimeFuelRate()+"升/百公里");
                    dryh.setText(statusVO.getLatestDayFuel().toString()+"升");
                    drpj.setText(statusVO.getLatestDayFuelRate()+"升/百公里");
                    dyyh.setText(statusVO.getLatestMonthFuel().toString()+"升");
                    dypj.setText(statusVO.getLatestMonthFuelRate()+"升/百公里");
                }
            }
        }
        else{
            // An empty response leaves the fields as the layout set them.
            Toast.makeText(this,"网络异常请稍后再试!",Toast.LENGTH_SHORT).show();
        }
    }
}
