/*
 * Loads a customer's messages for the current month (tabflag "1") from the messageList endpoint
 * and shows them in one list. The customer id, message kind flag and optional start and end times
 * come from the four-argument constructor. They are written to the bundle in onSaveInstanceState
 * and restored in onCreate, so a re-created instance repeats the same query. onCreateView builds
 * fresh params and calls bzc when bs is "2", otherwise zc. Each posts through LoadHttpUtils with
 * this fragment as listener, and getData reads the reply by branching on clu with the 0 and 1
 * codes they pass. The flow matches the history fragment except for the tab flag, the log lines
 * and the attachment check before the error toast.
 */
package com.ralvabex.obd.fragment.hmq;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.adapter.MSGMyListAdapter;
import com.ralvabex.obd.adapter.MSGMysListAdapter;
import com.ralvabex.obd.entity.CustomerRemindVOWapper;
import com.ralvabex.obd.entity.CustomerTroubleVOWapper;
import com.ralvabex.obd.entity.Message_Remind;
import com.ralvabex.obd.utils.JsonUtil;
import com.ralvabex.obd.utils.LoadHttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;
import java.util.List;
import com.ralvabex.obd.utils.Const;

/**
 * 当月
 */
public class MSGMonthFragment extends Fragment implements LoadHttpUtils.GetListener {
    private ListView listview;
    private MSGMyListAdapter adapter;
    private Message_Remind mess;
    private List<CustomerRemindVOWapper> mr = new ArrayList<CustomerRemindVOWapper>();
    private List<CustomerTroubleVOWapper> cr = new ArrayList<CustomerTroubleVOWapper>();
    private AsyncHttpClient httpClient = new AsyncHttpClient();
    /**
     * Params are created anew in each onCreateView, so a rebuilt view never carries parameters
     * from an earlier query.
     */
    RequestParams params;
    LoadHttpUtils lhttputil;
    private MSGMysListAdapter adapter1;

    String sid;
    String bs;
    String kaishi;
    String jiesu;

    public MSGMonthFragment() {
    }

    @SuppressLint("ValidFragment")
    public MSGMonthFragment(String id, String flag, String k, String j) {
        sid = id;
        bs = flag;
        kaishi = k;
        jiesu = j;
    }

    /* 初始化 */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation the four query values come back from the bundle written below; without
        // saved state the constructor values stay.
        if (savedInstanceState != null) {
            sid = savedInstanceState.getString("sid");
            bs = savedInstanceState.getString("bs");
            kaishi = savedInstanceState.getString("kaishi");
            jiesu = savedInstanceState.getString("jiesu");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("sid", sid);
        outState.putString("bs", bs);
        outState.putString("kaishi", kaishi);
        outState.putString("jiesu", jiesu);
    }

    /* 创建当前视图 */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fragment, container,
                false);
        listview = (ListView) view.findViewById(R.id.lv);
        lhttputil = new LoadHttpUtils(getActivity(), this);
        params = new RequestParams();
        // A null kaishi sends empty startTime and endTime; otherwise kaishi and jiesu go out
        // unchanged. Either way bs alone decides which request is posted.
        if (kaishi == null) {
            // The Log.i tags 01 and 02 show which branch built the request; 03 and 04 below show
            // which post was made.
            Log.i("TAG", "onCreateView01");
            params.addQueryStringParameter("customerId", sid);
            params.addQueryStringParameter("flag", bs);
            params.addQueryStringParameter("tabflag", "1");// 1当月 2历史
            params.addQueryStringParameter("startTime", "");// 查询开始时间
            params.addQueryStringParameter("endTime", "");// 查询结束时间
            // "2" posts bzc with code 1 for trouble messages; every other flag value posts zc with
            // code 0 for reminders.
            if (bs.equals("2")) {
                bzc();
            } else {
                zc();
            }
        } else {
            Log.i("TAG", "onCreateView02");
            params.addQueryStringParameter("customerId", sid);
            params.addQueryStringParameter("flag", bs);
            params.addQueryStringParameter("tabflag", "1");// 1当月 2历史
            params.addQueryStringParameter("startTime", kaishi);// 查询开始时间
            params.addQueryStringParameter("endTime", jiesu);// 查询结束时间
            if (bs.equals("2")) {
                bzc();
            } else {
                zc();
            }
        }
        return view;
    }

    /* 提醒消息 */
    public void zc() {
        Log.i("TAG", "onCreateView03");
        lhttputil.SetIsDispToast(false);
        lhttputil.Post(Const.SERVER+"/ddycx/customer/forApp/messageList", params, 0);
    }

    /* 故障消息 */
    public void bzc() {
        Log.i("TAG", "onCreateView04");
        lhttputil.SetIsDispToast(false);
        // Same URL and params as zc; only the trailing code 1 differs, which getData uses to read
        // "listTrouble".
        lhttputil.Post(Const.SERVER+"/ddycx/customer/forApp/messageList", params, 1);
    }

    /**
     * 回调方法 获取json数据 并赋值到listview上
     */
    @Override
    public void getData(String str, int clu) {
        if (!TextUtils.isEmpty(str)) {
            if (clu == 0) {

                String JSON = JsonUtil.parseObject(str).get("list").toString();
                // Replies of 3 characters or fewer, such as "[]" (2), skip parsing, so mr keeps
                // its earlier contents or stays empty; "[{}]" (4) is parsed.
                if (JSON.length() > 3) {
                    mr = JsonUtil.parseArray(JSON,
                            CustomerRemindVOWapper.class);
                }
                // A new adapter replaces the old one on each reply instead of refreshing it in
                // place.
                adapter1 = new MSGMysListAdapter(mr);
                listview.setAdapter(adapter1);
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView,
                                            int position, long id) {
                    }
                });
            } else if (clu == 1) {
                // Trouble messages sit under "listTrouble"; if that key is absent, get returns
                // null and toString throws.
                String JSON = JsonUtil.parseObject(str).get("listTrouble")
                        .toString();
                if (JSON.length() > 3) {
                    cr = JsonUtil.parseArray(JSON,
                            CustomerTroubleVOWapper.class);
                }
                adapter = new MSGMyListAdapter(cr);
                listview.setAdapter(adapter);
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView,
                                            int position, long id) {
                    }
                });
            }
        } else if (getActivity() != null) {
            Toast.makeText(getActivity(), "网络异常请稍后再试!", Toast.LENGTH_SHORT)
                    .show();
        }

    }

}
