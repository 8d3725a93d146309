/*
 * Lists NewsCategory entries in item_brand_category rows, showing only cate_name in
 * tv_category_name. The single text view is looked up once per inflated row and kept in a
 * ViewHolder on the row tag for reuse.
 */
package com.ralvabex.obd.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.entity.NewsCategory;

import java.util.List;

/**
 * 品牌列表: one row a brand whose news can be read.
 */
public class MyBrandListZixunAdapter extends BaseAdapter {

	private List<NewsCategory> list;

	public MyBrandListZixunAdapter(List<NewsCategory> list) {
		super();
		this.list = list;
	}

	@Override
	public int getCount() {
		// The count is read from the list on each call, so entries added to it appear once the
		// list view is told the data changed.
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
					R.layout.item_brand_category, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_name.setText(list.get(position).getCate_name());
		return convertView;
	}

	static class ViewHolder {
		TextView tv_name;

		public ViewHolder(View v) {
			tv_name = (TextView) v.findViewById(R.id.tv_category_name);
		}
	}
}
