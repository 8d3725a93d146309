/*
 * Fetches a list of New_carsVO records from the server, shows them in a ListView through
 * NewCarListAdapter and opens NewCarDetailsActivity for the tapped record. The constructor fills
 * params with customerId, flag 1 and, when given, serialId. The sibling fragments here follow the
 * same pattern but send flag 3 and flag 2 to their own endpoints. onCreateView posts params with
 * request type 0 and registers this fragment as the listener, so the reply arrives in getData,
 * which binds the list and the click handler.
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
import com.ralvabex.obd.activity.newsconsult.NewCarDetailsActivity;
import com.ralvabex.obd.adapter.NewCarListAdapter;
import com.ralvabex.obd.entity.NewCar;
import com.ralvabex.obd.entity.New_carsVO;
import com.ralvabex.obd.utils.JsonUtil;
import com.ralvabex.obd.utils.LoadHttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.loopj.android.http.AsyncHttpClient;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewCarFragment extends Fragment implements LoadHttpUtils.GetListener {

    private ListView listView;
    private List<NewCar> list;
    private NewCarListAdapter adapter;
    Map<String, Object> map = new HashMap<String, Object>();
    private NewCar newCar;
    private AsyncHttpClient httpClient = new AsyncHttpClient();
    private String sid;

    private List<New_carsVO> car;

    RequestParams params = new RequestParams();

    /**
     * This constructor leaves params with no query parameters, so a fragment made this way posts
     * none of customerId, flag or serialId.
     */
    public NewCarFragment() {
    }

    @SuppressLint("ValidFragment")
    public NewCarFragment(String id, String conditionStr) {
        try {
            sid = id;
            params.addQueryStringParameter("customerId", id);
            params.addQueryStringParameter("flag", "1");
            // Only the exact empty string skips serialId; a null conditionStr is not equal to "",
            // so it is still passed to addQueryStringParameter.
            if (!"".equals(conditionStr)) {
                params.addQueryStringParameter("serialId", conditionStr);//查询条件,不填为空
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
        View view = inflater.inflate(R.layout.activity_fragment, container, false);
        listView = (ListView) view.findViewById(R.id.lv);
        lhttputil = new LoadHttpUtils(getActivity(), this);
        lhttputil.SetIsDispToast(false);
        String uurl = com.ralvabex.obd.utils.Const.SERVER+"/ddycx/customer/forApp/findNewCarsInfoForApp";
        // Type 0 here is the value getData checks before parsing. A reply of any other type is
        // treated as a failure and shows the toast instead.
        lhttputil.Post(uurl, params, 0);
        return view;
    }

    @Override
    public void getData(String response, int retrunType) {
        // An empty response shows the toast, as does a non-empty reply with a type other than 0.
        if (!TextUtils.isEmpty(response)) {
            if (retrunType == 0) {
                // car is the list that both the adapter and the click handler use, so position
                // indexes the same records the rows were built from.
                car = JsonUtil.parseArray(response, New_carsVO.class);
                adapter = new NewCarListAdapter(car, getActivity());
                listView.setAdapter(adapter);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent();
                        Bundle mBundle = new Bundle();
                        // The tapped record is stored under the key "phone", so anything that
                        // reads it from the intent must use that same key.
                        mBundle.putSerializable("phone", (Serializable) car.get(position));
                        intent.putExtras(mBundle);
                        intent.setClass(getActivity(), com.ralvabex.obd.activity.newsconsult.NewCarDetailsActivity.class);
                        startActivity(intent);

                    }
                });
            } else { // 网络异常
                Toast.makeText(getActivity(), "网络异常请稍后再试!", Toast.LENGTH_SHORT)
                        .show();
            }
        } else { // 网络异常
            Toast.makeText(getActivity(), "网络异常请稍后再试!", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    LoadHttpUtils lhttputil;
}
