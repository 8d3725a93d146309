package com.ralvabex.obd.carwash.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.utils.Const;
import com.ralvabex.obd.ycxsrvidl.model.XcShopsPicture;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 公司相册 grid: one shop photo per cell, loaded from the shop pictures on the server by its
 * stored file name (new_name), as the photo viewer loads it.
 */
public class ShopAlbumAdapter extends BaseAdapter {

	private List<XcShopsPicture> list;
	private Context context;

	public ShopAlbumAdapter(List<XcShopsPicture> list, Context context) {
		this.list = list;
		this.context = context;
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
		ImageView iv_pic;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_cw_album, null);
			iv_pic = (ImageView) convertView.findViewById(R.id.iv_album_pic);
			convertView.setTag(iv_pic);
		} else {
			iv_pic = (ImageView) convertView.getTag();
		}

		XcShopsPicture entity = list.get(pos);
		// A recycled cell first drops the photo it showed before.
		iv_pic.setImageDrawable(null);
		if (entity != null && entity.getNew_name() != null) {
			BitmapUtils bitmapUtils = new BitmapUtils(context);
			bitmapUtils.display(iv_pic, Const.SERVER + "/uploadimages/shopspictures/" + entity.getNew_name());
		}
		return convertView;
	}
}
