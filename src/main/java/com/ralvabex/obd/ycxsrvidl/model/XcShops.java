/*
 * Describes a shop record, covering identity, location, status, review, audit fields and listing
 * extras, as a serializable bean written and read through plain setters and getters. No setter
 * validates or converts, so int fields default to 0 and object fields, including the messages
 * list, to null until set. The four ...Str getters, which format DateVO fields through toDateStr,
 * and toString are the only methods that compute anything. Values such as distance_mile are stored
 * as given; nothing here calculates them.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 店铺信息表(Xc_shops)
 */
public class XcShops implements Serializable {

	/**
	 * id is an int, so a shop never given an id reads 0.
	 */
	private int id;
	/** 门店名称 */
	private String shopsname;
	/**  门店简图名称 */
	private String shopsabbreviation;
	/** 简介 */
	private String introducecontent;
	/** 地址 */
	private String address;
	/** 手机号码 */
	private String mobile;
	/** 所在省 */
	private String province;
	/** 所在市 */
	private String city;
	/** 所在区 */
	private String district;
	/** 经度 */
	private BigDecimal coordinatex;
	/** 纬度 */
	private BigDecimal coordinatey;
	/** 繁忙状态(0=正常，1=繁忙) */
	private int busystatus;
	/** 已预定洗车数 */
	private int orderamount;
	/** 营业时间 */
	private String opentime;
	/** 审核状态 */
	private int checkstatus;
	/** 审核码 */
	private String checkcode;
	/** 审核时间 */
	private DateVO checktime;
	/** 提交时间 */
	private DateVO submittime;
	/** 评分 */
	private BigDecimal score;
	/** 审核人账号 */
	private String verifier;
	/** 排名 */
	private int rank;
	/** 是否被删除(Y-是,N-否) */
	private String isdel;
	/** 创建时间 */
	private DateVO create_time;
	/** 创建人ID */
	private int create_id;
	/** 修改时间 */
	private DateVO update_time;
	/** 修改人ID */
	private int update_id;

	/** 洗车店车队 图片路径*/
	private String picpath;

	/** 优惠活动*/
	private String cheap_activity;

	/** 公司规模*/
	private String company_size;

	/** 联系人*/
	private String contact_person;

	/** 距离数据 */
	private String distance_mile;

	//是否新引进的店铺
	private String isNewFirm;
	
	/** 洗车机器每小时洗车量*/
	private int wash_car_num_per_hour;
	/**
	 * wash_car_num_per_hour defaults to 0, so an unset rate reads the same as zero cars per hour;
	 * the setter accepts any int, negatives included.
	 */
	public void setWash_car_num_per_hour(int wash_car_num_per_hour) {
		this.wash_car_num_per_hour = wash_car_num_per_hour;
	}
	public int getWash_car_num_per_hour() {
		return wash_car_num_per_hour;
	}

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * telephone is a separate field from mobile; setting one does not touch the other, and
	 * telephone is not part of toString.
	 */
	private String telephone;
	public String getTelephone() {
		return telephone;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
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


	/**
	 * The setter stores the caller's list reference and the getter returns that same list, so
	 * changes made through either side show up in this shop. It stays null until set and is left
	 * out of toString.
	 */
	private List<EssenceInfoEntity> messages;

	public List<EssenceInfoEntity> getMessages() {
		return messages;
	}
	public void setMessages(List<EssenceInfoEntity> messages) {
		this.messages = messages;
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
	/**
	 * Coordinates are BigDecimal so their digits are kept exactly; both are null until set, and
	 * nothing here checks their range.
	 */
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
	/**
	 * busystatus accepts any int; the 0/1 meaning in its field comment is not enforced by the
	 * setter.
	 */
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
	public String getCheckcode() {
		return checkcode;
	}
	public void setCheckcode(String checkcode) {
		this.checkcode = checkcode;
	}
	public DateVO getChecktime() {
		return checktime;
	}
	/**
	 * Formats checktime through DateVO.toDateStr, so it throws NullPointerException while
	 * checktime is null, whereas getChecktime just returns null.
	 */
	public String getChecktimeStr() {
		return checktime.toDateStr();
	}
	public void setChecktime(DateVO checktime) {
		this.checktime = checktime;
	}
	public DateVO getSubmittime() {
		return submittime;
	}
	/**
	 * Same delegation for submittime, with the same need for a non-null value.
	 */
	public String getSubmittimeStr() {
		return submittime.toDateStr();
	}
	public void setSubmittime(DateVO submittime) {
		this.submittime = submittime;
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
	/**
	 * The setter stores any String; the Y/N values named in the field comment are not checked.
	 */
	public String getIsdel() {
		return isdel;
	}
	public void setIsdel(String isdel) {
		this.isdel = isdel;
	}

	public DateVO getCreate_time() {
		return create_time;
	}
	/**
	 * Throws NullPointerException while create_time is null, as the other ...Str getters do.
	 */
	public String getCreate_timeStr() {
		return create_time.toDateStr();
	}
	public void setCreate_time(DateVO create_time) {
		this.create_time = create_time;
	}
	public int getCreate_id() {
		return create_id;
	}
	public void setCreate_id(int create_id) {
		this.create_id = create_id;
	}

	public DateVO getUpdate_time() {
		return update_time;
	}
	/**
	 * Same rule for update_time: it must be set before this is called.
	 */
	public String getUpdate_timeStr() {
		return update_time.toDateStr();
	}
	public void setUpdate_time(DateVO update_time) {
		this.update_time = update_time;
	}
	public int getUpdate_id() {
		return update_id;
	}
	public void setUpdate_id(int update_id) {
		this.update_id = update_id;
	}

	public String getPicpath() {
		return picpath;
	}
	public void setPicpath(String picpath) {
		this.picpath = picpath;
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

	public String getContact_person() {
		return contact_person;
	}
	public void setContact_person(String contact_person) {
		this.contact_person = contact_person;
	}


	/**
	 * Stored exactly as given; this class never computes it from the coordinates.
	 */
	public String getDistance_mile() {
		return distance_mile;
	}
	public void setDistance_mile(String distance_mile) {
		this.distance_mile = distance_mile;
	}

	public String getIsNewFirm() {
		return isNewFirm;
	}
	public void setIsNewFirm(String isNewFirm) {
		this.isNewFirm = isNewFirm;
	}

	@Override
	public String toString() {
		// Object.toString's class-name@hash prefix followed by 32 comma-joined fields, from id
		// through isNewFirm. telephone, wash_car_num_per_hour and messages are not included. Null
		// fields, DateVO ones included, print as null without failing. Because text fields such as
		// address or introducecontent may themselves contain commas, the output cannot be split
		// back into fields reliably.
		return super.toString()+","+id+","+shopsname+","+shopsabbreviation+","+introducecontent
				+","+address+","+mobile
				+","+province+","+city+","+district+","+coordinatex+","+coordinatey+","+busystatus
				+","+orderamount+","+opentime+","+checkstatus+","+checkcode+","+checktime+","+submittime
				+","+score+","+verifier+","+rank+","+isdel+","+create_time+","+create_id+","+update_time
				+","+update_id
				+","+picpath
				+","+cheap_activity
				+","+company_size
				+","+contact_person
				+","+distance_mile
				+","+isNewFirm;
	}

}
