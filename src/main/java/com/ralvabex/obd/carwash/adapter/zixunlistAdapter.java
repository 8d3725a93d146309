/*
 * Binds each Message to an item_cw_zixun row through a ViewHolder kept in the row's tag, so a
 * recycled row skips its five view lookups. Title, content and time are set straight from the
 * message, and the picture is handed to xUtils BitmapUtils with a URL built from the server
 * address, the message upload folder and the stored file name.
 */
package com.ralvabex.obd.carwash.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.utils.Const;
import com.ralvabex.obd.ycxsrvidl.model.Message;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 精华资讯 rows of the older car-wash pages: picture, title, start of the content, time and
 * number of readers of each message.
 */
public class zixunlistAdapter extends BaseAdapter {

	private List<Message> list;

	public zixunlistAdapter(List<Message> list) {
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int pos) {
		return list.get(pos);
	}

	public long getItemId(int pos) {
		return pos;
	}

	public View getView(int pos, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cw_zixun, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Message entity = list.get(pos);
		holder.tv_title.setText(entity.getTitle());
		holder.tv_content.setText(entity.getContent());
		holder.tv_time.setText(entity.getCreate_timeStr());
		// String concatenation turns the count into text, e.g. a count of 12 shows as 阅读量：12.
		holder.tv_count.setText("阅读量：" + entity.getViewcount());
		// Clearing first keeps a recycled row from showing the previous message's picture, and
		// leaves it empty when the message has no pic.
		holder.iv_pic.setImageDrawable(null);
		if (entity.getPic() != null) {
			BitmapUtils bitmapUtils = new BitmapUtils(parent.getContext());
			// E.g. a pic of a.jpg is loaded from Const.SERVER followed by
			// /uploadimages/message/a.jpg.
			bitmapUtils.display(holder.iv_pic, Const.SERVER + "/uploadimages/message/" + entity.getPic());
		}
		return convertView;
	}

	/**
	 * Holds the five views found once per inflated row; getView reads it back from the row's tag
	 * on reuse.
	 */
	static class ViewHolder {

		ImageView iv_pic;
		TextView tv_title;
		TextView tv_content;
		TextView tv_time;
		TextView tv_count;

		public ViewHolder(View v) {
			iv_pic = (ImageView) v.findViewById(R.id.iv_zixun_pic);
			tv_title = (TextView) v.findViewById(R.id.tv_zixun_title);
			tv_content = (TextView) v.findViewById(R.id.tv_zixun_content);
			tv_time = (TextView) v.findViewById(R.id.tv_zixun_time);
			tv_count = (TextView) v.findViewById(R.id.tv_zixun_count);
		}
	}
}
