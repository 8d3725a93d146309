// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves under this package.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * A WeChat Pay request.
 */
public class PayReq extends BaseReq {

	public String appId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;
	/** Handed back with the answer, to tell which order it was for */
	public String extData;
}
