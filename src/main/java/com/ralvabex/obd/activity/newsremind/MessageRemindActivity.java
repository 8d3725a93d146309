/*
 * Shows the messages of one reminder category, chosen by the "tx" extra, on a three-page ViewPager
 * with a radio-button tab bar. The tab bar and the pager drive each other: checking a tab moves
 * the pager, and settling on a page checks its tab. Pages are built from the category, the login
 * id and an optional "kaishi"/"jiesu" range. A new range, from the launching intent or from an
 * activity result, rebuilds all pages and jumps to page 1. Date-time results without a range go
 * into the query page's start or end field instead.
 */
package com.ralvabex.obd.activity.newsremind;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.adapter.MyPagerAdapter;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.fragment.hmq.MSGHistoryFragment;
import com.ralvabex.obd.fragment.hmq.MSGMonthFragment;
import com.ralvabex.obd.fragment.hmq.QueryFragment;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.List;

public class MessageRemindActivity extends BaseActivity {
    private ViewPager vp;
    private TextView biaoti, tv;
    private ImageView iv;
    private RadioGroup radioGroup;
    /**
     * Pager pages in position order: month page, history page, query page. It is replaced, not
     * reused, every time initView runs.
     */
    private List<Fragment> list;
    private RadioButton button, button1, button2;
    private View v1, v2, v3;
    private MyPagerAdapter pagerAdapter;
    private MSGMonthFragment monthFragment;
    private MSGHistoryFragment historyFragment;
    private QueryFragment queryFragment;
    private String reminderType;//消息提醒类型
    private String kaishi;
    private String jiesu;
    /**
     * Tab buttons in pager order (rd1, rd2, rd3), so onPageSelected can look up the tab to check
     * by page position.
     */
    List<RadioButton> commentchecked = new ArrayList<RadioButton>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            View view = View.inflate(this, R.layout.activity_message__remind, null);
            biaoti = (TextView) view.findViewById(R.id.biaoti);
            button = (RadioButton) view.findViewById(R.id.rd1);
            button1 = (RadioButton) view.findViewById(R.id.rd2);
            button2 = (RadioButton) view.findViewById(R.id.rd3);
            commentchecked.add(button);
            commentchecked.add(button1);
            commentchecked.add(button2);
            radioGroup = (RadioGroup) view.findViewById(R.id.rg_tab);
            v1 = (View) view.findViewById(R.id.xhx_1);
            v2 = (View) view.findViewById(R.id.xhx_2);
            v3 = (View) view.findViewById(R.id.xhx_3);
            vp = (ViewPager) view.findViewById(R.id.content);
            // The inflated layout is added to fl_content, an inherited container, rather than set
            // as the content view.
            fl_content.addView(view);

