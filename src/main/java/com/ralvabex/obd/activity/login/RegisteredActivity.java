/*
 * Runs the registration screen: the user enters an 11-digit phone number, asks the server to text
 * a verification code, then types a password twice to create the account. The reply to the code
 * request is kept in yzm, and submitting compares the typed code with it and the two password
 * fields with each other before posting. A CountDownTimer locks the code button for two minutes
 * after each request, and cancelyanzheng unlocks it early when the request is refused or fails.
 * After a successful registration the phone and password go back to the caller as result extras
 * and the screen closes.
 */
package com.ralvabex.obd.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import com.ralvabex.obd.utils.Const;

/*
* 注册界面
* */
public class RegisteredActivity extends BaseActivity {
    private Button btn,btn1;
    private EditText et,et1,et2,et3;
    /**
     * Created in onCreate, started on each code request, and cancelled by cancelyanzheng and
     * onDestroy.
     */
    private TimeCounts timeCount;
    private AsyncHttpClient httpClient = new AsyncHttpClient();
    /**
     * One parameter object is shared by the code request and the registration request, and
     * phoneNumber is put again before each post.
     */
    RequestParams params=new RequestParams();
    /**
     * Stays null until a code request gets a reply other than "0"; the submit check compares
     * against it.
     */
    private String yzm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, then added to fl_content from BaseActivity once every field has
        // been looked up.
        View view = View.inflate(this, R.layout.activity_registered, null); // 内容区域填充
        btn=(Button)view.findViewById(R.id.registered);//注册提交按钮
        btn1= (Button)view.findViewById(R.id.yanzheng);//验证按钮
        et= (EditText) view.findViewById(R.id.phone);//手机号
        et1= (EditText) view.findViewById(R.id.yz);//验证
        et2= (EditText) view.findViewById(R.id.mima1);//密码
        et3= (EditText) view.findViewById(R.id.mima2);//确认密码
        fl_content.addView(view);
        // 120000 ms in total, ticking every 1000 ms, so the button counts down two minutes in
        // whole seconds.
        timeCount = new TimeCounts(120000, 1000);
        // Both calls only attach listeners; nothing is sent until the user taps.
        TiJiao();
        yanzheng();
    }
    public void yanzheng(){//获取验证码
        btn1.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//点击验证码按钮
                        // Only the length is checked, so any 11 characters pass, while a 10-digit
                        // entry shows the toast and resets the button.
                        if (et.getText().toString().length() == 11) {//检查用户输入的手机号是否为11位数
                            params.put("phoneNumber", et.getText().toString());//获取用户填写的手机号并放入请求参数
                            String url = Const.SERVER+"/ddycx/customer/forApp/sendValidateCodeToPhoneForRegister";
                            httpClient.post(url,params, new TextHttpResponseHandler() {//异步请求
                                @Override
                                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                                    Toast.makeText(RegisteredActivity.this, "网络异常请稍后再试!", Toast.LENGTH_SHORT).show();
                                    // Unlocks the button at once so the user can retry without
                                    // waiting out the timer.
                                    cancelyanzheng();
                                }
                                @Override
                                public void onSuccess(int i, Header[] headers, String s) {
                                    // "0" means the number is already registered; any other body
                                    // is taken to be the code itself.
                                    if(s.equals("0")){
                                        Toast.makeText(RegisteredActivity.this,"您的手机已经注册过了",Toast.LENGTH_SHORT).show();
                                        cancelyanzheng();
                                    }else{
                                        yzm=s;
                                        // Locking the phone field keeps the number that received
                                        // the code the same one sent at registration.
                                        et.setEnabled(false);
                                    }
                                }
                            });
                            // Locked and timed as soon as the post is made, before the reply; the
                            // callbacks above undo this when the request is refused or fails.
                            btn1.setClickable(false);//验证码
                            timeCount.start();
                        } else {
                            Toast.makeText(RegisteredActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                            cancelyanzheng();
                        }
                    }
                }
        );
    }
    /**
     * Shared reset for a bad number, a refused number or a network failure: restores the button
     * label and clickability and stops the countdown.
     */
    private void cancelyanzheng(){//停止验证
        btn1.setText("重新验证");
        btn1.setClickable(true);
        timeCount.cancel();
    }
    public void TiJiao() {//提交
        try{
            btn.setOnTouchListener(new View.OnTouchListener() {//设置触摸事件
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Pressed look on ACTION_DOWN and normal look on ACTION_UP.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {//button被点击时
                        v.setBackgroundResource(R.drawable.downa);//设置图片
                        btn.setTextColor(Color.BLACK);//设置文字颜色
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.setBackgroundResource(R.drawable.cicle_back);
                        btn.setTextColor(Color.WHITE);
                        // The listener is set on release, and because onTouch returns false the
                        // button's own touch handling then runs and fires this click for the same
                        // tap.
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try{
                                    // Until a code has been fetched, yzm is null and this call
                                    // throws, which the catch below turns into the same error
                                    // toast.
                                    if (yzm.equals(et1.getText().toString()) && et2.getText().toString().equals(et3.getText().toString())) {//检验输入的验证码与服务器返回的验证码一致，并检验俩次密码是否相同
                                        params.put("phoneNumber", et.getText().toString());//将获取到手机和密码打包上传
                                        params.put("passWord", et2.getText().toString());
                                        String urll = Const.SERVER+"/ddycx/customer/forApp/registerForApp";
                                        httpClient.post(urll,params, new TextHttpResponseHandler() {
                                            @Override
                                            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                                                Toast.makeText(RegisteredActivity.this, "网络异常请稍后再试!", Toast.LENGTH_SHORT).show();

                                            }
                                            @Override
                                            public void onSuccess(int i, Header[] headers, String s) {
                                                // "0" means registered and "1" means refused; any
                                                // other body shows nothing.
                                                if (s.equals("0")) {
                                                    Toast.makeText(RegisteredActivity.this, "注册成功！！", Toast.LENGTH_SHORT).show();
                                                    Intent intent = new Intent();
                                                    intent.putExtra("phone", et.getText().toString());
                                                    intent.putExtra("password", et2.getText().toString());
                                                    // The caller receives the phone and password under
                                                    // the keys "phone" and "password".
                                                    setResult(0, intent);
                                                    finish();
                                                } else if (s.equals("1")) {
                                                    Toast.makeText(RegisteredActivity.this, "注册失败！！", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                    } else {
                                        Toast.makeText(RegisteredActivity.this, "验证码或密码错误！！", Toast.LENGTH_SHORT).show();
                                    }
                                }catch (Exception ex){
                                    System.out.println(ex);
                                    Toast.makeText(RegisteredActivity.this, "验证码或密码错误！！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                    // Returning false leaves the touch unconsumed so the normal click path still
                    // runs.
                    return false;
                }
            });
        }catch (Exception ex){
            System.out.println(ex);
        }
    }
    @Override
    protected void onResume() {//设置显示当前界面的title
        super.onResume();
        rl_nav.setVisibility(View.VISIBLE);
        ib_back.setVisibility(View.VISIBLE);
        ib_right.setVisibility(View.GONE);
        btn_title.setText("注册");
    }
    @Override
    protected void onDestroy() {
        // Stops the timer before the activity goes, so onTick no longer updates btn1.
        timeCount.cancel();
        super.onDestroy();
    }

    class TimeCounts extends CountDownTimer {

        public TimeCounts(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Remaining time is cut to whole seconds by integer division, e.g. 45300 ms shows
            // "45秒".
            btn1.setText(millisUntilFinished / 1000 + "秒");
            // Set again on every tick to keep the button locked for the whole countdown.
            btn1.setClickable(false);
        }

        @Override
        public void onFinish() {
            // After the full two minutes the button reads "重新验证" and accepts taps again.
            btn1.setText("重新验证");
            btn1.setClickable(true);
        }
    }
}
