/*
 * Shows a list of articles for one category. The category entity arrives in the launching intent,
 * and a GET request fetches messages that are each converted into an EssenceInfoEntity appended to
 * listdata. The network callbacks post codes to the handler rather than touching views: code 0
 * binds an EssenceListAdapter and opens NewsinfoActivity for a tapped row, -100 shows a
 * network-error toast, and 1 prints errMsg. onCreate must set lastentity and run initView before
 * the request, because the title, the list view and the activity used by Loading are all set up
 * there.
 */
package com.ralvabex.obd.carwash.ui.home.news;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.carwash.adapter.EssenceListAdapter;
import com.ralvabex.obd.utils.Loading;
import com.ralvabex.obd.utils.LogUtil;
import com.ralvabex.obd.ycxsrvidl.model.EssenceInfoEntity;
import com.ralvabex.obd.ycxsrvidl.model.LatestActivityEntity;
import com.ralvabex.obd.ycxsrvidl.utils.XicheServiceUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * @ClassName: NewslistActivity
 */
public class NewslistActivity extends BaseActivity implements View.OnClickListener {
	private ListView listview;

	/**
	 * Replaced on each successful request, whereas listdata is only appended to, so a second
	 * request would add its rows after the first set.
	 */
	List<com.ralvabex.obd.ycxsrvidl.model.Message> avldata = new ArrayList<com.ralvabex.obd.ycxsrvidl.model.Message>();
	private List<EssenceInfoEntity> listdata = new ArrayList<EssenceInfoEntity>();
	/**
	 * Category entity passed in under the "item" extra; its category gives both this screen's
	 * title and the title extra sent to NewsinfoActivity.
	 */
	LatestActivityEntity lastentity = null;

	private Map<String, Object> map = new HashMap<String, Object>();

	private String errMsg = "";

	private Loading loadstr;

	private ActionBarActivity activity = null;

	/**
	 * Created while the activity is constructed, so it is bound to the main thread's looper and
	 * the view updates below run there, whichever thread posted the code.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (listdata != null) {
					// A new adapter and a new click listener are built on every code 0, so the
					// list shows all of listdata as it is at that moment.
					@SuppressWarnings("unchecked")
					EssenceListAdapter adapter = new EssenceListAdapter(
							listdata, NewslistActivity.this);
					listview.setAdapter(adapter);
					listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							Intent intent = new Intent(parent.getContext(),NewsinfoActivity.class);
							// The row is looked up in listdata, the same list the adapter was
							// built from, so the position matches the tapped row.
							intent.putExtra("item", (Serializable)listdata.get(position));
							intent.putExtra("title", lastentity.getCategory());
							startActivity(intent);
						}
					});
					adapter.notifyDataSetChanged();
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
		try {
			Intent intent = getIntent();
			// A missing extras bundle or "item" throws here, and the catch then skips both
			// initView and the request, leaving an empty screen.
			lastentity = (LatestActivityEntity) intent.getExtras()
					.getSerializable("item");

			initView();
			findActivityForApp();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills listdata with ten sample entries that share one title, author, body and a publish time
	 * parsed with the pattern below; entry i gets picture i + ".png" and i + 1 comments, so entry
	 * 0 gets "0.png" and 1.
	 */
	public void getDate() {
		try {
			// 用于解析日期字符串
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			for (int i = 0; i < 10; i++) {
				EssenceInfoEntity entity = new EssenceInfoEntity();
				entity.setTitle("获得今年红点设计大奖的汽车周边产品");
				entity.setWriter("李华");
				entity.setPublictime(sdf.parse("2015-11-05 12:10:15"));
				entity.setPicpath(i + ".png");
				entity.setComments(i + 1);
				entity.setContent("Adobe Dreamweaver\nAdobe Dreamweaver，简称“DW”，中文名称 \"梦想编织者\"，是美国MACROMEDIA公司开发的集网页制作和管理网站于一身的所见即所得网页编辑器，DW是第一套针对专业网页设计师特别发展的视觉化网页开发工具，利用它可以轻而易举地制作出跨越平台限制和跨越浏览器限制的充满动感的网页。[1] \nMacromedia公司成立于1992年，2005年被Adobe公司收购。\nAdobe Dreamweaver使用所见即所得的接口，亦有HTML（标准通用标记语言下的一个应用）编辑的功能。它有Mac和Windows系统的版本。随Macromedia被Adobe收购后，Adobe也开始计划开发Linux版本的Dreamweaver了。 Dreamweaver自MX版本开始，使用了Opera的排版引擎\"Presto\" 作为网页预览。");
				listdata.add(entity);
			}
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		try {

			// Stored for Loading and for the handler's toast, so this must run before
			// findActivityForApp.
			activity = this;

			View view = View.inflate(this,R.layout.activity_essence_information, null);
			btn_title.setText(lastentity.getCategory());

			listview = (ListView) view.findViewById(R.id.zixunlist);
			fl_content.addView(view);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void findActivityForApp() {
		try {
			AsyncHttpClient httpClient = new AsyncHttpClient();
			RequestParams params = new RequestParams();

			loadstr = new Loading(activity);
			// Each exit below calls v() after this p(): on failure, on success, and when an
			// exception is thrown while sending the request.
			loadstr.p();

			String url = com.ralvabex.obd.utils.Const.SERVER+"/ddycx/washingcustomers/forApp/findActivityForApp";
			httpClient.get(url, params, new TextHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers,
						String responseString, Throwable throwable) {
					Log.e("findActivityForApp", LogUtil.getLineInfo()
							+ "*****onFailure*****" + responseString);
					// 没有访问到服务器，可能是网络有异常，也可能是服务器挂了
					errMsg = LogUtil.getLineInfo()
							+ "*****onFailure*****findActivityForApp";
					// Both codes are posted, so the failure detail is printed and the toast is
					// shown.
					handler.sendEmptyMessage(1);
					handler.sendEmptyMessage(-100);
					loadstr.v();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						String responseString) {
					// 提交成功，现在判断服务的响应
					System.out.println("--------------------------"
							+ responseString);
					avldata = XicheServiceUtil
							.findActivityForApp(responseString);
					
					// Each parsed message becomes one row, with its create time converted to a
					// Date and its view count used as comments. Three parsed messages add three
					// rows and post code 0. Zero messages post nothing, so the list never gets an
					// adapter.
					int listsize = avldata.size();
					for (int i = 0; i < listsize; i++) {
						EssenceInfoEntity entity = new EssenceInfoEntity();
						com.ralvabex.obd.ycxsrvidl.model.Message actmsg = avldata.get(i);
						entity.setTitle(actmsg.getTitle());
						entity.setContent(actmsg.getContent());
						entity.setWriter("王工");
						entity.setPublictime(actmsg.getCreate_time().toDate());
						entity.setComments(actmsg.getViewcount());
						entity.setPicpath(actmsg.getPic());
						listdata.add(entity);
					}
					if (listsize > 0) {
						handler.sendEmptyMessage(0);
					}

					loadstr.v();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			loadstr.v();
		}
	}

	@Override
	public void onClick(View v) {
		// Either the frame layout or the back button closes the screen; other ids are ignored.
		switch (v.getId()) {
		case R.id.frameLayout:
		case R.id.ib_back:
			finish();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		ib_back.setVisibility(View.VISIBLE);
		btn_title.setVisibility(View.VISIBLE);
	}

}
