/*
 * Maps a tab position to its chart titles; positions 1 to 3 have their own entries, and 0 or any
 * other value gets the average-consumption titles.
 */
package com.ralvabex.obd.widget.chart;

import com.ralvabex.obd.entity.StatisticsTitleEntity;

/**
 * 油耗统计四个选项卡的图表标题
 */
public class StatisticsTitleConstant {

	/**
	 * @param position 0 平均油耗, 1 耗油总量, 2 耗油总费, 3 总里程
	 */
	public static StatisticsTitleEntity getSelectionTitle(int position) {
		switch (position) {
			case 1:
				return new StatisticsTitleEntity("耗油总量", "", "日期", "L");
			case 2:
				return new StatisticsTitleEntity("耗油总费", "", "日期", "元");
			case 3:
				return new StatisticsTitleEntity("总里程", "", "日期", "Km");
			default:
				return new StatisticsTitleEntity("平均油耗", "", "日期", "L/100Km");
		}
	}
}
