package com.ralvabex.obd.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * WeChat payment request, the "item" extra of WxPayActivity. type "1" is a car-wash order,
 * "2" a device recharge; id is the order or recharge id.
 */
public class PayVO implements Serializable {

	private String id;
	private String body;
	private String type;
	private BigDecimal price;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}
}
