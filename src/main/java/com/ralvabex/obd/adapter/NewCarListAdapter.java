/*
 * Lists New_carsVO cars in item_news_car rows: the title or else the series name, the level, the
 * market price in 万, and a picture. One BitmapUtils made in the constructor loads pic_log from the
 * server upload path. The bundled bmw5 drawable shows both when pic_log is null and when a load
 * fails. Each row's four views are kept in a ViewHolder on the row tag.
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
import com.ralvabex.obd.entity.New_carsVO;
import com.lidroid.xutils.BitmapUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 新车列表: one row a new car, with its picture, title, class and market price (万元).
 */
public class NewCarListAdapter extends BaseAdapter {

	private List<New_carsVO> list;
	private Activity context;
	private BitmapUtils bitmapUtils;

	public NewCarListAdapter(List<New_carsVO> list, Activity context) {
		super();
		this.list = list;
		this.context = context;
		bitmapUtils = new BitmapUtils(context);
		// Configured once here, so every row shares the same failure image.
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
		New_carsVO entity = list.get(position);
		// A car without a title shows its series name instead.
		holder.tv_title.setText(entity.getTitle() != null ? entity.getTitle() : entity.getSerialname());
		holder.tv_level.setText(entity.getLevel());
		// #.## keeps at most two decimals and drops trailing zeros, so 23.456 shows as 市场报价：23.46万
		// and 12.0 as 市场报价：12万. With no price the text is emptied, so a recycled row loses the old
		// price.
		holder.tv_price.setText(entity.getMarcket_price() != null
				? "市场报价：" + new DecimalFormat("#.##").format(entity.getMarcket_price()) + "万" : "");
		// the same picture as the detail screen: pic_log under the upload path, else the bundled car
		if (entity.getPic_log() != null) {
			bitmapUtils.display(holder.iv_pic, com.ralvabex.obd.utils.Const.SERVER+"/platform/fileupload/"+entity.getPic_log());
		} else {
			// Setting the drawable directly also replaces the picture a recycled row showed
			// before.
			holder.iv_pic.setImageResource(R.drawable.bmw5);
		}
		return convertView;
	}

	static class ViewHolder {
		ImageView iv_pic;
		TextView tv_title, tv_level, tv_price;

		public ViewHolder(View v) {
			iv_pic = (ImageView) v.findViewById(R.id.iv_car_pic);
			tv_title = (TextView) v.findViewById(R.id.tv_car_title);
			tv_level = (TextView) v.findViewById(R.id.tv_car_info);
			tv_price = (TextView) v.findViewById(R.id.tv_car_price);
		}
	}
}
