package com.ralvabex.obd.carwash.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.utils.Const;
import com.ralvabex.obd.ycxsrvidl.model.XcShops;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 洗车店 rows: the shop's head picture, name (marked when newly brought in), address, score,
 * distance and whether it is busy.
 */
public class XCShopListAdapter extends BaseAdapter {

	private List<XcShops> list;

	public XCShopListAdapter(List<XcShops> list) {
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
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cw_shop, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		XcShops entity = list.get(pos);
		holder.tv_shopsname.setText(entity.getShopsname());
		holder.tv_new.setVisibility("1".equals(entity.getIsNewFirm()) ? View.VISIBLE : View.GONE);
		holder.tv_address.setText(entity.getAddress());
		holder.tv_score.setText(entity.getScore() == null ? "" : "评分：" + entity.getScore().toPlainString());
		// distance_mile comes from the server as text; it is shown as it is, in km.
		holder.tv_distance.setText(entity.getDistance_mile() == null ? "" : entity.getDistance_mile() + "km");
		holder.setBusy(entity.getBusystatus());
		// A recycled row first drops the picture of the shop it showed before.
		holder.iv_pic.setImageDrawable(null);
		if (entity.getPicpath() != null) {
			BitmapUtils bitmapUtils = new BitmapUtils(parent.getContext());
			bitmapUtils.display(holder.iv_pic, Const.SERVER + "/uploadimages/shopshead/" + entity.getPicpath());
		}
		return convertView;
	}

	static class ViewHolder {

		ImageView iv_pic;
		TextView tv_shopsname;
		TextView tv_new;
		TextView tv_address;
		TextView tv_score;
		TextView tv_distance;
		TextView tv_busy;

		public ViewHolder(View v) {
			iv_pic = (ImageView) v.findViewById(R.id.iv_shop_pic);
			tv_shopsname = (TextView) v.findViewById(R.id.tv_shop_name);
			tv_new = (TextView) v.findViewById(R.id.tv_shop_new);
			tv_address = (TextView) v.findViewById(R.id.tv_shop_address);
			tv_score = (TextView) v.findViewById(R.id.tv_shop_score);
			tv_distance = (TextView) v.findViewById(R.id.tv_shop_distance);
			tv_busy = (TextView) v.findViewById(R.id.tv_shop_busy);
		}

		/** busystatus 1 is 繁忙, anything else 空闲 (the shop model: 0=正常，1=繁忙). */
		void setBusy(int busystatus) {
			if (busystatus == 1) {
				tv_busy.setText("繁忙");
				tv_busy.setTextColor(tv_busy.getResources().getColor(R.color.fontcolor10));
			} else {
				tv_busy.setText("空闲");
				tv_busy.setTextColor(tv_busy.getResources().getColor(R.color.fontcolor11));
			}
		}
	}
}
