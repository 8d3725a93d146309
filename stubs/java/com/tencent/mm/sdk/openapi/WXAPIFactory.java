// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves under this package.
// WeChat is not on this device, so nothing ever answers: no payment is ever reported as made.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new WXAPI();
	}

	private static class WXAPI implements IWXAPI {

		/** Only WeChat puts its answers into an intent, and it is not here: no intent carries one. */
		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			return false;
		}
	}
}
