package com.ralvabex.obd.entity;

/**
 * Brand option of the used-car filter: id is sent, showText is shown.
 */
public class UsedCarConditionContainer {

	private String id;
	private String showText;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getShowText() {
		return showText;
	}

	public void setShowText(String showText) {
		this.showText = showText;
	}
}
