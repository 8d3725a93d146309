/*
 * Flattens one car model together with customer fields (cus_id, cus_name, phoneNo) and brand and
 * series catalogue fields (autobrandid, autobrandname, brandlink, country, serial names, links and
 * picture URL) into a single Serializable bean. The car columns mirror NewCars but use Double for
 * measures and BigInteger for guid. Its two time getters return formatted strings instead of the
 * stored DateVO. Its toString builds a labelled key=value listing instead of the bare comma list
 * the other models print.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;
import java.math.BigInteger;

public class NewCarsVO implements Serializable {
	private String cus_id;
	private String cus_name;
	private String new_id;
	private String fours_detail_id;
	private String brand_key;
	private String series_key;
	private String title;
	private String level;
	private String engine;
	private String gear;
	private String length_width_hgih;
	/**
	 * Each of wheel_base, marcket_price, speed and acce_time is a boxed Double, so it may be null,
	 * and unboxing a null one into a double throws NullPointerException. Being binary floating
	 * point, a value such as 0.1 is held only approximately, unlike the BigDecimal used in
	 * NewCars.
	 */
	private Double wheel_base;
	private String color;
	private Double marcket_price;
	private String structure;
	private Double speed;
	private Double acce_time;
	private String detail;
	/**
	 * Only the setters accept DateVO; no getter returns the object itself, so code outside this
	 * class can read these times only as formatted strings.
	 */
	private DateVO gen_time;
	private DateVO upd_time;
	private int status;
	/**
	 * guid and autobrandid are BigInteger, which is unbounded and may be null. ikey and status
	 * stay primitive ints that default to 0.
	 */
	private BigInteger guid;
	private int ikey;
	private BigInteger autobrandid;
	private String autobrandname;
	private String brandlink;
	private String country;
	private String autoserialsubjectpage;
	private String serialid;
	private String seriallink;
	private String serialname;
	private String serialnamefull;
	private String serialpicurl;
	/**
	 * The accessors for phoneNo come before the field itself. Java resolves field names across the
	 * whole class body, so this order has no effect.
	 */
	public String getPhoneNo() {
		return phoneNo;
	}
	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}
	private String phoneNo;
	public String getCus_id() {
		return cus_id;
	}
	public void setCus_id(String cus_id) {
		this.cus_id = cus_id;
	}
	public String getCus_name() {
		return cus_name;
	}
	public void setCus_name(String cus_name) {
		this.cus_name = cus_name;
	}
	public String getNew_id() {
		return new_id;
	}
	public void setNew_id(String new_id) {
		this.new_id = new_id;
	}
	public String getFours_detail_id() {
		return fours_detail_id;
	}
	public void setFours_detail_id(String fours_detail_id) {
		this.fours_detail_id = fours_detail_id;
	}
	public String getBrand_key() {
		return brand_key;
	}
	public void setBrand_key(String brand_key) {
		this.brand_key = brand_key;
	}
	public String getSeries_key() {
		return series_key;
	}
	public void setSeries_key(String series_key) {
		this.series_key = series_key;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getEngine() {
		return engine;
	}
	public void setEngine(String engine) {
		this.engine = engine;
	}
	public String getGear() {
		return gear;
	}
	public void setGear(String gear) {
		this.gear = gear;
	}
	public String getLength_width_hgih() {
		return length_width_hgih;
	}
	public void setLength_width_hgih(String length_width_hgih) {
		this.length_width_hgih = length_width_hgih;
	}
	public Double getWheel_base() {
		return wheel_base;
	}
	public void setWheel_base(Double wheel_base) {
		this.wheel_base = wheel_base;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public Double getMarcket_price() {
		return marcket_price;
	}
	public void setMarcket_price(Double marcket_price) {
		this.marcket_price = marcket_price;
	}
	public String getStructure() {
		return structure;
	}
	public void setStructure(String structure) {
		this.structure = structure;
	}
	public Double getSpeed() {
		return speed;
	}
	public void setSpeed(Double speed) {
		this.speed = speed;
	}
	public Double getAcce_time() {
		return acce_time;
	}
	public void setAcce_time(Double acce_time) {
		this.acce_time = acce_time;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	/**
	 * Returns a String, not the DateVO passed to setGen_time, so reader and writer use different
	 * types. Each call formats with toDateStr and throws NullPointerException if no date was set.
	 */
	public String getGen_time() {
		return gen_time.toDateStr();
	}
	public void setGen_time(DateVO gen_time) {
		this.gen_time = gen_time;
	}
	/**
	 * Follows the same contract as getGen_time, for upd_time: it is formatted on each call, and a
	 * null value throws.
	 */
	public String getUpd_time() {
		return upd_time.toDateStr();
	}
	public void setUpd_time(DateVO upd_time) {
		this.upd_time = upd_time;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public BigInteger getGuid() {
		return guid;
	}
	public void setGuid(BigInteger guid) {
		this.guid = guid;
	}
	public int getIkey() {
		return ikey;
	}
	public void setIkey(int ikey) {
		this.ikey = ikey;
	}
	public BigInteger getAutobrandid() {
		return autobrandid;
	}
	public void setAutobrandid(BigInteger autobrandid) {
		this.autobrandid = autobrandid;
	}
	public String getAutobrandname() {
		return autobrandname;
	}
	public void setAutobrandname(String autobrandname) {
		this.autobrandname = autobrandname;
	}
	public String getBrandlink() {
		return brandlink;
	}
	public void setBrandlink(String brandlink) {
		this.brandlink = brandlink;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public String getAutoserialsubjectpage() {
		return autoserialsubjectpage;
	}
	public void setAutoserialsubjectpage(String autoserialsubjectpage) {
		this.autoserialsubjectpage = autoserialsubjectpage;
	}
	public String getSerialid() {
		return serialid;
	}
	public void setSerialid(String serialid) {
		this.serialid = serialid;
	}
	public String getSeriallink() {
		return seriallink;
	}
	public void setSeriallink(String seriallink) {
		this.seriallink = seriallink;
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
	public String getSerialpicurl() {
		return serialpicurl;
	}
	public void setSerialpicurl(String serialpicurl) {
		this.serialpicurl = serialpicurl;
	}
	/**
	 * The labels "fours_detall_id" and "detall" are spelled otherwise than the field names.
	 * phoneNo, pic_big and pic_log are not printed.
	 */
	@Override
	public String toString() {
		// Builds a bracketed key=value list under the literal prefix New_carsVO, without Object's
		// hash part. gen_time and upd_time are printed through DateVO's own toString rather than
		// toDateStr, so they may differ from what the getters return. A fresh object with cus_id
		// C1 starts New_carsVO [cus_id=C1, cus_name=null, new_id=null, and status=0 and ikey=0
		// appear further on.
		return "New_carsVO [cus_id=" + cus_id + ", cus_name=" + cus_name
				+ ", new_id=" + new_id + ", fours_detall_id="
				+ fours_detail_id + ", brand_key=" + brand_key
				+ ", series_key=" + series_key + ", title=" + title
				+ ", level=" + level + ", engine=" + engine + ", gear=" + gear
				+ ", length_width_hgih=" + length_width_hgih + ", wheel_base="
				+ wheel_base + ", color=" + color + ", marcket_price="
				+ marcket_price + ", structure=" + structure + ", speed="
				+ speed + ", acce_time=" + acce_time + ", detall=" + detail
				+ ", gen_time=" + gen_time + ", upd_time=" + upd_time
				+ ", status=" + status + ", guid=" + guid + ", ikey=" + ikey
				+ ", autobrandid=" + autobrandid + ", autobrandname="
				+ autobrandname + ", brandlink=" + brandlink + ", country="
				+ country + ", autoserialsubjectpage=" + autoserialsubjectpage
				+ ", serialid=" + serialid + ", seriallink=" + seriallink
				+ ", serialname=" + serialname + ", serialnamefull="
				+ serialnamefull + ", serialpicurl=" + serialpicurl + "]";
	}
	
	/**
	 * These two fields are declared at the end of the class; they start null and have plain
	 * accessors below.
	 */
	private String pic_big;
	private String pic_log;
	
	public String getPic_big() {
		return pic_big;
	}
	public void setPic_big(String pic_big) {
		this.pic_big = pic_big;
	}
	public String getPic_log() {
		return pic_log;
	}
	public void setPic_log(String pic_log) {
		this.pic_log = pic_log;
	}
}
