/*
 * Runs the password-reset screen: the user enters an 11-digit phone number, requests a
 * verification code, then enters a new password twice. The reply to the code request is kept in
 * yzm and compared with the typed code on submit, and the new password must match its confirmation
 * before it is posted with the phone number. On success, qk clears the saved "login" preferences,
 * keeping only the stored name to pass to the login screen it opens, and this screen then closes.
 * A two-minute CountDownTimer locks the code button between requests, and cancelyanzheng unlocks
 * it early on failure.
 */
package com.ralvabex.obd.activity.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import com.ralvabex.obd.utils.Const;

/*
* 找回密码界面
* */
public class RetrievePassword extends BaseActivity {
    private EditText et,et2,et3,et4;
    private Button button, btn;
    private TimeCount timeCount;
    private ImageButton imageButton;
    /**
     * Null until a code request succeeds with a non-null body; submitting compares the typed code
     * against it.
     */
    private String yzm;
    //AsyncHttpClient异步HTTP网络
    private AsyncHttpClient httpClient = new AsyncHttpClient();
    /**
     * One parameter object is shared by the code request and the reset request; phoneNumber is put
     * again before each post.
     */
    RequestParams params=new RequestParams();

    @Override
    protected void onCreate(Bundle savedInstanceState) {//创建初始化信息

        super.onCreate(savedInstanceState);
        // If anything here throws before the timer is created, timeCount stays null, which is why
        // onDestroy checks it.
        try{
            //将xml文件转化为View
            View view = View.inflate(RetrievePassword.this, R.layout.activity_retrieve_password, null); // 内容区域填充
            // Only the support action bar is hidden; onResume shows the navigation bar from
            // BaseActivity with its own title.
            getSupportActionBar().hide();//隐藏标题栏
            btn= (Button) view.findViewById(R.id.zhmima);//提交按钮
            et= (EditText)view.findViewById(R.id.phone);//手机号
            et2= (EditText) view.findViewById(R.id.vlidationa);//验证码
            et3= (EditText) view.findViewById(R.id.newpass);//密码
            et4= (EditText) view.findViewById(R.id.newpass2);//确认密码
            button= (Button) view.findViewById(R.id.yanzheng);//验证码
            fl_content.addView(view);
            // 120000 ms ticking every 1000 ms gives a two-minute lock in whole seconds.
            timeCount = new TimeCount(120000, 1000);
            YanZheng();//验证码
            zhaoMM();//找密码
        }catch (Exception ex){
            System.out.println(ex);
        }
    }

