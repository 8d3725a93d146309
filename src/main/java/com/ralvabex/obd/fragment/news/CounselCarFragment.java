/*
 * Loads a list of NewsCategoryVO entries from the server, shows them in a ListView and opens
 * BrandConsult for the tapped entry. The two-argument constructor fills params with customerId,
 * flag 3 and an optional serialId. onCreateView posts params to the news endpoint with request
 * type 0 and passes this fragment to LoadHttpUtils as the listener, so the reply comes back
 * through getData. getData parses the reply, binds the adapter and sets the click handler.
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
import com.ralvabex.obd.activity.newsconsult.BrandConsult;
import com.ralvabex.obd.adapter.ErShouCarListAdapter;
import com.ralvabex.obd.entity.NewCar;
import com.ralvabex.obd.entity.NewsCategoryVO;
import com.ralvabex.obd.utils.JsonUtil;
import com.ralvabex.obd.utils.LoadHttpUtils;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.util.List;

public class CounselCarFragment extends Fragment implements LoadHttpUtils.GetListener {
	RequestParams params = new RequestParams();
	private ListView listView;
	private List<NewCar> list;
	private ErShouCarListAdapter adapter;
	private String sid;
	private  List<NewsCategoryVO> xinwen;

	/**
	 * This constructor leaves params with no query parameters, so a fragment made this way posts
	 * none of customerId, flag or serialId.
	 */
	public CounselCarFragment(){}

	@SuppressLint("ValidFragment")
	public CounselCarFragment(String id, String conditionStr){
		try {
			sid = id;
			params.addQueryStringParameter("customerId", id);
			params.addQueryStringParameter("flag", "3");
			// Only the exact empty string skips serialId; a null conditionStr is not equal to "",
			// so it is still passed to addQueryStringParameter.
			if (!"".equals(conditionStr)) {
				params.addQueryStringParameter("serialId", conditionStr);//查询条件,不填为空
			}
		}catch (Exception ex){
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
		// The request is posted every time the view is created, so a fragment whose view is
		// destroyed and rebuilt fetches the list again.
		lhttputil = new LoadHttpUtils(getActivity(), this);
		lhttputil.SetIsDispToast(false);
		String uurl = com.ralvabex.obd.utils.Const.SERVER+"/ddycx/customer/forApp/findNewsInfoForApp";
		lhttputil.Post(uurl, params, 0);
		return view;
	}
	LoadHttpUtils lhttputil;
	@Override
	public void getData(String response, int retrunType) {
		// An empty response shows the toast, as does a non-empty reply with a type
		// other than 0.
		if (!TextUtils.isEmpty(response)) {
			if (retrunType == 0) {
				// The reply is parsed as a JSON array. xinwen is replaced on each reply, and the
				// click handler reads the field when the row is tapped, so position indexes the
				// list the adapter was built from.
				xinwen = JsonUtil.parseArray(response, NewsCategoryVO.class);
				adapter = new ErShouCarListAdapter(xinwen, getActivity());
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Intent intent = new Intent();
						Bundle mBundle = new Bundle();
						mBundle.putSerializable("phone", (Serializable) xinwen.get(position));
						intent.putExtras(mBundle);
						intent.setClass(getActivity(), BrandConsult.class);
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
}
