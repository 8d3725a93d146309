/*
 * Callback through which a received Msg is handed to a list view for immediate refresh.
 */
package com.ralvabex.obd.carwash.listener;

import com.ralvabex.obd.carwash.model.Msg;

public interface UpDateListView{
	public void update(Msg msg);//实时更新listview
};
