// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves under this package.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Gets the requests and answers WeChat sends back to the app, through IWXAPI.handleIntent.
 */
public interface IWXAPIEventHandler {

	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
