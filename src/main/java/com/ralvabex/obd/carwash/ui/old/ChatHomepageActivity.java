/*
 * Fragment that lists the member's system messages and opens XicheChatItemActivity for a tapped
 * message, passing it as the Serializable extra "item". onCreateView inflates the layout, initView
 * attaches an adapter over the current listdata, and findSYSMessageByCustomerIdForApp then
 * requests page 1 of 10 messages by customerId. Its success callback replaces listdata and
 * installs a new adapter and click listener directly. The other request methods store total and
 * unread counts, or put the list returned by a status change in place. Every request method shares
 * loadstr and errMsg, and each failure posts message 1 to the handler, which prints errMsg.
 */
package com.ralvabex.obd.carwash.ui.old;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.carwash.adapter.ChatListItemAdapter;
import com.ralvabex.obd.utils.Loading;
import com.ralvabex.obd.utils.LogUtil;
import com.ralvabex.obd.utils.MapApp;
import com.ralvabex.obd.ycxsrvidl.model.XcShortMessage;
import com.ralvabex.obd.ycxsrvidl.utils.XicheServiceUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import com.ralvabex.obd.utils.Const;

/**
 * 聊天主页面
 * 
 */
public class ChatHomepageActivity extends Fragment implements View.OnClickListener {
	ListView listview;
	private View view;
	private Loading loadstr;
	
	/**
	 * Static, so the list is shared by every instance of this fragment and outlives it; the first
	 * adapter in initView shows whatever an earlier instance left here.
	 */
	static List<XcShortMessage> listdata = new ArrayList<XcShortMessage>();
	ChatListItemAdapter adapter = null;
	private Map<String, Object> map = new HashMap<String, Object>();
	/**
	 * Updated only when a count response holds a non-empty string; otherwise the previous value
	 * stays.
	 */
	private int totalMsgCnt = 0;	// 总消息数
	private int unreadMsgCnt = 0;	// 未读消息数
	private String errMsg = "";
	private FragmentActivity activity = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Must be inflated before initView, which looks up the ListView in this view.
		view = inflater.inflate(R.layout.activity_xiche_chat_homepage, null);

