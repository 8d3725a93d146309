/*
 * Screen that holds one selected day as a yyyy-MM-dd string in the static nowtime, starting from
 * today. Previous and next buttons shift that day by one, and the rq label opens RliActivity so
 * the user can pick a date, which comes back through onActivityResult. Each change runs
 * requestData, which clears the ViewPager and rebuilds it with a new MonthFragmrnt. That fragment
 * is built from the stored login id, nowtime and the shared Loading. The rd2 text opens
 * Track_playback_Activity.
 */
package com.ralvabex.obd.ui.locationserve;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.scroll.RliActivity;
import com.ralvabex.obd.adapter.MyPagerAdapter;
import com.ralvabex.obd.fragment.hmq.MonthFragmrnt;
import com.ralvabex.obd.utils.Loading;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PlayBack_queryActivity extends ActionBarActivity {
    private Loading loadstr;
    private ImageButton imageButton, ib, ib1;
    private RadioGroup radioGroup;
    private ViewPager vp;
    private List<Fragment> list;
    private MonthFragmrnt monthFragmrnt;
    private TextView rq, cx;
    /**
     * Static, so the value outlives this activity; onCreate resets it to today each time.
     */
    public static String nowtime = "";
    private MyPagerAdapter pageradapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_back_query);
        getSupportActionBar().hide();

        try {
            cx = (TextView) findViewById(R.id.rd2);
            cx.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent it = new Intent(PlayBack_queryActivity.this,
                            Track_playback_Activity.class);
                    startActivity(it);
                }
            });
            imageButton = (ImageButton) findViewById(R.id.back);
            rq = (TextView) findViewById(R.id.rq);
            ib = (ImageButton) findViewById(R.id.left);
            ib1 = (ImageButton) findViewById(R.id.right);
            radioGroup = (RadioGroup) findViewById(R.id.rg_tab);
            vp = (ViewPager) findViewById(R.id.content);
            loadstr = new Loading(PlayBack_queryActivity.this);
            Calendar c = Calendar.getInstance();
            c.set(c.DATE, c.get(c.DATE));
            // Calendar months are zero-based, hence the +1. The fields are not zero-padded, so
            // this label can differ in format from nowtime.
            rq.setText(c.get(c.YEAR) + "-" + (c.get(c.MONTH) + 1) + "-"
                    + c.get(c.DATE));
            Date a = c.getTime();
            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
            nowtime = s.format(a);
            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PlayBack_queryActivity.this.finish();
                }
            });
            // On release, nowtime is parsed back into the Calendar c from onCreate. The day is
            // then moved back by one. Returning false leaves the event unconsumed.
            ib.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.setBackgroundResource(R.drawable.downl);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.setBackgroundResource(R.drawable.upl);
                        try {
                            // If nowtime can't be parsed, calaDate returns null and setTime
                            // throws, which the catch below absorbs, leaving the date unchanged.
                            Date d = calaDate(nowtime);
                            c.setTime(d);
                            // The Calendar is lenient, so day 1 minus 1 gives day 0, which becomes
                            // the last day of the previous month, crossing the year if needed.
                            c.set(c.DATE, c.get(c.DATE) - 1);
                            Date a = c.getTime();
                            SimpleDateFormat s = new SimpleDateFormat(
                                    "yyyy-MM-dd");
                            nowtime = s.format(a);
                            requestData();
                            rq.setText(c.get(c.YEAR) + "-"
                                    + (c.get(c.MONTH) + 1) + "-" + c.get(c.DATE));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    return false;
                }
            });
            ib1.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            v.setBackgroundResource(R.drawable.downl);
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.setBackgroundResource(R.drawable.upl);
                            try {
                                Date d = calaDate(nowtime);
                                c.setTime(d);
                                // Day 31 plus 1 in a 31-day month gives 32, which becomes the 1st
                                // of the next month.
                                c.set(c.DATE, c.get(c.DATE) + 1);
                                Date a = c.getTime();
                                SimpleDateFormat s = new SimpleDateFormat(
                                        "yyyy-MM-dd");
                                nowtime = s.format(a);
                                requestData();
                                rq.setText(c.get(c.YEAR) + "-"
                                        + (c.get(c.MONTH) + 1) + "-"
                                        + c.get(c.DATE));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });
            // Only swaps the pressed and released backgrounds; returning false lets the click
            // listener below still fire.
            rq.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.setBackgroundResource(R.drawable.downl);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.setBackgroundResource(R.drawable.upl);
                    }
                    return false;
                }
            });
            rq.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Intent itt = new Intent(PlayBack_queryActivity.this,
                            RliActivity.class);
                    // Request code 1 with type "1"; the chosen date returns in the "rqi" extra.
                    itt.putExtra("type", "1");
                    PlayBack_queryActivity.this.startActivityForResult(itt, 1);
                }
            });
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the string isn't in yyyy-MM-dd form.
     */
    public Date calaDate(String str) {
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
        Date pos = null;
        try {
            pos = formater.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return pos;
    }

    private void requestData() {
        // Old pages are removed and the old list is emptied before initView builds a new list and
        // adapter.
        destroyItem(vp);
        list.clear();
        initView();
    }

    public void destroyItem(View collection) {
        ((ViewPager) collection).removeAllViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String rqi = "";
        // Any returned Intent is taken as a chosen date, whatever its requestCode or resultCode.
        if (data != null) {
            try {
                rqi = data.getStringExtra("rqi");
                nowtime = rqi;
                requestData();
                // The label shows the returned string as it is, unlike the formatted text the day
                // buttons set.
                rq.setText(nowtime);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void initView() {
        try {
            loadstr.p();
            list = new ArrayList<Fragment>();
            SharedPreferences sp = getSharedPreferences("login",
                    MODE_PRIVATE);
            // The id is null if no login id is stored; it is passed on to MonthFragmrnt unchecked.
            String id = sp.getString("id", null);
            monthFragmrnt = new MonthFragmrnt(id, nowtime, loadstr);
            list.add(monthFragmrnt);
            // A new adapter is made on every rebuild instead of refreshing the old one.
            pageradapter = new MyPagerAdapter(getSupportFragmentManager(), list);
            vp.setAdapter(pageradapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
