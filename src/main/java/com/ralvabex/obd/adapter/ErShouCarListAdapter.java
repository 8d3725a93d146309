/*
 * Lists NewsCategoryVO articles in item_news_article rows, the title in tv_news_title and the
 * content in tv_news_content. Each row's two text views are found once, held in a ViewHolder on
 * the row tag, and reused for recycled rows.
 */
package com.ralvabex.obd.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.entity.NewsCategoryVO;

import java.util.List;

/**
 * 品牌资讯列表: one row an article, its title and the start of its text.
 */
public class ErShouCarListAdapter extends BaseAdapter {

	private List<NewsCategoryVO> list;
	private Activity context;

	public ErShouCarListAdapter(List<NewsCategoryVO> list, Activity context) {
		super();
		this.list = list;
		this.context = context;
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
			// The constructor's context supplies the inflater; the row is inflated without a
			// parent and the list attaches it.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_news_article, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both texts are set on every bind, so a recycled row never keeps the previous article.
		NewsCategoryVO entity = list.get(position);
		holder.tv_title.setText(entity.getTitle());
		holder.tv_content.setText(entity.getContent());
		return convertView;
	}

	static class ViewHolder {
		TextView tv_title, tv_content;

		public ViewHolder(View v) {
			tv_title = (TextView) v.findViewById(R.id.tv_news_title);
			tv_content = (TextView) v.findViewById(R.id.tv_news_content);
		}
	}
}