		try {
			initView();

			findSYSMessageByCustomerIdForApp();
		} catch (Exception e) {
			System.out.println(e);
		}

		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void initView() {
		try {
			activity = getActivity();
			listview = (ListView) view.findViewById(R.id.lv_xiche_chat);
			// Attached at once so the list has an adapter before the network reply arrives; it is
			// replaced when the reply is parsed.
			adapter = new ChatListItemAdapter(listdata);
			listview.setAdapter(adapter);
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					Intent intent = new Intent();
					Bundle mBundle = new Bundle();
					// The listener reads the static field at click time, so a later replacement of
					// listdata changes which message a position maps to.
					mBundle.putSerializable("item", listdata.get(position)); // 传递参数
					intent.putExtras(mBundle);

					intent.setClass(activity,
							XicheChatItemActivity.class);

					activity.startActivity(intent);

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void getData() {
		// Cleared first, so repeated calls leave exactly three sample messages rather than adding
		// three more each time.
		listdata.clear();
		for (int i = 0; i < 3; i++) {
			XcShortMessage entity = new XcShortMessage();
			entity.setTitle("这个世界真美丽" + i);
			entity.setContent("我想出去看风景" + i);
			listdata.add(entity);
		}
	}

	/**
	 * Message codes: -100 shows a network error toast, 0 rebuilds the adapter over listdata, and 1
	 * prints errMsg.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case -100: //网络异常
				Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
				break;
			case 0:
				// Guards against a null list from a parser before a new adapter is built over it.
				if (listdata != null) {
					if (null!=adapter){
						adapter=null;
					}
					adapter = new ChatListItemAdapter(listdata);
					
					listview.setAdapter(adapter);
					listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							Intent intent = new Intent();
							intent.putExtra("item", listdata.get(position));   //传递参数
							intent.setClass(activity,
									XicheChatItemActivity.class);
							
							activity.startActivity(intent);
						}
					});

					adapter.notifyDataSetChanged();
				}
				break;
			case 1:
				System.out.println(errMsg);
			default:
				break;
			}
		}
	};

	/***************************** 系统消息内容模块 ************************/
	
	/**
	 * 根据 会员ID 分页查询系统消息信息
	 */
	private void findSYSMessageByCustomerIdForApp() {
		try {
			AsyncHttpClient httpClient = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.put("customerId", MapApp.getCustomId());
			// Only the first page of ten is requested; no later page is fetched here.
			params.put("pageNo", "1");
			params.put("pageSize", "10");
			
			loadstr = new Loading(activity);
			loadstr.p();
			
			httpClient.get(Const.SERVER+"/ddycx/washingcustomers/forApp/findSYSMessageByCustomerIdForApp", params,
					new TextHttpResponseHandler() {
						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							Log.e("findMessages",
									LogUtil.getLineInfo() + "*****onFailure*****"
											+ responseString);

							errMsg = LogUtil.getLineInfo()
									+ "*****onFailure*****"
									+ "findSYSMessageByCustomerIdForApp";
							handler.sendEmptyMessage(1);
							loadstr.v();
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String responseString) {
							// The parsed list replaces the shared static field, so other instances
							// and later callbacks see the new data as well.
							listdata = XicheServiceUtil.findSYSMessageByCustomerIdForApp(responseString);
							if (listdata != null) {
								adapter = new ChatListItemAdapter(listdata);
								listview.setAdapter(adapter);
								listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

									@Override
									public void onItemClick(
											AdapterView<?> parent, View view,
											int position, long id) {

										Intent intent = new Intent();
										Bundle mBundle = new Bundle();
										mBundle.putSerializable("item", listdata.get(position)); // 传递参数
										intent.putExtras(mBundle);

										intent.setClass(activity,
												XicheChatItemActivity.class);
										
										// Fragment.startActivity throws IllegalStateException if
										// the fragment is no longer attached when the item is
										// tapped.
										startActivity(intent);
									}
								});
							}
							loadstr.v();
						}
					});

		} catch (Exception e) {
			// Covers only building and sending the request; exceptions inside the callbacks happen
			// after this method returns and are not caught here.
			System.out.println(LogUtil.getLineInfo() + "*****exception*****" + e);
			loadstr.v();
		}
	}
	
	
	/**
	 * 根据 会员ID 查询出的系统消息总条数信息
	 */
	private void countSYSMessagesByCustomerIdForApp() {
		try {
			AsyncHttpClient httpClient = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.put("customerId", MapApp.getCustomId());
			
			// loadstr is shared by every request method, so after each call it holds the Loading
			// created by the most recent request.
			loadstr = new Loading(activity);
			loadstr.p();
			
			httpClient.get(Const.SERVER+"/ddycx/washingcustomers/forApp/countSYSMessagesByCustomerIdForApp", params,
					new TextHttpResponseHandler() {
						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							Log.e("countAllMessages",
									LogUtil.getLineInfo() + "*****onFailure*****"
											+ responseString);

							errMsg = LogUtil.getLineInfo()
									+ "*****onFailure*****"
									+ "countSYSMessagesByCustomerIdForApp";
							handler.sendEmptyMessage(1);
							loadstr.v();
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String responseString) {
							// The parsed count is a string; for "42" totalMsgCnt becomes 42, and a
							// non-numeric string makes parseInt throw NumberFormatException inside
							// the callback.
							String cntStr = XicheServiceUtil.countSYSMessagesByCustomerIdForApp(responseString);
							if (cntStr != null && !cntStr.isEmpty()) {
								totalMsgCnt = Integer.parseInt(cntStr);
							}
							loadstr.v();
						}

					});

		} catch (Exception e) {
			System.out.println(LogUtil.getLineInfo() + "*****exception*****" + e);
			loadstr.v();
		}
	}
	

	/**
	 * 查询出属于 会员ID 的系统未读消息总条数信息
	 */
	private void countUnReadSYSMessagesByCustomerIdForApp() {
		try {
			AsyncHttpClient httpClient = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.put("customerId", MapApp.getCustomId());
			
			loadstr = new Loading(activity);
			loadstr.p();
			
			httpClient.get(Const.SERVER+"/ddycx/washingcustomers/forApp/countUnReadSYSMessagesByCustomerIdForApp", params,
					new TextHttpResponseHandler() {
						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							Log.e("countUnreadMessages",
									LogUtil.getLineInfo() + "*****onFailure*****"
											+ responseString);

							errMsg = LogUtil.getLineInfo()
									+ "*****onFailure*****"
									+ "countUnReadSYSMessagesByCustomerIdForApp";
							handler.sendEmptyMessage(1);
							loadstr.v();
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String responseString) {
							// Same handling as the total count: a null or empty string keeps the
							// old unreadMsgCnt, and a non-numeric one throws
							// NumberFormatException.
							String cntStr = XicheServiceUtil.countUnReadSYSMessagesByCustomerIdForApp(responseString);
							if (cntStr != null && !cntStr.isEmpty()) {
								unreadMsgCnt = Integer.parseInt(cntStr);
							}
							loadstr.v();
						}
					});

		} catch (Exception e) {
			System.out.println(LogUtil.getLineInfo() + "*****exception*****" + e);
			loadstr.v();
		}
	}
	
	
	/**
	 * 根据 会员ID可见变更系统消息未读状态
	 */
	private void changeUnReadSYSMessagesByCustomerIdForApp() {
		try {
			AsyncHttpClient httpClient = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.put("customerId", MapApp.getCustomId());
			
			loadstr = new Loading(activity);
			loadstr.p();
			
			httpClient.get(Const.SERVER+"/ddycx/washingcustomers/forApp/changeUnReadSYSMessagesByCustomerIdForApp", params,
					new TextHttpResponseHandler() {
						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							Log.e("changeMessageState",
									LogUtil.getLineInfo() + "*****onFailure*****"
											+ responseString);

							errMsg = LogUtil.getLineInfo()
									+ "*****onFailure*****"
									+ "changeUnReadSYSMessagesByCustomerIdForApp";
							handler.sendEmptyMessage(1);
							loadstr.v();
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String responseString) {
							// The status change response is parsed as a message list, which
							// replaces the shared list and is shown with a fresh adapter and
							// listener.
							listdata = XicheServiceUtil.changeUnReadSYSMessagesByCustomerIdForApp(responseString);
							if (listdata != null) {
								adapter = new ChatListItemAdapter(listdata);
								listview.setAdapter(adapter);
								listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

									@Override
									public void onItemClick(
											AdapterView<?> parent, View view,
											int position, long id) {

										Intent intent = new Intent();
										Bundle mBundle = new Bundle();
										mBundle.putSerializable("item", listdata.get(position)); // 传递参数
										intent.putExtras(mBundle);

										intent.setClass(activity,
												XicheChatItemActivity.class);
										
										startActivity(intent);
									}
								});
							}

							loadstr.v();
						}

					});

		} catch (Exception e) {
			System.out.println(LogUtil.getLineInfo() + "*****exception*****" + e);
			loadstr.v();
		}
	}
	
	@Override
	public void onClick(View v) {
		// No view ids are handled, so every click falls through to default.
		switch (v.getId()) {
		default:
			break;
		}
	}

}
