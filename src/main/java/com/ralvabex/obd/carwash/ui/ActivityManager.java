/*
 * Keeps one process-wide list of registered Contexts, reached through a shared instance that is
 * created on first use. Screens are added and removed one at a time. exit finishes every non-null
 * entry as an Activity, and getTop returns the entry added last.
 */
package com.ralvabex.obd.carwash.ui;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * activity管理类
 */
public class ActivityManager {
    private List<Context> mList = new ArrayList<Context>();
    private static ActivityManager instance = null;

    /**
     * 得到activityManager
     */
    public static ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    /**
     * 添加activity
     */
    public void add(Context context) {
        mList.add(context);
    }

    /**
     * 退出activity
     */
    public void exit() {

        // Each non-null entry is cast to Activity, so a Context of another kind throws
        // ClassCastException. Finished entries stay in the list until remove or removeAll takes
        // them out.
        for (Context con : mList) {

            if (con != null) {
                ((Activity) con).finish();
            }
        }
    }

    /**
     * 移除当前activity
     */
    public void remove(Context context) {
        mList.remove(context);
    }

    /**
     * 移除所有activity
     */
    public void removeAll() {
        mList.removeAll(mList);
    }

    /**
     * 得到当前activity集合
     */
    public List<Context> getList() {
        // This is the live list, so changes made through it change this manager's state.
        return mList;
    }

    public Context getTop() {
        // The last element is the most recent add, and an empty list throws
        // IndexOutOfBoundsException.
        return mList.get(mList.size() - 1);
    }

    public void setmList(List<Context> mList) {
        this.mList = mList;
    }
}
