/*
 * Car wash home screen that inflates xiche_mycar_main and dispatches clicks by view id. onClick
 * sends new_activity and tv_cur_city taps to LocationActivity, service_phone to ServiceActivity
 * and complaints to ComplaintActivity. It shows a toast for shuaxin and finishes on ib_back.
 */
package com.ralvabex.obd.carwash.ui.old;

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
import com.ralvabex.obd.carwash.model.Shops;

import java.util.ArrayList;
import java.util.List;

public class XicheMyCarMainActivity extends ActionBarActivity implements View.OnClickListener {
    private TextView tv, new_activity, service_phone, complaints, LocationResult;
    private ListView lv;
    private List<Shops> list = new ArrayList<Shops>();
    private ImageButton shuaxin;
    private String name;
    private LocationClient weizhi;
    private ImageButton imageButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiche_mycar_main);
        getSupportActionBar().hide();
    }

    @Override
    public void onClick(View v) {
        // Assigned only in the cases that start another screen.
        Intent intent;
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.new_activity:
                // Started with startActivity, so this route returns no result, unlike the
                // tv_cur_city case below.
                intent = new Intent(this, LocationActivity.class);
                startActivity(intent);
                break;
            case R.id.service_phone:
                intent = new Intent(this, ServiceActivity.class);
                startActivity(intent);
                break;
            case R.id.complaints:
                intent = new Intent(this, ComplaintActivity.class);
                startActivity(intent);
                break;
            case R.id.shuaxin:
                Toast.makeText(this, "刷新成功！", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_cur_city://切换城市
                intent = new Intent(this, LocationActivity.class);
                // A result from LocationActivity comes back to onActivityResult tagged with
                // request code 1000.
                startActivityForResult(intent, 1000);
                break;
        }
    }
}
