/*
 * Binds CustomerTroubleVOWapper items to message_list_item rows that show content, title and time.
 * getView reformats genTime and then picks the content. By default the content is the item's
 * description. When cus_name is one of two reminder names, it is instead a fixed sentence built
 * around the reformatted time. Any exception while binding is printed, and the row is returned as
 * far as it was bound.
 */
package com.ralvabex.obd.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.entity.CustomerTroubleVOWapper;

import java.util.List;

public class MSGMyListAdapter extends BaseAdapter {

	private List<CustomerTroubleVOWapper> list;

	public MSGMyListAdapter(List<CustomerTroubleVOWapper> filter) {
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

			// Turns full-width colons into ASCII ones and inserts a space after the tenth
			// character. A string shorter than ten characters makes substring throw, and the catch
			// leaves this row unchanged.
			String time1=list.get(position).getGenTime().toString().replace("：",":");
			String time2=" ";
			String time3=time1.substring(0,10)+time2+time1.substring(10,time1.length());

			// Starts empty, so a null description still overwrites the old content of a recycled
			// row.
			String neirong = "";
			if (list.get(position).getDescription() != null) {
				neirong = list.get(position).getDescription();
			}
			if (list.get(position).getCus_name() != null) {
				// Only these two names replace the description. Any other cus_name keeps it as the
				// content.
				switch (list.get(position).getCus_name()) {
					case "车辆超速提醒":
						neirong = "您好，您的车辆于" + time3 + "已超速，请知悉";
						break;
					case "点火启动提醒":
						neirong = "您好，您的车辆于" + time3 + "点火启动，请知悉";
						break;
					default:
						break;
				}
				// The title is cus_name; when cus_name is null the title is cleared so a recycled
				// row does not keep its earlier title.
				holder.t2.setText(list.get(position).getCus_name());
			} else {
				holder.t2.setText("");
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