            reminderType = this.getIntent().getStringExtra("tx");
            // Values "1" to "8" set the title. Any other value leaves the title as it was.
            switch (reminderType)//1->先开始给的是：4S店，2->车辆故障，3->车辆超速，
            {//4->点火启动，5->电瓶低电压，6->车辆保养，7->设备断电或离线，8->洗车消息
                case "1":
                    btn_title.setText("4S店消息提醒");
                    break;
                case "2":
                    btn_title.setText("车辆故障提醒");
                    break;
                case "3":
                    btn_title.setText("车辆超速提醒");
                    break;
                case "4":
                    btn_title.setText("点火启动提醒");
                    break;
                case "5":
                    btn_title.setText("电瓶低电压提醒");
                    break;
                case "6":
                    btn_title.setText("车辆保养提醒");
                    break;
                case "7":
                    btn_title.setText("设备断电或离线提醒");
                    break;
                case "8":
                    btn_title.setText("洗车消息提醒");
                    break;
            }
            // This first build runs before kaishi and jiesu are read, so its pages get a null
            // range. requestData below replaces them.
            initView();
            xuanxiang();
            Intent intent=getIntent();
            kaishi=intent.getStringExtra("kaishi");
            jiesu=intent.getStringExtra("jiesu");
            // Rebuilds the pages so that they receive the range read on the two lines above.
            requestData();
            if (kaishi!=null){
                // Position 1 is the history page. It is shown only when the launching intent
                // carried a start value.
                vp.setCurrentItem(1);
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data!=null){
            try {
               // A result with no "kaishi" is treated as a single picked date-time. "type" equal
               // to "0" fills the start field; any other value, including a missing one, fills the
               // end field.
               if (data.getStringExtra("kaishi")==null){
                String type=data.getStringExtra("type");
                String datetimes = data.getStringExtra("datetimes");
                if (type != null && type.equals("0")) {//开始时间
                    queryFragment.etStartTime.setText(datetimes);
                } else {
                    queryFragment.etEndTime.setText(datetimes);
                }
               }else{
                   // A result that carries "kaishi" is a whole range, such as the one
                   // RemindQueryActivity returns. The pages are rebuilt with it and the history
                   // page is shown.
                   kaishi=data.getStringExtra("kaishi");
                   jiesu=data.getStringExtra("jiesu");
                   requestData();
                   vp.setCurrentItem(1);
               }
            } catch (Exception e) {
                System.out.println(e);
            }
        }
    }
    /**
     * Drops the pager's child views and the old fragment list before initView builds a new list
     * and adapter. Any exception is printed and the old pages stay.
     */
    private void requestData() {
        try {
            destroyItem(vp);
            list.clear();
            initView();
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * The argument is cast to ViewPager, so passing any other kind of View throws
     * ClassCastException.
     */
    public void destroyItem(View collection) {
        ((ViewPager)collection).removeAllViews();
    }
    // 初始化三个fragment
    public void initView() {

        list = new ArrayList<Fragment>();
        // The customer id comes from the "login" preferences. It is null when none has been
        // stored, and the month and history pages then get null.
        String tc=getSharedPreferences("login",0).getString("id",null);
        // 添加fragment
        monthFragment = new MSGMonthFragment(tc, reminderType,kaishi,jiesu);
        historyFragment = new MSGHistoryFragment(tc, reminderType,kaishi,jiesu);
        list.add(monthFragment);
        list.add(historyFragment);
        // Unlike the other two pages, the query page gets the fixed "1" and an empty string
        // instead of the login id and the range.
        queryFragment = new QueryFragment("1", reminderType,"");
        list.add(queryFragment);
        // 实例化适配器
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), list);
        vp.setAdapter(pagerAdapter);
    }

    public void xuanxiang() {
        // 实现改变ViewPager左右滑动,改变顶部单选按钮
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rd1:
                        vp.setCurrentItem(0);
                        v1.setVisibility(View.VISIBLE);
                        v2.setVisibility(View.INVISIBLE);// 隐藏
                        v3.setVisibility(View.INVISIBLE);
                        button.setTextColor(getResources().getColor(R.color.moreBlue));
                        button1.setTextColor(getResources().getColor(R.color.fontcolor2));
                        button2.setTextColor(getResources().getColor(R.color.fontcolor2));
                        break;
                    case R.id.rd2:
                        vp.setCurrentItem(1);
                        v1.setVisibility(View.INVISIBLE);
                        v2.setVisibility(View.VISIBLE);
                        v3.setVisibility(View.INVISIBLE);
                        button1.setTextColor(getResources().getColor(R.color.moreBlue));
                        button.setTextColor(getResources().getColor(R.color.fontcolor2));
                        button2.setTextColor(getResources().getColor(R.color.fontcolor2));
                        break;
                    case R.id.rd3:
                        vp.setCurrentItem(2);
                        v1.setVisibility(View.INVISIBLE);
                        v2.setVisibility(View.INVISIBLE);
                        v3.setVisibility(View.VISIBLE);
                        button2.setTextColor(getResources().getColor(R.color.moreBlue));
                        button1.setTextColor(getResources().getColor(R.color.fontcolor2));
                        button.setTextColor(getResources().getColor(R.color.fontcolor2));
                        break;
                }
            }
        });
        // 实现点击ViewPager，改变单选按钮
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // lastValue and isScrolling are written by this listener only; nothing in this
                // class reads them.
                lastValue=position;
            }
            @Override
            public void onPageSelected(int position) {
                // Checking the tab fires the checked-change listener above, which then sets the
                // same page again and updates the underline and colours. Positions above 2 would
                // fall outside commentchecked.
                commentchecked.get(position).setChecked(true);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                isScrolling = state == 1;// 1 表示正在拖动
            }
        });
    }

    private boolean isScrolling = false;
    private int lastValue = -1;

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onActivityStoped in onPause, so the push library sees this activity start
        // and stop.
        XGPushManager.onActivityStarted(this);
        // The shared navigation bar shows only the back button; the right-hand button is hidden on
        // this screen.
        rl_nav.setVisibility(View.VISIBLE);
        ib_back.setVisibility(View.VISIBLE);
        ib_right.setVisibility(View.GONE);
    }
    @Override
    protected void onPause() {
        super.onPause();
        XGPushManager.onActivityStoped(this);
    }
}
