// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves under this package.
package com.tencent.mm.sdk.modelbase;

/**
 * A request exchanged with WeChat.
 */
public abstract class BaseReq {

	public String openId;
}
