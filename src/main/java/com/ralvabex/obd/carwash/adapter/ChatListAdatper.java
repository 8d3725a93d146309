/*
 * Backs a list view of Chatinfo messages. getView inflates a fresh listitem_chat_list row on every
 * call and fills in title, content, a type label and creation time from the item at that position.
 * The adapter reads the caller's list directly, so setmList changes what getCount, getItem and
 * getView return from then on.
 */
package com.ralvabex.obd.carwash.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.ycxsrvidl.model.Chatinfo;

import java.util.List;

public class ChatListAdatper extends BaseAdapter {

	private List<Chatinfo> mList;
	private Context mContext;
	@Override
	public int getCount() {
		// The count is the size of the held list, so the list passed to the constructor or to
		// setmList must not be null.
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id names a slot in the current list, not a
		// particular message.
		return position;
	}
	
	public ChatListAdatper(List<Chatinfo> mList, Context mContext) {
		super();
		this.mList = mList;
		this.mContext = mContext;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Chatinfo chatinfo = mList.get(position);
		View view = LayoutInflater.from(mContext).inflate(R.layout.listitem_chat_list, null);
		TextView mestitle = (TextView) view.findViewById(R.id.tv_chat_title);
		TextView mescontent = (TextView) view.findViewById(R.id.tv_chat_content);
		TextView mestype = (TextView) view.findViewById(R.id.tv_chat_type);
		TextView mestime = (TextView) view.findViewById(R.id.tv_chat_time);
		mestitle.setText(chatinfo.getTitle());
		mescontent.setText(chatinfo.getContent());
		// An m_type of "1" keeps the "系统消息" label. Any other value, such as "2", switches to
		// "实时消息".
		String type = "系统消息";
		if (!chatinfo.getM_type().equals("1")) {
			type = "实时消息";
		}
		mestype.setText(type);
		mestime.setText(chatinfo.getCreate_timeStr());
		
		return view;
	}

	public List<Chatinfo> getmList() {
		return mList;
	}

	public void setmList(List<Chatinfo> mList) {
		this.mList = mList;
	}



}
