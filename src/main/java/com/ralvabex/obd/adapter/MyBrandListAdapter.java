/*
 * Lists Autoserial car series in item_brand_serial rows, the series name in tv_serial_name and its
 * carlevel in tv_serial_level. Each row's views are found once, kept in a ViewHolder on the row
 * tag, and reused when the list recycles the row.
 */
package com.ralvabex.obd.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.entity.Autoserial;

import java.util.List;

/**
 * 车系列表: one row a car series, its name and class.
 */
public class MyBrandListAdapter extends BaseAdapter {

	private List<Autoserial> list;

	public MyBrandListAdapter(List<Autoserial> list) {
		super();
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row index is the id, so an id names a series only while the list keeps its order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_brand_serial, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both fields are rewritten on each bind, so nothing of a recycled row's old series
		// remains.
		Autoserial entity = list.get(position);
		holder.tv_name.setText(entity.getSerialname());
		holder.tv_level.setText(entity.getCarlevel());
		return convertView;
	}

	static class ViewHolder {
		TextView tv_name, tv_level;

		public ViewHolder(View v) {
			tv_name = (TextView) v.findViewById(R.id.tv_serial_name);
			tv_level = (TextView) v.findViewById(R.id.tv_serial_level);
		}
	}
}
