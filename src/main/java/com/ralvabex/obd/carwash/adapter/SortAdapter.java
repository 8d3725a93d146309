package com.ralvabex.obd.carwash.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.carwash.model.SortModel;

import java.util.List;

/**
 * 选择城市 rows, sorted by their pinyin letter. The first city of each letter shows that letter
 * above it. A section is the letter's char value, so the side bar and the search box can jump to
 * the first city of a letter.
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {

	private List<SortModel> list;
	private Context context;

	public SortAdapter(Context context, List<SortModel> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Shows another list (e.g. the cities a search kept) and redraws the rows.
	 */
	public void updateListView(List<SortModel> list) {
		this.list = list;
		notifyDataSetChanged();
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_cw_sort_city, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		SortModel entity = list.get(pos);
		// The letter shows only above the first city that has it.
		int section = getSectionForPosition(pos);
		if (section != -1 && pos == getPositionForSection(section)) {
			holder.tv_catalog.setVisibility(View.VISIBLE);
			holder.tv_catalog.setText(entity.getSortLetters());
		} else {
			holder.tv_catalog.setVisibility(View.GONE);
		}
		holder.tv_title.setText(entity.getName());
		return convertView;
	}

	/**
	 * The char value of the letter the city at this position is sorted under; -1 when it has none.
	 */
	public int getSectionForPosition(int position) {
		String letters = list.get(position).getSortLetters();
		if (letters == null || letters.length() == 0) {
			return -1;
		}
		return letters.charAt(0);
	}

	/**
	 * The position of the first city sorted under the letter with this char value; -1 when no
	 * city has it.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String letters = list.get(i).getSortLetters();
			if (letters != null && letters.length() > 0
					&& Character.toUpperCase(letters.charAt(0)) == section) {
				return i;
			}
		}
		return -1;
	}

	public Object[] getSections() {
		return null;
	}

	static class ViewHolder {

		TextView tv_catalog;
		TextView tv_title;

		public ViewHolder(View v) {
			tv_catalog = (TextView) v.findViewById(R.id.tv_sort_catalog);
			tv_title = (TextView) v.findViewById(R.id.tv_sort_title);
		}
	}
}
