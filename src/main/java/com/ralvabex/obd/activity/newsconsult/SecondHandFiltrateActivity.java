/*
 * Filter screen for the used-car list. Three fragments sit in a ViewPager, and a radio group
 * switches between them, showing one divider under the chosen tab. The query button joins the
 * three fragments' current values into one colon-separated string and hands it back as the result.
 * onCreate wires the views, reads the customer id, builds the fragments in initView, and then sets
 * the query and tab listeners, which depend on those fragments and views.
 */
package com.ralvabex.obd.activity.newsconsult;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.adapter.MyPagerAdapter;
import com.ralvabex.obd.fragment.ershoucar.ErShouCheFragment;
import com.ralvabex.obd.fragment.ershoucar.ErShouCheJaGeFragment;
import com.ralvabex.obd.fragment.ershoucar.ErShouChePinPaiFragment;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends ActionBarActivity rather than BaseActivity, so the layout brings its own header and back
 * button.
 */
public class SecondHandFiltrateActivity extends ActionBarActivity {
    private RadioButton firstRadio;
    private RadioButton secondRadio;
    private RadioButton thirdRadio;

    private MyPagerAdapter pagerAdapter;
    private List<Fragment> list;
    private ViewPager viewPager;
    private RadioGroup radioGroup;

    private View divider1;	//分隔符
    private View divider2;//分隔符
    private View divider3;//分隔符

    private TextView queryText;
    private ImageButton imageButton;

    private AsyncHttpClient httpClient;
    RequestParams params;
    private String id;

    private ErShouCheFragment historyFragment;
    private ErShouCheJaGeFragment monthFragment;
    private ErShouChePinPaiFragment brandFragment;


    private Map<String, Object> map;


    public SecondHandFiltrateActivity(){
        map = new HashMap<>();
        httpClient = new AsyncHttpClient();
        params = new RequestParams();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            setContentView(R.layout.activity_second__hand__filtrate_);
            // The support action bar is hidden because the layout draws its own header.
            getSupportActionBar().hide();
            firstRadio  = (RadioButton) findViewById(R.id.rd1);
            secondRadio = (RadioButton) findViewById(R.id.rd2);
            thirdRadio  = (RadioButton) findViewById(R.id.rd3);
            divider1 	= (View)        findViewById(R.id.xhx_1);
            divider2 	= (View)        findViewById(R.id.xhx_2);
            divider3 	= (View)        findViewById(R.id.xhx_3);
            queryText   = (TextView)    findViewById(R.id.query);

            imageButton = (ImageButton) findViewById(R.id.back);
            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            SharedPreferences preferences = getSharedPreferences("login", MODE_PRIVATE);
            // The id from the "login" preferences, or "" when missing, is passed to the brand
            // fragment.
            id = preferences.getString("id","");
            // initView must run before query and xuanxiang, which read the fragments, radioGroup
            // and viewPager it creates.
            initView();
            query();
            xuanxiang();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /*
    * 查询
    * */
    public void query(){
        queryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are read at click time, in tab order: nianfen, then price, then
                // pinpai. For example, values A, B and C give "A:B:C".
                String sendNText = historyFragment.nianfen + ":" + monthFragment.price + ":" + brandFragment.pinpai;
                // This intent is never started; it only carries the "rqi" and "type" extras back
                // through setResult.
                Intent it = new Intent(SecondHandFiltrateActivity.this, NewConsultActivity.class);
                it.putExtra("rqi", sendNText);
                it.putExtra("type", "1");
                // The result code is 1, not RESULT_OK, so the caller must check for 1.
                setResult(1, it);
                finish();
            }
        });
    }


    /*
        生成Fragment
    */
    public void initView(){
        // List order is page order, which the radio cases rely on: rd1 selects index 0, rd2 index
        // 1, rd3 index 2.
        list = new ArrayList<>();

        historyFragment = new ErShouCheFragment();
        monthFragment = new ErShouCheJaGeFragment();
        brandFragment = new ErShouChePinPaiFragment(id);

        list.add(historyFragment);
        list.add(monthFragment);
        list.add(brandFragment);

        radioGroup = (RadioGroup) findViewById(R.id.rg_tab);
        viewPager  = (ViewPager) findViewById(R.id.content);
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), list);

        viewPager.setAdapter(pagerAdapter);
    }

    /*
        选项卡选择事件
    */
    public void xuanxiang(){
        // The link runs one way: a radio check moves the pager, but swiping pages does not change
        // the radio or dividers.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rd1:
                        viewPager.setCurrentItem(0);
                        divider1.setVisibility(View.VISIBLE);
                        divider2.setVisibility(View.INVISIBLE);
                        divider3.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rd2:
                        viewPager.setCurrentItem(1);
                        divider1.setVisibility(View.INVISIBLE);
                        divider2.setVisibility(View.VISIBLE);
                        divider3.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rd3:
                        viewPager.setCurrentItem(2);
                        divider1.setVisibility(View.INVISIBLE);
                        divider2.setVisibility(View.INVISIBLE);
                        divider3.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });
    }

}
