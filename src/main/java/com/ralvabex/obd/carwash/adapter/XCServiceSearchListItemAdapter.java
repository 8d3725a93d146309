/*
 * Turns a list of plain strings into one text row each, with no other fields or state. The list is
 * read on each call, so words the caller adds or removes show once the list view asks for its rows
 * again.
 */
package com.ralvabex.obd.carwash.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvabex.obd.R;

import java.util.List;

/**
 * Search history rows (shop and order search): one earlier search word each.
 */
public class XCServiceSearchListItemAdapter extends BaseAdapter {

	/**
	 * The caller's list, kept by reference and not copied.
	 */
	private List<String> list;

	public XCServiceSearchListItemAdapter(List<String> list) {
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
		TextView tv_word;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cw_search_history, null);
			tv_word = (TextView) convertView.findViewById(R.id.tv_search_word);
			// The tag holds the text view itself, so a recycled row skips the findViewById lookup.
			convertView.setTag(tv_word);
		} else {
			tv_word = (TextView) convertView.getTag();
		}

		tv_word.setText(list.get(pos));
		return convertView;
	}
}
