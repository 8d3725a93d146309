/*
 * Holds eight unread counters, one per reminder kind, each an int with a getter and setter and no
 * checks. Primitive fields default to 0, so a counter never set reads as zero rather than null,
 * and nothing here rejects a negative value.
 */
package com.ralvabex.obd.entity;

/**
 * Unread message counts per kind of reminder.
 */
public class UnReadMessageCount {

	/**
	 * Field and accessor names keep the underscore form, so any bean-style mapping of this class
	 * uses keys such as fours_num.
	 */
	private int fours_num;
	private int trouble_num;
	private int speed_num;
	private int startfire_num;
	private int lowbattery_num;
	private int maintain_num;
	private int deviceoffline_num;
	/**
	 * System messages are counted separately from the seven reminder kinds above.
	 */
	private int unreadsystemmessage_num;

	public int getFours_num() {
		return fours_num;
	}

	public void setFours_num(int fours_num) {
		this.fours_num = fours_num;
	}

	public int getTrouble_num() {
		return trouble_num;
	}

	public void setTrouble_num(int trouble_num) {
		this.trouble_num = trouble_num;
	}

	public int getSpeed_num() {
		return speed_num;
	}

	public void setSpeed_num(int speed_num) {
		this.speed_num = speed_num;
	}

	public int getStartfire_num() {
		return startfire_num;
	}

	public void setStartfire_num(int startfire_num) {
		this.startfire_num = startfire_num;
	}

	public int getLowbattery_num() {
		return lowbattery_num;
	}

	public void setLowbattery_num(int lowbattery_num) {
		this.lowbattery_num = lowbattery_num;
	}

	public int getMaintain_num() {
		return maintain_num;
	}

	public void setMaintain_num(int maintain_num) {
		this.maintain_num = maintain_num;
	}

	public int getDeviceoffline_num() {
		return deviceoffline_num;
	}

	public void setDeviceoffline_num(int deviceoffline_num) {
		this.deviceoffline_num = deviceoffline_num;
	}

	public int getUnreadsystemmessage_num() {
		return unreadsystemmessage_num;
	}

	public void setUnreadsystemmessage_num(int unreadsystemmessage_num) {
		this.unreadsystemmessage_num = unreadsystemmessage_num;
	}
}
