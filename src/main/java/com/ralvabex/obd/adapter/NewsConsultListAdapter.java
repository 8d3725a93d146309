/*
 * Lists UsedCarsVO used cars in the same item_news_car rows as the new car list: title, years and
 * kilometres used, asking price in 万, and a picture. One BitmapUtils built in the constructor
 * loads pic_log from the server upload path. bmw5 serves as the failure image and as the picture
 * when pic_log is null.
 */
package com.ralvabex.obd.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.ycxsrvidl.model.UsedCarsVO;
import com.lidroid.xutils.BitmapUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 二手车列表: one row a used car, with its picture, title, years and kilometres used, and the
 * asking price (万元).
 */
public class NewsConsultListAdapter extends BaseAdapter {

	private List<UsedCarsVO> list;
	private Activity context;
	private BitmapUtils bitmapUtils;

	public NewsConsultListAdapter(List<UsedCarsVO> list, Activity context) {
		super();
		this.list = list;
		this.context = context;
		bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.bmw5);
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
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_news_car, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		UsedCarsVO entity = list.get(position);
		// One formatter serves both numbers of the row; #.## rounds to at most two decimals and
		// drops trailing zeros.
		DecimalFormat df = new DecimalFormat("#.##");
		holder.tv_title.setText(entity.getTitle());
		// A missing mileage prints as 0: used_year 3 with used_km 45000.5 gives 3年/45000.5公里, and
		// with no mileage 3年/0公里.
		holder.tv_info.setText(entity.getUsed_year() + "年/"
				+ (entity.getUsed_km() != null ? df.format(entity.getUsed_km()) : "0") + "公里");
		// A price of 8.5 gives 转让价格：8.5万. With no price the text is emptied, which also clears a
		// recycled row.
		holder.tv_price.setText(entity.getSell_price() != null
				? "转让价格：" + df.format(entity.getSell_price()) + "万" : "");
		if (entity.getPic_log() != null) {
			bitmapUtils.display(holder.iv_pic, com.ralvabex.obd.utils.Const.SERVER+"/platform/fileupload/"+entity.getPic_log());
		} else {
			holder.iv_pic.setImageResource(R.drawable.bmw5);
		}
		return convertView;
	}

	static class ViewHolder {
		ImageView iv_pic;
		TextView tv_title, tv_info, tv_price;

		public ViewHolder(View v) {
			iv_pic = (ImageView) v.findViewById(R.id.iv_car_pic);
			tv_title = (TextView) v.findViewById(R.id.tv_car_title);
			tv_info = (TextView) v.findViewById(R.id.tv_car_info);
			tv_price = (TextView) v.findViewById(R.id.tv_car_price);
		}
	}
}
