package com.ralvabex.obd.carwash.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.ycxsrvidl.model.Shopsprice;

import java.util.List;

/**
 * 服务项目 rows: name, favorable price and the struck-through regular price of each item, with a
 * selection marker. A new row starts unselected; the item screens toggle px_xuanzhong /
 * px_weixuanzhong on a tap, so binding a row never touches the markers.
 */
public class ShopItemAdapter extends BaseAdapter {

	private List<Shopsprice> list;

	public ShopItemAdapter(List<Shopsprice> list) {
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
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cw_shop_price, null);
			holder = new ViewHolder(convertView);
			holder.tv_price.setPaintFlags(holder.tv_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Shopsprice entity = list.get(pos);
		holder.tv_pricename.setText(entity.getPricename());
		// A missing price leaves its text empty.
		holder.tv_favorableprice.setText(entity.getFavorableprice() == null ? "" : "￥" + entity.getFavorableprice().toPlainString());
		holder.tv_price.setText(entity.getPrice() == null ? "" : "￥" + entity.getPrice().toPlainString());
		return convertView;
	}

	static class ViewHolder {

		TextView tv_pricename;
		TextView tv_favorableprice;
		TextView tv_price;

		public ViewHolder(View v) {
			tv_pricename = (TextView) v.findViewById(R.id.tv_price_name);
			tv_favorableprice = (TextView) v.findViewById(R.id.tv_price_favorable);
			tv_price = (TextView) v.findViewById(R.id.tv_price_original);
		}
	}
}
