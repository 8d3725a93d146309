/*
 * Shows a fixed list of six price bands for filtering used cars and keeps the id of the row the
 * user taps. onCreate builds the entries: "全部" with id "-1", then bands from under 50,000 to over
 * 200,000 (万 is ten thousand) with ids "1" to "5". onCreateView passes them to
 * ErShouCheJaGeListAdapter, and its click listener marks the tapped row and stores that entry's
 * price id in the public price field. onCreate must run first, since the adapter takes the list it
 * builds.
 */
package com.ralvabex.obd.fragment.ershoucar;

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
import com.ralvabex.obd.adapter.ErShouCheJaGeListAdapter;
import com.ralvabex.obd.entity.ErShouChe;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手车价格筛选
 *
 */
public class ErShouCheJaGeFragment extends Fragment {
    private List<ErShouChe> list;
    private ListView listView;
    private ErShouCheJaGeListAdapter adapter;
    /**
     * "-1" matches the "全部" entry, so an untouched selection means every price.
     */
    public String price="-1";
    /**
     * fragment初始化
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the price and priceid setters are used here; the year and brand fields of each
        // entry stay unset.
        list=new ArrayList<>();
        ErShouChe qb=new ErShouChe();
        qb.setPrice("全部");
        qb.setPriceid("-1");
        ErShouChe er=new ErShouChe();
        er.setPrice("5万以下");
        er.setPriceid("1");
        ErShouChe er1=new ErShouChe();
        er1.setPrice("5万-10万");
        er1.setPriceid("2");
        ErShouChe er2=new ErShouChe();
        er2.setPrice("10万-15万");
        er2.setPriceid("3");
        ErShouChe er3=new ErShouChe();
        er3.setPrice("15万-20万");
        er3.setPriceid("4");
        ErShouChe er4=new ErShouChe();
        er4.setPrice("20万以上");
        er4.setPriceid("5");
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
        adapter=new ErShouCheJaGeListAdapter(list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int pos, long id) {
                // Only on-screen rows exist as children, so the child index plus
                // getFirstVisiblePosition gives the adapter position. With the first visible row
                // at 2 and pos 4, child 2 gets the visible rb icon and the other visible children
                // lose it.
                for(int i=0;i<listView.getChildCount();i++){
                    LinearLayout rl_layout=(LinearLayout)listView.getChildAt(i);
                    ImageView rb=(ImageView)rl_layout.findViewById(R.id.rb);
                    if(i+listView.getFirstVisiblePosition()==pos){
                        rb.setVisibility(View.VISIBLE);
                    }else{
                        rb.setVisibility(View.GONE);
                    }
                }
                // The stored value comes from list at pos, so it is the id string ("-1" to "5"),
                // not the shown label.
                price=list.get(pos).getPriceid().toString();
            }
        });
        return view;
    }

}
