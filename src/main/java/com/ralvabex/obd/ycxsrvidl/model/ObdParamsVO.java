/*
 * Carries one snapshot of vehicle diagnostic readings as a flat bean in which every field is a
 * String, so readings arrive and leave as text and no parsing, units or ranges are enforced here.
 * Callers fill it through the setters and read it back through the getters. The class keeps no
 * other state and runs no logic between calls.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;

/**
 * Every field is a String, which is Serializable, so default serialization covers the whole object
 * with no extra handling.
 */
public class ObdParamsVO implements Serializable {

	/**
	 * Each field is null until its setter runs, and the getter returns that null rather than an
	 * empty string or zero, so callers that format or parse a reading must check for it first.
	 */
	private String syyl;// 剩余油量

	private String dhtqj;// 当前挡位

	private String dpdy;// 电瓶电压

	private String dqcs;// 当前车速

	private String fdjzs;// 发动机转速

	private String fdjsj;// 发动机时间

	private String fdjsw;// 发动机水温

	private String cwhjwd;// 车外环境温度

	private String cwdqyl;// 车外大气压力

	private String jqyl;// 进气压力

	private String jqwd;// 进气温度

	private String ryyl;// 燃油压力

	private String kqll;// 空气流量

	private String jqmwz;// 节气门位置

	private String ymtbwz;// 油门踏板位置
	
	/**
	 * These three names use underscores, unlike the fields around them, and their accessors keep
	 * the same spelling (getTravel_km, getSpend_oil, getSpend_oil_hundred). Anything that maps
	 * properties by name must use these exact forms.
	 */
	private String travel_km;// 本次行程（公里

	private String spend_oil;// 本次行程（油耗 L
	
	private String spend_oil_hundred;// 百公里加仑

	private String gzhxslc;// 剩余里程

	private String gzsl;//百公里油耗
	
	private String fdjfz;//发动机负载
	
	private String cqryxz;//长期燃油修正
	
	/**
	 * Accessors are plain pass-throughs with no validation or conversion. Their order differs from
	 * the field order, with the dhtqj pair placed last, which has no effect on behavior.
	 */
	public String getGzsl() {
		return gzsl;
	}

	public void setGzsl(String gzsl) {
		this.gzsl = gzsl;
	}

	public String getSpend_oil_hundred() {
		return spend_oil_hundred;
	}

	public void setSpend_oil_hundred(String spend_oil_hundred) {
		this.spend_oil_hundred = spend_oil_hundred;
	}

	public String getSpend_oil() {
		return spend_oil;
	}

	public void setSpend_oil(String spend_oil) {
		this.spend_oil = spend_oil;
	}

	public String getGzhxslc() {
		return gzhxslc;
	}

	public void setGzhxslc(String gzhxslc) {
		this.gzhxslc = gzhxslc;
	}

	public String getTravel_km() {
		return travel_km;
	}

	public void setTravel_km(String travel_km) {
		this.travel_km = travel_km;
	}

	public String getSyyl() {
		return syyl;
	}

	public void setSyyl(String syyl) {
		this.syyl = syyl;
	}

	public String getDpdy() {
		return dpdy;
	}

	public void setDpdy(String dpdy) {
		this.dpdy = dpdy;
	}

	public String getDqcs() {
		return dqcs;
	}

	public void setDqcs(String dqcs) {
		this.dqcs = dqcs;
	}

	public String getFdjzs() {
		return fdjzs;
	}

	public void setFdjzs(String fdjzs) {
		this.fdjzs = fdjzs;
	}

	public String getFdjsj() {
		return fdjsj;
	}

	public void setFdjsj(String fdjsj) {
		this.fdjsj = fdjsj;
	}

	public String getFdjsw() {
		return fdjsw;
	}

	public void setFdjsw(String fdjsw) {
		this.fdjsw = fdjsw;
	}

	public String getCwhjwd() {
		return cwhjwd;
	}

	public void setCwhjwd(String cwhjwd) {
		this.cwhjwd = cwhjwd;
	}

	public String getCwdqyl() {
		return cwdqyl;
	}

	public void setCwdqyl(String cwdqyl) {
		this.cwdqyl = cwdqyl;
	}

	public String getJqyl() {
		return jqyl;
	}

	public void setJqyl(String jqyl) {
		this.jqyl = jqyl;
	}

	public String getJqwd() {
		return jqwd;
	}

	public void setJqwd(String jqwd) {
		this.jqwd = jqwd;
	}

	public String getRyyl() {
		return ryyl;
	}

	public void setRyyl(String ryyl) {
		this.ryyl = ryyl;
	}

	public String getKqll() {
		return kqll;
	}

	public void setKqll(String kqll) {
		this.kqll = kqll;
	}

	public String getJqmwz() {
		return jqmwz;
	}

	public void setJqmwz(String jqmwz) {
		this.jqmwz = jqmwz;
	}

	public String getYmtbwz() {
		return ymtbwz;
	}

	public void setYmtbwz(String ymtbwz) {
		this.ymtbwz = ymtbwz;
	}

	public String getFdjfz() {
		return fdjfz;
	}

	public void setFdjfz(String fdjfz) {
		this.fdjfz = fdjfz;
	}

	public String getCqryxz() {
		return cqryxz;
	}

	public void setCqryxz(String cqryxz) {
		this.cqryxz = cqryxz;
	}

	public String getDhtqj() {
		return dhtqj;
	}

	public void setDhtqj(String dhtqj) {
		this.dhtqj = dhtqj;
	}

}
