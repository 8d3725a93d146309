/*
 * Loads a customer's historical messages (tabflag "2") from the messageList endpoint and shows
 * them in one list. The constructor arguments are the customer id, the message kind flag and
 * optional start and end times. They are written in onSaveInstanceState and read back in onCreate,
 * so a fragment that Android re-creates through the no-argument constructor sends the same query.
 * onCreateView builds the params and calls lsbzc when bs is "2", otherwise lszc. Both post through
 * LoadHttpUtils with this fragment as listener, and getData binds the reply by branching on clu
 * with the same 0 and 1 codes they pass to Post.
 */
package com.ralvabex.obd.fragment.hmq;

import android.annotation.SuppressLint;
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
 * 历史记录
 */
public class MSGHistoryFragment extends Fragment implements LoadHttpUtils.GetListener{
	private ListView listview;
	private MSGMyListAdapter adapter;
	private Message_Remind mess;
	private List<Message_Remind> list;
	/**
	 * Both lists start empty, so a reply with an empty array still gives the adapter a list. A
	 * later short reply keeps the previous contents.
	 */
	private List<CustomerRemindVOWapper> mr = new ArrayList<CustomerRemindVOWapper>();
	private List<CustomerTroubleVOWapper> cr = new ArrayList<CustomerTroubleVOWapper>();
	private AsyncHttpClient httpClient = new AsyncHttpClient();
	RequestParams params = new RequestParams();
	LoadHttpUtils lhttputil;
	private MSGMysListAdapter adapter1;

	String sid;
	String bs;
	String kaishi;
	String jiesu;

	/**
	 * Used when Android re-creates the fragment; the query fields then come from the saved bundle
	 * in onCreate.
	 */
	public MSGHistoryFragment() {
	}

	@SuppressLint("ValidFragment")
	public MSGHistoryFragment(String id, String flag, String k, String j) {
		sid = id;
		bs = flag;
		kaishi = k;
		jiesu = j;
	}

	/* 初始化 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no saved state, the values set by the four-argument constructor are kept.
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
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_fragment, container,
				false);
		listview = (ListView) view.findViewById(R.id.lv);
		lhttputil = new LoadHttpUtils(getActivity(), this);
		params = new RequestParams();
		// A null kaishi sends empty startTime and endTime; otherwise kaishi and jiesu are sent as
		// given. Both branches choose the request the same way.
		if (kaishi == null) {
			params.addQueryStringParameter("customerId", sid);
			params.addQueryStringParameter("flag", bs);
			params.addQueryStringParameter("tabflag", "2");// 2为历史
			params.addQueryStringParameter("startTime", "");// 查询开始时间
			params.addQueryStringParameter("endTime", "");// 查询结束时间
			// Only "2" selects trouble messages (code 1); any other value requests reminders (code
			// 0).
			if (bs.equals("2")) {
				lsbzc();
			} else {
				lszc();
			}
		} else {
			params.addQueryStringParameter("customerId", sid);
			params.addQueryStringParameter("flag", bs);
			params.addQueryStringParameter("tabflag", "2");// 2为历史
			params.addQueryStringParameter("startTime", kaishi);// 查询开始时间
			params.addQueryStringParameter("endTime", jiesu);// 查询结束时间
			if (bs.equals("2")) {
				lsbzc();
			} else {
				lszc();
			}
		}
		return view;
	}

	/**
	 * 历史提醒消息
	 */
	public void lszc() {
		lhttputil.SetIsDispToast(false);
		lhttputil.Post(Const.SERVER+"/ddycx/customer/forApp/messageList", params, 0);
	}

	/**
	 * 历史故障消息
	 */
	public void lsbzc() {
		lhttputil.SetIsDispToast(false);
		// Same endpoint and params as lszc; only the code 1 differs, which makes getData read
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
				// Strings of 3 characters or fewer, such as "[]" (2), skip parsing and leave mr as
				// it was; "[{}]" (4) would be parsed.
				if (JSON.length() > 3) {
					mr = JsonUtil.parseArray(JSON,
							CustomerRemindVOWapper.class);
				}
				adapter1 = new MSGMysListAdapter(mr);
				listview.setAdapter(adapter1);
				listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View itemView,
							int position, long id) {
					}
				});
			} else if (clu == 1) {
				// Trouble messages are read from the "listTrouble" key, not from "list".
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
		} else {
			// An empty or null reply (TextUtils.isEmpty covers both) shows the network error
			// toast.
			Toast.makeText(getActivity(), "网络异常请稍后再试!", Toast.LENGTH_SHORT)
					.show();
		}

	}

}
