package com.ralvabex.obd.util;

import android.app.Activity;
import android.view.Gravity;

import com.ralvabex.obd.utils.AppMsg;

/**
 * 自定义Toast工具类 使用第三方实现的美化显示方式 此方法可以自己定义显示的位置
 *
 */
public class CustomToastUtil
{
	static private AppMsg mMsg;

	/**
	 * 自定义Toast Confirm类型的信息显示在上方
	 *
	 * @param activity
	 *            显示的Context
	 * @param str
	 *            要显示的字符串
	 */
	public static void confirmTop(Activity activity, String str)
	{
		showTop(activity, str, AppMsg.STYLE_CONFIRM);
	}

	/**
	 * 自定义Toast Confirm类型的信息显示在下方
	 *
	 * @param activity
	 *            显示的Context
	 * @param str
	 *            要显示的字符串
	 */
	public static void confirmBottom(Activity activity, String str)
	{
		showBottom(activity, str, AppMsg.STYLE_CONFIRM);
	}

	/**
	 * 自定义Toast info类型的信息显示在上方
	 *
	 * @param activity
	 *            显示的Context
	 * @param str
	 *            要显示的字符串
	 */
	public static void infoTop(Activity activity, String str)
	{
		showTop(activity, str, AppMsg.STYLE_INFO);
	}

	/**
	 * 自定义Toast info类型的信息显示在下方
	 *
	 * @param activity
	 *            显示的Context
	 * @param str
	 *            要显示的字符串
	 */
	public static void infoBottom(Activity activity, String str)
	{
		showBottom(activity, str, AppMsg.STYLE_INFO);
	}

	/**
	 * 自定义Toast Error类型的信息显示在上方
	 *
	 * @param activity
	 *            显示的Context
	 * @param str
	 *            要显示的字符串
	 */
	public static void errorTop(Activity activity, String str)
	{
		showTop(activity, str, AppMsg.STYLE_ALERT);
	}

	/**
	 * 自定义Toast Error类型的信息显示在下方
	 *
	 * @param activity
	 *            显示的Context
	 * @param str
	 *            要显示的字符串
	 */
	public static void errorBottom(Activity activity, String str)
	{
		showBottom(activity, str, AppMsg.STYLE_ALERT);
	}

	/**
	 * 自定义Toast 显示在上方 根据style显示不同的类型
	 *
	 * @param activity
	 *            显示的Context
	 * @param str
	 *            要显示的字符串
	 * @param style
	 *            显示类型
	 */
	private static void showTop(Activity activity, String str,
			AppMsg.Style style)
	{
		show(activity, str, style, Gravity.TOP);
	}

	/**
	 * 自定义Toast 显示在下方 根据style显示不同的类型
	 *
	 * @param activity
	 *            显示的Context
	 * @param str
	 *            要显示的字符串
	 * @param style
	 *            显示类型
	 */
	private static void showBottom(Activity activity, String str,
			AppMsg.Style style)
	{
		show(activity, str, style, Gravity.BOTTOM);
	}

	/**
	 * 自定义Toast 显示在指定位置 根据style显示不同的类型
	 *
	 * @param activity
	 *            显示的Context
	 * @param str
	 *            要显示的字符串
	 * @param style
	 *            显示类型
	 * @param gravity
	 *            显示位置
	 */
	private static void show(Activity activity, String str,
			AppMsg.Style style, int gravity)
	{
		mMsg = AppMsg.makeText(activity, str, style);
		mMsg.setDuration(3000);
		mMsg.setLayoutGravity(gravity);
		mMsg.show();
	}
}
