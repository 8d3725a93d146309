// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves under this package.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Answer to a WeChat Pay request: errCode 0 paid, -1 failed, -2 not paid (cancelled).
 */
public class PayResp extends BaseResp {

	@Override
	public int getType() {
		return 5;
	}
}
