package com.ralvabex.obd.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.entity.ErShouChe;

import java.util.List;

/**
 * 二手车车龄筛选: one row an option. The row is a LinearLayout holding the check mark rb, which the
 * fragment shows on the tapped row and hides on the others.
 */
public class ErShouCheListAdapter extends BaseAdapter {

	private List<ErShouChe> list;

	public ErShouCheListAdapter(List<ErShouChe> list) {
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
					R.layout.item_ershouche_option, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_option.setText(option(list.get(position)));
		return convertView;
	}

	/** 行上显示的选项: 车龄 */
	protected String option(ErShouChe item) {
		return item.getYear();
	}

	static class ViewHolder {
		TextView tv_option;

		public ViewHolder(View v) {
			tv_option = (TextView) v.findViewById(R.id.tv_option);
		}
	}
}
