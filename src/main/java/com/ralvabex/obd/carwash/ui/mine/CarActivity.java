/*
 * Lists the current customer's vehicles fetched from the server, in one of two modes chosen by the
 * "type" extra. In browse mode a tapped row opens CareditActivity to edit that vehicle. In pick
 * mode a tap toggles that row's selection, and the confirm button returns the chosen vehicle to
 * the caller as the "item" result. The "添加车辆" nav button opens the same editor in add mode. Both
 * editor launches use request code 1, and a result code of 1 from the editor triggers a fresh
 * fetch. listdata holds the rows, and entity, vehicleNo and selectState carry the pick-mode
 * selection from the row taps to the confirm button.
 */
package com.ralvabex.obd.carwash.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.carwash.adapter.MyCarAdapter;
import com.ralvabex.obd.carwash.adapter.MyCarAdapter1;
import com.ralvabex.obd.entity.ReturnMessage;
import com.ralvabex.obd.utils.JsonUtil;
import com.ralvabex.obd.utils.Loading;
import com.ralvabex.obd.utils.LogUtil;
import com.ralvabex.obd.utils.MapApp;
import com.ralvabex.obd.ycxsrvidl.model.XcCustomerVehicle;
import com.ralvabex.obd.ycxsrvidl.utils.XicheServiceUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class CarActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Values of the "type" extra: 0 hides the confirm button and divider and makes taps open the
     * editor; any other value shows them and makes taps toggle selection.
     */
    public static final int NO_CONFIRM_BUTTON = 0;
    public static final int NEED_CONFIRM_BUTTON = 1;
    /**
     * Replaced as a whole by each successful fetch; list view positions index straight into it.
     */
    private List<XcCustomerVehicle> listdata = new ArrayList<>();
    private ListView listview;
    private Button btn_confirm_choice;

    private MyCarAdapter adapter;
    private MyCarAdapter1 adapter1;
    /**
     * Last vehicle selected in pick mode and returned by the confirm button; the constructor
     * starts it as an empty vehicle.
     */
    private XcCustomerVehicle entity;
    private Map<String,Object> map = new HashMap<>();
    private String errMsg = "";
    private ActionBarActivity activity = null;
    private Loading loadstr;
    private View vw_button_divide;
    /**
     * Plate of the last selected vehicle; while it is still "" the confirm button refuses to
     * return anything.
     */
    private String vehicleNo = "";
    private Button btn_add_car;
    /**
     * 0 after a tap selects a row, 1 after a tap deselects it; confirm only returns a result when
     * it is 0.
     */
    private int selectState;

    /**
     * Passed to CareditActivity: 0 means edit the given vehicle, 1 means add a new one.
     */
    private int action;
    private int iType;

    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            // Codes come from the HTTP failure callback: -100 shows a network error toast, while 1
            // only prints errMsg to standard output.
            switch (msg.what){
                case 1:
                    System.out.println(errMsg);
                    break;
                case -100:
                    Toast.makeText(activity,"网络异常",Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    public CarActivity(){
        entity = new XcCustomerVehicle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.activity_my_car, null);
        fl_content.addView(view);

        try {
            // A missing "type" extra defaults to 0, so the screen opens in browse mode.
            iType = getIntent().getIntExtra("type",0);
            initView(view);
            // Runs after initView because the request uses activity for the loading dialog and the
            // callback fills listview, both set there.
            findAllcarForApp();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void initView(View view) {
        try {
            activity = this;
            listview = (ListView) view.findViewById(R.id.lv_mycar);

            btn_confirm_choice = (Button)view.findViewById(R.id.btn_confirm_choice);
            btn_confirm_choice.setOnClickListener(this);

            vw_button_divide = (View)view.findViewById(R.id.vw_button_divide);

            if(iType==NO_CONFIRM_BUTTON){
                btn_confirm_choice.setVisibility(View.GONE);
                vw_button_divide.setVisibility(View.GONE);
            }else{
                btn_confirm_choice.setVisibility(View.VISIBLE);
                vw_button_divide.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void getData(){
        try {
            // Appends five vehicles with only cus_name set, from "鲁B 1250" to "鲁B 1254".
            for (int i = 0; i < 5; i++) {
                XcCustomerVehicle pj = new XcCustomerVehicle();
                pj.setCus_name("鲁B 125" + i);
                listdata.add(pj);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void doListItemClick(int position){
        try {
            // Sends the tapped vehicle and the current type with action 0; the editor's result
            // arrives in onActivityResult under request code 1.
            Intent intent = new Intent(CarActivity.this, CareditActivity.class);
            intent.putExtra("item", listdata.get(position));
            action = 0;
            intent.putExtra("action", action);
            intent.putExtra("type",iType);
            startActivityForResult(intent, 1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void doListItemClickWithConfirm(int position){
        try {
            // Only the rows currently on screen exist as children, so child index i corresponds to
            // adapter position i plus the first visible position.
            for (int i = 0; i < listview.getChildCount(); i++) {
                LinearLayout linear = (LinearLayout) listview.getChildAt(i);
                ImageView selectOn = (ImageView) linear.findViewById(R.id.car_xuanzhong);
                ImageView selectOff = (ImageView) linear.findViewById(R.id.car_weixuanzhong);
                // Example: with row 3 first on screen and position 5 tapped, child 2 is the tapped
                // row and every other visible row is shown unselected.
                if (i + listview.getFirstVisiblePosition() == position) {
                    if (selectOn.getVisibility() == View.VISIBLE) {
                        selectOff.setVisibility(View.VISIBLE);
                        selectOn.setVisibility(View.INVISIBLE);
                        // Deselecting keeps entity and vehicleNo unchanged, so the confirm button
                        // has to check selectState as well.
                        selectState = 1;
                    } else {
                        selectOn.setVisibility(View.VISIBLE);
                        selectOff.setVisibility(View.INVISIBLE);
                        selectState = 0;
                        entity = listdata.get(position);
                        vehicleNo = listdata.get(position).getVehicle_no();
                    }
                } else {
                    selectOff.setVisibility(View.VISIBLE);
                    selectOn.setVisibility(View.INVISIBLE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /*
        获取当前用户的全部车辆
     */
    private void findAllcarForApp(){
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            // The server returns the vehicles of the customer whose id MapApp supplies.
            params.put("customerId", MapApp.getCustomId());
            loadstr = new Loading(activity);
            // p shows the loading indicator; each callback and the catch block call v to close it
            // again.
            loadstr.p();
            client.get(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/washingcustomers/forApp/findAllcarForApp", params, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int errorno, Header[] headers, String res, Throwable throwable) {
                    Log.e("findAllcarForApp",LogUtil.getLineInfo()+"*****onFailure*****"+res);
                    errMsg = LogUtil.getLineInfo()+"*****onFailure*****findAllcarForApp";
                    handler.sendEmptyMessage(-100);
                    loadstr.v();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    // listdata is replaced before the response code is checked, so it changes even
                    // when the server reports a failure.
                    listdata = XicheServiceUtil.findAllcarForApp(responseString);
                    ReturnMessage returnMessage = JsonUtil.parseObject(responseString,ReturnMessage.class);
                    // Code "0" means success; any other code shows a failure toast and leaves the
                    // list view's adapter as it was.
                    if (returnMessage.getCode().equals("0")) {
                        // The mode decides both the adapter class and which click handler the rows
                        // get.
                        if (iType == NO_CONFIRM_BUTTON) {
                            // When parsing gives null, no adapter or click listener is installed.
                            if (listdata != null) {
                                adapter1 = new MyCarAdapter1(listdata);
                                listview.setAdapter(adapter1);
                                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        doListItemClick(position);
                                    }
                                });
                            }
                        }else{
                            if (listdata != null) {
                                adapter = new MyCarAdapter(listdata);
                                listview.setAdapter(adapter);
                                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        doListItemClickWithConfirm(position);
                                    }
                                });
                            }
                        }
                    }else{
                        Toast.makeText(CarActivity.this,"获取车辆信息失败",Toast.LENGTH_SHORT).show();
                    }
                    loadstr.v();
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
            case R.id.ib_back:{
                finish();
                break;
            }

            case R.id.btn_confirm_choice:{
                // Blocks confirm until a pick-mode tap has selected some vehicle.
                if(vehicleNo.equals("")) {
                    Toast.makeText(this,"没有选择车辆",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(selectState == 0) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The vehicle goes back as a Serializable under "item", paired with RESULT_OK.
                    bundle.putSerializable("item", entity);
                    intent.putExtras(bundle);
                    setResult(activity.RESULT_OK, intent);
                    finish();
                }else{
                    Toast.makeText(this,"没有选择车辆",Toast.LENGTH_SHORT).show();
                }

                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        switch (requestCode) {
            case 1:
                // 1 is the code CareditActivity sets after a successful add, edit or delete; any
                // other result, such as backing out, leaves the list as it is.
                if (resultCode == 1)
                    findAllcarForApp();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The nav bar is set up on every resume, so the add button always opens the editor with
        // action 1 and the current type.
        rl_nav.setVisibility(View.VISIBLE);
        ib_back.setVisibility(View.VISIBLE);
        ib_right.setVisibility(View.VISIBLE);
        ib_right.setText("添加车辆");
        ib_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(CarActivity.this, CareditActivity.class);
                intent.putExtra("type",iType);
                action = 1;
                intent.putExtra("action", action);
                startActivityForResult(intent, 1);
            }
        });
        btn_title.setText("我的车辆");
    }
}
