// Stand-in for the XG push SDK (com.tencent.android.tpush), which no registry serves.
package com.tencent.android.tpush;

/**
 * Set with XGPushManager.setNotifactionCallback; gets each arriving push instead of it being shown.
 */
public interface XGPushNotifactionCallback {

	void handleNotify(XGNotifaction notifaction);
}
