package com.ralvabex.obd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.carwash.model.Session;
import com.lidroid.xutils.BitmapUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TalkAdapter extends BaseAdapter {
	Context context;
	List<Session> list;
	BitmapUtils bitmapUtils;

	public TalkAdapter(Context context, List<Session> list) {
		// Inserts a placeholder at index 0 of the caller's own list, so that list grows by one.
		// Building a second adapter on the same list adds a second placeholder.
		list.add(0,new Session());
		this.context = context;
		this.list = list;
		bitmapUtils=new BitmapUtils(context);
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
		// Row 0 is the fixed system-message entry dated today; its Session data is never read.
		if (position == 0) {
			holder.shopNameTV.setText("系统消息");
			holder.contentTV.setText("请及时查看系统消息！");
			holder.dateTV.setText(new SimpleDateFormat("MM-dd").format(new Date()));
			holder.numberTV.setVisibility(View.GONE);
		} else {
			Session session = list.get(position);
			holder.shopNameTV.setText(session.getName());
			// The time is shown as stored, without the month-day formatting SessionAdapter
			// applies.
			holder.dateTV.setText(session.getTime());
			holder.contentTV.setText(session.getContent());
			// A null unread count leaves the badge as the recycled view had it.
			if(session.getNotReadCount()!=null) {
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
					holder.numberTV.setVisibility(View.GONE);
				}
			}
			// Every session row uses the same avatar.
			holder.photoIV.setImageResource(R.drawable.messaging_user01);
		}

		return convertView;
	}

	class ViewHolder {
		ImageView photoIV;
		TextView shopNameTV, contentTV, dateTV, numberTV;
	}
}
