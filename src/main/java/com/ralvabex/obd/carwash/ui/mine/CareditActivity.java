/*
 * Shows a form for adding or editing one vehicle, and deletes it when in edit mode. The launching
 * intent's "type", "action" and optional "item" extras set the mode. Action 0 means edit: the form
 * is prefilled from the vehicle, the nav button becomes "删除", and save goes to the compile
 * endpoint along with the vehicle id. Any other action adds a new vehicle. Save checks the plate
 * against reg and requires non-empty fields, then builds the JSON request value by hand from
 * escaped field text. Each successful server call sets result code 1 and finishes, which makes
 * CarActivity reload its list.
 */
package com.ralvabex.obd.carwash.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.entity.ReturnMessage;
import com.ralvabex.obd.utils.JsonUtil;
import com.ralvabex.obd.utils.Loading;
import com.ralvabex.obd.utils.LogUtil;
import com.ralvabex.obd.utils.MapApp;
import com.ralvabex.obd.ycxsrvidl.model.XcCustomerVehicle;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;
import com.ralvabex.obd.utils.Const;

public class CareditActivity extends BaseActivity implements View.OnClickListener{

    private XcCustomerVehicle vehicle;
    private EditText carNoEdit;
    private EditText brandEdit;
    private EditText colorEdit;
    private Button saveButton;
    /**
     * Matches only a full seven-character plate: one CJK character, one uppercase letter, then
     * five characters from uppercase letters, digits or underscore, e.g. "鲁B12345".
     */
    private String reg = "[\\u4e00-\\u9fa5]{1}[A-Z]{1}[A-Z_0-9]{5}";
    private String errMsg = "";
    private ActionBarActivity activity = null;
    private Loading loadstr;
    /**
     * Forwarded from CarActivity and only used in the empty-field toast text.
     */
    private int type;
    /**
     * 0 means editing the vehicle passed as "item"; any other value means adding a new one.
     */
    private int action;

    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            // Each failure callback sends 1, which prints errMsg and shows a network error toast;
            // -100 shows the same toast without printing.
            switch (msg.what){
                case 1:
                    System.out.println(errMsg);
                    Toast.makeText(activity,"网络异常",Toast.LENGTH_SHORT).show();
                    break;
                case -100:
                    Toast.makeText(activity,"网络异常",Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this,R.layout.activity_car_compile,null);

        try {
            Intent intent = getIntent();
            // Both extras must be present: getSerializableExtra returns null for a missing one and
            // unboxing it throws. The catch then swallows that, and initView and addView are
            // skipped.
            type = (Integer)intent.getSerializableExtra("type");
            action = (Integer)intent.getSerializableExtra("action");
            // Null in add mode, since CarActivity's add button sends no "item".
            vehicle = (XcCustomerVehicle) intent.getSerializableExtra("item");
            initView(view);
            fl_content.addView(view);
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    private void initView(View view) {
        try {
            activity = this;
            carNoEdit = (EditText)view.findViewById(R.id.car_no);
            brandEdit = (EditText)view.findViewById(R.id.car_brand);
            colorEdit = (EditText)view.findViewById(R.id.car_color);
            saveButton = (Button)view.findViewById(R.id.car_baocun);
            saveButton.setOnClickListener(this);
            // Prefills the form only when a vehicle was passed, i.e. in edit mode.
            if(vehicle != null){
                carNoEdit.setText(vehicle.getVehicle_no());
                brandEdit.setText(vehicle.getBrand());
                colorEdit.setText(vehicle.getColor());
            }
            // onResume later sets this button again for the same action, hiding it with GONE.
            if(action == 1){
                ib_right.setVisibility(View.INVISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 转义用户输入，使其可安全拼接进 JSON 字符串值
    private static String escapeJson(String value) {
        // JSONObject.quote returns the value wrapped in double quotes with quotes, backslashes and
        // control characters escaped. Dropping the first and last character keeps only the escaped
        // content, e.g. a"b becomes a\"b.
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    /*
        添加车辆
     */
    private void addCarForApp() {
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            // Each text field is escaped so a quote typed by the user cannot end its JSON string
            // early; the customer id is inserted unescaped.
            params.put("customercar", "{\"cus_id\":\""+ MapApp.getCustomId()+"\",\"vehicle_no\":\""+escapeJson(carNoEdit.getText().toString())+"\",\"brand\":\""+escapeJson(brandEdit.getText().toString())+"\",\"color\":\""+escapeJson(colorEdit.getText().toString())+"\"}");
            loadstr = new Loading(activity);
            loadstr.p();
            // The JSON is sent as the "customercar" query parameter of a GET request.
            client.get(Const.SERVER+"/ddycx/washingcustomers/forApp/addCarForApp", params, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int errorno, Header[] headers, String res, Throwable throwable) {
                    Log.e("addCarForApp", LogUtil.getLineInfo() + "*****onFailure*****" + res);
                    errMsg = LogUtil.getLineInfo() + "*****onFailure*****compileCarForApp";
                    handler.sendEmptyMessage(1);
                    loadstr.v();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    // The loading indicator is closed before the body is parsed, so it does not
                    // stay open if parsing throws.
                    loadstr.v();
                    ReturnMessage returnMessage = JsonUtil.parseObject(responseString, ReturnMessage.class);
                    // Code "0" is success. Result 1 tells CarActivity to reload, and finishing
                    // returns there.
                    if (returnMessage.getCode().equals("0")) {
                        Toast.makeText(CareditActivity.this, "操作成功！", Toast.LENGTH_SHORT).show();
                        setResult(1);
                        finish();
                    }else{
                        Toast.makeText(CareditActivity.this, "操作失败！", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            loadstr.v();
        }
    }

    /*
        编辑车辆
     */
    private void saveCarForApp(){
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            // Same body as adding plus the vehicle's id so the server knows which record to
            // update; needs vehicle non-null, which holds when action 0 came with an "item".
            params.put("customervehicle", "{\"cus_id\":\""+ MapApp.getCustomId()+"\",\"id\":\""+vehicle.getId()+"\",\"vehicle_no\":\"" + escapeJson(carNoEdit.getText().toString()) + "\",\"brand\":\"" + escapeJson(brandEdit.getText().toString()) + "\",\"color\":\"" + escapeJson(colorEdit.getText().toString()) + "\"}");
            loadstr = new Loading(activity);
            loadstr.p();
            // Uses the "customervehicle" parameter name, not the add request's "customercar".
            client.get(Const.SERVER+"/ddycx/washingcustomers/forApp/compileCarForApp", params, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int errorno, Header[] headers, String res, Throwable throwable) {
                    Log.e("compileCarForApp", LogUtil.getLineInfo() + "*****onFailure*****" + res);
                    errMsg = LogUtil.getLineInfo() + "*****onFailure*****compileCarForApp";
                    handler.sendEmptyMessage(1);
                    loadstr.v();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    loadstr.v();
                    ReturnMessage returnMessage = JsonUtil.parseObject(responseString, ReturnMessage.class);
                    if (returnMessage.getCode().equals("0")) {
                        Toast.makeText(CareditActivity.this, "操作成功！", Toast.LENGTH_SHORT).show();
                        setResult(1);
                        finish();
                    }else{
                        Toast.makeText(CareditActivity.this, "操作失败！", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            loadstr.v();
        }
    }

    /*
        删除车辆
     */
    private void delVehicleByIdForApp(){
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            // Only the id is sent; this is reachable only through the "删除" button, which exists
            // only in edit mode.
            params.put("id", vehicle.getId());
            loadstr = new Loading(activity);
            loadstr.p();
            client.get(Const.SERVER+"/ddycx/washingcustomers/forApp/delVehicleByIdForApp", params, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int errorno, Header[] headers, String res, Throwable throwable) {
                    Log.e("delVehicleByIdForApp", LogUtil.getLineInfo() + "*****onFailure*****" + res);
                    errMsg = LogUtil.getLineInfo() + "*****onFailure*****delVehicleByIdForApp";
                    handler.sendEmptyMessage(1);
                    loadstr.v();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    loadstr.v();
                    ReturnMessage returnMessage = JsonUtil.parseObject(responseString, ReturnMessage.class);
                    if (returnMessage.getCode().equals("0")) {
                        setResult(1);

                        //设置缓存，标记没有选择车辆
                        SharedPreferences sharedPreferences = getSharedPreferences("Orderinfo", Context.MODE_PRIVATE);// 实例化SharedPreferences对象
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // Clears the "car" entry in the "Orderinfo" preferences so no deleted
                        // vehicle stays recorded as the selected one.
                        editor.putString("car", "");
                        editor.commit();

                        finish();
                    }else{
                        Toast.makeText(CareditActivity.this, "操作失败！", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            loadstr.v();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ib_back:
            {

                finish();
                break;
            }
            case R.id.car_baocun:
            {
                // Anything shorter than five characters gets the length message; other wrong
                // plates, e.g. six-character "鲁B1234", pass here and are caught by the regex
                // check.
                if(carNoEdit.getText().toString().length()<5){
                    Toast.makeText(this, "请输入7位车牌号", Toast.LENGTH_SHORT).show();
                    return;
                }else{
                    if(!carNoEdit.getText().toString().matches(reg)){
                        Toast.makeText(this, "你输入的车牌号格式不正确，请重新输入", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // A plate that passed the regex cannot be empty, so in practice this catches an
                // empty brand or color.
                if(carNoEdit.getText().toString().equals("")||brandEdit.getText().toString().equals("")||colorEdit.getText().toString().equals("")){
                    Toast.makeText(this, "不能为空"+type, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Edit mode updates the existing record; every other action value creates a new
                // one.
                if(action == 0){
                    saveCarForApp();
                }else{
                    addCarForApp();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        rl_nav.setVisibility(View.VISIBLE);
        ib_back.setVisibility(View.VISIBLE);
        ib_right.setVisibility(View.VISIBLE);
        // Delete is only offered in edit mode; in add mode the button is removed with GONE.
        if(action==0){
            ib_right.setText("删除");
            ib_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    delVehicleByIdForApp();
                }
            });
        }else{
            ib_right.setVisibility(View.GONE);
        }
        btn_title.setText("车辆编辑");
    }
}
