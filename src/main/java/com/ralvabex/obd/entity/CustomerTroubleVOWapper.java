package com.ralvabex.obd.entity;

/**
 * Trouble item of the "listTrouble" array. cus_name holds the kind of reminder, e.g.
 * "车辆超速提醒"; genTime is text.
 */
public class CustomerTroubleVOWapper {

	private String cus_name;
	private String description;
	private String genTime;

	public String getCus_name() {
		return cus_name;
	}

	public void setCus_name(String cus_name) {
		this.cus_name = cus_name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getGenTime() {
		return genTime;
	}

	public void setGenTime(String genTime) {
		this.genTime = genTime;
	}
}
