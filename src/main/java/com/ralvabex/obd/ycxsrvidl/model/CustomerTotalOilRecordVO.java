package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 每天和用户油耗统计VO实体
 */
public class CustomerTotalOilRecordVO implements Serializable {

    private String cus_id;
    private String cus_name;
    /**
     * The BigDecimal values keep whatever scale they are given, and nothing here rounds them or
     * checks for negatives.
     */
    private BigDecimal oil_comsumption; // 今日燃油单耗 L/100KM
    private BigDecimal oil_avg_cost;// 今日均价 元/升
    private BigDecimal tra_km; // 单日总里程	单日行驶总里程数	BigDecimal	KM
    private DateVO total_date; // 统计日期

    /**
     * Throws NullPointerException while total_date is unset, because toDateStr is called without a
     * null check.
     */
    public String getTotal_dateStr() {
        return total_date.toDateStr();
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
     * @return the oil_avg_cost
     */
    public BigDecimal getOil_avg_cost() {
        return oil_avg_cost;
    }

    /**
     * @param oil_avg_cost the oil_avg_cost to set
     */
    public void setOil_avg_cost(BigDecimal oil_avg_cost) {
        this.oil_avg_cost = oil_avg_cost;
    }

    /**
     * @return the oil_comsumption
     */
    public BigDecimal getOil_comsumption() {
        return oil_comsumption;
    }

    /**
     * @param oil_comsumption the oil_comsumption to set
     */
    public void setOil_comsumption(BigDecimal oil_comsumption) {
        this.oil_comsumption = oil_comsumption;
    }

    /**
     * @return the tra_km
     */
    public BigDecimal getTra_km() {
        return tra_km;
    }

    /**
     * @param tra_km the tra_km to set
     */
    public void setTra_km(BigDecimal tra_km) {
        this.tra_km = tra_km;
    }

    /**
     * @return the total_date
     */
    public DateVO getTotal_date() {
        return total_date;
    }

    /**
     * @param total_date the total_date to set
     */
    public void setTotal_date(DateVO total_date) {
        this.total_date = total_date;
    }

}
