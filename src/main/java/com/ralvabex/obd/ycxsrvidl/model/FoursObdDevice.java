/*
 * Holds one OBD device record: owner and shop ids, model, in-store and bind times, a numeric
 * status, mileage and consumption figures, a maintenance mileage target, notice and OBD status
 * strings, and keys. It has plain accessors, formatted-time getters for the three DateVO fields
 * and a toString listing every field. Status codes and a 5000 mileage interval are published as
 * constants, but no method here uses them.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * fours_obd设备对象
 * 
 */
public class FoursObdDevice implements Serializable {

	/**
	 * 设备状态（等待绑定）
	 */
	public static final int STATUS_NORMAL = 0;

	/**
	 * 设备状态（已绑定）
	 */
	public static final int STATUS_ACTIVATED = 1;

	private String dev_id;

	private String cus_id;

	private String fours_detail_id;

	private String model;

	private DateVO instore_time;

	private DateVO bind_time;

	/**
	 * status is an int that defaults to 0, which equals STATUS_NORMAL, so a new device reads as
	 * waiting for binding until it is set; setStatus accepts any int.
	 */
	private int status;

	private BigDecimal mileage;

	private BigDecimal avg_comsumption;

	private BigDecimal power_sys;

	private BigDecimal user_km;

	private BigDecimal next_maint_km;

	private String notice_status;

	private int ikey;

	private DateVO vhcobd_rectime;

	private int guid;

	/**
	 * obd_status is a separate string, and no method here keeps it in step with the int status.
	 */
	private String obd_status;

	/**
	 * BigDecimal is immutable, so callers cannot change this shared constant; for example, adding
	 * it to a mileage of 12000 with add gives 17000 and leaves the constant as it was.
	 */
	public static final BigDecimal NEXT_MAINT_KM_INTERVAL = new BigDecimal(5000);

	public static final int KM_REMIND_WAIT = 0; // 里程提醒等待
	
	public String getDev_id() {
		return dev_id;
	}

	public void setDev_id(String dev_id) {
		this.dev_id = dev_id;
	}

	public String getCus_id() {
		return cus_id;
	}

	public void setCus_id(String cus_id) {
		this.cus_id = cus_id;
	}

	public String getFours_detail_id() {
		return fours_detail_id;
	}

	public void setFours_detail_id(String fours_detail_id) {
		this.fours_detail_id = fours_detail_id;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public DateVO getInstore_time() {
		return instore_time;
	}

	/**
	 * Each ...Str getter formats its DateVO with toDateStr and throws a NullPointerException if
	 * that time was never set.
	 */
	public String getInstore_timeStr() {
		return instore_time.toDateStr();
	}

	public void setInstore_time(DateVO instore_time) {
		this.instore_time = instore_time;
	}

	public DateVO getBind_time() {
		return bind_time;
	}

	public String getBind_timeStr() {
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

	public BigDecimal getAvg_comsumption() {
		return avg_comsumption;
	}

	public void setAvg_comsumption(BigDecimal avg_comsumption) {
		this.avg_comsumption = avg_comsumption;
	}

	public BigDecimal getPower_sys() {
		return power_sys;
	}

	public void setPower_sys(BigDecimal power_sys) {
		this.power_sys = power_sys;
	}

	public BigDecimal getUser_km() {
		return user_km;
	}

	public void setUser_km(BigDecimal user_km) {
		this.user_km = user_km;
	}

	public BigDecimal getNext_maint_km() {
		return next_maint_km;
	}

	public void setNext_maint_km(BigDecimal next_maint_km) {
		this.next_maint_km = next_maint_km;
	}

	public String getNotice_status() {
		return notice_status;
	}

	public void setNotice_status(String notice_status) {
		this.notice_status = notice_status;
	}

	public int getIkey() {
		return ikey;
	}

	public void setIkey(int ikey) {
		this.ikey = ikey;
	}

	public DateVO getVhcobd_rectime() {
		return vhcobd_rectime;
	}

	public String getVhcobd_rectimeStr() {
		return vhcobd_rectime.toDateStr();
	}

	public void setVhcobd_rectime(DateVO vhcobd_rectime) {
		this.vhcobd_rectime = vhcobd_rectime;
	}

	public int getGuid() {
		return guid;
	}

	public void setGuid(int guid) {
		this.guid = guid;
	}
	
	public String getObd_status() {
		return obd_status;
	}

	public void setObd_status(String obd_status) {
		this.obd_status = obd_status;
	}


	/**
	 * Begins with Object's class@hash text, then lists every field in declaration order, separated
	 * by commas, with BigDecimal and DateVO values printed through their own toString.
	 */
	@Override
	public String toString() {
		return super.toString() + "," + dev_id + "," + cus_id + ","
				+ fours_detail_id + "," + model + "," + instore_time + ","
				+ bind_time + "," + status + "," + mileage + ","
				+ avg_comsumption + "," + power_sys + "," + user_km + ","
				+ next_maint_km + "," + notice_status + "," + ikey + ","
				+ vhcobd_rectime + "," + guid + "," + obd_status;
	}

}
