/*
 * Shows the reminder messages of one type in a two-page pager, with a month page first and a
 * history page second, and keeps a two-button tab bar in step with it. The reminder type comes
 * from the launching intent's "tx" extra and sets the title. The query link opens
 * Remind_query_Activity, and the start and end strings it returns rebuild both fragments for that
 * range. Fragments are built from the type, the stored login id and the current date fields, so
 * initView must run after the type is read. Push-service statistics are reported on resume and
 * pause.
 */
package com.ralvabex.obd.ui.newsremind;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.adapter.MyPagerAdapter;
import com.ralvabex.obd.fragment.hmq.MSGHistoryFragment;
import com.ralvabex.obd.fragment.hmq.MSGMonthFragment;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.List;

/*
* 信息提醒总的Activity
* */
public class Message_RemindActivity extends ActionBarActivity {
    private RadioButton firstRadio;
    private RadioButton secondRadio;

    private MyPagerAdapter pagerAdapter;
    private List<Fragment> list;
    private ViewPager viewPager;
    private RadioGroup radioGroup;

    private View divider1;	//分隔符
    private View divider2;
    private ImageButton imageButton;
    private TextView queryText;

    private ImageView queryIcon;
    private TextView titleText;

    private MSGMonthFragment monthFragment;
    private MSGHistoryFragment historyFragment;

    private String startDate;//开始日期
    private String endDate;//结束日期
    private String reminderType;//提醒类型

    /**
     * True only while the pager is being dragged; onPageScrolled records offsets only then.
     */
    private boolean isScrolling = false;
    /**
     * Last pixel offset recorded during a drag; -1 until the first drag.
     */
    private int lastValue = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message__remind);
        ActionBar acionBar = getSupportActionBar();
        acionBar.hide();
        // A missing "tx" extra makes the string switch below throw NullPointerException. The catch
        // prints it, and initView and the tab listeners are then never set up.
        try{
      titleText   = (TextView) findViewById(R.id.biaoti);
        firstRadio  = (RadioButton) findViewById(R.id.rd1);
        secondRadio = (RadioButton) findViewById(R.id.rd2);
        imageButton = (ImageButton) findViewById(R.id.back);
        radioGroup  = (RadioGroup)  findViewById(R.id.rg_tab);
        divider1    = (View) findViewById(R.id.xhx_1);
        divider2    = (View) findViewById(R.id.xhx_2);
        viewPager   = (ViewPager) findViewById(R.id.content);
        queryIcon   = (ImageView)findViewById(R.id.ivquery);
        queryText   = (TextView)findViewById(R.id.query);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        queryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(Message_RemindActivity.this,Remind_query_Activity.class);
                // The current type is sent under "id". The reply reaches onActivityResult, which
                // ignores both the request code and the result code.
                it.putExtra("id", reminderType);
                startActivityForResult(it, 1);
            }
        });

        Intent intent = getIntent();
        reminderType = intent.getStringExtra("tx");

        // Only the values "1" to "7" set a title; any other value keeps the layout's title text.
        switch (reminderType){
            case "1":
                titleText.setText("4S店消息提醒");
                break;
            case "2":
                titleText.setText("车辆故障提醒");
                break;
            case "3":
                titleText.setText("车辆超速提醒");
                break;
            case "4":
                titleText.setText("点火启动提醒");
                break;
            case "5":
                titleText.setText("电瓶低电压提醒");
                break;
            case "6":
                titleText.setText("车辆保养提醒");
                break;
            case "7":
                titleText.setText("设备断电或离线提醒");
                break;
        }

        // The fragments take reminderType, so this must follow the read of "tx" above.
        initView();
        xuanxiang();
        }catch (Exception e){e.printStackTrace();}
    }

    /*
    * 接收从查询界面返回来的参数，此时应当刷新页面数据
    *
    * */
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Closing the query screen without a result gives null data, so the date range and pages
        // stay as they are.
        if (data != null){
            try {
                startDate = data.getStringExtra("kaishi");
                endDate  = data.getStringExtra("jiesu");
                // Rebuilds both pages with the returned range, even when either date is null.
                requestData();
                // The history page is shown only when a start date came back.
                if(!(startDate == null)){
                    viewPager.setCurrentItem(1);
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    /**
     * Removes the pager's current page views and empties the old fragment list. initView then
     * builds a new list and adapter from the current dates.
     */
    private void requestData(){
        try{
            // 清空viewPager
            destroyItem(viewPager);
            // 清空数据源
            list.clear();
            //重新获取页面
            initView();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    // 清空
    public void destroyItem(View container) {
        ViewPager vp = (ViewPager) container;
        // Drops the page views already attached, so the new adapter's fragments do not sit on top
        // of the old ones.
        vp.removeAllViews();
    }



    /*
    生成Fragment
*/
    public void initView(){
        // A fresh list on each call. Insertion order fixes the page index: 0 is the month fragment
        // and 1 is the history fragment, matching rd1 and rd2.
        list = new ArrayList<>();
        SharedPreferences spf = getSharedPreferences("login", MODE_PRIVATE);
        // Null when no login id is stored; it is passed to the fragments unchanged.
        String id = spf.getString("id",null);
        monthFragment = new MSGMonthFragment(id, reminderType, startDate, endDate);
        historyFragment = new MSGHistoryFragment(id, reminderType, startDate, endDate);
        list.add(monthFragment);
        list.add(historyFragment);

        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(pagerAdapter);
    }

    /*
        选项卡选择事件
    */
    public void xuanxiang(){
        // A tab change moves the pager to the matching page and shows the divider under the chosen
        // tab.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rd1:
                        viewPager.setCurrentItem(0);
                        divider1.setVisibility(View.VISIBLE);
                        divider2.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rd2:
                        viewPager.setCurrentItem(1);
                        divider1.setVisibility(View.INVISIBLE);
                        divider2.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });

        /**
         * viewPager事件监听
         */
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 maps to rd2. Checking the button fires the group
                // listener above, which re-selects the current page and updates the dividers, so
                // the dividers also follow swipes.
                radioGroup.check(position == 0 ? R.id.rd1 : R.id.rd2);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                if(!isScrolling){
                    return;
                }
                // 选项卡在onPageSelected中按所选页面设置
                lastValue = positionOffsetPixels;
            }

            // State 1 is dragging. Settling and idle both clear the flag.
            @Override
            public void onPageScrollStateChanged(int state) {
                // viewpager开始改变时为true，结束改变时为false
                isScrolling = state==1;
            }
        });
    }

    @Override
    protected void onResume() {
        // Pairs with onActivityStoped in onPause.
        super.onResume();
        //移动数据统计分析
        XGPushManager.onActivityStarted(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //移动数据统计分析
        XGPushManager.onActivityStoped(this);
    }
}
