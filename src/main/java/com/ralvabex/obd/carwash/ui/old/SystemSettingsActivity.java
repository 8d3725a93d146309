/*
 * Settings menu screen that sends each tapped row to its destination. onCreate looks up the four
 * rows, the tuichu button and the back button, and registers this activity as their shared click
 * listener. onClick then dispatches on the view id. Three rows start ServiceActivity,
 * ComplaintActivity or AboutUsActivity, ruanjianbangzhu and tuichu only show a short toast, and
 * back finishes the activity.
 */
package com.ralvabex.obd.carwash.ui.old;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.carwash.ui.home.ComplaintActivity;
import com.ralvabex.obd.carwash.ui.home.ServiceActivity;

public class SystemSettingsActivity extends ActionBarActivity implements View.OnClickListener{
    private FrameLayout fl,fl1,fl2,fl3;
    private Button btn;
    private ImageButton ib;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_settings);
        getSupportActionBar().hide();

        fl=(FrameLayout)findViewById(R.id.lianxikefu);
        fl1=(FrameLayout)findViewById(R.id.ruanjianbangzhu);
        fl2=(FrameLayout)findViewById(R.id.tousujianyi);
        fl3=(FrameLayout)findViewById(R.id.guanyuwomen);
        btn=(Button)findViewById(R.id.tuichu);
        ib=(ImageButton)findViewById(R.id.ib_back);
        // Every view looked up above must exist in activity_system_settings. Otherwise
        // setOnClickListener throws a NullPointerException, which onCreate does not catch.
        fl.setOnClickListener(this);
        fl1.setOnClickListener(this);
        fl2.setOnClickListener(this);
        fl3.setOnClickListener(this);
        btn.setOnClickListener(this);
        ib.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ib_back:
                finish();
                break;
            case R.id.lianxikefu:
                Intent it=new Intent(this,ServiceActivity.class);
                startActivity(it);
                break;
            case R.id.ruanjianbangzhu:
                Toast.makeText(this,"加载。。。",Toast.LENGTH_SHORT).show();
                break;
            case R.id.tousujianyi:
                Intent im=new Intent(this,ComplaintActivity.class);
                startActivity(im);
                break;
            case R.id.guanyuwomen:
                // AboutUsActivity is used without an import, so it belongs to this same package.
                Intent in=new Intent(this,AboutUsActivity.class);
                startActivity(in);
                break;
            case R.id.tuichu:
                Toast.makeText(this,"退出",Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
