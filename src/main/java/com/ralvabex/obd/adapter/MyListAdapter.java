package com.ralvabex.obd.adapter;

import com.ralvabex.obd.entity.TraceRecord;

import java.util.List;

/**
 * The trip list under the name the older screens use; the same rows as PlayBackListAdapter.
 */
public class MyListAdapter extends PlayBackListAdapter {

	public MyListAdapter(List<TraceRecord> list) {
		super(list);
	}
}
