/*
 * Wraps AppMsg so that callers can show a confirm, info or alert message at the top or bottom of
 * an activity in one call. Each public method picks a style and an edge, and show builds,
 * configures and displays the message.
 */
package com.ralvabex.obd.utils;

import android.app.Activity;
import android.view.Gravity;

/**
 * @name CustomToastUtil
 * @description 自定义的提示框
 */
public class CustomToastUtil {
    /**
     * Holds only the most recently shown message; each call replaces it.
     */
    private static AppMsg mMsg;

    public static void confirmTop(Activity activity, String message) {
        showTop(activity, message, AppMsg.STYLE_CONFIRM);
    }
    
    public static void confirmBottom(Activity activity, String message){
    	showBottom(activity, message, AppMsg.STYLE_CONFIRM);
    }

    public static void infoTop(Activity activity, String message) {
        showTop(activity, message, AppMsg.STYLE_INFO);
    }

    public static void infoBottom(Activity activity, String message) {
        showBottom(activity, message, AppMsg.STYLE_INFO);
    }

    public static void errorTop(Activity activity, String message) {
        showTop(activity, message, AppMsg.STYLE_ALERT);
    }

    public static void errorBottom(Activity activity, String message) {
        showBottom(activity, message, AppMsg.STYLE_ALERT);
    }

    private static void showTop(Activity activity, String message, AppMsg.Style style) {
        show(activity, message, style, Gravity.TOP);
    }

    private static void showBottom(Activity activity, String message, AppMsg.Style style) {
        show(activity, message, style, Gravity.BOTTOM);
    }

    private static void show(Activity activity, String message, AppMsg.Style style, int positon) {
        mMsg = AppMsg.makeText(activity, message, style);
        // Every message gets the same duration of 3000 and the chosen gravity before it is shown.
        mMsg.setDuration(3000);
        mMsg.setLayoutGravity(positon);
        mMsg.show();
    }
}
