package com.ralvabex.obd.adapter;

import com.ralvabex.obd.entity.ErShouChe;

import java.util.List;

/**
 * 二手车价格筛选: the rows of the age filter, each showing its price option.
 */
public class ErShouCheJaGeListAdapter extends ErShouCheListAdapter {

	public ErShouCheJaGeListAdapter(List<ErShouChe> list) {
		super(list);
	}

	@Override
	protected String option(ErShouChe item) {
		return item.getPrice();
	}
}
