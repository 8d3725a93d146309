/*
 * Add-or-edit screen for a customer vehicle, chosen by whether a vehicle object arrives in the
 * starting intent under "aa". When one does, the plate, brand and colour fields are prefilled;
 * when none does, they start empty. Save posts the three fields, plus the vehicle id when editing,
 * to the server's add-car endpoint, and delete posts the id to the delete endpoint. A response
 * body of exactly "0" counts as success and opens MyCarActivity. The integer passed in as "type"
 * is handed on to MyCarActivity after a save and appended to every toast.
 */
package com.ralvabex.obd.carwash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.carwash.ui.MyCarActivity;
import com.ralvabex.obd.ycxsrvidl.model.XcCustomerVehicle;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import com.ralvabex.obd.utils.Const;

public class CarCompileActivity extends ActionBarActivity implements View.OnClickListener {


    /**
     * 车辆编辑页面
     */

    private ImageButton ib;
    private EditText et;
    private EditText et1;
    private EditText et2;
    private Button btn;
    private Button btn1;
    /**
     * The vehicle being edited, or null in add mode. It decides which init method runs, whether
     * save sends an id, and whether delete sends anything at all.
     */
    private XcCustomerVehicle xc;
    /**
     * One client and one parameter set serve both the save and delete requests for the life of the
     * activity.
     */
    private AsyncHttpClient httpClient = new AsyncHttpClient();
    RequestParams params = new RequestParams();
    /**
     * Value of the "type" extra. It is unboxed from Integer in onCreate, so the starting intent
     * must carry it.
     */
    int c;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_compile);
        getSupportActionBar().hide();
        Intent it = getIntent();
        c = (Integer) it.getSerializableExtra("type");
        // A vehicle object, if any, must arrive under the key "aa"; its presence alone switches
        // the screen into edit mode.
        xc = (XcCustomerVehicle) it.getSerializableExtra("aa");

        // Both branches bind the same views and listeners; only init1 also fills the fields from
        // xc.
        if (xc == null) {
            init();
        } else {
            init1();
        }
    }

    public void init() {
        ib = (ImageButton) findViewById(R.id.back);
        ib.setOnClickListener(this);
        et = (EditText) findViewById(R.id.car_no);
        et1 = (EditText) findViewById(R.id.car_brand);
        et2 = (EditText) findViewById(R.id.car_color);
        btn = (Button) findViewById(R.id.car_baocun);
        btn.setOnClickListener(this);
        btn1 = (Button) findViewById(R.id.car_shanchu);
        btn1.setOnClickListener(this);
    }


    public void init1() {
        ib = (ImageButton) findViewById(R.id.back);
        ib.setOnClickListener(this);
        et = (EditText) findViewById(R.id.car_no);

        // Prefilled from the vehicle, so a save with no edits resends the same plate, brand and
        // colour.
        et.setText(xc.getVehicle_no());
        et1 = (EditText) findViewById(R.id.car_brand);
        et1.setText(xc.getBrand());
        et2 = (EditText) findViewById(R.id.car_color);
        et2.setText(xc.getColor());
        btn = (Button) findViewById(R.id.car_baocun);
        btn.setOnClickListener(this);
        btn1 = (Button) findViewById(R.id.car_shanchu);
        btn1.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_car_compile, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back:
                // Back leaves without saving anything typed so far.
                finish();
                break;
            case R.id.car_baocun:
                // The save is refused when any of the three fields is empty; whitespace counts as
                // content.
                if (et.getText().toString().equals("") || et1.getText().toString().equals("") || et2.getText().toString().equals("")) {
                    Toast.makeText(this, "不能为空" + c, Toast.LENGTH_SHORT).show();
                } else {
                    // params is an activity field shared by save and delete, so keys put by one
                    // request are still present when the other posts. An edited vehicle sends its
                    // own id; a new one sends none.
                    if (xc != null) {
                        params.put("id", xc.getId());
                    }
                    params.put("vehicle_no", et.getText().toString());
                    params.put("brand", et1.getText().toString());
                    params.put("color", et2.getText().toString());

                    // A success callback means a response arrived; the body then decides the
                    // outcome. Exactly "0" is treated as saved, and anything else, including "0"
                    // with surrounding whitespace, shows the failure toast.
                    httpClient.post(Const.SERVER+"/ddycx/washing/forApp/addCarForApp", params, new TextHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            String j = responseString;
                            if (j.equals("0")) {
                                Toast.makeText(CarCompileActivity.this, "成功！！" + c, Toast.LENGTH_SHORT).show();
                                // Starts a new MyCarActivity and passes the type back. This page
                                // is not finished, so it stays beneath the new one.
                                Intent it = new Intent(CarCompileActivity.this, MyCarActivity.class);
                                it.putExtra("type", c);
                                startActivity(it);
                            } else {
                                Toast.makeText(CarCompileActivity.this, "失败！！" + c, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString,
                                              Throwable throwable) {
                            // Network errors and error status codes arrive here, and only a toast
                            // is shown; the fields keep what was typed.
                            Toast.makeText(CarCompileActivity.this, "网络错误" + c, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                break;
            case R.id.car_shanchu:
                // Relies on a vehicle having been passed in; xc is null when the page was opened
                // in add mode, and then nothing is sent.
                if (xc == null) {
                    break;
                }
                // Any vehicle_no, brand and color values put by an earlier save are still in
                // params and are posted along with the id.
                params.put("id", xc.getId());

                httpClient.post(Const.SERVER+"/ddycx/washing/forApp/deleteVehicleByIdForApp", params, new TextHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        // Only a body of exactly "0" moves on, and any other body gives no
                        // feedback. Unlike the save path, no type extra is passed here.
                        if (responseString.equals("0")) {
                            Intent it = new Intent(CarCompileActivity.this, MyCarActivity.class);
                            startActivity(it);
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString,
                                          Throwable throwable) {
                        Toast.makeText(CarCompileActivity.this, "网络错误！！" + c, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            default:
                break;
        }
    }

}
