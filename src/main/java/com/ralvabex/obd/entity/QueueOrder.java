/*
 * Holds a wash-queue snapshot: times and queue numbers as text, and the hourly rate and total as
 * ints, which read 0 when never set.
 */
package com.ralvabex.obd.entity;

/**
 * 洗车排队. queuelist is the queue numbers written one after another, five characters
 * each; carqueue is this order's number.
 */
public class QueueOrder {

	private String bookingtime;
	private String begintime;
	private String carqueue;
	/**
	 * The number at index n, counting from 0, starts at character 5 * n. With three queued numbers
	 * the string is 15 characters long, and the third number starts at index 10.
	 */
	private String queuelist;
	/**
	 * 每小时洗车数
	 */
	private int perhourwashnum;
	private int totalqueue;

	public String getBookingtime() {
		return bookingtime;
	}

	public void setBookingtime(String bookingtime) {
		this.bookingtime = bookingtime;
	}

	public String getBegintime() {
		return begintime;
	}

	public void setBegintime(String begintime) {
		this.begintime = begintime;
	}

	public String getCarqueue() {
		return carqueue;
	}

	public void setCarqueue(String carqueue) {
		this.carqueue = carqueue;
	}

	public String getQueuelist() {
		return queuelist;
	}

	public void setQueuelist(String queuelist) {
		this.queuelist = queuelist;
	}

	public int getPerhourwashnum() {
		return perhourwashnum;
	}

	public void setPerhourwashnum(int perhourwashnum) {
		this.perhourwashnum = perhourwashnum;
	}

	public int getTotalqueue() {
		return totalqueue;
	}

	public void setTotalqueue(int totalqueue) {
		this.totalqueue = totalqueue;
	}
}
