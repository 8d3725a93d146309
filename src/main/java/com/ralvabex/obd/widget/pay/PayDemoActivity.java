/*
 * Shows the order number and total from the intent, and on confirm builds an order-info string and
 * runs the Alipay PayTask on a new thread, since it blocks. The result string comes back through
 * mHandler, created on the main thread, to onPayResult, which reads resultStatus. A success leads
 * to a server call that marks the order paid, copies the returned status onto the local order and
 * opens the order details; any other status only shows a message. The loading indicator appears
 * before the request and is dismissed in each callback.
 */
package com.ralvabex.obd.widget.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.carwash.ui.order.OrderinfoActivity;
import com.ralvabex.obd.entity.PayResult;
import com.ralvabex.obd.utils.Const;
import com.ralvabex.obd.utils.Loading;
import com.ralvabex.obd.utils.LogUtil;
import com.ralvabex.obd.ycxsrvidl.model.XcOrder;
import com.ralvabex.obd.ycxsrvidl.utils.XicheServiceUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * 支付宝支付。"item" 为 XcOrder, "payResult" 为 PayResult (商户订单号、总价)。
 * 只有支付宝答复 9000 (支付成功) 才往下走, 否则订单保持未支付。
 */
public class PayDemoActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Message what for a pay result sent from the worker thread.
	 */
	private static final int SDK_PAY_FLAG = 1;

	private XcOrder order;
	private PayResult payResult;
	private TextView tv_pay_state;
	private Loading loadstr;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG:
				onPayResult((String) msg.obj);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_pay_screen, null);
		fl_content.addView(view);
		// Both extras must be present, since their getters are called right away.
		order = (XcOrder) getIntent().getSerializableExtra("item");
		payResult = (PayResult) getIntent().getSerializableExtra("payResult");
		((TextView) view.findViewById(R.id.tv_pay_body)).setText(order.getOrder_no());
		((TextView) view.findViewById(R.id.tv_pay_price)).setText("￥" + payResult.getTotalPrice());
		tv_pay_state = (TextView) view.findViewById(R.id.tv_pay_state);
		view.findViewById(R.id.btn_pay_confirm).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		rl_nav.setVisibility(View.VISIBLE);
		ib_back.setVisibility(View.VISIBLE);
		ib_right.setVisibility(View.GONE);
		btn_title.setText("支付宝支付");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_pay_confirm:
			pay();
			break;
		default:
			break;
		}
	}

	/**
	 * 调用支付宝支付; 支付宝会阻塞, 所以在子线程里调用, 结果交给 mHandler
	 */
	private void pay() {
		final String orderInfo = getOrderInfo();
		// Hides the message of any earlier attempt before a new one.
		tv_pay_state.setVisibility(View.GONE);
		new Thread(new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(PayDemoActivity.this);
				String result = alipay.pay(orderInfo, true);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				// Goes through mHandler so the UI is touched only on the main thread.
				mHandler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * 订单信息: 商户订单号、商品名称、商品详情、总金额
	 */
	private String getOrderInfo() {
		// Each value is wrapped in double quotes and the fields are joined with &, in the order
		// out_trade_no, subject, body, total_fee.
		String orderInfo = "out_trade_no=\"" + payResult.getOutTradeNo() + "\"";
		orderInfo += "&subject=\"" + order.getShopsname() + "\"";
		orderInfo += "&body=\"" + order.getPricename() + "\"";
		orderInfo += "&total_fee=\"" + payResult.getTotalPrice() + "\"";
		return orderInfo;
	}

	/**
	 * 支付宝的答复 "resultStatus={..};memo={..};result={..}": 9000 成功, 8000 确认中, 6001 取消, 其余失败
	 */
	void onPayResult(String result) {
		// A null or malformed result gives a null status, which falls through to the generic
		// failure message.
		String resultStatus = getValue(result, "resultStatus");
		if ("9000".equals(resultStatus)) {
			orderPayFinishSuccessForApp();
			return;
		}
		String msg;
		if ("8000".equals(resultStatus)) {
			msg = "支付结果确认中，订单暂未支付";
		} else if ("6001".equals(resultStatus)) {
			msg = "支付已取消，订单仍未支付";
		} else {
			msg = "支付失败，订单仍未支付";
		}
		tv_pay_state.setText(msg);
		tv_pay_state.setVisibility(View.VISIBLE);
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	// 取出 key={value} 中的 value
	private static String getValue(String result, String key) {
		if (result == null) {
			return null;
		}
		// For "resultStatus={9000};memo={}" the item "resultStatus={9000}" matches, and the
		// substring from key length + 2 drops "resultStatus={" and the final "}", leaving "9000".
		for (String item : result.split(";")) {
			if (item.startsWith(key + "={") && item.endsWith("}")) {
				return item.substring(key.length() + 2, item.length() - 1);
			}
		}
		return null;
	}

	// 通知服务器支付完成, 然后打开订单详情
	private void orderPayFinishSuccessForApp() {
		try {
			AsyncHttpClient httpClient = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.put("orderId", order.getId());
			loadstr = new Loading(this);
			// Each callback path below dismisses this indicator.
			loadstr.p();
			httpClient.get(Const.SERVER + "/ddycx/washingcustomers/forApp/orderPayFinishSuccessForApp",
					params, new TextHttpResponseHandler() {

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							Log.e("orderPayFinishSuccess", LogUtil.getLineInfo()
									+ "*****onFailure*****" + responseString);
							Toast.makeText(PayDemoActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
							loadstr.v();
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String responseString) {
							XcOrder crtOrder = XicheServiceUtil
									.orderPayFinishSuccessForApp(responseString);
							if (crtOrder != null) {
								// Only the status comes from the server's order; the local order,
								// with its other fields, is what the details screen gets.
								order.setStatus(crtOrder.getStatus());
							}
							Intent intent = new Intent(PayDemoActivity.this, OrderinfoActivity.class);
							intent.putExtra("item", order);
							startActivity(intent);
							loadstr.v();
							// Closes the pay screen so that going back from the details does not
							// return here.
							finish();
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
			loadstr.v();
		}
	}
}
