/*
 * Shows a shop's pictures in a grid. The list arrives in the launching intent as a "count" entry
 * plus one serialized XcShopsPicture per key "listdata0" to "listdata<count-1>". initView posts
 * code 0 so that the handler binds a ShopAlbumAdapter on the main thread. Tapping a cell repacks
 * the whole list with the same key scheme, adds the tapped position as "idx" and starts
 * AlbumpicActivity. findShopsPrcturesForApp replaces the list with a parsed server response and
 * posts the same code 0.
 */
package com.ralvabex.obd.carwash.ui.home.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.carwash.adapter.ShopAlbumAdapter;
import com.ralvabex.obd.utils.Loading;
import com.ralvabex.obd.utils.LogUtil;
import com.ralvabex.obd.ycxsrvidl.model.XcShopsPicture;
import com.ralvabex.obd.ycxsrvidl.utils.XicheServiceUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * @ClassName: AlbumActivity
 * @Description: 相册
 */
public class AlbumActivity extends BaseActivity {
	private GridView gridview;
	private String shopsId;
	private List<XcShopsPicture> listdata = new ArrayList<XcShopsPicture>();
	private ShopAlbumAdapter adapter = null;

	private Map<String, Object> map = new HashMap<String, Object>();

	private String errMsg = "";
	private Loading loadstr;
	private ActionBarActivity activity = null;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (listdata != null) {
					if (adapter != null) {
						adapter = null;
					}
					// A new adapter is built over the current listdata each time, so after
					// listdata has been replaced by a fresh list, the grid shows the new pictures.
					adapter = new ShopAlbumAdapter(listdata, AlbumActivity.this);
					gridview.setAdapter(adapter);
					gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							Intent intent = new Intent(AlbumActivity.this,AlbumpicActivity.class);
							int count = listdata.size();
							Bundle mBundle = new Bundle();
							// With three pictures and a tap on the second cell, the bundle holds
							// listdata0, listdata1 and listdata2, count 3 and idx 1.
							// AlbumpicActivity reads them back with the same keys.
							for (int i = 0; i < count; i++) {
								mBundle.putSerializable(
										"listdata" + i,
										(Serializable) listdata.get(i));
							}
							mBundle.putInt("count", count);
							mBundle.putInt("idx", position);

							intent.putExtras(mBundle);
							startActivity(intent);
						}
					});
				}
				break;
			case -100:
				Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				// 提示出错
				System.out.println(errMsg);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout is added before the extras are read, so the empty grid still appears when
		// reading fails.
		View view = View.inflate(this, R.layout.activity_album, null);
		fl_content.addView(view);
		try {
			Intent intent = getIntent();
			Bundle myBundle = intent.getExtras();
			// getInt returns 0 when "count" is absent, giving an empty list. A null extras bundle
			// throws instead, and the catch then skips initView, so no adapter is ever set.
			int count = myBundle.getInt("count");
			for(int i=0; i<count; i++){
				XcShopsPicture pic = (XcShopsPicture)myBundle.getSerializable("listdata"+i);  
				listdata.add(pic);
			}
			initView(view);
		} catch (Exception e) {
			System.out.println(LogUtil.getLineInfo() + "*****exception*****"
					+ e);
		}
	}

	/**
	 * 初始化页面控件
	 */
	private void initView(View view) {
		try {
			activity = this;
			gridview = (GridView) view.findViewById(R.id.gridView);
			// Posting code 0 rather than binding directly hands the adapter setup to the handler,
			// which runs it only after onCreate has returned.
			handler.sendEmptyMessage(0);
		} catch (Exception e) {
			System.out.println(LogUtil.getLineInfo() + "*****exception*****"
					+ e);
		}
	}

	/**
	 * 获取门店相册信息
	 * 
	 * @param shopsid
	 *            门店id
	 * 
	 */
	private void findShopsPrcturesForApp(String shopsid) {
		try {
			AsyncHttpClient httpClient = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			// 将一些关键的数据封装到params中，传到服务端
			params.put("shopsId", shopsid);

			loadstr = new Loading(activity);
			loadstr.p();

			String url = com.ralvabex.obd.utils.Const.SERVER+"/ddycx/washingcustomers/forApp/findShopsPrcturesForApp";
			httpClient.get(url, params, new TextHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers,
						String responseString, Throwable throwable) {
					Log.e("findShopsPrcturesForApp", LogUtil.getLineInfo()
							+ "*****onFailure*****" + responseString);
					// 没有访问到服务器，可能是网络有异常，也可能是服务器挂了
					errMsg = LogUtil.getLineInfo()
							+ "*****onFailure*****findShopsPrcturesForApp";
					// Only code 1 is posted on failure, so the failure is printed but no toast
					// appears and the grid keeps its current pictures.
					handler.sendEmptyMessage(1);
					loadstr.v();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						String responseString) {
					// 提交成功，现在判断服务的响应
					listdata = XicheServiceUtil
							.findShopsPrcturesForApp(responseString);
					handler.sendEmptyMessage(0);
					loadstr.v();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			loadstr.v();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		ib_back.setVisibility(View.VISIBLE);
		btn_title.setVisibility(View.VISIBLE);
		btn_title.setText("公司相册");
	}
}
