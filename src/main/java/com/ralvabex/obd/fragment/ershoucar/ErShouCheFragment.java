/*
 * Shows a fixed list of six vehicle-age ranges for filtering used cars and keeps the id of the row
 * the user taps. onCreate builds the entries, each with a display label and a string id from "-1"
 * to "5". onCreateView gives that list to ErShouCheListAdapter and installs a click listener that
 * marks the tapped row and copies its id into the public nianfen field. onCreate has to run before
 * onCreateView, because the adapter receives the list built there.
 */
package com.ralvabex.obd.fragment.ershoucar;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.adapter.ErShouCheListAdapter;
import com.ralvabex.obd.entity.ErShouChe;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手车车龄筛选
 *
 */
@SuppressLint("NewApi")
public class ErShouCheFragment extends Fragment {
    private List<ErShouChe> list;
    private ListView listView;
    private ErShouCheListAdapter adapter;
    /**
     * Holds the chosen age-range id. The default "-1" equals the id of the "全部" (all) entry, so it
     * reads as no age filter until a row is tapped.
     */
    public String nianfen="-1";

    /**
     * fragment初始化
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The entries are added in display order, so list position equals row position when a row
        // is clicked.
        list=new ArrayList<>();
        ErShouChe qb=new ErShouChe();
        qb.setYear("全部");
        qb.setYearid("-1");
        ErShouChe er=new ErShouChe();
        er.setYear("5年以下");
        er.setYearid("1");
        ErShouChe er1=new ErShouChe();
        er1.setYear("5-10年");
        er1.setYearid("2");
        ErShouChe er2=new ErShouChe();
        er2.setYear("10-15年");
        er2.setYearid("3");
        ErShouChe er3=new ErShouChe();
        er3.setYear("15-20年");
        er3.setYearid("4");
        ErShouChe er4=new ErShouChe();
        er4.setYear("20年以上");
        er4.setYearid("5");
        list.add(qb);
        list.add(er);
        list.add(er1);
        list.add(er2);
        list.add(er3);
        list.add(er4);
    }

    /**
     * 创建fragment视图
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fragment, container, false);
        listView=(ListView)view.findViewById(R.id.lv);
        adapter=new ErShouCheListAdapter(list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int pos, long id) {
                // getChildCount covers only rows now on screen, so child index i is shifted by the
                // first visible position before comparing with pos. With rows 3 to 8 visible and
                // pos 5, child 2 shows its rb icon and every other visible child hides it.
                for(int i=0;i<listView.getChildCount();i++){
                    LinearLayout rl_layout=(LinearLayout)listView.getChildAt(i);
                    ImageView rb=(ImageView)rl_layout.findViewById(R.id.rb);
                    if(i+listView.getFirstVisiblePosition()==pos){
                        rb.setVisibility(View.VISIBLE);
                    }else{
                        rb.setVisibility(View.GONE);
                    }
                }
                // The id is read from list at the clicked position, not from the row view, so it
                // stays correct when the list is scrolled.
                nianfen=list.get(pos).getYearid().toString();
            }
        });
        return view;
    }

}
