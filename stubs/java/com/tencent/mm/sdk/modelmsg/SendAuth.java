// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves under this package.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * WeChat sign-in.
 */
public final class SendAuth {

	private SendAuth() {
	}

	/** Answer to a sign-in: code is the one-time authorisation code. */
	public static class Resp extends BaseResp {

		public String code;

		@Override
		public int getType() {
			return 1;
		}
	}
}
