/*
 * Supplies an empty view so the pager has a page to show; the three subclasses add nothing, so all
 * four page types behave the same.
 */
package com.ralvabex.obd.fragment.oilcost;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 耗油统计的一页(平均油耗); 图表由 OilCostStatisticsActivity 画在它自己的图表区里, 这一页只占位
 */
public class OilCostFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is built from getActivity(), so this must run while the fragment is attached;
		// the inflater and container are ignored.
		return new LinearLayout(getActivity());
	}
}
