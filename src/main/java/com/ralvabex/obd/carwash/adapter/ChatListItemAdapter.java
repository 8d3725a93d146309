/*
 * Lists XcShortMessage messages in item_cw_short_message rows, the title in tv_message_title and
 * the content in tv_message_content. The two views are found once per inflated row, kept in a
 * ViewHolder set as the tag, and reused when the list recycles the row.
 */
package com.ralvabex.obd.carwash.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.ycxsrvidl.model.XcShortMessage;

import java.util.List;

/**
 * 系统消息 rows of the older chat home page: title and content of each short message.
 */
public class ChatListItemAdapter extends BaseAdapter {

	private List<XcShortMessage> list;

	public ChatListItemAdapter(List<XcShortMessage> list) {
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int pos) {
		return list.get(pos);
	}

	/**
	 * The position is the id, so an id identifies a message only for the current list order.
	 */
	public long getItemId(int pos) {
		return pos;
	}

	public View getView(int pos, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cw_short_message, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Title and content are written on every bind, replacing whatever a recycled row showed.
		XcShortMessage entity = list.get(pos);
		holder.tv_title.setText(entity.getTitle());
		holder.tv_content.setText(entity.getContent());
		return convertView;
	}

	static class ViewHolder {

		TextView tv_title;
		TextView tv_content;

		public ViewHolder(View v) {
			tv_title = (TextView) v.findViewById(R.id.tv_message_title);
			tv_content = (TextView) v.findViewById(R.id.tv_message_content);
		}
	}
}
