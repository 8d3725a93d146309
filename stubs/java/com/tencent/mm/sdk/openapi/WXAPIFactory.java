// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves under this package.
// WeChat is not on this device, so nothing is ever paid: a pay request is answered "not paid".
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new WXAPI();
	}

	private static class WXAPI implements IWXAPI {

		/** The handler the app gave for WeChat's answers */
		private IWXAPIEventHandler handler;

		/** Only WeChat puts its answers into an intent, and it is not here: no intent carries one. */
		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			this.handler = handler;
			return false;
		}

		/**
		 * WeChat is not here to take the request: a pay request is answered at once with errCode -2
		 * (not paid), as when the user leaves WeChat without paying.
		 */
		@Override
		public boolean sendReq(BaseReq req) {
			if (req instanceof PayReq && handler != null) {
				PayResp resp = new PayResp();
				resp.errCode = -2;
				resp.openId = req.openId;
				handler.onResp(resp);
			}
			return false;
		}
	}
}
