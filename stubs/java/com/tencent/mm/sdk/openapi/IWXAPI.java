// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves under this package.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

	/**
	 * Hands a request or answer that WeChat put into the intent to the handler; false when the
	 * intent carries none.
	 */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

	/** Sends a request to WeChat; its answer comes back to the handler. False when it was not sent. */
	boolean sendReq(BaseReq req);
}
