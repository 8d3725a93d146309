package com.ralvabex.obd.carwash.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.ycxsrvidl.model.XcCustomerVehicle;

import java.util.List;

/**
 * 我的车辆 rows for picking a car: plate, brand and colour with a selection marker. A new row
 * starts unselected; the car screen itself toggles car_xuanzhong / car_weixuanzhong on a tap,
 * so binding a row never touches the markers.
 */
public class MyCarAdapter extends BaseAdapter {

	private List<XcCustomerVehicle> list;

	public MyCarAdapter(List<XcCustomerVehicle> list) {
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
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cw_mycar, null);
			holder = new ViewHolder(convertView);
			// Pick mode: the marker shows, the edit hint does not.
			convertView.findViewById(R.id.fl_car_select).setVisibility(View.VISIBLE);
			convertView.findViewById(R.id.tv_car_edit).setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.bind(list.get(pos));
		return convertView;
	}

	static class ViewHolder {

		TextView tv_vehicle_no;
		TextView tv_brand_color;

		public ViewHolder(View v) {
			tv_vehicle_no = (TextView) v.findViewById(R.id.tv_car_vehicle_no);
			tv_brand_color = (TextView) v.findViewById(R.id.tv_car_brand_color);
		}

		/** Plate on the first line, brand and colour on the second; a missing value is left out. */
		void bind(XcCustomerVehicle entity) {
			tv_vehicle_no.setText(entity.getVehicle_no());
			String brand = entity.getBrand() == null ? "" : entity.getBrand();
			String color = entity.getColor() == null ? "" : entity.getColor();
			tv_brand_color.setText((brand + "  " + color).trim());
		}
	}
}
