/*
 * Bundles an Alipay payment's details at construction. There are no setters, so the fields keep
 * their constructor values for the object's whole life.
 */
package com.ralvabex.obd.entity;

import com.ralvabex.obd.ycxsrvidl.model.XcOrder;
import java.io.Serializable;
import java.util.List;

/**
 * Alipay order handed to the pay screen as the "payResult" extra.
 */
public class PayResult implements Serializable {

	/**
	 * "alipay"
	 */
	private String payType;
	private String totalPrice;
	private String outTradeNo;
	private String cusId;
	private String phone;
	private List<XcOrder> orders;

	public PayResult(String payType, String totalPrice, String outTradeNo, String cusId,
			String phone, List<XcOrder> orders) {
		this.payType = payType;
		this.totalPrice = totalPrice;
		this.outTradeNo = outTradeNo;
		this.cusId = cusId;
		this.phone = phone;
		// The list is kept as passed, not copied, so later changes to the caller's list show
		// through. Serializing the extra requires that list and its XcOrder elements to be
		// serializable.
		this.orders = orders;
	}

	public String getPayType() {
		return payType;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public String getOutTradeNo() {
		return outTradeNo;
	}

	public String getCusId() {
		return cusId;
	}

	public String getPhone() {
		return phone;
	}

	public List<XcOrder> getOrders() {
		return orders;
	}
}
