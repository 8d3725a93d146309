/*
 * Lists ErShouChe brands in item_ershouche_option rows and marks one chosen row with the rb image.
 * The chosen index lives in the position field and is compared with each row index in getView.
 * setPosition only stores it, so rows already on screen change only after notifyDataSetChanged is
 * called.
 */
package com.ralvabex.obd.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.entity.ErShouChe;

import java.util.List;

/**
 * 二手车品牌筛选: one row a brand; the row set with setPosition shows the check mark rb.
 */
public class ErShouChePinPaiListAdapter extends BaseAdapter {

	private List<ErShouChe> list;
	/** the chosen row, -1 while none is chosen */
	private int position = -1;

	public ErShouChePinPaiListAdapter(List<ErShouChe> list) {
		super();
		this.list = list;
	}

	public void setPosition(int position) {
		this.position = position;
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
		holder.tv_option.setText(list.get(position).getBrand());
		// The local position is the row index and this.position the chosen one: after
		// setPosition(2), row 2 shows rb and every other row hides it, and -1 matches no row.
		// Setting visibility on every bind also clears the mark from a recycled row.
		holder.rb.setVisibility(position == this.position ? View.VISIBLE : View.GONE);
		return convertView;
	}

	static class ViewHolder {
		TextView tv_option;
		ImageView rb;

		public ViewHolder(View v) {
			tv_option = (TextView) v.findViewById(R.id.tv_option);
			rb = (ImageView) v.findViewById(R.id.rb);
		}
	}
}
