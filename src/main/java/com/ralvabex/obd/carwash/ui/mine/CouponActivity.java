/*
 * Shows the member's discount coupons and, in selectable mode, lets the user pick one and hands it
 * back to the caller as the activity result. onCreate reads the "type" extra, initView binds the
 * views and shows or hides the confirm bar by that type, and then findAllDiscountCouponById sends
 * an async GET with cus_id. The response callback parses the coupons into listdata and posts
 * message 0 (data) or 1 (empty or failed) to the handler, which installs one of two adapters or
 * shows the empty view. Item clicks keep a single selected index in iSel, and the confirm button
 * returns that coupon as the Serializable extra "item".
 */
package com.ralvabex.obd.carwash.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.carwash.adapter.CouponNotOptionalListAdapter;
import com.ralvabex.obd.carwash.adapter.CouponOptionalListAdapter;
import com.ralvabex.obd.utils.Loading;
import com.ralvabex.obd.utils.LogUtil;
import com.ralvabex.obd.utils.MapApp;
import com.ralvabex.obd.ycxsrvidl.model.XcDiscountreceipt;
import com.ralvabex.obd.ycxsrvidl.utils.XicheServiceUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 优惠券页面
 * 
 */
public class CouponActivity extends BaseActivity implements View.OnClickListener {

	private ListView listview;
	private RelativeLayout tvempty;
	private LinearLayout llforbtn;
	private Button btn_coupon_sel;
	/**
	 * Position in listdata of the chosen coupon; -1 means nothing is chosen, and the confirm
	 * button refuses to return a result in that state.
	 */
	private int iSel = -1;

	List<XcDiscountreceipt> avldata = new ArrayList<XcDiscountreceipt>();
	/**
	 * Replaced wholesale by the parsed server response, so the adapters and the click handlers
	 * must read this field rather than keep an older reference.
	 */
	List<XcDiscountreceipt> listdata = new ArrayList<XcDiscountreceipt>();
	CouponOptionalListAdapter adapter = null;
	/**
	 * Both adapters wrap the same list, but only the one matching type is attached to the
	 * ListView.
	 */
	CouponNotOptionalListAdapter adapter1 = null;
	private Loading loadstr;
	/**
	 * Set only by the failure callback; message 1 prints it, so on an empty result it still holds
	 * the previous value ("" at first).
	 */
	private String errMsg = ""; //错误信息
	private ActionBarActivity activity = null;

	private String type; // 1 不可选 2 可选

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = View.inflate(CouponActivity.this,
				R.layout.activity_my_coupon, null);
		fl_content.addView(view);

		try {
			// A missing extra leaves type null, so type.equals in initView throws, the catch there
			// swallows it, and listview and tvempty stay unassigned.
			type = getIntent().getStringExtra("type");
			initView(view);
			findAllDiscountCouponById();
		} catch (Exception e) {
			System.out.println(LogUtil.getLineInfo() + "*****exception*****" + e);
		}
	}

	private void initView(View view) {
		try {

			activity = this;

			btn_coupon_sel = (Button) view.findViewById(R.id.btn_coupon_sel);
			btn_coupon_sel.setOnClickListener(this);

			llforbtn = (LinearLayout) view.findViewById(R.id.ll_forbtn);
			// Values other than "1" and "2" leave the bar at its layout visibility, while the
			// handler treats every value other than "1" as selectable.
			if (type.equals("1")) {
				llforbtn.setVisibility(LinearLayout.GONE);

			} else if (type.equals("2")) {
				llforbtn.setVisibility(LinearLayout.VISIBLE);
			}
			listview = (ListView) view.findViewById(R.id.lv_my_coupon_list);
			tvempty = (RelativeLayout) view.findViewById(R.id.view_empty);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void getDate() {
	}

	/**
	 * Built during activity construction, so it handles messages on the thread that created the
	 * activity, where touching the views is allowed.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (null != listdata) {
					
					
					if (null!=adapter){
						adapter=null;
					}
					adapter = new CouponOptionalListAdapter(listdata);
					
					
					if (null!=adapter1){
						adapter1=null;
					}
					adapter1 = new CouponNotOptionalListAdapter(listdata);
					
					if (type.equals("1")){ //不可选
						listview.setAdapter(adapter1);
					}else{
						listview.setAdapter(adapter);
					}
					
					listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {

							// Toggle trace: with iSel -1, tapping 2 marks item 2 with is_use "1";
							// tapping 4 then resets item 2 to "0" and marks 4; tapping 4 again
							// resets it to "0" and sets iSel back to -1.
							if (iSel != -1) {
								listdata.get(iSel).setIs_use("0");
							}
							if (iSel != position) {
								iSel = position;
								listdata.get(iSel).setIs_use("1");
							} else {
								iSel = -1;
							}

							if (type.equals("1")){ //不可选
								adapter1.notifyDataSetChanged();
							}else{
								adapter.notifyDataSetChanged();
							}
						}
					});
					tvempty.setVisibility(View.INVISIBLE);

				}
				break;
			case 1:
				// Used both for an empty list and for a network failure: the select button is
				// hidden and the empty view is shown.
				btn_coupon_sel.setVisibility(View.INVISIBLE);
				llforbtn.setBackgroundColor(getResources().getColor(
						R.color.bkgf9f9s));
				System.out.println(errMsg);
				tvempty.setVisibility(View.VISIBLE);
			default:
				break;
			}
		}
	};

	/**
	 * 通过会员ID查询该会员的所有优惠券
	 */
	private void findAllDiscountCouponById() {
		try {
			AsyncHttpClient httpClient = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.put("cus_id", MapApp.getCustomId());

			loadstr = new Loading(activity);
			loadstr.p();

			httpClient.get(
					com.ralvabex.obd.utils.Const.SERVER+"/ddycx/washingcustomers/forApp/findAllDiscountCouponById",
					params, new TextHttpResponseHandler() {
						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							Log.e("findAllDiscountCoupon",
									LogUtil.getLineInfo() + "*****onFailure*****"
											+ responseString);

							errMsg = LogUtil.getLineInfo()
									+ "*****onFailure*****"
									+ "findAllDiscountCouponById";
							handler.sendEmptyMessage(1);
							loadstr.v();
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String responseString) {
							// The parser's result must be non-null, because size() is called on it
							// directly.
							listdata = XicheServiceUtil
									.findAllDiscountCouponById(responseString);
							if (listdata.size() == 0) {
								handler.sendEmptyMessage(1);
							} else {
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
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;

		case R.id.btn_coupon_sel:
			if (iSel != -1) {
				Intent intent = new Intent();
				Bundle mBundle = new Bundle();
				// The caller gets the coupon under "item" together with RESULT_OK; tapping back
				// instead finishes the screen without setting a result.
				mBundle.putSerializable("item", listdata.get(iSel)); // 传递参数
				intent.putExtras(mBundle);

				activity.setResult(RESULT_OK, intent);
				finish();
			} else {
				Toast.makeText(activity, "请先选择优惠券", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.frameLayout:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reconfigures the title bar from the base class on every resume: navigation and back are
		// shown, the right button is hidden, and the title is set.
		rl_nav.setVisibility(View.VISIBLE);
		ib_back.setVisibility(View.VISIBLE);
		ib_right.setVisibility(View.GONE);
		btn_title.setText("优惠券");
	}

}
