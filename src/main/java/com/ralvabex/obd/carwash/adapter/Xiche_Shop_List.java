/*
 * Reuses XCShopListAdapter's ViewHolder, including its setBusy method, and the item_cw_shop
 * layout, so a change to that holder or layout also changes these rows. Rows are inflated through
 * the activity passed in, and the same activity is the context for picture loading.
 */
package com.ralvabex.obd.carwash.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralvabex.obd.R;
import com.ralvabex.obd.carwash.model.Shops;
import com.ralvabex.obd.utils.Const;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * Shop rows of the older car-wash home page, over its own shop model: the same row as
 * XCShopListAdapter, with the opening hours where the newer list shows the distance.
 */
public class Xiche_Shop_List extends BaseAdapter {

	private List<Shops> list;
	private Activity activity;

	public Xiche_Shop_List(List<Shops> list, Activity activity) {
		this.list = list;
		this.activity = activity;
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
		XCShopListAdapter.ViewHolder holder;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.item_cw_shop, null);
			holder = new XCShopListAdapter.ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (XCShopListAdapter.ViewHolder) convertView.getTag();
		}

		Shops entity = list.get(pos);
		holder.tv_shopsname.setText(entity.getShopsname());
		// The new-shop marker is always hidden here; setting it on every bind keeps it independent
		// of the layout's default.
		holder.tv_new.setVisibility(View.GONE);
		holder.tv_address.setText(entity.getAddress());
		// A null score leaves the text empty; otherwise toPlainString avoids exponent form, e.g.
		// 4.5 shows as 评分：4.5.
		holder.tv_score.setText(entity.getScore() == null ? "" : "评分：" + entity.getScore().toPlainString());
		holder.tv_distance.setText(entity.getOpentime());
		// Status 1 shows 繁忙 in fontcolor10; any other value, 0 included, shows 空闲 in fontcolor11.
		holder.setBusy(entity.getBusystatus());
		// Clearing first keeps a recycled row from showing the previous shop's picture, and leaves
		// it empty when picpath is null.
		holder.iv_pic.setImageDrawable(null);
		if (entity.getPicpath() != null) {
			BitmapUtils bitmapUtils = new BitmapUtils(activity);
			bitmapUtils.display(holder.iv_pic, Const.SERVER + "/uploadimages/shopshead/" + entity.getPicpath());
		}
		return convertView;
	}
}
