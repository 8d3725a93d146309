/*
 * Binds CustomerRemindVOWapper items to message_list_item rows, using the same layout and holder
 * shape as MSGMyListAdapter. The content starts as the item's own content. When fromWhere names
 * one of three reminder kinds, the content is replaced by a fixed sentence containing the
 * reformatted time. The title is fromWhere when present, otherwise the item's title.
 */
package com.ralvabex.obd.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.entity.CustomerRemindVOWapper;

import java.util.List;

public class MSGMysListAdapter extends BaseAdapter {

	private List<CustomerRemindVOWapper> list;

	public MSGMysListAdapter(List<CustomerRemindVOWapper> filter) {
		super();
		this.list = filter;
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
		try {
			if (convertView == null) {
					convertView = LayoutInflater.from(parent.getContext()).inflate(
							R.layout.message_list_item, null);
					holder = new ViewHolder(convertView);
					convertView.setTag(holder);
			} else {
					holder = (ViewHolder) convertView.getTag();
			}

			// Uses the same reformatting as MSGMyListAdapter: ASCII colons and a space after the
			// tenth character. Shorter strings throw into the catch.
			String time1=list.get(position).getGenTime().toString().replace("：",":");
			String time2=" ";
			String time3=time1.substring(0,10)+time2+time1.substring(10,time1.length());

			String neirong = "";
			neirong = list.get(position).getContent();
			if (list.get(position).getFromWhere() != null) {
				// Reminder kinds other than these three keep the item's own content, while the
				// title still shows fromWhere.
				switch (list.get(position).getFromWhere()) {
				case "超速提示提醒":
					neirong = "您好，您的车辆于" + time3 + "已超速，请知悉";
					break;
				case "点火启动提醒":
					neirong = "您好，您的车辆于" + time3 + "点火启动，请知悉";
					break;
				case "设备断电或离线提醒"://设备断电或离线
					neirong = "您好，您的车辆于" + time3 + "疑似掉线，请关注";
					break;
				default:
					break;
				}
				holder.t2.setText(list.get(position).getFromWhere());
			} else {
				holder.t2.setText(list.get(position).getTitle());
			}

			holder.t1.setText(neirong);
		
			holder.t3.setText(time3);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return convertView;
	}

	static class ViewHolder {
		TextView tv;
		FrameLayout fl;
		TextView t1, t2, t3;

		public ViewHolder(View V) {
			fl = (FrameLayout) V.findViewById(R.id.msg);
			t1 = (TextView) V.findViewById(R.id.MSGcontent);
			t2 = (TextView) V.findViewById(R.id.MSGpublish);
			t3 = (TextView) V.findViewById(R.id.MSGtime);
		}
	}
}
