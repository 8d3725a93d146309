// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves under this package.
package com.tencent.mm.sdk.modelbase;

/**
 * An answer from WeChat: errCode 0 is success, -1 an error, -2 cancelled by the user.
 */
public abstract class BaseResp {

	public int errCode;
	public String openId;

	/** What the answer is to; 1 is a sign-in (SendAuth). */
	public abstract int getType();
}
