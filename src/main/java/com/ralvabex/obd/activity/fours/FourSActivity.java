/*
 * Shows dealership details fetched from the server. onCreate inflates the layout into the base
 * activity's content frame and posts a request carrying the stored customer id. The HTTP helper
 * then calls getData with the response, which fills four text views from a parsed list by
 * position. onResume sets up the shared navigation bar for this screen.
 */
package com.ralvabex.obd.activity.fours;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.entity.AboutFoursInfoVO;
import com.ralvabex.obd.utils.JsonUtil;
import com.ralvabex.obd.utils.LoadHttpUtils;
import com.ralvabex.obd.utils.MapApp;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

public class FourSActivity extends BaseActivity implements LoadHttpUtils.GetListener {

    private TextView address;
    private TextView phoneNumber;
    private TextView email;
    private WebView webView;
    private TextView tv_neirong;
    private List<AboutFoursInfoVO> list;
    /**
     * The helper is built with this activity as its listener, so responses arrive in getData
     * tagged with the returnType passed to Post.
     */
    LoadHttpUtils lhttputil = new LoadHttpUtils(this);
    private WebSettings settings;
    private TextView tv_neirong01;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.activity_four__s, null);
        address= (TextView) view.findViewById(R.id.fours_dizhi);
        phoneNumber= (TextView) view.findViewById(R.id.fours_dianhua);
        tv_neirong= (TextView) view.findViewById(R.id.tv_neirong);

        email = (TextView) view.findViewById(R.id.fours_youxiang);

    fl_content.addView(view);
        //页面请求网络
        SharedPreferences sp=getSharedPreferences("login", Activity.MODE_PRIVATE);
        // The id is null when no login was stored, and the request is still sent with it as
        // customerId.
        String id=sp.getString("id", null);
        RequestParams params=new RequestParams();
        params.addQueryStringParameter("customerId", id);
        // Turns off the helper's own toasts, because getData shows its own network error message.
        lhttputil.SetIsDispToast(false);
        // The final argument 0 is the returnType tag that getData checks before parsing.
        lhttputil.Post(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/customer/forApp/AboutFourSInfoForApp",params,0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        rl_nav.setVisibility(View.VISIBLE);
        ib_back.setVisibility(View.VISIBLE);
        ib_right.setVisibility(View.GONE);
        btn_title.setText("关于4S店");
        // The back button simply closes this screen.
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void getData(String str, int returnType) {
        if (!TextUtils.isEmpty(str)) {
            if(returnType==0){
                String josn=str.toString();
                list = JsonUtil.parseArray(josn, AboutFoursInfoVO.class);
                // Entries are read by position: index 0 is HTML content stripped to plain text, 1
                // the address, 2 the email and 3 the phone number. The response must therefore
                // hold at least four entries.
                String text= MapApp.stripHtml(list.get(0).getConf_value().toString());
                tv_neirong.setText(text);
                address.setText(list.get(1).getConf_value().toString());
                phoneNumber.setText(list.get(3).getConf_value().toString());
                email.setText(list.get(2).getConf_value().toString());
            }
        } else {
            // An empty response is treated as a network failure.
            Toast.makeText(FourSActivity.this, "网络异常请稍后再试!", Toast.LENGTH_SHORT).show();
        }
    }
}
