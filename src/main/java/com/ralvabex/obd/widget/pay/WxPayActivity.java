/*
 * Shows the body and price from a PayVO, and on confirm sends a WeChat PayReq carrying the type
 * and id in extData. The outcome arrives in onResp through handleIntent, which runs in onCreate
 * and again in onNewIntent, so a result delivered to a running instance is still handled. On
 * success a recharge opens the charge result screen, while a wash order first reports the payment
 * to the server and opens the order the server returns; other outcomes only show a message.
 */
package com.ralvabex.obd.widget.pay;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.charge.ChargeResultActivity;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.carwash.ui.order.OrderinfoActivity;
import com.ralvabex.obd.entity.PayVO;
import com.ralvabex.obd.utils.Const;
import com.ralvabex.obd.utils.Loading;
import com.ralvabex.obd.utils.LogUtil;
import com.ralvabex.obd.ycxsrvidl.model.XcOrder;
import com.ralvabex.obd.ycxsrvidl.utils.XicheServiceUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.apache.http.Header;

import java.util.UUID;

/**
 * 微信支付。"item" 为 PayVO: type "1" 洗车订单, "2" 设备充值; id 为订单或充值记录的 id。
 * 只有微信答复已支付 (errCode 0) 才往下走, 否则订单保持未支付。
 */
public class WxPayActivity extends BaseActivity implements View.OnClickListener,
		IWXAPIEventHandler {

	private static final String APP_ID = "YOUR_WX_APP_ID";

	private PayVO payVO;
	private IWXAPI api;
	private TextView tv_pay_state;
	private Loading loadstr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_pay_screen, null);
		fl_content.addView(view);
		payVO = (PayVO) getIntent().getSerializableExtra("item");
		((TextView) view.findViewById(R.id.tv_pay_body)).setText(payVO.getBody());
		((TextView) view.findViewById(R.id.tv_pay_price)).setText("￥" + payVO.getPrice());
		tv_pay_state = (TextView) view.findViewById(R.id.tv_pay_state);
		view.findViewById(R.id.btn_pay_confirm).setOnClickListener(this);

		api = WXAPIFactory.createWXAPI(this, APP_ID, false);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		rl_nav.setVisibility(View.VISIBLE);
		ib_back.setVisibility(View.VISIBLE);
		ib_right.setVisibility(View.GONE);
		btn_title.setText("微信支付");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_pay_confirm:
			sendPayReq();
			break;
		default:
			break;
		}
	}

	/**
	 * 向微信发起支付, 结果由 onResp 收到
	 */
	private void sendPayReq() {
		PayReq req = new PayReq();
		req.appId = APP_ID;
		// A 32-character hex nonce: a random UUID string with its four dashes removed.
		req.nonceStr = UUID.randomUUID().toString().replace("-", "");
		// Unix time in whole seconds.
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		req.packageValue = "Sign=WXPay";
		// Type "1" and id 42 give "1,42".
		req.extData = payVO.getType() + "," + payVO.getId();
		tv_pay_state.setVisibility(View.GONE);
		api.sendReq(req);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	/**
	 * 微信的支付结果: 0 成功, -1 失败, -2 用户取消
	 */
	@Override
	public void onResp(BaseResp resp) {
		if (resp.errCode == 0) {
			// Any type other than "2" takes the wash-order path.
			if ("2".equals(payVO.getType())) {
				// 设备充值
				startActivity(new Intent(this, ChargeResultActivity.class));
				finish();
			} else {
				// 洗车订单: 通知服务器支付完成
				orderPayFinishSuccessForApp();
			}
		} else {
			// Only -2 gets the not-completed text; every other non-zero code, -1 included, counts
			// as a failure.
			String msg = resp.errCode == -2 ? "支付未完成，订单仍未支付" : "支付失败，订单仍未支付";
			tv_pay_state.setText(msg);
			tv_pay_state.setVisibility(View.VISIBLE);
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		}
	}

	// 通知服务器支付完成, 然后打开订单详情
	private void orderPayFinishSuccessForApp() {
		try {
			AsyncHttpClient httpClient = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			// The PayVO id goes out as orderId.
			params.put("orderId", payVO.getId());
			loadstr = new Loading(this);
			loadstr.p();
			httpClient.get(Const.SERVER + "/ddycx/washingcustomers/forApp/orderPayFinishSuccessForApp",
					params, new TextHttpResponseHandler() {

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							Log.e("orderPayFinishSuccess", LogUtil.getLineInfo()
									+ "*****onFailure*****" + responseString);
							Toast.makeText(WxPayActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
							loadstr.v();
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String responseString) {
							XcOrder crtOrder = XicheServiceUtil
									.orderPayFinishSuccessForApp(responseString);
							// Loading is dismissed before navigating; a null parsed order skips
							// the details screen but still closes this one.
							loadstr.v();
							if (crtOrder != null) {
								Intent intent = new Intent(WxPayActivity.this, OrderinfoActivity.class);
								intent.putExtra("item", crtOrder);
								startActivity(intent);
							}
							finish();
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
			loadstr.v();
		}
	}
}
