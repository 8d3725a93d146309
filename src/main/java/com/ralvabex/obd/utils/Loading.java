/*
 * Wraps a single ProgressDialog that is created lazily and reused across calls; p shows it unless
 * the owning activity is finishing, and v hides it.
 */
package com.ralvabex.obd.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载框：p() 显示，v() 关闭
 */
public class Loading {
	private Context mContext;
	private ProgressDialog mDialog;

	public Loading(Context context) {
		this.mContext = context;
	}

	/**
	 * 显示加载框
	 */
	public void p() {
		if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
			return;
		}
		if (mDialog == null) {
			mDialog = new ProgressDialog(mContext);
			mDialog.setMessage("正在加载...");
			mDialog.setCanceledOnTouchOutside(false);
		}
		// The isShowing guard makes repeated p calls harmless, so one v call closes the dialog
		// however many p calls came before.
		if (!mDialog.isShowing()) {
			mDialog.show();
		}
	}

	/**
	 * 关闭加载框；没有显示时什么也不做
	 */
	public void v() {
		if (mDialog != null && mDialog.isShowing()) {
			try {
				mDialog.dismiss();
			} catch (IllegalArgumentException e) {
				// the activity's window is already gone
			}
		}
	}
}
