package com.ralvabex.obd.carwash.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralvabex.obd.R;
import com.ralvabex.obd.ycxsrvidl.model.XcCustomerVehicle;

import java.util.List;

/**
 * 我的车辆 rows for managing the cars: plate, brand and colour with an edit hint; a tap opens the
 * car's edit page (the car screen's item click).
 */
public class MyCarAdapter1 extends BaseAdapter {

	private List<XcCustomerVehicle> list;

	public MyCarAdapter1(List<XcCustomerVehicle> list) {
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
		MyCarAdapter.ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cw_mycar, null);
			holder = new MyCarAdapter.ViewHolder(convertView);
			// Manage mode: no selection marker, the edit hint shows.
			convertView.findViewById(R.id.fl_car_select).setVisibility(View.GONE);
			convertView.findViewById(R.id.tv_car_edit).setVisibility(View.VISIBLE);
			convertView.setTag(holder);
		} else {
			holder = (MyCarAdapter.ViewHolder) convertView.getTag();
		}

		holder.bind(list.get(pos));
		return convertView;
	}
}