    public void zhaoMM(){//点击提交按钮
        try{
            btn.setOnTouchListener(new View.OnTouchListener() {//设置触摸事件
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {//button被点击时
                        v.setBackgroundResource(R.drawable.downa);//设置图片
                        btn.setTextColor(Color.BLACK);//设置文字颜色
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.setBackgroundResource(R.drawable.cicle_back);
                        btn.setTextColor(Color.WHITE);
                        // Submission runs here on release rather than in a click listener, because
                        // onTouch returns true below and the button never receives a click.
                        try{
                            // With no code fetched yet, yzm is null, equals returns false, and the
                            // user gets the wrong-code toast.
                            if (et2.getText().toString().equals(yzm)){//判断验证码是否一致
                                if (et3.getText().toString().equals(et4.getText().toString())){//判断密码是否一致
                                    // The reset sends the new password under "newPassword", not
                                    // "passWord".
                                    params.put("phoneNumber",et.getText().toString());//将参数发到服务器
                                    params.put("newPassword",et3.getText().toString());
                                    String url=Const.SERVER+"/ddycx/customer/forApp/findPwdBackForApp";
                                    httpClient.post(url, params,new TextHttpResponseHandler() {//异步回调函数 返回码
                                        @Override
                                        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                                            Toast.makeText(RetrievePassword.this, "网络异常请稍后再试!", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onSuccess(int i, Header[] headers, String s) {
                                            // "0" means the password was changed; any other body
                                            // counts as failure.
                                            if (s.equals("0")){
                                                // qk starts the login screen before finish closes
                                                // this one; the toast is shown after both calls.
                                                qk();
                                                finish();
                                                Toast.makeText(RetrievePassword.this, "修改成功", Toast.LENGTH_SHORT).show();
                                            }else {
                                                Toast.makeText(RetrievePassword.this, "修改失败", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }else {
                                    Toast.makeText(RetrievePassword.this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                Toast.makeText(RetrievePassword.this, "验证码错误", Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                    // Returning true consumes every touch, so the view's own press and click
                    // handling never runs.
                    return true;
                }
            });
        }catch (Exception ex){
            System.out.println(ex);
        }
    }
    /**
     * Wipes every key in the "login" preferences, then opens EnterActivity with the previously
     * saved name under "username".
     */
    public void qk(){//清除登录信息并跳转到登录界面
        SharedPreferences preferences =getSharedPreferences("login", MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        // Read before clear, so the name is still passed on after the wipe; with no saved name it
        // is "".
        String name=preferences.getString("name","");
        editor.clear();
        editor.commit();
        Intent intent = new Intent(RetrievePassword.this, EnterActivity.class);
        intent.putExtra("username",name);
        startActivity(intent);
    }
    public void YanZheng(){//验证
        try{
            button.setOnClickListener(
                    new View.OnClickListener() {//对button添加事件
                        @Override
                        public void onClick(View v) {//实现该事件
                            // Only the length is checked, so any 11 characters pass.
                            if (et.getText().toString().length() == 11) {//判断手机号是否为11位
                                String phone=et.getText().toString();//获取输入内容参数
                                params.put("phoneNumber", phone);
                                String url=Const.SERVER+"/ddycx/customer/forApp/sendValidateCodeToTelphoneForApp";
                                httpClient.post(url,params, new TextHttpResponseHandler() {
                                    @Override//取消验证回调函数
                                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                                        // A network failure unlocks the button without a message.
                                        cancelyanzheng();
                                    }
                                    @Override//保存返回的验证码
                                    public void onSuccess(int i, Header[] headers, String s) {
                                        yzm=s;
                                        // A null body is treated as a wrong number and unlocks the
                                        // button; any other reply becomes the expected code and
                                        // locks the phone field.
                                        if (yzm==null){
                                            Toast.makeText(RetrievePassword.this,"手机号码不对",Toast.LENGTH_SHORT).show();
                                            cancelyanzheng();
                                        }else {
                                            et.setEnabled(false);
                                        }
                                    }
                                });
                                // Locked as soon as the post is made, before the reply; the
                                // callbacks above undo this on failure.
                                button.setClickable(false);//不可点击
                                timeCount.start();//计时器启动
                            } else {
                                //Toast 显示提示框向用户发出消息
                                Toast.makeText(RetrievePassword.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                                cancelyanzheng();
                            }
                        }
                    }
            );
        }catch (Exception ex){
            cancelyanzheng();
            System.out.println(ex);
        }
    }
    /**
     * Shared reset for a bad number or a failed request: restores the label and clickability and
     * stops the countdown early.
     */
    private void cancelyanzheng(){
        button.setText("重新验证");
        button.setClickable(true);
        timeCount.cancel();
    }
    @Override
    protected void onResume() {//设置显示当前界面的title
        super.onResume();
        rl_nav.setVisibility(View.VISIBLE);
        ib_back.setVisibility(View.VISIBLE);
        ib_right.setVisibility(View.GONE);
        btn_title.setText("找回密码");
    }
    @Override
    protected void onDestroy() {
        // The timer can be missing if onCreate threw before creating it.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    class TimeCount extends CountDownTimer {//计时器
        /*
        * long millisInFuture 总计时时长
        * long countDownInterval 时间间隔（例如每隔1000毫秒）
        * */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Integer division drops the fraction, e.g. 45300 ms remaining shows "45秒".
         */
        @Override
        public void onTick(long millisUntilFinished) {//每隔countDownInterval毫秒会回调一次onTick()
            //millisUntilFinished 距离完成剩余的时间
            button.setText(millisUntilFinished / 1000+"秒");
            // Set again on every tick to keep the button locked for the whole countdown.
            button.setClickable(false);
        }
        /**
         * When the full two minutes end, the button shows "重新验证" and accepts taps again.
         */
        @Override
        public void onFinish() {
            //如果总计时完毕，会回调该方法
            button.setText("重新验证");
            button.setClickable(true);
        }
    }
}
