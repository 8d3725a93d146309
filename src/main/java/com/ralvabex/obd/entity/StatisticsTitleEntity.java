/*
 * Immutable holder of four chart title strings, set once through the constructor and read through
 * getters; there are no setters, so changing any title needs a new instance.
 */
package com.ralvabex.obd.entity;

/**
 * 统计图表的标题
 */
public class StatisticsTitleEntity {

	private String topTitle;
	private String bottomTitle;
	private String xTitle;
	private String yTitle;

	public StatisticsTitleEntity(String topTitle, String bottomTitle, String xTitle, String yTitle) {
		this.topTitle = topTitle;
		this.bottomTitle = bottomTitle;
		this.xTitle = xTitle;
		this.yTitle = yTitle;
	}

	public String getTopTitle() {
		return topTitle;
	}

	public String getBottomTitle() {
		return bottomTitle;
	}

	public String getxTitle() {
		return xTitle;
	}

	public String getyTitle() {
		return yTitle;
	}
}
