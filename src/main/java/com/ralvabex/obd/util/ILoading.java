package com.ralvabex.obd.util;

import android.content.Context;

import com.ralvabex.obd.utils.Loading;

/**
 * 加载接口
 *
 */
public interface ILoading
{
	// 自定义Loading类
	Loading initLoading();

	// 获取Loading
	Loading getLoading();

	// 获取Loading的上下文对象
	Context getLoadingContext();
}
