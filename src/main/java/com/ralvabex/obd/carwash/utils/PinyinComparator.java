/*
 * Orders SortModel entries by their sort letters: first by rank group, then by plain string order
 * inside a group.
 */
package com.ralvabex.obd.carwash.utils;

import com.ralvabex.obd.carwash.model.SortModel;

import java.util.Comparator;

/**
 * 按首字母排序: "@" first, then A to Z, "#" last.
 */
public class PinyinComparator implements Comparator<SortModel> {

	@Override
	public int compare(SortModel o1, SortModel o2) {
		int r1 = rank(o1.getSortLetters());
		int r2 = rank(o2.getSortLetters());
		if (r1 != r2) {
			// Ranks run from 0 to 2, so the difference cannot overflow; for example "@" against
			// "B" gives 0 - 1 = -1.
			return r1 - r2;
		}
		return o1.getSortLetters().compareTo(o2.getSortLetters());
	}

	private static int rank(String letters) {
		if ("@".equals(letters)) {
			return 0;
		}
		if ("#".equals(letters)) {
			return 2;
		}
		return 1;
	}
}
