/*
 * Serializable record of one merchant: names, contact details, location, opening times, status
 * codes, rating and audit fields. It also holds the shop's products and services, both as a JSON
 * string and as a list of Shopsprice. Every getter returns the stored field and every setter
 * stores its argument unchanged, with no validation or conversion between fields. toString joins
 * most fields into one comma-separated line.
 */
package com.ralvabex.obd.carwash.model;

import com.ralvabex.obd.ycxsrvidl.model.Shopsprice;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 商户信息
 * 
 * 
 */
public class Shops implements Serializable{
	/**
	 * Primitive int fields such as id, rank and orderamount default to 0 when never set, so 0
	 * cannot be told apart from unset. The object fields default to null.
	 */
	private int id;// 商户ID
	private String shopsname;// 商户全名
	private String shopsabbreviation;// 商户简称
	private String company_size;//服务人员数
	private String cheap_activity;
	private String introducecontent;// 商户简介
	private String address; // 详细地址
	private String mobile;// 联系电话
	private String province;// 所在省份
	private String city;// 所在城市
	private String district;// 所在地区
	/**
	 * Begin and end times are kept as strings exactly as given. Nothing here parses them or
	 * compares them with opentime.
	 */
	private String shopsbegintime;//开始时间
	private String shopsendtime;//结束时间
	/**
	 * BigDecimal keeps the coordinate digits exactly. A shop with no position has null here, which
	 * toString prints as "null".
	 */
	private BigDecimal coordinatex; // 所在x坐标
	private BigDecimal coordinatey; // 所在y坐标
	/**
	 * The int codes for busy, check status and rank carry no meaning inside this class; it only
	 * stores them.
	 */
	private int busystatus; // 忙碌标识
	private int orderamount; // 当前订单数量
	private String opentime; // 营业时间
	private int checkstatus; // 审核状态
	private BigDecimal score; // 评分
	private String picpath;
	private String verifier; // 审核人
	private int rank; // 排名
	/**
	 * Kept as a string, not a boolean, and this class gives its values no meaning.
	 */
	private String isdel; // 删除标识
	private String create_time; // 创建时间
	private int create_id; // 创建ID
	private String update_time; // 更新时间
	private int update_id;//更新人ID
	/**
	 * Nothing in this class keeps priceJsonStr and allPrices in step; each is set on its own.
	 */
	private String priceJsonStr;//商铺的产品和服务json数据
	public String getShopsbegintime() {
		return shopsbegintime;
	}

	public void setShopsbegintime(String shopsbegintime) {
		this.shopsbegintime = shopsbegintime;
	}

	public String getShopsendtime() {
		return shopsendtime;
	}

	public void setShopsendtime(String shopsendtime) {
		this.shopsendtime = shopsendtime;
	}

	public String getCheap_activity() {
		return cheap_activity;
	}

	public void setCheap_activity(String cheap_activity) {
		this.cheap_activity = cheap_activity;
	}

	public String getCompany_size() {
		return company_size;
	}

	public void setCompany_size(String company_size) {
		this.company_size = company_size;
	}

	public String getPicpath() {
		return picpath;
	}

	public void setPicpath(String picpath) {
		this.picpath = picpath;
	}

	public String getPriceJsonStr() {
		return priceJsonStr;
	}

	public void setPriceJsonStr(String priceJsonStr) {
		this.priceJsonStr = priceJsonStr;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes the caller makes also change this
	 * shop.
	 */
	public List<Shopsprice> getAllPrices() {
		return allPrices;
	}

	public void setAllPrices(List<Shopsprice> allPrices) {
		this.allPrices = allPrices;
	}

	/**
	 * Serializing a Shops also serializes this list and every Shopsprice in it.
	 */
	private List<Shopsprice> allPrices;

	/**
	 * Declared after the methods but treated like the other string fields, and included in
	 * toString.
	 */
	private String contact_person;// 商户经理

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getShopsname() {
		return shopsname;
	}

	public void setShopsname(String shopsname) {
		this.shopsname = shopsname;
	}

	public String getShopsabbreviation() {
		return shopsabbreviation;
	}

	public void setShopsabbreviation(String shopsabbreviation) {
		this.shopsabbreviation = shopsabbreviation;
	}

	public String getIntroducecontent() {
		return introducecontent;
	}

	public void setIntroducecontent(String introducecontent) {
		this.introducecontent = introducecontent;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public BigDecimal getCoordinatex() {
		return coordinatex;
	}

	public void setCoordinatex(BigDecimal coordinatex) {
		this.coordinatex = coordinatex;
	}

	public BigDecimal getCoordinatey() {
		return coordinatey;
	}

	public void setCoordinatey(BigDecimal coordinatey) {
		this.coordinatey = coordinatey;
	}

	public int getBusystatus() {
		return busystatus;
	}

	public void setBusystatus(int busystatus) {
		this.busystatus = busystatus;
	}

	public int getOrderamount() {
		return orderamount;
	}

	public void setOrderamount(int orderamount) {
		this.orderamount = orderamount;
	}

	public String getOpentime() {
		return opentime;
	}

	public void setOpentime(String opentime) {
		this.opentime = opentime;
	}

	public int getCheckstatus() {
		return checkstatus;
	}

	public void setCheckstatus(int checkstatus) {
		this.checkstatus = checkstatus;
	}

	public BigDecimal getScore() {
		return score;
	}

	public void setScore(BigDecimal score) {
		this.score = score;
	}

	public String getVerifier() {
		return verifier;
	}

	public void setVerifier(String verifier) {
		this.verifier = verifier;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public String getIsdel() {
		return isdel;
	}

	public void setIsdel(String isdel) {
		this.isdel = isdel;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public int getCreate_id() {
		return create_id;
	}

	public void setCreate_id(int create_id) {
		this.create_id = create_id;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public int getUpdate_id() {
		return update_id;
	}

	public void setUpdate_id(int update_id) {
		this.update_id = update_id;
	}

	public String getContact_person() {
		return contact_person;
	}

	public void setContact_person(String contact_person) {
		this.contact_person = contact_person;
	}

	@Override
	public String toString() {
		// Starts with Object's toString, the class name and hash, then lists fields separated by
		// commas. picpath, priceJsonStr and allPrices are left out. The order differs from the
		// declarations: cheap_activity, company_size, contact_person and the begin and end times
		// come after update_time, and update_id is last. For id 5 and shopsname "A", the text
		// after the hash begins ",5,A,".
		return super.toString() + "," + id + "," + shopsname + ","
				+ shopsabbreviation + "," + introducecontent + "," + address
				+ "," + mobile + "," + province + "," + city + "," + district
				+ "," + coordinatex + "," + coordinatey + "," + busystatus
				+ "," + orderamount + "," + opentime + "," + checkstatus + ","
				+ score + "," + verifier + "," + rank + "," + isdel + ","
				+ create_time + "," + create_id + "," + update_time + ","
				+ cheap_activity + "," + company_size + ","
				+ contact_person + "," + shopsbegintime + "," + shopsendtime
				+  "," + update_id ;

	}

}
