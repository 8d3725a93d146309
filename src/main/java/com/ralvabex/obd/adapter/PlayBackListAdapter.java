/*
 * Lists TraceRecord trips in item_trace_record rows, writing start time, end time, driving time,
 * mileage and average speed into five text views held by a ViewHolder on the row tag.
 * MyListAdapter extends it unchanged, so both show identical rows.
 */
package com.ralvabex.obd.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.entity.TraceRecord;

import java.util.List;

/**
 * 轨迹回放列表: one row a trip, with its start and end time, driving time, mileage and average
 * speed.
 */
public class PlayBackListAdapter extends BaseAdapter {

	private List<TraceRecord> list;

	public PlayBackListAdapter(List<TraceRecord> list) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_trace_record, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Labels and units are joined to the record's values as they come, with no formatting: km
		// 12.5 and avgSpeed 40 show as 12.5公里 and 平均40公里/小时, and carPassedTime follows 行驶时长：.
		TraceRecord entity = list.get(position);
		// Start and end times are shown exactly as the record holds them.
		holder.tv_start.setText(entity.getStartTime());
		holder.tv_end.setText(entity.getEndTime());
		holder.tv_time.setText("行驶时长：" + entity.getCarPassedTime());
		holder.tv_km.setText(entity.getKm() + "公里");
		holder.tv_speed.setText("平均" + entity.getAvgSpeed() + "公里/小时");
		return convertView;
	}

	static class ViewHolder {
		TextView tv_start, tv_end, tv_time, tv_km, tv_speed;

		public ViewHolder(View v) {
			tv_start = (TextView) v.findViewById(R.id.tv_trace_start);
			tv_end = (TextView) v.findViewById(R.id.tv_trace_end);
			tv_time = (TextView) v.findViewById(R.id.tv_trace_time);
			tv_km = (TextView) v.findViewById(R.id.tv_trace_km);
			tv_speed = (TextView) v.findViewById(R.id.tv_trace_speed);
		}
	}
}
