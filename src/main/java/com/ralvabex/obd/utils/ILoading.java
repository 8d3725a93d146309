/*
 * Lets a component supply the context and the loading dialog used during loads.
 */
package com.ralvabex.obd.utils;

import android.content.Context;

public interface ILoading {
	/**
	 * 加载框所用的Context
	 */
	Context getLoadingContext();

	/**
	 * 获取加载框
	 */
	Loading getLoading();

	/**
	 * 初始化加载框
	 */
	Loading initLoading();
}
