/*
 * Holds one used-car listing as a mutable JavaBean: a private field per column, each with a plain
 * getter and setter, plus four *Str getters that pass the date fields to DateVO.toDateStr for
 * display text. Nothing is checked or defaulted, so int fields start at 0 and object fields at
 * null until a setter runs. toString joins every field with commas for logging, and the class
 * relies on default Java serialization with no custom logic.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;
import java.math.BigDecimal;

//二手车
public class UsedCars implements Serializable{
	private String uc_id;//uuid主键
	private String title;//标题
	private String brand_key;//车品牌车系	
	private String conf;//车配置
	private String chassis_no;//底盘号
	/**
	 * BigDecimal keeps the amount exact in decimal; UsedCarsVO carries the same prices as Double,
	 * so moving values between the two classes needs a conversion.
	 */
	private BigDecimal marcket_price;//市场价格
	private DateVO prod_date;//出产日期
	private String prod_locate;//出产地
	private DateVO insur_expired_date;//保险过期日期
	private BigDecimal used_km;//已使用公里
	/**
	 * A plain int with no range check, so the default 0 cannot be told apart from a real value of
	 * 0.
	 */
	private int used_year;//已使用年月
	private String car_type;//车型
	private String engine_no;//发动机号 
	private BigDecimal output_vol;//排量
	private String gear;//档位
	private String driven_mode;//驱动方式
	private String car_color;//车身颜色
	private String car_inside_color;//内饰色
	private BigDecimal sell_price;//转让价格
	private String owner_name;//车主姓名
	private String owner_tel;//车主电话
	private DateVO gen_time;//创建时间
	private DateVO upd_time;//更新时间
	/**
	 * The int default 0 equals the sold code in this field's list, so an instance whose status was
	 * never set reads as sold.
	 */
	private int status;//1:在卖,0:已卖,-1:打包,-2：假删
	/**
	 * Any value other than 1, including the default 0, counts as an ordinary user's listing under
	 * this field's code list.
	 */
	private int ikey;//判断是否是VIP（1：VIP用户二手车，其他都是普通用户）
	/**
	 * Typed String here, while Vehicle keeps its fours_detail_id as an int, so comparing the two
	 * needs a conversion.
	 */
	private String fours_detail_id;  //4s店ID（DETAIL_ID）
	/**
	 * An int here but a BigInteger in UsedCarsVO; copying from the VO needs a narrowing call such
	 * as intValue(), which keeps only the low 32 bits of a larger count.
	 */
	private int guid;//访问次数
	
	public String getUc_id() {
		return uc_id;
	}
	public void setUc_id(String uc_id) {
		this.uc_id = uc_id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getBrand_key() {
		return brand_key;
	}
	public void setBrand_key(String brand_key) {
		this.brand_key = brand_key;
	}
	public String getConf() {
		return conf;
	}
	public void setConf(String conf) {
		this.conf = conf;
	}
	public String getChassis_no() {
		return chassis_no;
	}
	public void setChassis_no(String chassis_no) {
		this.chassis_no = chassis_no;
	}
	public BigDecimal getMarcket_price() {
		return marcket_price;
	}
	public void setMarcket_price(BigDecimal marcket_price) {
		this.marcket_price = marcket_price;
	}
	public DateVO getProd_date() {
		return prod_date;
	}
	/**
	 * Precondition: prod_date must be set, because toDateStr is called on the field directly and a
	 * null field throws NullPointerException. Under JavaBeans naming this also reads as a
	 * read-only prod_dateStr property, so code that walks every getter reaches it too.
	 */
	public String getProd_dateStr(){
		return prod_date.toDateStr();
	}
	public void setProd_date(DateVO prod_date) {
		this.prod_date = prod_date;
	}
	public String getProd_locate() {
		return prod_locate;
	}
	public void setProd_locate(String prod_locate) {
		this.prod_locate = prod_locate;
	}
	public DateVO getInsur_expired_date() {
		return insur_expired_date;
	}
	/**
	 * Same pattern as getProd_dateStr: insur_expired_date must be non-null before this is called.
	 */
	public String getInsur_expired_dateStr(){
		return insur_expired_date.toDateStr();
	}
	public void setInsur_expired_date(DateVO insur_expired_date) {
		this.insur_expired_date = insur_expired_date;
	}
	public BigDecimal getUsed_km() {
		return used_km;
	}
	public void setUsed_km(BigDecimal used_km) {
		this.used_km = used_km;
	}
	public int getUsed_year() {
		return used_year;
	}
	public void setUsed_year(int used_year) {
		this.used_year = used_year;
	}
	public String getCar_type() {
		return car_type;
	}
	public void setCar_type(String car_type) {
		this.car_type = car_type;
	}
	public String getEngine_no() {
		return engine_no;
	}
	public void setEngine_no(String engine_no) {
		this.engine_no = engine_no;
	}
	public BigDecimal getOutput_vol() {
		return output_vol;
	}
	public void setOutput_vol(BigDecimal output_vol) {
		this.output_vol = output_vol;
	}
	public String getGear() {
		return gear;
	}
	public void setGear(String gear) {
		this.gear = gear;
	}
	public String getDriven_mode() {
		return driven_mode;
	}
	public void setDriven_mode(String driven_mode) {
		this.driven_mode = driven_mode;
	}
	public String getCar_color() {
		return car_color;
	}
	public void setCar_color(String car_color) {
		this.car_color = car_color;
	}
	public String getCar_inside_color() {
		return car_inside_color;
	}
	public void setCar_inside_color(String car_inside_color) {
		this.car_inside_color = car_inside_color;
	}
	public BigDecimal getSell_price() {
		return sell_price;
	}
	public void setSell_price(BigDecimal sell_price) {
		this.sell_price = sell_price;
	}
	public String getOwner_name() {
		return owner_name;
	}
	public void setOwner_name(String owner_name) {
		this.owner_name = owner_name;
	}
	public String getOwner_tel() {
		return owner_tel;
	}
	public void setOwner_tel(String owner_tel) {
		this.owner_tel = owner_tel;
	}
	public DateVO getGen_time() {
		return gen_time;
	}
	/**
	 * Needs gen_time set; an instance built without a creation time fails here with
	 * NullPointerException.
	 */
	public String getGen_timeStr(){
		return gen_time.toDateStr();
	}
	public void setGen_time(DateVO gen_time) {
		this.gen_time = gen_time;
	}
	public DateVO getUpd_time() {
		return upd_time;
	}
	/**
	 * Same non-null requirement for upd_time; UsedCarsVO has no matching *Str getter for its
	 * upd_time.
	 */
	public String getUpd_timeStr(){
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
	public int getIkey() {
		return ikey;
	}
	public void setIkey(int ikey) {
		this.ikey = ikey;
	}
	public String getFours_detail_id() {
		return fours_detail_id;
	}
	public void setFours_detail_id(String fours_detail_id) {
		this.fours_detail_id = fours_detail_id;
	}
	public int getGuid() {
		return guid;
	}
	public void setGuid(int guid) {
		this.guid = guid;
	}
	/**
	 * Starts with Object's class-name@hash text, then all 27 fields in declaration order,
	 * separated by commas; null fields print as null and nothing is escaped, so a comma inside
	 * title or conf shifts the apparent columns.
	 */
	@Override
	public String toString() {
		return super.toString()+","+uc_id+","+title+","+brand_key+","+conf+","+
			chassis_no+","+marcket_price+","+prod_date+","+prod_locate+","+
			insur_expired_date+","+used_km+","+used_year+","+car_type+","+engine_no+","+
			output_vol+","+gear+","+driven_mode+","+car_color+","+car_inside_color+","+
			sell_price+","+owner_name+","+owner_tel+","+gen_time+","+upd_time+","+
			status+","+ikey+","+fours_detail_id+","+guid;
	}
	
}
