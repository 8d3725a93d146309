/*
 * Lets the owner change the login password. A touch listener on the confirm button changes its
 * look on press. On release it checks the three fields and posts the customer id with the old and
 * new passwords to the server. A reply body of exactly "s" counts as success: qk clears the
 * "login" preferences, the screen finishes and EnterActivity opens. Any other body, or a failed
 * request, only shows a failure toast. The checks live in the touch handler, not in an
 * OnClickListener, so they run on every ACTION_UP on the button.
 */
package com.ralvabex.obd.activity.ownerspace;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.login.EnterActivity;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * 车主--个人--修改密码界面
 */
public class UpDatePassWordActivity extends BaseActivity {

    /**
     * mima is read from the password field, mima1 from newpassword and mima2 from newpassword1;
     * only mima1's length is checked, and the equality test carries that rule over to mima2.
     */
    private EditText mima,mima1,mima2;
    private Button queding;
    private AsyncHttpClient httpClient=new AsyncHttpClient();
    RequestParams params=new RequestParams();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            View view = View.inflate(this, R.layout.activity_up_date_pass_word, null);
            mima = (EditText) view.findViewById(R.id.password);
            mima1 = (EditText) view.findViewById(R.id.newpassword);
            mima2 = (EditText) view.findViewById(R.id.newpassword1);
            queding = (Button) view.findViewById(R.id.button4);


            fl_content.addView(view);

            queding.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // ACTION_DOWN only gives press feedback through the background and text
                    // colour; the validation and request happen on ACTION_UP.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.setBackgroundResource(R.drawable.downa);
                        queding.setTextColor(Color.BLACK);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        String oldPassword = mima.getText().toString();
                        String password1 = mima1.getText().toString();
                        String password2 = mima2.getText().toString();
                        // The checks run in order and only the first failure is reported. For
                        // example, new "12345" and repeat "12345" fail the length rule (5 < 6)
                        // before equality is tested. New "123456" with repeat "123457" passes the
                        // length rule and then shows the mismatch toast.
                        if (TextUtils.isEmpty(oldPassword)) {
                            ToastUtil.toast(UpDatePassWordActivity.this, "请输入原始密码");
                        } else if (TextUtils.isEmpty(password1) || TextUtils.isEmpty(password2)) {
                            ToastUtil.toast(UpDatePassWordActivity.this, "密码不能为空");
                        } else if (password1.length() < 6) {
                            ToastUtil.toast(UpDatePassWordActivity.this, "密码长度最少为6位");
                        } else if (password1.equals(password2)) {
                            //发送信息到后台，进行修改密码

                            SharedPreferences logins = getSharedPreferences("login", MODE_PRIVATE);
                            // Defaults to "" when no id is saved; the value is sent unchanged as
                            // customerId.
                            String id = logins.getString("id", "");
                            params.put("customerId", id);
                            params.put("oldPwd", mima.getText().toString());
                            params.put("newPwd", mima1.getText().toString());
                            httpClient.post(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/customer/forApp/updatePassWordForApp", params, new TextHttpResponseHandler() {
                                @Override
                                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                                    Toast.makeText(UpDatePassWordActivity.this, "密码修改失败！", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onSuccess(int i, Header[] headers, String s) {
                                    try {
                                        // Success is signalled only by a body exactly equal to
                                        // "s"; any other text, such as an error message, takes the
                                        // failure branch.
                                        if (s.equals("s")) {
                                            Toast.makeText(UpDatePassWordActivity.this, "密码修改成功！", Toast.LENGTH_SHORT).show();
                                            // qk() already starts EnterActivity with the saved
                                            // name as "username"; the intent below starts it once
                                            // more without extras after this screen finishes.
                                            qk();
                                            finish();
                                            Intent intent = new Intent(UpDatePassWordActivity.this, EnterActivity.class);
                                            startActivity(intent);
                                        } else {
                                            Toast.makeText(UpDatePassWordActivity.this, "密码修改失败！", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                        System.out.println(e);
                                    }
                                }
                            });
                        } else {
                            Toast.makeText(UpDatePassWordActivity.this, "两次密码不一致", Toast.LENGTH_SHORT).show();

                        }
                        // The normal look is restored right after release whatever the checks
                        // decided, because the server reply arrives later on its own callback.
                        v.setBackgroundResource(R.drawable.cicle_back);
                        queding.setTextColor(Color.WHITE);
                    }

                    // Returning false leaves the event unconsumed, so the button's own default
                    // touch handling still runs after this code.
                    return false;
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /*注销登陆
     * */public void qk(){
        //获取SheredPreferences(配置文件)里数据
        SharedPreferences mrg=getSharedPreferences("login",
                MODE_PRIVATE);
        SharedPreferences.Editor edit = mrg.edit();//获取SharePreferences值实例
        // "name" is read before clear() so it can still be passed on. After commit the "login"
        // file is empty, including the "id" that this screen and the personal center send as
        // customerId.
        final String name = mrg.getString("name", "");
        edit.clear();//清除sharepreferencs
        edit.commit();//记得要提交！！！
        Intent i=new Intent(this,EnterActivity.class);
        i.putExtra("username",name);
        startActivity(i);
    }

    /**
     * 在切换到二级界面是，用来显示标题栏
     */
    @Override
    protected void onResume() {
        // Applied on every resume, so the navigation bar and the "密码修改" title come back whenever
        // this screen returns to the front.
        super.onResume();
        rl_nav.setVisibility(View.VISIBLE);
        ib_back.setVisibility(View.VISIBLE);
        btn_title.setText("密码修改");

    }

}
