/*
 * Lets the user bind a device by typing its code or plate into a CustomEditText and pressing
 * confirm. The confirm handler posts the customer id from the "login" preferences, plus the typed
 * text as loginName, to the deviceContext endpoint. A returned code of "0" wipes the login
 * preferences and reopens EnterActivity with the saved name. Any other code shows the server's
 * message. A help link opens ExplainOBDActivity. All setup sits inside one try block, so a failing
 * view lookup or action bar call is only printed.
 */
package com.ralvabex.obd.ui.interfaces;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.entity.ReturnMessage;
import com.ralvabex.obd.ui.login.EnterActivity;
import com.ralvabex.obd.util.JsonUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.Header;

/**
 * 此文件描述：绑定OBD
 */
public class BindNumber extends ActionBarActivity {
    // 返回
    private ImageButton imgbtn_back;
    // OBD设备编号输入框
    private CustomEditText car_binding_obd_code_input_custom;
    // 输入编码输入框
    private EditText mBindingCode;
    // 确认按钮
    private Button car_binding_in_btn_tv;
    // 帮助
    private TextView car_binding_help_btn_tv;
    /**
     * Both fields live for the activity's lifetime. Each confirm click puts the same two keys into
     * the same params object again.
     */
    private AsyncHttpClient httpClient = new AsyncHttpClient();
    private RequestParams params = new RequestParams();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_bind_number);
            getSupportActionBar().hide();
            // 控件初始化
            car_binding_obd_code_input_custom = (CustomEditText) findViewById(R.id.car_binding_obd_code_input_custom);
            car_binding_in_btn_tv = (Button) findViewById(R.id.car_binding_in_btn_tv);
            car_binding_help_btn_tv = (TextView) findViewById(R.id.car_binding_help_btn_tv);
            imgbtn_back = (ImageButton) findViewById(R.id.back);
            // 事件监听
            imgbtn_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BindNumber.this.finish();
                }
            });
            mBindingCode = car_binding_obd_code_input_custom.getEditText();
            car_binding_in_btn_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is read at click time. StringUtils.isEmpty only rejects null and
                    // "", so an input of "   " passes the check and is sent.
                    String obdNo = car_binding_obd_code_input_custom.getEditText().getText().toString();
                    if (StringUtils.isEmpty(obdNo)) {
                        Toast.makeText(BindNumber.this, "请输入ODB设备编码或车牌号码！", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            SharedPreferences settings = getSharedPreferences("login", 0);
                            // This is null when no id was saved, and the null is put into params
                            // as is.
                            final String id = settings.getString("id", null);
                            params.put("customerId", id);
                            params.put("loginName", obdNo);

                            httpClient.post(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/customer/forApp/deviceContext", params, new TextHttpResponseHandler() {
                                // Only a toast is shown and no state changes, so the user can
                                // press confirm again.
                                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                    Toast.makeText(BindNumber.this, "网络异常请稍后再试!", Toast.LENGTH_SHORT).show();
                                }

                                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                    // A null body is ignored without any message to the user.
                                    if (responseString != null) {
                                        try {
                                            // The code is compared as the string "0". If getCode()
                                            // returns null, the equals call throws and the catch
                                            // shows the bind-failure toast.
                                            ReturnMessage ro = JsonUtil.ReturnGson(responseString);
                                            if (ro.getCode().equals("0")) {
                                                Toast.makeText(getApplicationContext(), "绑定成功!请重新登陆!", Toast.LENGTH_SHORT).show();
                                                SharedPreferences preferences = getSharedPreferences("login", 0);
                                                SharedPreferences.Editor editor = preferences.edit();
                                                // The name must be read before clear() runs, because
                                                // clear plus commit removes every key in "login",
                                                // including id and name.
                                                String name = preferences.getString("name", "");
                                                editor.clear();
                                                editor.commit();
                                                // The saved name travels as the "username" extra, so
                                                // EnterActivity receives it even though the
                                                // preferences are now empty.
                                                Intent it = new Intent(BindNumber.this,
                                                        EnterActivity.class);
                                                it.putExtra("username", name);
                                                startActivity(it);
                                                // Finishing here means the back button from the
                                                // login screen does not return to this screen.
                                                BindNumber.this.finish();
                                            } else {
                                                Toast.makeText(getApplicationContext(), ro.getMessage(),
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        catch (Exception e) {
                                            Toast.makeText(getApplicationContext(), "绑定失败!", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            });

                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
            initHelp();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 查看帮助
     */
    private void initHelp() {
        // setFlags replaces the paint's whole flag set with the underline flag alone, rather than
        // adding underline to the existing flags.
        car_binding_help_btn_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        car_binding_help_btn_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BindNumber.this, ExplainOBDActivity.class);
                startActivity(intent);
            }
        });
    }
}
