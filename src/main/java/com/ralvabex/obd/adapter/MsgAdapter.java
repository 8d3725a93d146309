package com.ralvabex.obd.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.entity.MsgTitle;

import java.util.List;

/**
 * 系统消息: one row a reminder kind with its unread count (textView9, hidden at 0). While the
 * title's type is "1" the row shows a check box bound to checkType (1 checked, 0 not).
 */
public class MsgAdapter extends BaseAdapter {

	private List<MsgTitle> list;

	public MsgAdapter(List<MsgTitle> list) {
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
					R.layout.item_msg_title, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final MsgTitle entity = list.get(position);
		holder.tv_name.setText(entity.getName());
		if (entity.getCount() > 0) {
			holder.tv_count.setText("" + entity.getCount());
			holder.tv_count.setVisibility(View.VISIBLE);
		} else {
			holder.tv_count.setVisibility(View.INVISIBLE);
		}
		// the listener is taken off first, so binding a recycled row does not change the old title
		holder.cb.setOnCheckedChangeListener(null);
		holder.cb.setChecked(entity.getCheckType() == 1);
		holder.cb.setVisibility("1".equals(entity.getType()) ? View.VISIBLE : View.GONE);
		holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				entity.setCheckType(isChecked ? 1 : 0);
			}
		});
		return convertView;
	}

	static class ViewHolder {
		TextView tv_name, tv_count;
		CheckBox cb;

		public ViewHolder(View v) {
			tv_name = (TextView) v.findViewById(R.id.tv_msg_name);
			tv_count = (TextView) v.findViewById(R.id.textView9);
			cb = (CheckBox) v.findViewById(R.id.cb_msg_switch);
		}
	}
}
