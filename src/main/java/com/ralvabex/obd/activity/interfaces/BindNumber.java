/*
 * Lets a logged-in user link a device code or plate number to their account. The code is typed
 * into the custom input, or written there from a scanner result in onActivityResult. Pressing the
 * bind button posts it with the stored customer id. A "0" result code wipes the stored login and
 * returns the user to the login screen with their name prefilled; any other code shows the server
 * message. A help link opens the explanation screen.
 */
package com.ralvabex.obd.activity.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.login.EnterActivity;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.entity.ReturnMessage;
import com.ralvabex.obd.utils.JsonUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.Header;

public class BindNumber extends BaseActivity{
    /**
     * Request code for the scanner; onActivityResult accepts only results tagged with it.
     */
    public static final int REQUSET=1;
    protected int mScreenWidth;
    private Button car_binding_in_btn_tv;
    private TextView car_binding_help_btn_tv;
    private CustomEditText car_binding_obd_code_input_custom;
    /**
     * The EditText inside the custom input widget; both the scanner result and the bind button
     * read or write it.
     */
    private EditText mBindingCode;
    private ZXingScannerView mScannerView;
    private AsyncHttpClient httpClient = new AsyncHttpClient();
    /**
     * One client and one params object serve every bind click, so each click writes the same two
     * keys again.
     */
    private RequestParams params = new RequestParams();

    @Override
    protected void onResume() {
        super.onResume();
        rl_nav.setVisibility(View.VISIBLE);
        ib_back.setVisibility(View.VISIBLE);
        btn_title.setText("关联车机");
        ib_right.setVisibility(View.VISIBLE);
        ib_right.setText("扫描");
        ib_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BindNumber.this, ScannerActivity.class);
                startActivityForResult(intent, REQUSET);
            }
        });
        // Leaves the right button hidden while its scanner listener stays attached.
        ib_right.setVisibility(View.GONE);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner returns the decoded text under the "RESULT_STRING" extra.
        if(requestCode == REQUSET && resultCode == Activity.RESULT_OK){//解码成功
            String ss = data.getStringExtra("RESULT_STRING");
            Log.i("TAG", ss);
            mBindingCode.setText(ss);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view=View.inflate(this, R.layout.activity_bind_number, null);
        // The support action bar is hidden; navigation comes from the base activity's own bar
        // instead.
        getSupportActionBar().hide();
        car_binding_obd_code_input_custom= (CustomEditText) view.findViewById(R.id.car_binding_obd_code_input_custom);
        car_binding_in_btn_tv= (Button) view.findViewById(R.id.car_binding_in_btn_tv);
        car_binding_help_btn_tv= (TextView) view.findViewById(R.id.car_binding_help_btn_tv);
        mBindingCode=car_binding_obd_code_input_custom.getEditText();
        fl_content.addView(view);
        mScannerView = new ZXingScannerView(this);
        car_binding_in_btn_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String obdNo = car_binding_obd_code_input_custom.getEditText().getText().toString();
                // StringUtils.isEmpty is true for null or empty text only, so input made only of
                // spaces is still posted.
                if (StringUtils.isEmpty(obdNo)) {
                    Toast.makeText(BindNumber.this, "请输入ODB设备编码或车牌号码！", Toast.LENGTH_SHORT).show();
                } else {
                    //网络请求
                    SharedPreferences sp=getSharedPreferences("login", Activity.MODE_PRIVATE);
                    String id=sp.getString("id", null);
                    params.put("customerId", id);
                    params.put("loginName", obdNo);
                    httpClient.post(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/customer/forApp/deviceContext", params, new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            Toast.makeText(BindNumber.this, "网络异常请稍后再试!", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String jsonStr) {
                            // A null body produces no message at all.
                            if (jsonStr != null) {
                                try {
                                    ReturnMessage ro = JsonUtil.parseObject(jsonStr, ReturnMessage.class);
                                    // Result code "0" means the binding succeeded; a null code
                                    // throws and lands in the catch below.
                                    if (ro.getCode().equals("0")) {
                                        Toast.makeText(getApplicationContext(), "绑定成功!请重新登陆!", Toast.LENGTH_SHORT).show();
//退出
                                        SharedPreferences sp = getSharedPreferences("login", Activity.MODE_PRIVATE);
                                        SharedPreferences.Editor edit = sp.edit();
                                        // The name is read before clearing so it can be handed to
                                        // the login screen.
                                        String name = sp.getString("name", "");
                                        // Clearing removes everything in the "login" preferences,
                                        // including the id, which forces a fresh login.
                                        edit.clear();
                                        // commit writes synchronously before the login screen
                                        // starts.
                                        edit.commit();
                                        //回到登陆页面
                                        Intent it = new Intent(BindNumber.this, EnterActivity.class);
                                        it.putExtra("username", name);
                                        startActivity(it);
                                        finish();
                                    } else {
                                        Toast.makeText(getApplicationContext(), ro.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    // Parse errors and missing fields all end here as a generic
                                    // binding failure.
                                    Toast.makeText(getApplicationContext(), "绑定失败!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                }

            }
        });
        initHelp();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Stores the screen width in pixels in the protected field.
        mScreenWidth = dm.widthPixels;
    }
    private void initHelp(){
        // setFlags replaces the paint's flags with just the underline flag, so the help text draws
        // underlined like a link.
        car_binding_help_btn_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        car_binding_help_btn_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setClass(BindNumber.this,ExplainOBDActivity.class);
                startActivity(intent);
            }
        });
    }



}
