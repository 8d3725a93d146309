// Stand-in for the Alipay payment SDK (com.alipay.sdk), which no registry serves.
// Alipay is not on this device, so nothing is ever paid: every payment is answered "cancelled".
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public PayTask(Activity activity) {
	}

	/**
	 * Pays the order described by orderInfo and answers how it went, as
	 * "resultStatus={..};memo={..};result={..}": 9000 paid, 8000 in progress, 4000 failed,
	 * 6001 cancelled. Blocks, so it is called off the main thread.
	 */
	public String pay(String orderInfo, boolean isShowPayLoading) {
		return "resultStatus={6001};memo={支付宝不可用，支付未完成};result={}";
	}
}
