/*
 * Shows the track playback query screen: a day header with previous and next buttons, a calendar
 * picker, and two radio tabs over a ViewPager. The pager holds a QueryFragment at page 0 and a
 * MonthFragmrnt at page 1. nowtime holds the chosen day as yyyy-MM-dd and is the shared state.
 * Every day change (arrow, picker result) goes through requestData, which rebuilds both fragments
 * from nowtime and switches to page 1. The picker result either sets a new day ("rqi") or fills
 * the query fragment's start or end time. Navigation views such as fl_content, rl_nav and
 * btn_title come from BaseActivity.
 */
package com.ralvabex.obd.activity.locationserve;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.scroll.RliActivity;
import com.ralvabex.obd.adapter.MyPagerAdapter;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.fragment.hmq.MonthFragmrnt;
import com.ralvabex.obd.fragment.hmq.QueryFragment;
import com.ralvabex.obd.utils.Loading;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PlayBackQueryActivity extends BaseActivity {

    private TextView rq;
    private  ImageButton ib1;
    private  ImageButton ib;

    private RadioGroup radioGroup;
    private ViewPager vp;
    private List<Fragment> list;
    private MyPagerAdapter pageradapter;
    /**
     * Empty until onCreate formats today into it, before initView passes it to both fragments.
     */
    public String nowtime =  "";
    private ImageView iv01;
    private RadioButton cx1;
    private RadioButton cx2;
    private View v1;
    private View v2;
    private MonthFragmrnt monthFragmrnt;
    private QueryFragment queryFragment;
    /**
     * Must be created before initView runs, because initView calls p() on it.
     */
    private Loading loadstr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
                // The action bar is hidden; the BaseActivity navigation bar shown in onResume
                // takes its place.
                getSupportActionBar().hide();
                try {
                    View view = View
                            .inflate(this, R.layout.activity_play_back_query, null);

                    cx1 = (RadioButton) view.findViewById(R.id.rd1);
                    cx2 = (RadioButton) view.findViewById(R.id.rd2);
                    v1 = (View) view.findViewById(R.id.xhx_1);
                    v2 = (View) view.findViewById(R.id.xhx_2);
                    rq = (TextView) view.findViewById(R.id.rq);
                    iv01 = (ImageView) view.findViewById(R.id.iv01);
                    ib = (ImageButton) view.findViewById(R.id.left);
                    ib1 = (ImageButton) view.findViewById(R.id.right);
                    radioGroup = (RadioGroup) view.findViewById(R.id.rg_tab);
                    vp = (ViewPager) view.findViewById(R.id.content);
                    fl_content.addView(view);

                    // The starting style highlights rd2, matching page 0 (QueryFragment), which
                    // the pager shows first.
                    v1.setVisibility(View.INVISIBLE);
                    cx1.setTextColor(getResources().getColor(R.color.fontcolor2));
                    v2.setVisibility(View.VISIBLE);
                    loadstr=new Loading(PlayBackQueryActivity.this);

                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));

                    // Calendar months count from 0, hence the +1; the header is not zero-padded,
                    // unlike nowtime.
                    rq.setText(calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH) + 1)+"-"+calendar.get(Calendar.DAY_OF_MONTH));

                    Date date = calendar.getTime();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

                    nowtime = formatter.format(date);

                    xuanxiang();
                    //左边日期点击事件
                    ib.setOnTouchListener(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            } else if (event.getAction() == MotionEvent.ACTION_UP) {

                                try {
                                    Date dt = calaDate(nowtime);
                                        // The calendar captured from onCreate is shared by both
                                        // arrows, but it is always reset from nowtime first, so
                                        // only nowtime matters.
                                        calendar.setTime(dt);
                                    // The Calendar is lenient, so day 1 minus 1 becomes day 0,
                                    // which rolls back to the last day of the previous month.
                                    calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH)-1);

                                    Date date = calendar.getTime();//这个时间就是日期往前推一天的结果
                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                                    nowtime = formatter.format(date);
                                    requestData();
                                    rq.setText(calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH) + 1)+"-"+calendar.get(Calendar.DAY_OF_MONTH));

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            return false;
                        }
                    });
                    //右边日期点击事件
                    ib1.setOnTouchListener(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {

                            try {
                                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                    try {
                                        Date dt = calaDate(nowtime);

                                        calendar.setTime(dt);
                                        // Rolls over the same way, so day 31 + 1 in a 31-day month
                                        // becomes day 1 of the next month.
                                        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH)+1);

                                        Date date = calendar.getTime();//这个时间就是日期往后推一天的结果
                                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                                        nowtime = formatter.format(date);
                                        // Refreshes the fragments before the header text is
                                        // updated.
                                        requestData();
                                        rq.setText(calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH) + 1)+"-"+calendar.get(Calendar.DAY_OF_MONTH));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {

                                System.out.println( e);
                            }

                            return false;
                        }
                    });

                    //文字点击日期更改事件
                    rq.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // Both the header text and the icon open the picker with type "1" and
                            // request code 1; onActivityResult does not check the code.
                            Intent mainintent = new Intent(PlayBackQueryActivity.this,RliActivity.class);
                            mainintent.putExtra("type", "1");
                            startActivityForResult(mainintent, 1);

                        }
                    });
                    //图标点击日期更改事件
                    iv01.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            Intent mainintent = new Intent(PlayBackQueryActivity.this,RliActivity.class);
                            mainintent.putExtra("type", "1");
                            startActivityForResult(mainintent, 1);
                        }
                    });



                    initView();

                } catch (Exception e) {

                    System.out.println( e);
                }

    }

    @Override
    protected void onResume() {
        super.onResume();
        rl_nav.setVisibility(View.VISIBLE);
        ib_right.setVisibility(View.GONE);
        ib_back.setVisibility(View.VISIBLE);
        btn_title.setText("轨迹回放");
    }
    //选择事件
    public void xuanxiang() {
        // rd1 shows page 1 (month fragment) and rd2 page 0 (query fragment), moving the underline
        // and blue text to match.
        radioGroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        try {
                            switch (checkedId) {
                                case R.id.rd1:

                                    vp.setCurrentItem (1);
                                    v1.setVisibility(View.VISIBLE);
                                    cx2.setTextColor(getResources().getColor(R.color.fontcolor2));
                                    cx1.setTextColor(getResources().getColor(R.color.moreBlue));
                                    v2.setVisibility(View.INVISIBLE);
                                    break;
                                case R.id.rd2:

                                    vp.setCurrentItem (0);
                                    v1.setVisibility(View.INVISIBLE);
                                    v2.setVisibility(View.VISIBLE);
                                    cx2.setTextColor(getResources().getColor(R.color.moreBlue));
                                    cx1.setTextColor(getResources().getColor(R.color.fontcolor2));
                                    break;
                                default:
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
    //字符串时间转date
    public Date calaDate(String str )
    {
        // Returns null when the string is not yyyy-MM-dd; the callers then fail inside their try
        // blocks.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(str);
        } catch (ParseException e) {
            System.out.println( e);
        }
        return date;
    }

    private void requestData() {
        // Removes the old pages and clears the old list before initView builds new fragments from
        // the current nowtime.
        this.destroyItem(vp);
        list.clear();
        initView();

        // setChecked fires the listener only if rd1 was unchecked, so setCurrentItem(1) is
        // repeated for the case where it was already checked.
        cx1.setChecked(true);
        vp.setCurrentItem(1);
    }
    public void  destroyItem(View collection){
        ((ViewPager) collection).removeAllViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A null result, as when the picker is left without a choice, changes nothing.
        if (data != null) {
            try {

                // With no "rqi" extra, the result is a time for the query fragment: type "0" fills
                // the start field, and any other value, null included, fills the end field.
                if(data.getStringExtra("rqi")==null)
                {
                    String type = data.getStringExtra("type");
                    String datetimes = data.getStringExtra("datetimes");

                    if (type != null && type.equals("0")) {
                        queryFragment.etStartTime.setText(datetimes);
                    } else {
                        queryFragment.etEndTime.setText(datetimes);
                    }
                }
                else
                {
                    // The value is stored as received, and calaDate later parses it as yyyy-MM-dd
                    // on an arrow press.
                    nowtime = data.getStringExtra("rqi");
                    requestData();

                    rq.setText(nowtime);

                    cx1.setChecked(true);
                    vp.setCurrentItem(1);
                }

            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the loader, then builds fresh fragments and a new adapter; the "id" from the "login"
     * preferences is null if it was never saved.
     */
    private void initView() {
        try {
            loadstr.p();
            list = new ArrayList<Fragment>();

            SharedPreferences sp = getSharedPreferences("login",0);
            String id = sp.getString("id", null);

            monthFragmrnt = new MonthFragmrnt(id, nowtime, loadstr);
            queryFragment= new QueryFragment("0",nowtime);
            // Insertion order sets the pages: query fragment at 0, month fragment at 1, as the
            // radio handler expects.
            list.add(queryFragment);
            list.add(monthFragmrnt);
            pageradapter = new MyPagerAdapter(getSupportFragmentManager(),
                    list);
            vp.setAdapter(pageradapter);

        } catch (Exception e) {

            System.out.println( e);
        }

    }
}
