package com.ralvabex.obd.entity;

/**
 * 4S店配置项. FourSActivity reads conf_value of the entries in server order:
 * introduction, address, email, phone.
 */
public class AboutFoursInfoVO {

	private String conf_value;

	public String getConf_value() {
		return conf_value;
	}

	public void setConf_value(String conf_value) {
		this.conf_value = conf_value;
	}
}
