/*
 * Builds a response object for an order. One constructor copies id, number, contact, phone,
 * vehicle and status from an XcOrder, and the other fills only the two service-time strings from
 * DateVO values. The status is stored as display text that setStatus derives from an integer code.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;

/**
 * 订单返回信息对象
 * 
 */
public class DTOOrder implements Serializable {

	private int id;
	private String order_no;

	private String contact_person;

	private String phone;
	private String status;

	private String vehicle_no;

	/**
	 * Starts as an empty string, so the getter returns "" rather than null when no start time is
	 * given, which includes objects built from an XcOrder.
	 */
	private String start_service_timeStr = "";

	private String service_finish_timeStr = "";

	/**
	 * Either DateVO may be null, and a null one leaves its string empty instead of having
	 * toDateStr called on it.
	 */
	public DTOOrder(DateVO startServiceTime, DateVO finishServiceTime) {
		if (startServiceTime != null) {
			start_service_timeStr = startServiceTime.toDateStr();
		}
		if (finishServiceTime != null) {
			service_finish_timeStr = finishServiceTime.toDateStr();
		}
	}

	public DTOOrder(XcOrder order) {
		this.setOrder_no(order.getOrder_no());
		this.setId(order.getId());
		this.setContact_person(order.getContact_person());
		this.setPhone(order.getPhone());
		this.setVehicle_no(order.getVehicle_no());
		this.setStatus(order.getStatus());

	}
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public String getContact_person() {
		return contact_person;
	}

	public void setContact_person(String contact_person) {
		this.contact_person = contact_person;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Maps codes 0 to 3 to fixed status texts; for example, 2 gives the awaiting-service text. Any
	 * other code leaves status unchanged, which is null on a fresh object.
	 */
	public void setStatus(int status) {
		if (status == 1) {
			this.status = "待支付";
		} else if (status == 2) {
			this.status = "待服务";
		} else if (status == 0) {
			this.status = "待确认";
		}

		else if (status == 3) {
			this.status = "已完成";
		}

	}

	public String getVehicle_no() {
		return vehicle_no;
	}

	public void setVehicle_no(String vehicle_no) {
		this.vehicle_no = vehicle_no;
	}

	public String getStart_service_timeStr() {
		return start_service_timeStr;
	}

	public String getService_finish_timeStr() {
		return service_finish_timeStr;
	}

}
