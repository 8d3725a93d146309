package com.ralvabex.obd.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of the tab screens, one fragment a page in list order. The screens rebuild their
 * fragments with new query values and set a fresh adapter; a state adapter removes the old
 * fragments, so the new ones are shown instead of the old ones found again by tag.
 */
public class MyPagerAdapter extends FragmentStatePagerAdapter {

	private List<Fragment> list;

	public MyPagerAdapter(FragmentManager fm, List<Fragment> list) {
		super(fm);
		this.list = list;
	}

	@Override
	public Fragment getItem(int position) {
		return list.get(position);
	}

	@Override
	public int getCount() {
		return list.size();
	}
}
