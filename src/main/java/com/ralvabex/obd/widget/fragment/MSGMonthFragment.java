/*
 * Shows one customer's messages in a list, fetched from the server's messageList endpoint. The
 * constructor's four strings are kept in fields: customer id, flag, and the optional kaishi/jiesu
 * range. They are written to the saved-state bundle and read back in onCreate, so they survive the
 * fragment being rebuilt through its no-argument constructor. onCreateView fills the shared params
 * and, depending on flag, calls bzc or zc. Each of these posts the request, reads one key from the
 * parsed reply, rewrites that text, parses it into its own list type and installs a matching
 * adapter on the list view.
 */
package com.ralvabex.obd.widget.fragment;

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
import com.ralvabex.obd.adapter.MSGMyListAdapter;
import com.ralvabex.obd.adapter.MSGMysListAdapter;
import com.ralvabex.obd.entity.CustomerRemindVOWapper;
import com.ralvabex.obd.entity.CustomerTroubleVOWapper;
import com.ralvabex.obd.entity.Message_Remind;
import com.ralvabex.obd.util.JsonUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import com.ralvabex.obd.utils.Const;

public class MSGMonthFragment extends Fragment {

    private MSGMyListAdapter adapter;
    private MSGMysListAdapter adapter1;
    private ListView listview;
    /**
     * Starts empty, so the adapter gets an empty list when the reply text is too short to be
     * parsed.
     */
    private List<CustomerRemindVOWapper> remindList = new ArrayList<CustomerRemindVOWapper>();
    private List<CustomerTroubleVOWapper> troubleList = new ArrayList<CustomerTroubleVOWapper>();
    private AsyncHttpClient httpClient = new AsyncHttpClient();
    private Message_Remind mess;
    /**
     * Shared by zc and bzc and filled in onCreateView before either is called, so both send the
     * same fields.
     */
    RequestParams params = new RequestParams();
    /**
     * Replaced by each parsed reply; only the single entry each handler needs is read from it.
     */
    Map<String, Object> map = new HashMap<String, Object>();
    String customerId,flag,kaishi,jiesu;


    /**
     * Used when the caller supplies the values directly; onSaveInstanceState keeps them for later
     * recreation.
     */
    @SuppressLint("ValidFragment")
    public MSGMonthFragment(String customerId,String flag,String kaishi ,String jiesu) {
        this.customerId = customerId;
        this.flag = flag;
        this.kaishi = kaishi;
        this.jiesu = jiesu;
    }

    /**
     * Used by the framework when it recreates the fragment; the fields are then filled only from
     * the saved bundle in onCreate.
     */
    public MSGMonthFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null on first creation, when the constructor values stand; on recreation the saved
        // values replace the nulls left by the no-argument constructor.
        if (savedInstanceState != null) {
            customerId = savedInstanceState.getString("customerId");
            flag = savedInstanceState.getString("flag");
            kaishi = savedInstanceState.getString("kaishi");
            jiesu = savedInstanceState.getString("jiesu");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("customerId", customerId);
        outState.putString("flag", flag);
        outState.putString("kaishi", kaishi);
        outState.putString("jiesu", jiesu);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fragment, container, false);
        listview = (ListView) view.findViewById(R.id.lv);
        // With no start time, the range is sent as empty strings; otherwise kaishi and jiesu go
        // out as startTime and endTime. Both branches send tabflag 1.
        if(kaishi == null){
            params.put("customerId",customerId);
            params.put("flag",flag);
            params.put("tabflag",1);
            params.put("startTime","");
            params.put("endTime","");
            // A flag of "2" selects the trouble list through bzc; any other value selects the
            // reminder list through zc.
            if(flag.equals("2")){
                bzc();
            }else {
                zc();
            }
        }else {
            params.put("customerId",customerId);
            params.put("flag",flag);
            params.put("tabflag",1);
            params.put("startTime",kaishi);
            params.put("endTime",jiesu);
            if(flag.equals("2")){
                bzc();
            }else {
                zc();
            }
        }




        return view;
    }

    //加载保养list
    public void zc() {
        // The reply arrives asynchronously, and the list view found in onCreateView is filled when
        // it does.
        httpClient.post(Const.SERVER+"/ddycx/customer/forApp/messageList", params, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The fragment may be detached by the time the request fails, so the toast is
                // shown only while an activity is attached.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络异常请稍后再试!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    map = JsonUtil.message(responseString);
                    String listlist = map.get("list").toString();
                    // Only text longer than three characters is parsed. Shorter text, such as an
                    // empty bracket pair, leaves remindList as it was, which is empty on first
                    // load.
                    if (listlist.length() > 3) {
                        // Normalises the text before JsonUtil.bylist reads it. Empty values become
                        // null, e.g. "{a=,b=}" turns into "{a=null,b=null}". Spaces, line breaks
                        // and slashes are removed, and ASCII colons become full-width ones.
                        listlist = listlist.replace(",保养提醒里程", "，保养提醒里程");
                        listlist = listlist.replace("里程=", "里程：");
                        listlist = listlist.replace("=}", "=null}");
                        listlist = listlist.replace("=,", "=null,");
                        listlist = listlist.replace(" ", "");
                        listlist = listlist.replace(":", "：");
                        listlist = listlist.replace("\n", "");
                        listlist = listlist.replace("\r", "");
                        listlist = listlist.replace("/", "");
                        remindList = JsonUtil.bylist(listlist);
                    }
                    adapter1 = new MSGMysListAdapter(remindList);
                    listview.setAdapter(adapter1);
                    // Taps on a row do nothing here.
                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        }
                    });
                } catch (Exception e) {
                    // A missing key or a parse error ends here and is only logged, so the list
                    // view keeps whatever adapter it had before.
                    e.printStackTrace();
                }
            }
        });
    }

    //加载故障
    public void bzc() {
        // Sends the same request and applies the same text clean-up as zc. It differs in reading
        // the "listTrouble" entry, parsing it with bzcbylist into troubleList, and showing it
        // through MSGMyListAdapter.
        httpClient.post(Const.SERVER+"/ddycx/customer/forApp/messageList", params, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络异常请稍后再试!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    map = JsonUtil.message(responseString);
                    String listlist = map.get("listTrouble").toString();
                    // Same three-character threshold as zc; when parsing is skipped, troubleList
                    // stays empty on first load.
                    if (listlist.length() > 3) {
                        listlist = listlist.replace(",保养提醒里程", "，保养提醒里程");
                        listlist = listlist.replace("里程=", "里程：");
                        listlist = listlist.replace("=}", "=null}");
                        listlist = listlist.replace("=,", "=null,");
                        listlist = listlist.replace(" ", "");
                        listlist = listlist.replace(":", "：");
                        listlist = listlist.replace("\n", "");
                        listlist = listlist.replace("\r", "");
                        listlist = listlist.replace("/", "");
                        troubleList = JsonUtil.bzcbylist(listlist);
                    }
                    adapter = new MSGMyListAdapter(troubleList);
                    listview.setAdapter(adapter);
                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
