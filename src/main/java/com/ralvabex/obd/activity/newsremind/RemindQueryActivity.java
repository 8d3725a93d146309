/*
 * Lets the user pick a start and an end date-time, then returns them to the caller with result
 * code 1 under "kaishi" and "jiesu". Touching either field opens DateTimeUtil_Activity for a
 * result, tagged by "type" ("0" start, "1" end), and the picked text is written back into that
 * field. Both values must be present and fall on the same date, which is the part of each field
 * before the first double space.
 */
package com.ralvabex.obd.activity.newsremind;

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
 * 消息提醒查询功 日期的起始时间和结束时间选择
 */
public class RemindQueryActivity extends ActionBarActivity   implements View.OnTouchListener {

    private ImageButton imageButton;
    private EditText et_start_time;
    private EditText et_end_time;
    private Button button;
    private String type;
    /**
     * Each field's text split on two spaces. Element 0 is taken as the date part.
     */
    private String[] kaishi,jieshu;
    private String ks,js;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_query_);
        getSupportActionBar().hide();
        imageButton = (ImageButton) findViewById(R.id.ib_back);
        et_start_time = (EditText) findViewById(R.id.et_start_time);
        et_end_time = (EditText) findViewById(R.id.et_end_time);
        button = (Button) findViewById(R.id.button2);
        et_start_time.setOnTouchListener(this);
        et_end_time.setOnTouchListener(this);

        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        button.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public
            void onClick(View v) {
                try {
                    // For a field whose text is "D  T", element 0 is "D". An empty field yields
                    // [""], which the empty check below catches.
                    kaishi=et_start_time.getText().toString().split("  ");
                    jieshu=et_end_time.getText().toString().split("  ");
                    ks=kaishi[0].toString();
                    js=jieshu[0].toString();
                    if (ks.equals("")||js.equals("")){
                        Toast.makeText(RemindQueryActivity.this, "开始日期和结束日期不能为空", Toast.LENGTH_SHORT).show();
                    }else if (ks.equals(js)){
                        // The intent only carries the result data back to whoever started this
                        // activity. setResult does not launch MessageRemindActivity.
                        Intent intent = new Intent(RemindQueryActivity.this, MessageRemindActivity.class);
                        intent.putExtra("kaishi",et_start_time.getText().toString());
                        intent.putExtra("jiesu",et_end_time.getText().toString());
                        setResult(1, intent);
                        finish();
                    }else{
                        Toast.makeText(RemindQueryActivity.this, "开始日期和结束日期必须是同一天!", Toast.LENGTH_SHORT).show();
                    }
                }catch(Exception ex){
                    ex.printStackTrace();
                }
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data!=null){
            try {
                type=data.getStringExtra("type");
                String datetimes = data.getStringExtra("datetimes");
                // "type" equal to "0" fills the start field. Anything else, including a missing
                // type, fills the end field.
                if (type != null && type.equals("0")) {//开始时间
                    et_start_time.setText(datetimes);
                } else {
                    et_end_time.setText(datetimes);
                }
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        try {
            if (action == MotionEvent.ACTION_DOWN) {
                Intent intent = new Intent(RemindQueryActivity.this, DateTimeUtil_Activity.class);
                if (v.getId() == R.id.et_start_time) {
                    intent.putExtra("type", "0");
                    intent.putExtra("dtype", "1");
                } else if (v.getId() == R.id.et_end_time) {
                    intent.putExtra("type", "1");
                    intent.putExtra("dtype", "1");
                }
                startActivityForResult(intent, 1);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return true;
    }
    @Override
    protected void onResume() {
        super.onResume();
        XGPushManager.onActivityStarted(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        XGPushManager.onActivityStoped(this);
    }
}
