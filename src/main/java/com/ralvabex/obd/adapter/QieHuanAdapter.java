/*
 * Lists saved Accounts in item_qiehuan_account rows, each showing the account's name in
 * tv_account_name. The text view is found once per inflated row and kept in a ViewHolder on the
 * row tag, so recycled rows are rebound without another lookup.
 */
package com.ralvabex.obd.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.entity.Accounts;

import java.util.List;

/**
 * 切换账号: one row a saved account, showing its name.
 */
public class QieHuanAdapter extends BaseAdapter {

	private List<Accounts> list;

	public QieHuanAdapter(List<Accounts> list) {
		super();
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the Accounts object itself, so a click handler can cast the result back to
		// Accounts.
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
					R.layout.item_qiehuan_account, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_name.setText(list.get(position).getName());
		return convertView;
	}

	static class ViewHolder {
		TextView tv_name;

		public ViewHolder(View v) {
			tv_name = (TextView) v.findViewById(R.id.tv_account_name);
		}
	}
}
