/*
 * Lists LatestActivityEntity items in item_cw_latest_activity rows with a title, a category and a
 * picture. picpath is joined to Const.SERVER and /uploadimages/message/, and the result goes to a
 * BitmapUtils that loads it into iv_activity_pic. Row views are cached in a ViewHolder on the row
 * tag.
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
import com.ralvabex.obd.ycxsrvidl.model.LatestActivityEntity;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 最新活动 rows: picture, title and category of each activity. The picture is a message image on
 * the server.
 */
public class LatestActivityAdapter extends BaseAdapter {

	private List<LatestActivityEntity> list;

	public LatestActivityAdapter(List<LatestActivityEntity> list) {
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
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cw_latest_activity, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		LatestActivityEntity entity = list.get(pos);
		holder.tv_title.setText(entity.getTitle());
		holder.tv_category.setText(entity.getCategory());
		// A recycled row first drops the picture of the item it showed before.
		holder.iv_pic.setImageDrawable(null);
		// When picpath is null the image stays cleared by the line above, so the row shows no
		// picture rather than an older one.
		if (entity.getPicpath() != null) {
			// A new BitmapUtils is built on every bind from the list's context, and unlike the car
			// lists no failure image is set for it.
			BitmapUtils bitmapUtils = new BitmapUtils(parent.getContext());
			bitmapUtils.display(holder.iv_pic, Const.SERVER + "/uploadimages/message/" + entity.getPicpath());
		}
		return convertView;
	}

	static class ViewHolder {

		ImageView iv_pic;
		TextView tv_title;
		TextView tv_category;

		public ViewHolder(View v) {
			iv_pic = (ImageView) v.findViewById(R.id.iv_activity_pic);
			tv_title = (TextView) v.findViewById(R.id.tv_activity_title);
			tv_category = (TextView) v.findViewById(R.id.tv_activity_category);
		}
	}
}
