/*
 * Holds one used-car record as a plain serializable bean. Each setter stores its argument as given
 * and each getter returns the stored value, with no validation, conversion or derived values.
 * Nothing in the class ties one field to another, so callers may fill any subset in any order.
 * Every field is a String, a boxed Double or a primitive int, all of which default Java
 * serialization handles, so the whole object serializes without custom code.
 */
package com.ralvabex.obd.model;

import java.io.Serializable;

public class Used_carsVO implements Serializable {
    /**
     * 二手车相关
     */
    private String uc_id;
    private String fours_detall_id;
    private String cus_id;
    private String cus_name;
    private String title;
    private String brand_key;
    private String conf;
    private String chassis_no;
    /**
     * Boxed Double, so it starts as null; a caller that unboxes it into a double before it is set
     * gets a NullPointerException.
     */
    private Double marcket_price;
    /**
     * Kept as text with no parsing, so its format is whatever the caller supplied; comparing or
     * ordering it as a date needs parsing outside this class.
     */
    private String prod_String;
    private String insur_expired_String;
    private Double used_km;
    /**
     * Primitive int defaulting to 0, so a record whose value was never set cannot be told apart
     * from one set to 0.
     */
    private int used_year;
    private String driven_mode;
    /**
     * Any int is accepted; no set of allowed status values is enforced here.
     */
    private int status;
    /**
     * Timestamps are plain Strings with no format enforced and nothing here updates them
     * automatically.
     */
    private String gen_time;
    private String upd_time;

    /**
     * Vehicle detail fields; the Double ones (output_vol, sell_price) share the null-until-set
     * rule of marcket_price.
     */
    private String car_type;
    private String engine_no;
    private Double output_vol;
    private String gear;
    private String car_color;
    private String car_inside_color;
    private Double sell_price;
    private String owner_name;
    private String owner_tel;
    private String prod_locate;

    /**
     * ikey is a primitive int (default 0), while the remaining brand fields are Strings (default
     * null).
     */
    private int ikey;
    private String guid;
    private String autobrandid;
    private String autobrandname;
    private String brandlink;
    private String country;

    /**
     * Picture fields hold whatever String the caller stores; nothing here loads or checks them.
     */
    private String pic_big;
    private String pic_log;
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

    /**
     * Returns the boxed value unchanged, which is null when the setter was never called or was
     * given null.
     */
    public Double getMarcket_price() {
        return marcket_price;
    }

    public void setMarcket_price(Double marcket_price) {
        this.marcket_price = marcket_price;
    }

    public String getProd_String() {
        return prod_String;
    }

    public void setProd_String(String prod_String) {
        this.prod_String = prod_String;
    }

    public String getProd_locate() {
        return prod_locate;
    }

    public void setProd_locate(String prod_locate) {
        this.prod_locate = prod_locate;
    }

    public String getInsur_expired_String() {
        return insur_expired_String;
    }

    public void setInsur_expired_String(String insur_expired_String) {
        this.insur_expired_String = insur_expired_String;
    }

    public Double getUsed_km() {
        return used_km;
    }

    public void setUsed_km(Double used_km) {
        this.used_km = used_km;
    }

    /**
     * Returns 0 when the setter was never called.
     */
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

    public String getGen_time() {
        return gen_time;
    }

    public void setGen_time(String gen_time) {
        this.gen_time = gen_time;
    }

    public void setUpd_time(String upd_time) {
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

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getAutobrandid() {
        return autobrandid;
    }

    public void setAutobrandid(String autobrandid) {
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
