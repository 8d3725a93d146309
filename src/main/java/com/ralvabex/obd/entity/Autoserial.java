/*
 * Holds one vehicle series record as mutable fields, each with a getter and a setter. All fields
 * can also be rendered in declaration order into one comma-separated string.
 */
package com.ralvabex.obd.entity;

/**
 * 车系.
 */
public class Autoserial {
	/** 车系id系列 */
	private int serialid;
	/** 品牌id */
	private int makerid;
	/** 车系编码 */
	private String serialno;
	/** 车系名称 */
	private String serialname;
	/** 车系全称 */
	private String serialnamefull;
	/** 车系级别 */
	private String carlevel;
	/** 车系图片页面 */
	private String serialpicurl;
	/** 车系官方链接 */
	private String seriallink;
	/** 状态，0=禁用，1=启用 */
	private int state;
	/** 创建人 */
	private String createman;
	/** 创建时间 */
	private String createString;
	/** 修改人 */
	private String modifyman;
	/** 修改时间 */
	private String modifyString;
	/** 备注 */
	private String remark;
	/** 车系-单品页面 */
	private String autoserialsubjectpage;
	/** 保养价格 */
	private String prod_price;

	/**
	 * The id and maker id are primitive ints, so an instance that was never filled reports 0 for
	 * them rather than null, while every String field starts as null.
	 */
	public int getSerialid() {
		return serialid;
	}

	public void setSerialid(int serialid) {
		this.serialid = serialid;
	}

	public int getMakerid() {
		return makerid;
	}

	public void setMakerid(int makerid) {
		this.makerid = makerid;
	}

	public String getSerialno() {
		return serialno;
	}

	public void setSerialno(String serialno) {
		this.serialno = serialno;
	}

	public String getSerialname() {
		return serialname;
	}

	public void setSerialname(String serialname) {
		this.serialname = serialname;
	}

	public String getSerialnamefull() {
		return serialnamefull;
	}

	public void setSerialnamefull(String serialnamefull) {
		this.serialnamefull = serialnamefull;
	}

	public String getCarlevel() {
		return carlevel;
	}

	public void setCarlevel(String carlevel) {
		this.carlevel = carlevel;
	}

	public String getSerialpicurl() {
		return serialpicurl;
	}

	public void setSerialpicurl(String serialpicurl) {
		this.serialpicurl = serialpicurl;
	}

	public String getSeriallink() {
		return seriallink;
	}

	public void setSeriallink(String seriallink) {
		this.seriallink = seriallink;
	}

	public int getState() {
		return state;
	}

	/**
	 * No check is made here, so any int is stored, including values outside the two listed for
	 * this field.
	 */
	public void setState(int state) {
		this.state = state;
	}

	public String getCreateman() {
		return createman;
	}

	public void setCreateman(String createman) {
		this.createman = createman;
	}

	public String getCreateString() {
		return createString;
	}

	/**
	 * Creation and modification times are kept as text, so no parsing or format check happens when
	 * they are set.
	 */
	public void setCreateString(String createString) {
		this.createString = createString;
	}

	public String getModifyman() {
		return modifyman;
	}

	public void setModifyman(String modifyman) {
		this.modifyman = modifyman;
	}

	public String getModifyString() {
		return modifyString;
	}

	public void setModifyString(String modifyString) {
		this.modifyString = modifyString;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getAutoserialsubjectpage() {
		return autoserialsubjectpage;
	}

	public void setAutoserialsubjectpage(String autoserialsubjectpage) {
		this.autoserialsubjectpage = autoserialsubjectpage;
	}

	public String getProd_price() {
		return prod_price;
	}

	/**
	 * The price is kept as a String, so callers must parse it before doing arithmetic with it.
	 */
	public void setProd_price(String prod_price) {
		this.prod_price = prod_price;
	}

	@Override
	public String toString() {
		// Starts with Object's class-name-at-hash form, since the class extends nothing, then
		// appends the sixteen fields in declaration order, each preceded by a comma. A null field
		// prints as the text null, so a record with only serialid 7 and makerid 3 set yields
		// com.ralvabex.obd.entity.Autoserial@<hash>,7,3,null,null,null,null,null,null,0, followed
		// by seven more nulls.
		return super.toString() + "," + serialid + "," + makerid + ","
				+ serialno + "," + serialname + "," + serialnamefull + ","
				+ carlevel + "," + serialpicurl + "," + seriallink + ","
				+ state + "," + createman + "," + createString + ","
				+ modifyman + "," + modifyString + "," + remark + ","
				+ autoserialsubjectpage + "," + prod_price;
	}
}
