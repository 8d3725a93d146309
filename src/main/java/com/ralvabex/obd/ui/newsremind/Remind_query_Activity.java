/*
 * Lets the user pick a start and an end date-time and hands both back to the caller. Touching
 * either field opens DateTimeUtil_Activity with "type" "0" or "1". The picked value returns in
 * onActivityResult and fills the matching field. Confirm compares the part of each field before
 * the first double space. Only when both parts are non-empty and equal does it return both full
 * strings as "kaishi" and "jiesu".
 */
package com.ralvabex.obd.ui.newsremind;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.utils.DateTimeUtil_Activity;
import com.tencent.android.tpush.XGPushManager;

/**
 * 点击查询弹出框时的跳转页面
 *
 */
public class Remind_query_Activity extends ActionBarActivity implements View.OnTouchListener{
    private ImageButton imageButton;
    private EditText etStartTime;
    private EditText etEndTime;
    private Button confirmButton;

    private String startDay;
    private String endDay;

    private String type;
    /**
     * Each field's text split on a double space; element 0 is used as the date.
     */
    private String[] startParts;
    private String[] endParts;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_query_);
        getSupportActionBar().hide();

        imageButton = (ImageButton)findViewById(R.id.back);
        etStartTime = (EditText)findViewById(R.id.et_start_time);
        etEndTime = (EditText)findViewById(R.id.et_end_time);
        confirmButton = (Button)findViewById(R.id.button2);

        etStartTime.setOnTouchListener(this);
        etEndTime.setOnTouchListener(this);

        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // For example, "A  B" splits into ["A","B"], so the day is "A". An empty field
                    // splits into [""], so the empty check below fires.
                    startParts = etStartTime.getText().toString().split("  ");
                    endParts = etEndTime.getText().toString().split("  ");
                    startDay = startParts[0].toString();
                    endDay = endParts[0].toString();
                    if (startDay.equals("") || endDay.equals("")) {
                        Toast.makeText(Remind_query_Activity.this, "开始日期和结束日期不能为空", Toast.LENGTH_SHORT).show();
                    } else if (startDay.equals(endDay)) {
                        Intent it = new Intent(Remind_query_Activity.this, Message_RemindActivity.class);
                        it.putExtra("kaishi", etStartTime.getText().toString());
                        it.putExtra("jiesu", etEndTime.getText().toString());
                        // Message_RemindActivity does not check this result code; it reads the
                        // extras whenever data is non-null.
                        setResult(1, it);
                        finish();
                    } else {
                        Toast.makeText(Remind_query_Activity.this, "开始日期和结束日期必须是同一天!", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });

    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            try {
                type = data.getStringExtra("type");
                String datetimes = data.getStringExtra("datetimes");

                // Any type other than "0", including null, fills the end field.
                if (type != null && type.equals("0")) {
                    etStartTime.setText(datetimes);
                } else {
                    etEndTime.setText(datetimes);
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        try {
            // Only the initial press opens the picker. Returning true consumes every touch on both
            // fields, so their text comes from the picker rather than from typing.
            if (action == MotionEvent.ACTION_DOWN) {
                Intent it = new Intent(this, DateTimeUtil_Activity.class);

                if (v.getId() == R.id.et_start_time) {
                    it.putExtra("type", "0");
                    // Both fields send the same "dtype" value; only "type" tells them apart in the
                    // reply.
                    it.putExtra("dtype", "1");
                } else if (v.getId() == R.id.et_end_time) {
                    it.putExtra("type", "1");
                    it.putExtra("dtype", "1");
                }
                startActivityForResult(it, 1);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return true;
    }

    @Override
    protected void onResume() {
        // Pairs with onActivityStoped in onPause.
        super.onResume();
        //移动数据统计分析
        XGPushManager.onActivityStarted(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //移动数据统计分析
        XGPushManager.onActivityStoped(this);
    }
}
