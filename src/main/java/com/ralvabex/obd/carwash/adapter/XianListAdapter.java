/*
 * Feeds a list view one row per district, showing only its name in the shared region row layout.
 * The list is read on each call, so the caller's later changes to it show when the view asks for
 * its rows again.
 */
package com.ralvabex.obd.carwash.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.ycxsrvidl.model.XcArea;

import java.util.List;

/**
 * 区县 rows: the name of each district of the chosen city.
 */
public class XianListAdapter extends BaseAdapter {

	/**
	 * The caller's list, kept by reference and not copied.
	 */
	private List<XcArea> list;

	public XianListAdapter(List<XcArea> list) {
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int pos) {
		return list.get(pos);
	}

	public long getItemId(int pos) {
		// The row id is just the position.
		return pos;
	}

	public View getView(int pos, View convertView, ViewGroup parent) {
		TextView tv_name;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cw_region, null);
			tv_name = (TextView) convertView.findViewById(R.id.tv_region_name);
			// The tag holds the name view itself, so a recycled row skips the findViewById lookup.
			convertView.setTag(tv_name);
		} else {
			tv_name = (TextView) convertView.getTag();
		}

		tv_name.setText(list.get(pos).getArea_name());
		return convertView;
	}
}
