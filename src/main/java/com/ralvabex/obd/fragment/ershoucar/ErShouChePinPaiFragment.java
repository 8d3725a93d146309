/*
 * Requests brand options from the server when the view is built and, once they arrive, lists them
 * so that the tapped entry's id is kept in pinpai. The one-argument constructor fills params with
 * an empty conditionValue and flag 3. onCreateView posts those params to the used-car condition
 * endpoint. onSuccess turns each UsedCarConditionContainer into an ErShouChe holding its show text
 * and id, then creates the adapter and click listener. Until the reply arrives the list view has
 * no adapter and pinpai stays "-1".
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
import android.widget.ListView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.adapter.ErShouChePinPaiListAdapter;
import com.ralvabex.obd.entity.ErShouChe;
import com.ralvabex.obd.entity.UsedCarConditionContainer;
import com.ralvabex.obd.utils.JsonUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 二手车品牌筛选
 *
 */
public class ErShouChePinPaiFragment extends Fragment {
    private List<ErShouChe> list;
    private ListView listView;
    private ErShouChe qb;
    private ErShouChePinPaiListAdapter adapter;
    public String pinpai="-1";
    private AsyncHttpClient httpClient=new AsyncHttpClient();
    RequestParams params=new RequestParams();
    /**
     * Raw server entries from the last successful reply; list is derived from them.
     */
    private List<UsedCarConditionContainer> ershoupinpai;
    /**
     * fragment初始化
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    /**
     * The no-argument constructor leaves params empty, so a fragment built this way posts without
     * conditionValue or flag.
     */
    public ErShouChePinPaiFragment(){}
    @SuppressLint("ValidFragment")
    public ErShouChePinPaiFragment(String id){
        params.put("conditionValue", "");
        params.put("flag", 3);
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

        httpClient
                .post(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/customer/forApp/usedCarConditionForApp", params, new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        // The reply can arrive after the fragment has left its activity;
                        // getActivity is then null and the toast is skipped.
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), "网络异常请稍后再试!",
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String responseString) {
                        try {
                            // The body must be a JSON object whose "list" value is an array. If
                            // get returns null for a missing key, toString throws and the catch
                            // below handles it.
                            String JSON = JsonUtil.parseObject(responseString).get("list").toString();

                            ershoupinpai = JsonUtil
                                    .parseArray(
                                            JSON, UsedCarConditionContainer.class);
                            // A fresh list replaces the previous one on each success, so the click
                            // listener indexes exactly the entries the new adapter shows.
                            list=new ArrayList<ErShouChe>();
                            for(UsedCarConditionContainer er:ershoupinpai){
                                qb=new ErShouChe();
                                qb.setBrand(er.getShowText());
                                qb.setBrandid(er.getId());
                                list.add(qb);
                            }
                            adapter=new ErShouChePinPaiListAdapter(list);
                            listView.setAdapter(adapter);
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View itemView, int pos, long id) {
                                    int i=listView.getLastVisiblePosition()-listView.getFirstVisiblePosition();
                                    // The selection is handed to the adapter as a position and the
                                    // list is redrawn, instead of toggling the visible rows' views
                                    // directly as the age and price fragments do.
                                    adapter.setPosition(pos);
                                    adapter.notifyDataSetChanged();
                                    pinpai=list.get(pos).getBrandid().toString();
                                }
                            });

                        } catch (Exception e) {
                            System.out.println(e);
                        }
                    }
                });

        return view;
    }

}
