/*
 * Lists eight reminder categories with unread counts from the server. Tapping a row opens
 * MessageRemindActivity with "tx" set to the row position plus one. The right-hand nav button
 * switches between an edit mode that shows row checkboxes and a save step. Saving posts the
 * 1-based indices of the checked rows as "close" and, once the server answers code "0", stores the
 * checked and unchecked index lists in the "check" preferences. getData is the single callback for
 * both requests: tag 0 for the count load, which then reapplies the stored switch states to the
 * rows, and tag 1 for the save.
 */
package com.ralvabex.obd.activity.newsremind;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.adapter.MsgAdapter;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.entity.MsgTitle;
import com.ralvabex.obd.entity.UnReadMessageCount;
import com.ralvabex.obd.utils.JsonUtil;
import com.ralvabex.obd.utils.LoadHttpUtils;
import com.ralvabex.obd.utils.MapApp;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import com.ralvabex.obd.utils.Const;

public class SystemMessageActivity extends BaseActivity implements LoadHttpUtils.GetListener {
    LoadHttpUtils loadHttpUtils;
    MsgAdapter ms;
    MsgTitle msg,msg1,msg2,msg3,msg4,msg5,msg6,msg7;
    private ListView lv;
    UnReadMessageCount umc;
    private LoadHttpUtils loadHttpUtils1;
    private RequestParams params1;
    private String plainIndexesSetting; // 存储复选框的值为0,即没选中
    private String checkedIndexesSetting;   //存储复选框的值为1，即选中
    private String []plainIndexes;   //没有被选中的下标数组形式
    private String[]checkedIndexes;  //被选中的下标数组形式
    private List<MsgTitle>list=new ArrayList<MsgTitle>();
    RequestParams params=new RequestParams();
    private String toggleLabel="开关设置";
    private String saveLabel="保存设置";
    /**
     * Comma-separated 1-based indices of the unchecked rows, built on save. builder1 holds the
     * checked rows. Both are written to preferences only after a successful save.
     */
    StringBuilder builder=new StringBuilder();
    StringBuilder builder1=new StringBuilder();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view=View.inflate(SystemMessageActivity.this, R.layout.activity_system_message, null);
        initView(view);
    }

    /**
     * 封装提示消息数据，注意下标，否则请求数据和值不匹配
     *
     * @param umc 从网络请求的各个消息数量，下标位置为0->7
     */
    private void getDatas(UnReadMessageCount umc) {
        // Rows are built only while the list is empty, so a later count response does not change
        // the counts already shown. The add order fixes row positions 0 to 7, which match "tx" 1
        // to 8 and stored indices 1 to 8. Every row starts with its checkbox hidden ("0") and its
        // check state 0.
        if (list.size()==0) {
            msg=new MsgTitle("4S店消息提醒",umc.getFours_num(),"0",0);
            msg1=new MsgTitle("车辆故障提醒",umc.getTrouble_num(),"0",0);
            msg2=new MsgTitle("车辆超速提醒",umc.getSpeed_num(),"0",0);
            msg3=new MsgTitle("点火启动提醒",umc.getStartfire_num(),"0",0);
            msg4=new MsgTitle("电瓶低电压提醒",umc.getLowbattery_num(),"0",0);
            msg5=new MsgTitle("车辆保养提醒",umc.getMaintain_num(),"0",0);
            msg6=new MsgTitle("设备断电或者离线提醒",umc.getDeviceoffline_num(),"0",0);
            // The car-wash row shows the unread system message count.
            msg7=new MsgTitle("洗车消息提醒",umc.getUnreadsystemmessage_num(),"0",0);
            list.add(msg);
            list.add(msg1);
            list.add(msg2);
            list.add(msg3);
            list.add(msg4);
            list.add(msg5);
            list.add(msg6);
            list.add(msg7);
        }
    }
    public void initView(View view) {
        try {

            lv = (ListView) view.findViewById(R.id.systemMessage);
            fl_content.addView(view);
            String id = getSharedPreferences("login",0).getString("id",null);
            Log.i("TAG",id);
            params.addQueryStringParameter("customerId",id);
            loadHttpUtils = new LoadHttpUtils(SystemMessageActivity.this);
            loadHttpUtils.SetIsDispToast(false);
            // Tag 0 routes the response to the count branch of getData.
            loadHttpUtils.Post(Const.SERVER+"/app/customer/forApp/messageCount",params,0);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent=new Intent(SystemMessageActivity.this,MessageRemindActivity.class);
                    // Position p sends "tx" p+1. For example, position 2 sends "3", the speeding
                    // category.
                    switch(position){

                        case 0:intent.putExtra("tx","1");break;
                        case 1:intent.putExtra("tx","2");break;
                        case 2:intent.putExtra("tx","3");break;
                        case 3:intent.putExtra("tx","4");break;
                        case 4:intent.putExtra("tx","5");break;
                        case 5:intent.putExtra("tx","6");break;
                        case 6:intent.putExtra("tx","7");break;
                        case 7:intent.putExtra("tx","8");break;

                    }
                    /*动态设置以读消息条数为0*/
                    View view1 = ms.getView(position,view,parent);
                    View tv = view1.findViewById(R.id.textView9);
                    tv.setVisibility(View.INVISIBLE);
                    startActivity(intent);
                }
            });
            switches();

        } catch (Exception e) {
            System.out.println(e);
        }

    }

    private void switches(){
        /*
        *点击开关，存储消息标识到sharepreferences,每个字段代表每个提醒到复选框开关状态
        */
         ib_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until the count response has filled the list.
                if(list.size()>=1) {
                    // Both builders are emptied on every click so each save lists only the current
                    // state.
                    builder.delete(0,builder.length());
                    builder1.delete(0,builder1.length());
                    String body = ib_right.getText().toString();
                    // The button's current text decides the mode. The toggle label enters edit
                    // mode by showing the checkboxes; any other text saves and hides them.
                    if(body.equals(toggleLabel)){
                        ib_right.setText(saveLabel);
                        for (int i = 0;i<list.size();i++){
                            list.get(i).setType("1");   //复选框显示
                        }
                        ms.notifyDataSetChanged();  //更新数据，刷新ListView
                    }
                    else{
                        ib_right.setText(toggleLabel);
                        for (int i = 0;i<list.size();i++){
                            list.get(i).setType("0");  //复选框不显示
                        }
                        ms.notifyDataSetChanged();  //更新数据，刷新ListView
                        /*记录复选框的值为0或者1的位置，把这些位置存储在sharedprefers里面
                          复选框的值为0，即没有被选中，复选框的值为1，即被选中
                            每次在初始化ListView的时候，请求完后台数据，再请求本地数据，然后相匹配
                        * */
                        for(int i=0;i<list.size();i++){
                                if(list.get(i).getCheckType()==0){
                                    builder.append(i+1+",");
                                }else{
                                    builder1.append(i+1+",");
                                }
                            }
                        //去掉末尾的逗号
                        if(!TextUtils.isEmpty(builder.toString()))
                        builder.delete(builder.length()-1,builder.length());
                        if(!TextUtils.isEmpty(builder1.toString()))
                        builder1.delete(builder1.length()-1,builder1.length());
                        params1 = new RequestParams();
                        // Only the checked indices are sent, as "close". The customer id comes
                        // from MapApp here, not from the "login" preferences.
                        params1.addQueryStringParameter("close",builder1.toString());
                        params1.addQueryStringParameter("cusid",MapApp.getCustomId());
                        loadHttpUtils1=new LoadHttpUtils(SystemMessageActivity.this);
                        loadHttpUtils1.SetIsDispToast(false);
                        // Tag 1 routes the response to the save branch of getData.
                        loadHttpUtils1.Post(Const.SERVER+"/app/washingcustomers/forApp/setTheMessageDelivery",params1,1);
                    }
                }
            }
        });

    }
    @Override
    public void getData(String response,int retrunType) {
        // An empty response is ignored for both tags.
        if(!TextUtils.isEmpty(response)){
            if(retrunType==0){
                try {
                    Log.i("TAG1234", response);
                    // The adapter is recreated on every count response, and the stored switch
                    // states are applied only after it is set, since getSwitchSetting ends by
                    // notifying it.
                    umc = JsonUtil.parseObject(response, UnReadMessageCount.class);
                    getDatas(umc);
                    ms = new MsgAdapter(list);
                    lv.setAdapter(ms);
                    getSwitchSetting();
                }catch(Exception ex){
                    ex.printStackTrace();
                }
            }else{
                String code=JsonUtil.parseObject(response).getString("code").toString();
                // On any code other than "0", nothing is stored. The checkboxes keep the new
                // states on screen but will not be restored on the next load.
                if(code.equals("0")){
                    Toast.makeText(SystemMessageActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
                    // 存入缓存
                    SharedPreferences sp = getSharedPreferences("check",MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("builder", builder.toString());
                    editor.putString("builder1", builder1.toString());
                    editor.commit();
                }else{
                    Toast.makeText(SystemMessageActivity.this,"保存失败",Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    /*
    *获取消息提醒的开关状态
     */
    private void getSwitchSetting(){
        // 从缓存中取checkbox的值,目前取出来的是字符串类型的
        SharedPreferences sp = getSharedPreferences("check",MODE_PRIVATE);
        plainIndexesSetting = sp.getString("builder", null);
        checkedIndexesSetting = sp.getString("builder1", null);
        // Missing keys leave the arrays null, and those lists are skipped.
        if(plainIndexesSetting!=null)
            plainIndexes = plainIndexesSetting.split(",");
        if(checkedIndexesSetting!=null)
            checkedIndexes = checkedIndexesSetting.split(",");
        for (int i = 0; i < list.size(); i++) {
                // The unchecked list is applied only when it holds more than one entry, while the
                // checked list is applied with one or more. Checked entries are applied after
                // unchecked ones for each row.
                if(plainIndexes!=null && plainIndexes.length>1){
                    for (int j = 0;j<plainIndexes.length;j++){
                        // Stored index "3" matches row i=2.
                        if (i==Integer.parseInt(plainIndexes[j])-1){
                            list.get(i).setCheckType(0);

                        }
                    }
                }
            if(checkedIndexes!=null && checkedIndexes.length>=1){
                for (int j = 0;j<checkedIndexes.length;j++){
                    if (i==Integer.parseInt(checkedIndexes[j])-1){
                        list.get(i).setCheckType(1);

                    }
                }
            }
        }
        ms.notifyDataSetChanged();
    }
    @Override
    protected void onResume() {
        super.onResume();
        rl_nav.setVisibility(View.VISIBLE);
        ib_back.setVisibility(View.VISIBLE);
        ib_right.setVisibility(View.VISIBLE);
        // Every resume resets the button to the toggle label and the title to the system message
        // title.
        ib_right.setText(toggleLabel);
        btn_title.setText("系统消息");
    }
}
