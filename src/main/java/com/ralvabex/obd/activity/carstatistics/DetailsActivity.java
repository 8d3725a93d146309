/*
 * Shows a detailed view of the car's condition: a score, a status word, the trouble count and a
 * set of OBD readings, all from one request posted in onCreate with the customer id from the login
 * preferences. getData parses the response and converts the nested obd_paramsVO object into an
 * ObdParamsVO. It writes each reading to its view only when that reading is present and non-zero.
 * Tapping the underlined trouble count opens the message screen.
 */
package com.ralvabex.obd.activity.carstatistics;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.newsremind.MessageRemindActivity;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.ycxsrvidl.model.ObdParamsVO;
import com.ralvabex.obd.utils.JsonUtil;
import com.ralvabex.obd.utils.LoadHttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.loopj.android.http.AsyncHttpClient;

public class DetailsActivity extends BaseActivity implements LoadHttpUtils.GetListener{
     private TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv10,tv11,tv12,tv13,fenshu,
              tv,word;
    AsyncHttpClient httpClient=new AsyncHttpClient();
    /**
     * Filled with customerId in onCreate before http posts it.
     */
    RequestParams params=new RequestParams();
    private ObdParamsVO obd=new ObdParamsVO();
    LoadHttpUtils loadHttpUtils=new LoadHttpUtils(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
           try{
        View view= View.inflate(this, R.layout.activity_details,null);
        fenshu=(TextView) view.findViewById(R.id.licheng);
        word=(TextView)view.findViewById(R.id.status);
        // init finds views through the activity rather than through view, so it must run after the
        // inflated layout is attached here.
        fl_content.addView(view);
        init();
        String id=getSharedPreferences("login", MODE_PRIVATE).getString("id", null);
       params.addQueryStringParameter("customerId",id);
        http();
            }
         catch(Exception e)
         {
             // Any failure during setup is printed, and the screen stays as far as it got.
             System.out.println(e);
         }
   }
    public void http(){
        loadHttpUtils.SetIsDispToast(false);
        // Return type 0 is the only one getData handles.
        loadHttpUtils.Post(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/customer/forApp/carStatusDetailForApp", params, 0);
    }
   public void init(){
       tv1=(TextView)findViewById(R.id.troubleCount);
       // The trouble count is underlined to mark it as tappable.
       tv1.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG);
       //故障次数点击查看故障
       tv6=(TextView)findViewById(R.id.syyl);
       //电瓶电压
       tv7=(TextView)findViewById(R.id.dpdy);
       //当前车速
       tv8=(TextView)findViewById(R.id.dqcs);
       tv9=(TextView)findViewById(R.id.fdjzs);
       //引擎运行时间
       tv10=(TextView)findViewById(R.id.fdjyxsj);
       tv12=(TextView)findViewById(R.id.fdjsw);
       tv13=(TextView)findViewById(R.id.cwhjwd);
       // tv and tv1 refer to the same trouble-count view; tv1 receives the text and tv handles the
       // click.
       tv = (TextView)findViewById(R.id.troubleCount);
       tv.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
            Intent intent = new Intent(DetailsActivity.this, MessageRemindActivity.class);
            // The extra tx is set to "2" and passed on to MessageRemindActivity.
            intent.putExtra("tx","2");
            startActivity(intent);
           }
       });
   }

    @Override
    protected void onResume() {
        super.onResume();
        rl_nav.setVisibility(View.VISIBLE);
        ib_back.setVisibility(View.VISIBLE);
        ib_right.setVisibility(View.GONE);
        btn_title.setText("车况详情");
    }

    @Override
    public void getData(String response,int retrunType) {
        if (!TextUtils.isEmpty(response)) {
            if (retrunType == 0) {
                JSONObject jsonObject=JsonUtil.parseObject(response);
                // The score is cut at its first dot, so "92.0" shows as "92".
                String[] fs1=jsonObject.get("score").toString().split("\\.");
                fenshu.setText(fs1[0]);
                word.setText(jsonObject.get("word").toString());
                tv1.setText(jsonObject.get("troubleCount").toString());
                // The readings arrive as a nested object, which is turned back into text and
                // parsed a second time into ObdParamsVO.
                String s1=jsonObject.get("obd_paramsVO").toString();
                obd=JsonUtil.parseObject(s1, ObdParamsVO.class);
                // A reading is skipped when it is null or is zero written with up to three
                // decimals, such as "0.00", and a skipped view keeps whatever text it already had.
                // Other forms, such as "0.0000", pass the check and are shown.
                if(obd.getSyyl()!=null&&!obd.getSyyl().equals("0")&&!obd.getSyyl().equals("0.0")&&
                        !obd.getSyyl().equals("0.00")&&!obd.getSyyl().equals("0.000")) tv6.setText(obd.getSyyl());
                if(obd.getDpdy()!=null&&!obd.getDpdy().equals("0")&&!obd.getDpdy().equals("0.0")&&
                        !obd.getDpdy().equals("0.00")&&!obd.getDpdy().equals("0.000")) tv7.setText(obd.getDpdy());
                if(obd.getDqcs()!=null&&!obd.getDqcs().equals("0")&&!obd.getDqcs().equals("0.0")&&
                        !obd.getDqcs().equals("0.00")&&!obd.getDqcs().equals("0.000"))  tv8.setText(obd.getDqcs());
                if(obd.getFdjzs()!=null&&!obd.getFdjzs().equals("0")&&!obd.getFdjzs().equals("0.0")&&
                        !obd.getFdjzs().equals("0.00")&&!obd.getFdjzs().equals("0.000"))  tv9.setText(obd.getFdjzs());
                if(obd.getFdjsj()!=null&&!obd.getFdjsj().equals("0")&&!obd.getFdjsj().equals("0.0")&&
                        !obd.getFdjsj().equals("0.00")&&!obd.getFdjsj().equals("0.000"))tv10.setText(obd.getFdjsj());
                if(obd.getFdjsw()!=null&&!obd.getFdjsw().equals("0")&&!obd.getFdjsw().equals("0.0")&&
                        !obd.getFdjsw().equals("0.00")&&!obd.getFdjsw().equals("0.000")) tv12.setText(obd.getFdjsw());
                if(obd.getCwhjwd()!=null&&!obd.getCwhjwd().equals("0")&&!obd.getCwhjwd().equals("0.0")&&
                        !obd.getCwhjwd().equals("0.00")&&!obd.getCwhjwd().equals("0.000"))  tv13.setText(obd.getCwhjwd());
            }
        }
        else{
            // An empty response shows a network error toast and leaves the views unchanged.
            Toast.makeText(this,"网络异常请稍后再试!",Toast.LENGTH_SHORT).show();
        }
    }
}
