/*
 * Requests a list of UsedCarsVO records from the server, shows them through NewsConsultListAdapter
 * and opens SecondHandActivity for the tapped record. The constructor puts customerId, flag 2 and
 * an optional serialId into params. onCreateView posts them to the used-car endpoint with request
 * type 0, and LoadHttpUtils returns the reply to getData on this fragment. Unlike the other two
 * fragments, getData wraps parsing and binding in a try block and shows no toast when a non-empty
 * reply carries another type.
 */
package com.ralvabex.obd.fragment.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.newsconsult.SecondHandActivity;
import com.ralvabex.obd.adapter.NewsConsultListAdapter;
import com.ralvabex.obd.entity.NewCar;
import com.ralvabex.obd.ycxsrvidl.model.UsedCarsVO;
import com.ralvabex.obd.utils.JsonUtil;
import com.ralvabex.obd.utils.LoadHttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.loopj.android.http.AsyncHttpClient;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OldCarFragment extends Fragment implements LoadHttpUtils.GetListener {
    private ListView listView;
    private List<NewCar> list;
    private NewsConsultListAdapter adapter;
    private NewCar newCar;
    private AsyncHttpClient httpClient = new AsyncHttpClient();
    LoadHttpUtils lhttputil;
    private String sid;
    private List<UsedCarsVO> ershouche;
    RequestParams params = new RequestParams();
    Map<String, Object> map = new HashMap<String, Object>();

    /**
     * This constructor leaves params with no query parameters, so a fragment made this way posts
     * none of customerId, flag or serialId.
     */
    public OldCarFragment() {
    }

    @SuppressLint("ValidFragment")
    public OldCarFragment(String id, String conditionStr) {
        try {
            sid = id;
            params.addQueryStringParameter("customerId",id);
            params.addQueryStringParameter("flag","2");
            // Only the exact empty string skips serialId; a null conditionStr is not equal to "",
            // so it is still passed to addQueryStringParameter.
            if(!"".equals(conditionStr)){
                params.addQueryStringParameter("serialId",conditionStr);//查询条件,不填为空
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.activity_fragment,container,false);
        listView = (ListView)view.findViewById(R.id.lv);
        lhttputil = new LoadHttpUtils(getActivity(), this);
        lhttputil.SetIsDispToast(false);
        String uurl = com.ralvabex.obd.utils.Const.SERVER+"/ddycx/customer/forApp/findUsedCarsInfoForApp";
        // The request is posted each time the view is created, so a rebuilt view fetches the list
        // again.
        lhttputil.Post(uurl, params, 0);
        return view;

    }

    @Override
    public void getData(String response, int retrunType) {
        // An empty or null reply is the only case that shows the toast. A non-empty reply with a
        // type other than 0 falls through and leaves the list as it was.
        if (!TextUtils.isEmpty(response)) {
            if (retrunType == 0) {
                try {
                    ershouche = JsonUtil.parseArray(response, UsedCarsVO.class);
                    adapter = new NewsConsultListAdapter(ershouche, getActivity());
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent();
                            Bundle mBundle = new Bundle();
                            mBundle.putSerializable("phone", (Serializable) ershouche.get(position));
                            intent.putExtras(mBundle);
                            intent.setClass(getActivity(), com.ralvabex.obd.activity.newsconsult.SecondHandActivity.class);
                            startActivity(intent);

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        } else { // 网络异常
            Toast.makeText(getActivity(), "网络异常请稍后再试!", Toast.LENGTH_SHORT)
                    .show();
        }


    }





}
