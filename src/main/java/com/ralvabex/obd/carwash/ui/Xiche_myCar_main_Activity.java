/*
 * Activity that shows the xiche_mycar_main layout with the action bar hidden and routes taps by
 * view id. Back finishes it, the city opens LocationActivity for a result, the news, service and
 * complaint entries open their screens, and refresh only shows a toast. onCreate registers no
 * listeners, so onClick runs only for views whose click listener is set to this activity.
 */
package com.ralvabex.obd.carwash.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.ralvabex.obd.R;
import com.ralvabex.obd.carwash.ui.home.ComplaintActivity;
import com.ralvabex.obd.carwash.ui.home.ServiceActivity;
import com.ralvabex.obd.carwash.ui.home.location.LocationActivity;
import com.ralvabex.obd.carwash.ui.home.news.NewsActivity;
import com.ralvabex.obd.carwash.model.Shop;

import java.util.ArrayList;
import java.util.List;

public class Xiche_myCar_main_Activity extends ActionBarActivity implements View.OnClickListener {
    private List<Shop> list = new ArrayList<Shop>();

    private TextView tv, new_activity, service_phone, complaints;
    private ImageButton shuaxin, imageButton;
    private LocationClient weizhi;

    private ListView lv;
    private TextView LocationResult;
    private String name;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiche_mycar_main);
        getSupportActionBar().hide();
    }

    @Override
    public void onClick(View v) { //R.id.back R.id.new_activity R.id.service_phone R.id.complaints R.id.shuaxin R.id.city
        switch (v.getId()) {
            case R.id.back:
                // Finishing returns to the screen that started this one.
                this.finish();
                break;
            case R.id.city:
                Intent it = new Intent(this, LocationActivity.class);
                // Request code 1000 tags the city picked in LocationActivity when it comes back as
                // a result.
                startActivityForResult(it, 1000);

                break;

            case R.id.new_activity:
                Intent it1 = new Intent(this, NewsActivity.class);
                startActivity(it1);
                break;

            case R.id.service_phone:
                Intent it3 = new Intent(this, ServiceActivity.class);
                startActivity(it3);
                break;

            case R.id.complaints:
                Intent it2 = new Intent(this, ComplaintActivity.class);
                startActivity(it2);
                break;

            case R.id.shuaxin:
                // Refresh only shows a toast; no data or location is reloaded here.
                Toast.makeText(this, "刷新成功！", Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
