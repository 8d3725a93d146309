/*
 * Describes one vehicle bound to a device: its identity numbers, purchase data, owning customer
 * and delivery-order link. It is a mutable JavaBean in which each field has a plain getter and
 * setter, bind_time and cardate also have *Str getters that format through DateVO.toDateStr, and
 * toString dumps every field for logging. Nothing is validated, so int ids default to 0 and object
 * fields to null until they are set.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;
import java.math.BigDecimal;

//车辆信息
public class Vehicle implements Serializable{
	private int ve_id;//自增id
	private String dev_id;//设备id
	private String ve_no;//车牌号
	private String nick_name;//车辆名字
	private String brand;//车辆品牌
	private String series;//车辆系列
	private String version;//车辆型号
	private String color;//车辆颜色
	private BigDecimal output_vol;//排量
	private DateVO bind_time;//绑定时间
	/**
	 * The int default 0 matches the offline code, so a Vehicle whose status was never set reads as
	 * offline.
	 */
	private int status;//0：离线1：在线
	private BigDecimal mileage;//车辆行驶的里程
	/**
	 * Held as a String, unlike the BigDecimal mileage and output_vol, so any arithmetic needs
	 * parsing first, and text that is not a number throws at that point.
	 */
	private String carprice;//购车价格
	private DateVO cardate;//购车日期
	private String engineno;//发动机号
	private String frameno;//车架号
	/**
	 * ve_no and platenumber are separate fields with nothing keeping them equal; setting one
	 * leaves the other unchanged.
	 */
	private String platenumber;//车牌号
	private String cartype;//车的类型（保养提醒用的）
	/**
	 * An int here, while UsedCars stores its fours_detail_id as a String.
	 */
	private int fours_detail_id;//分部id
	/**
	 * Defaults to 0 when unset, so 0 cannot be told apart from a real key value of 0.
	 */
	private int customerid;//客户主键
	private String customername;//客户名称
	private int saleordersid;//交车单主键
	private String saleordersno;//交车单编号
	/**
	 * frameid and frameno are independent fields; no code here copies one into the other.
	 */
	private String frameid;//车架号 
	
	public int getVe_id() {
		return ve_id;
	}
	public void setVe_id(int ve_id) {
		this.ve_id = ve_id;
	}
	public String getDev_id() {
		return dev_id;
	}
	public void setDev_id(String dev_id) {
		this.dev_id = dev_id;
	}
	public String getVe_no() {
		return ve_no;
	}
	public void setVe_no(String ve_no) {
		this.ve_no = ve_no;
	}
	public String getNick_name() {
		return nick_name;
	}
	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}
	public String getBrand() {
		return brand;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public String getSeries() {
		return series;
	}
	public void setSeries(String series) {
		this.series = series;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public BigDecimal getOutput_vol() {
		return output_vol;
	}
	public void setOutput_vol(BigDecimal output_vol) {
		this.output_vol = output_vol;
	}
	public DateVO getBind_time() {
		return bind_time;
	}
	/**
	 * bind_time must be non-null, or the direct call throws NullPointerException.
	 */
	public String getBind_timeStr(){
		return bind_time.toDateStr();
	}
	public void setBind_time(DateVO bind_time) {
		this.bind_time = bind_time;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public BigDecimal getMileage() {
		return mileage;
	}
	public void setMileage(BigDecimal mileage) {
		this.mileage = mileage;
	}
	public String getCarprice() {
		return carprice;
	}
	public void setCarprice(String carprice) {
		this.carprice = carprice;
	}
	public DateVO getCardate() {
		return cardate;
	}
	/**
	 * Same precondition for cardate: it must be set before its text is requested.
	 */
	public String getCardateStr() {
		return cardate.toDateStr();
	}
	public void setCardate(DateVO cardate) {
		this.cardate = cardate;
	}
	public String getEngineno() {
		return engineno;
	}
	public void setEngineno(String engineno) {
		this.engineno = engineno;
	}
	public String getFrameno() {
		return frameno;
	}
	public void setFrameno(String frameno) {
		this.frameno = frameno;
	}
	public String getPlatenumber() {
		return platenumber;
	}
	public void setPlatenumber(String platenumber) {
		this.platenumber = platenumber;
	}
	public String getCartype() {
		return cartype;
	}
	public void setCartype(String cartype) {
		this.cartype = cartype;
	}
	public int getFours_detail_id() {
		return fours_detail_id;
	}
	public void setFours_detail_id(int fours_detail_id) {
		this.fours_detail_id = fours_detail_id;
	}
	public int getCustomerid() {
		return customerid;
	}
	public void setCustomerid(int customerid) {
		this.customerid = customerid;
	}
	public String getCustomername() {
		return customername;
	}
	public void setCustomername(String customername) {
		this.customername = customername;
	}
	public int getSaleordersid() {
		return saleordersid;
	}
	public void setSaleordersid(int saleordersid) {
		this.saleordersid = saleordersid;
	}
	public String getSaleordersno() {
		return saleordersno;
	}
	public void setSaleordersno(String saleordersno) {
		this.saleordersno = saleordersno;
	}
	public String getFrameid() {
		return frameid;
	}
	public void setFrameid(String frameid) {
		this.frameid = frameid;
	}
	
	/**
	 * Object's class-name@hash prefix, then all 24 fields in declaration order joined by commas;
	 * null references print as null.
	 */
	@Override
	public String toString() {
		return super.toString()+","+ve_id+","+dev_id+","+ve_no+","+nick_name+","+
			brand+","+series+","+version+","+color+","+
			output_vol+","+bind_time+","+status+","+mileage+","+
			carprice+","+cardate+","+engineno+","+frameno+","+
			platenumber+","+cartype+","+fours_detail_id+","+
			customerid+","+customername+","+saleordersid+","+saleordersno+","+frameid;
	}
}
