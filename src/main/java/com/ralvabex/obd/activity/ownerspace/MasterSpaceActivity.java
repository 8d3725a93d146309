/*
 * Builds the owner's personal-center screen: it inflates the layout into fl_content, wires four
 * actions (change phone, switch account, log out, change password), makes the profile fields
 * read-only and then posts the stored customer id to the server to fill them. The reply arrives
 * asynchronously and the parsed CustomerZoneInfoVO is kept in customer, which the change-phone
 * button reads later. Until a successful reply arrives, that button shows a "no phone" toast
 * instead of opening Updata_phoneActivity. Any exception during setup in onCreate is caught and
 * only printed, so a failure part-way leaves the remaining steps undone.
 */
package com.ralvabex.obd.activity.ownerspace;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.login.EnterActivity;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.entity.CustomerZoneInfoVO;
import com.ralvabex.obd.utils.JsonUtil;
import com.ralvabex.obd.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * 车主--个人中心
 */
public class MasterSpaceActivity extends BaseActivity {

    private TextView zhuxiao;
    private TextView login_name;
    private TextView change_login_name;
    private TextView change_password;
    private ImageButton updata;
    private EditText text,text2,text3,text4,text5,text6,text7;
    private AsyncHttpClient httpClient=new AsyncHttpClient();
    RequestParams params=new RequestParams();
    /**
     * Profile returned by the server; it stays null until onSuccess parses a non-null object, and
     * a failed request leaves it null.
     */
    private CustomerZoneInfoVO customer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View view = View.inflate(this, R.layout.activity_master__space_, null);

        try {
            text = (EditText) view.findViewById(R.id.cztj1);
            text3 = (EditText) view.findViewById(R.id.cztj3);
            text4 = (EditText) view.findViewById(R.id.cztj4);
            text5 = (EditText) view.findViewById(R.id.cztj5);
            text7 = (EditText) view.findViewById(R.id.tjphone);
            change_password = (TextView) view.findViewById(R.id.change_password);
            login_name = (TextView) view.findViewById(R.id.login_name);
            zhuxiao = (TextView) view.findViewById(R.id.zhuxiao);
            change_login_name = (TextView) view.findViewById(R.id.change_login_name);
            updata = (ImageButton) view.findViewById(R.id.xiugai);

            fl_content.addView(view);
            //修改手机号码
            updata.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MasterSpaceActivity.this, Updata_phoneActivity.class);
                    // Requires both a loaded profile and a non-empty phone; otherwise no screen is
                    // opened and the user only gets a toast.
                    if (customer != null && !TextUtils.isEmpty(customer.getPhone())) {
                        intent.putExtra("phone", customer.getPhone());
                        startActivity(intent);
                    } else {
                        ToastUtil.toast(MasterSpaceActivity.this, "未获取到手机号");
                    }

                }
            });

            //登陆账号切换
            change_login_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MasterSpaceActivity.this, QieHuanActivity.class);
                    startActivity(intent);
                }
            });

            //注销账号
            zhuxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The saved "name" is read before clear() removes it, so it can still be
                    // passed to EnterActivity as "username". Only the "logins" preferences file is
                    // cleared here; the "login" file that supplies the customer id below is a
                    // separate file and is not touched.
                    SharedPreferences preferences = getSharedPreferences("logins", MODE_PRIVATE);
                    SharedPreferences.Editor edit = preferences.edit();//实例化SharePreferences
                    final String name = preferences.getString("name", "");
                    edit.clear();
                    // commit() writes synchronously, so the cleared preferences are stored before
                    // the login screen starts and reads them.
                    edit.commit();
                    //登录界面跳转
                    Intent intent = new Intent(MasterSpaceActivity.this, EnterActivity.class);
                    intent.putExtra("username", name);
                    startActivity(intent);
                    // Finishing removes this screen from the back stack, so pressing Back on the
                    // login screen does not return to the personal center.
                    finish();
                }
            });

            //更改登陆密码
            change_password.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MasterSpaceActivity.this, UpDatePassWordActivity.class);
                    startActivity(intent);
                }
            });

            // A null KeyListener stops the keyboard from editing these fields while they still
            // display the values filled in from the server.
            text.setKeyListener(null);
            text4.setKeyListener(null);
            text3.setKeyListener(null);
            text5.setKeyListener(null);
            text7.setKeyListener(null);

            //返回账户信息
            SharedPreferences logins = getSharedPreferences("login", MODE_PRIVATE);

            // Defaults to null when no id was saved; the value is sent unchanged as customerId.
            String id = logins.getString("id", null);
            params.put("customerId", id);

            httpClient.post(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/customer/forApp/customerZoneForApp", params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // A failed request only shows a toast; the fields stay empty and customer
                    // stays null.
                    Toast.makeText(MasterSpaceActivity.this, "网络异常请稍后再试!", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        // A parse exception goes to the catch below and shows the data-error
                        // toast, while a null result shows the "no data" toast instead.
                        customer = JsonUtil.parseObject(responseString, CustomerZoneInfoVO.class);
                        if (customer != null) {
                            text.setText(customer.getC_name());
                            text3.setText(customer.getC_carno());
                            text4.setText(customer.getBrand());
                            text5.setText(customer.getModel());
                            text7.setText(customer.getPhone());
                            login_name.setText(customer.getC_login_name());
                        } else {
                            Toast.makeText(MasterSpaceActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(MasterSpaceActivity.this, "数据异常请稍后再试!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        rl_nav.setVisibility(View.VISIBLE);
        ib_back.setVisibility(View.VISIBLE);
        btn_title.setText("个人中心");

    }



}
