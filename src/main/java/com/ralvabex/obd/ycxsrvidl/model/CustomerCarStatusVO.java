package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Fuel figures are held as strings, while mileage and the other measures are BigDecimal. Nothing
 * here converts between them.
 */
public class CustomerCarStatusVO implements Serializable {
   
    private String cus_id;
    private String cus_name;
    /**
     * status is a free-form string here, unlike the int status codes on Customer.
     */
    private String status;
    /**
     * The BigDecimal fields default to null, not zero, so check them before doing arithmetic.
     */
    private BigDecimal mileage;
    private BigDecimal avg_comsumption;
    private BigDecimal power_sys;
    private BigDecimal user_km;
    private BigDecimal next_maint_km;
    
    private String latestTimeFuel;//	精确到秒的瞬时油耗	Decimal (Litre/100Km)
    private String latestTimeFuelRate;//	精确到秒的瞬时油耗占比今日的	Decimal (%)
    private String latestDayFuel;//	昨日的燃油单耗	Decimal (Litre/100Km)
    private String latestDayFuelRate;//	昨日油耗比		Decimal (%)
    private String latestMonthFuel;//	本月的燃油单耗	Decimal (Litre/100Km)
    private String latestMonthFuelRate;//	本月的燃油单耗占比上个月的	Decimal (%)

    /**
     * Leaves every field null.
     */
    public CustomerCarStatusVO() {
    }
    
    /**
     * list must hold at least six entries in this order: instant fuel, instant rate, day fuel, day
     * rate, month fuel, month rate. Fewer entries throw IndexOutOfBoundsException, and extra
     * entries are ignored.
     */
    public CustomerCarStatusVO(List <String> list,CustomerCarStatusVO carStatus) {
        // The values go through the setters of this object. A null list throws
        // NullPointerException.
        this.setLatestTimeFuel(list.get(0));
        this.setLatestTimeFuelRate(list.get(1));
        this.setLatestDayFuel(list.get(2));
        this.setLatestDayFuelRate(list.get(3));
        this.setLatestMonthFuel(list.get(4));
        this.setLatestMonthFuelRate(list.get(5));
    }

    /**
     * @return the latestTimeFuel
     */
    public String getLatestTimeFuel() {
        return latestTimeFuel;
    }

    /**
     * @param latestTimeFuel the latestTimeFuel to set
     */
    public void setLatestTimeFuel(String latestTimeFuel) {
        this.latestTimeFuel = latestTimeFuel;
    }

    /**
     * @return the latestTimeFuelRate
     */
    public String getLatestTimeFuelRate() {
        return latestTimeFuelRate;
    }

    /**
     * @param latestTimeFuelRate the latestTimeFuelRate to set
     */
    public void setLatestTimeFuelRate(String latestTimeFuelRate) {
        this.latestTimeFuelRate = latestTimeFuelRate;
    }

    /**
     * @return the latestDayFuel
     */
    public String getLatestDayFuel() {
        return latestDayFuel;
    }

    /**
     * @param latestDayFuel the latestDayFuel to set
     */
    public void setLatestDayFuel(String latestDayFuel) {
        this.latestDayFuel = latestDayFuel;
    }

    /**
     * @return the latestDayFuelRate
     */
    public String getLatestDayFuelRate() {
        return latestDayFuelRate;
    }

    /**
     * @param latestDayFuelRate the latestDayFuelRate to set
     */
    public void setLatestDayFuelRate(String latestDayFuelRate) {
        this.latestDayFuelRate = latestDayFuelRate;
    }

    /**
     * @return the latestMonthFuel
     */
    public String getLatestMonthFuel() {
        return latestMonthFuel;
    }

    /**
     * @param latestMonthFuel the latestMonthFuel to set
     */
    public void setLatestMonthFuel(String latestMonthFuel) {
        this.latestMonthFuel = latestMonthFuel;
    }

    /**
     * @return the latestMonthFuelRate
     */
    public String getLatestMonthFuelRate() {
        return latestMonthFuelRate;
    }

    /**
     * @param latestMonthFuelRate the latestMonthFuelRate to set
     */
    public void setLatestMonthFuelRate(String latestMonthFuelRate) {
        this.latestMonthFuelRate = latestMonthFuelRate;
    }

    /**
     * @return the cus_id
     */
    public String getCus_id() {
        return cus_id;
    }

    /**
     * @param cus_id the cus_id to set
     */
    public void setCus_id(String cus_id) {
        this.cus_id = cus_id;
    }

    /**
     * @return the cus_name
     */
    public String getCus_name() {
        return cus_name;
    }

    /**
     * @param cus_name the cus_name to set
     */
    public void setCus_name(String cus_name) {
        this.cus_name = cus_name;
    }

    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return the mileage
     */
    public BigDecimal getMileage() {
        return mileage;
    }

    /**
     * @param mileage the mileage to set
     */
    public void setMileage(BigDecimal mileage) {
        this.mileage = mileage;
    }

    /**
     * @return the avg_comsumption
     */
    public BigDecimal getAvg_comsumption() {
        return avg_comsumption;
    }

    /**
     * @param avg_comsumption the avg_comsumption to set
     */
    public void setAvg_comsumption(BigDecimal avg_comsumption) {
        this.avg_comsumption = avg_comsumption;
    }

    /**
     * @return the power_sys
     */
    public BigDecimal getPower_sys() {
        return power_sys;
    }

    /**
     * @param power_sys the power_sys to set
     */
    public void setPower_sys(BigDecimal power_sys) {
        this.power_sys = power_sys;
    }

    /**
     * @return the user_km
     */
    public BigDecimal getUser_km() {
        return user_km;
    }

    /**
     * @param user_km the user_km to set
     */
    public void setUser_km(BigDecimal user_km) {
        this.user_km = user_km;
    }

    /**
     * @return the next_maint_km
     */
    public BigDecimal getNext_maint_km() {
        return next_maint_km;
    }

    /**
     * @param next_maint_km the next_maint_km to set
     */
    public void setNext_maint_km(BigDecimal next_maint_km) {
        this.next_maint_km = next_maint_km;
    }

}
