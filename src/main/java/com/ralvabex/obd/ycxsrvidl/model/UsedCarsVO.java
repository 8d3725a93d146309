/*
 * Carries a used-car listing together with brand fields, picture fields and the customer's cus_id
 * and cus_name. The listing columns are the same as in UsedCars, but amounts are Double instead of
 * BigDecimal, guid is a BigInteger, and the 4s-shop id is named fours_detall_id, so values copied
 * from UsedCars must be converted and matched field by field. Like UsedCars, it is a mutable
 * JavaBean with unchecked setters, and its *Str getters format DateVO fields through toDateStr. It
 * has no toString override, so logging an instance prints only Object's class name and hash.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;
import java.math.BigInteger;

//二手车
public class UsedCarsVO implements Serializable{
	private String uc_id;//uuid主键
	private String title;//标题
	private String brand_key;//车品牌车系	
	private String conf;//车配置
	private String chassis_no;//底盘号
	/**
	 * Double is binary floating point, so a price such as 0.1 is not held exactly, and sums of
	 * many prices can differ in the last digits from the same sums done with the BigDecimal fields
	 * of UsedCars.
	 */
	private Double marcket_price;//市场价格
	private DateVO prod_date;//出产日期
	private String prod_locate;//出产地
	private DateVO insur_expired_date;//保险过期日期
	/**
	 * A nullable wrapper: an unset value stays null, and unboxing it into a double throws
	 * NullPointerException.
	 */
	private Double used_km;//已使用公里
	private int used_year;//已使用年月
	private String car_type;//车型
	private String engine_no;//发动机号 
	private Double output_vol;//排量
	private String gear;//档位
	private String driven_mode;//驱动方式
	private String car_color;//车身颜色
	private String car_inside_color;//内饰色
	private Double sell_price;//转让价格
	private String owner_name;//车主姓名
	private String owner_tel;//车主电话
	private DateVO gen_time;//创建时间
	private DateVO upd_time;//更新时间
	/**
	 * As in UsedCars, the int default 0 equals the sold code, so an instance that was never
	 * populated reads as sold.
	 */
	private int status;//1:在卖,0:已卖,-1:打包,-2：假删
	private int ikey;//判断是否是VIP（1：VIP用户二手车，其他都是普通用户）
	/**
	 * The getter and setter follow the fours_detall_id spelling, so this property does not pair by
	 * name with UsedCars.fours_detail_id, and a by-name copy between the two classes skips it.
	 */
	private String fours_detall_id;  //4s店ID（DETAIL_ID）
	/**
	 * BigInteger has no upper bound, unlike the int guid in UsedCars, and it starts as null rather
	 * than 0 when unset.
	 */
	private BigInteger guid;//访问次数
	/**
	 * Also a BigInteger, so an unset brand id is null rather than 0.
	 */
	private BigInteger autobrandid;//车品牌编号
	private String     autobrandname;//车品牌名称
	private String     brandlink;//车品牌网址
	private String     country;//国别
	private String	 pic_big;//图片
	private String	 pic_log;//图标
	
	//用户信息
	private String cus_id;//用户编号
	private String cus_name;//用户姓名
	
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
	public Double getMarcket_price() {
		return marcket_price;
	}
	public void setMarcket_price(Double marcket_price) {
		this.marcket_price = marcket_price;
	}
	public DateVO getProd_date() {
		return prod_date;
	}
	/**
	 * Requires prod_date to be non-null; the field is dereferenced directly.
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
	public void setInsur_expired_date(DateVO insur_expired_date) {
		this.insur_expired_date = insur_expired_date;
	}
	/**
	 * Requires insur_expired_date to be set, or the call throws NullPointerException.
	 */
	public String getInsur_expired_dateStr(){
		return insur_expired_date.toDateStr();
	}
	public Double getUsed_km() {
		return used_km;
	}
	public void setUsed_km(Double used_km) {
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
	public Double getOutput_vol() {
		return output_vol;
	}
	public void setOutput_vol(Double output_vol) {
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
	public Double getSell_price() {
		return sell_price;
	}
	public void setSell_price(Double sell_price) {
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
	 * Formats gen_time. upd_time has only a raw getter in this class, so callers who want its text
	 * must call toDateStr on it themselves.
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
	public String getFours_detall_id() {
		return fours_detall_id;
	}
	public void setFours_detall_id(String fours_detall_id) {
		this.fours_detall_id = fours_detall_id;
	}
	public BigInteger getGuid() {
		return guid;
	}
	public void setGuid(BigInteger guid) {
		this.guid = guid;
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
