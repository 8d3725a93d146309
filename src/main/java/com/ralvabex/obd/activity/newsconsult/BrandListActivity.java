/*
 * Lets the user pick a news category and hands it back to the caller: onCreate adds the list
 * layout and starts a POST, getData parses the reply into NewsCategory rows for the list, and a
 * tap returns the chosen category id with type "2" through setResult and closes the screen.
 */
package com.ralvabex.obd.activity.newsconsult;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.adapter.MyBrandListZixunAdapter;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.entity.NewsCategory;
import com.ralvabex.obd.utils.JsonUtil;
import com.ralvabex.obd.utils.LoadHttpUtils;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

/**
 * 品牌列表
 */
public class BrandListActivity extends BaseActivity implements
		LoadHttpUtils.GetListener {
	private ListView lv;
	private List<NewsCategory> pinpai;
	private MyBrandListZixunAdapter msg;
	RequestParams params = new RequestParams();
	LoadHttpUtils lhttputil = new LoadHttpUtils(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			View v=View.inflate(this, R.layout.activity_brand__list_, null);
			fl_content.addView(v);
			params.addQueryStringParameter("flag", "");
			// Looked up on the activity, so this must follow addView above; before that the list
			// is not in the view tree and the lookup gives null.
			lv = (ListView) findViewById(R.id.pplist);
			initView();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void initView() {
		// Turns off the helper's own toasts; getData shows its own message when the reply is
		// empty.
		lhttputil.SetIsDispToast(false);
		lhttputil
				.Post(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/customer/forApp/newsjumpForApp",
						params, 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		rl_nav.setVisibility(View.VISIBLE);
		ib_back.setVisibility(View.VISIBLE);
		ib_right.setVisibility(View.GONE);
		btn_title.setText("品牌列表");
	}

	@Override
	public void getData(String data, int retrunType) {
		if (!TextUtils.isEmpty(data)) {
			// Only a retrunType of 0, the value passed as the last argument to Post, is handled.
			if (retrunType == 0) {
				pinpai = JsonUtil.parseArray(data, NewsCategory.class);
				msg = new MyBrandListZixunAdapter(pinpai);
				lv.setAdapter(msg);
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						Intent i = new Intent(BrandListActivity.this,
								NewConsultActivity.class);
						i.putExtra("rqi", pinpai.get(position).getCategory_id());
						i.putExtra("type", "2");
						// Result code 1 with "rqi" and "type" goes back to NewConsultActivity,
						// where any type other than "0" or "1" selects the brand news tab.
						setResult(1, i);
						finish();
					}
				});
			}
		} else {
			Toast.makeText(this, "网络异常请稍后再试!", Toast.LENGTH_SHORT).show();
		}
	}
}
