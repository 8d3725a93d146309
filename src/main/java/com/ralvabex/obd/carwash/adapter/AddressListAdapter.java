/*
 * Lists address entries in item_cw_address rows, the place name in tv_address_name and the
 * getDizhi text in tv_address_dizhi. Each row's views are cached in a ViewHolder on the row tag
 * and rebound when the row is recycled.
 */
package com.ralvabex.obd.carwash.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.ycxsrvidl.model.address;

import java.util.List;

/**
 * 常用地址 rows: the name of a place and its address.
 */
public class AddressListAdapter extends BaseAdapter {

	private List<address> list;

	public AddressListAdapter(List<address> list) {
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int pos) {
		return list.get(pos);
	}

	public long getItemId(int pos) {
		return pos;
	}

	public View getView(int pos, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cw_address, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Both views are set on every bind, so a recycled row shows only the new place.
		address entity = list.get(pos);
		holder.tv_name.setText(entity.getName());
		holder.tv_dizhi.setText(entity.getDizhi());
		return convertView;
	}

	static class ViewHolder {

		TextView tv_name;
		TextView tv_dizhi;

		public ViewHolder(View v) {
			tv_name = (TextView) v.findViewById(R.id.tv_address_name);
			tv_dizhi = (TextView) v.findViewById(R.id.tv_address_dizhi);
		}
	}
}
