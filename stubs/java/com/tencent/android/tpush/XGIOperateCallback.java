// Stand-in for the XG push SDK (com.tencent.android.tpush), which no registry serves.
package com.tencent.android.tpush;

/**
 * Answer to XGPushManager.registerPush: onSuccess gets the device token as data.
 */
public interface XGIOperateCallback {

	void onSuccess(Object data, int flag);

	void onFail(Object data, int errCode, String msg);
}
