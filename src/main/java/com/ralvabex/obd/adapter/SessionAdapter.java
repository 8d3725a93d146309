/*
 * Lists chat sessions as rows of bussiness_message_item, each with a name, the latest content, a
 * month-day date and an unread badge. getView inflates a row and caches its views once, then sets
 * every field again on each call. The name falls back to the session's "to" value when the name is
 * empty. The badge is hidden at zero, shows the count up to 99, and shows 99+ above that.
 */
package com.ralvabex.obd.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.carwash.model.Session;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SessionAdapter extends BaseAdapter {
	Context context;
	List<Session> list;

	public SessionAdapter(Context context, List<Session> list) {
		this.context = context;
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
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.bussiness_message_item, null);
			ViewHolder holder = new ViewHolder();

			holder.photoIV = (ImageView) convertView
					.findViewById(R.id.photoIV);
			holder.shopNameTV = (TextView) convertView
					.findViewById(R.id.shopNameTV);
			holder.contentTV = (TextView) convertView
					.findViewById(R.id.contentTV);
			holder.dateTV = (TextView) convertView.findViewById(R.id.dateTV);
			holder.numberTV = (TextView) convertView
					.findViewById(R.id.numberTV);

			convertView.setTag(holder);
		}

		ViewHolder holder = (ViewHolder) convertView.getTag();
		Session session = list.get(position);
		if(TextUtils.isEmpty(session.getName())){
			holder.shopNameTV.setText(session.getTo());
		} else {
			holder.shopNameTV.setText(session.getName());
		}

		// getTime is taken as epoch milliseconds for Date. The pattern keeps only month and day,
		// so the same day in different years looks identical.
		holder.dateTV.setText(new SimpleDateFormat("MM-dd").format(new Date(
				session.getTime())));
		holder.contentTV.setText(session.getContent());
		// notReadCount is a string parsed up to three times. A null or non-numeric value throws
		// NumberFormatException out of getView, since nothing here catches it. For example, "150"
		// shows 99+ and "7" shows 7.
		if (Integer.parseInt(session.getNotReadCount()) > 0) {
			if (Integer.parseInt(session.getNotReadCount()) > 99) {
				holder.numberTV.setVisibility(View.VISIBLE);
				holder.numberTV.setText("99+");
			} else {
				holder.numberTV.setVisibility(View.VISIBLE);
				holder.numberTV.setText(""
						+ Integer.parseInt(session.getNotReadCount()));
			}
		} else {
			// GONE removes the badge from the layout entirely and also clears a badge left on a
			// recycled row.
			holder.numberTV.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		ImageView photoIV;
		TextView shopNameTV, contentTV, dateTV, numberTV;
	}
}
