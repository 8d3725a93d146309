/*
 * Holds one picture entry tied to a car by both a string car_info_id and an int car_info_tid, with
 * description, file name, type, status and a DateVO generation time. getGen_timeStr hands the time
 * to DateVO.toDateStr, and toString lists every field in declaration order after Object's identity
 * string.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;

public class Car_pics implements Serializable {

    private String pic_id;
    /**
     * Nothing here keeps car_info_id and car_info_tid pointing to the same car; each setter stores
     * its value alone.
     */
    private String car_info_id;
    private String pic_desc;
    private String pic_file_name;
    /**
     * pic_type, status, guid and car_info_tid are ints, so unset ones read 0.
     */
    private int pic_type;
    private DateVO gen_time;
    private int status;
    private int guid;
    private int car_info_tid;

    public String getPic_id() {
        return pic_id;
    }

    public void setPic_id(String pic_id) {
        this.pic_id = pic_id;
    }

    public String getCar_info_id() {
        return car_info_id;
    }

    public void setCar_info_id(String car_info_id) {
        this.car_info_id = car_info_id;
    }

    public String getPic_desc() {
        return pic_desc;
    }

    public void setPic_desc(String pic_desc) {
        this.pic_desc = pic_desc;
    }

    public String getPic_file_name() {
        return pic_file_name;
    }

    public void setPic_file_name(String pic_file_name) {
        this.pic_file_name = pic_file_name;
    }

    public int getPic_type() {
        return pic_type;
    }

    public void setPic_type(int pic_type) {
        this.pic_type = pic_type;
    }

    /**
     * @return the gen_time
     */
    public DateVO getGen_time() {
        return gen_time;
    }

    /**
     * Throws NullPointerException if gen_time is null, unlike getGen_time, which returns the null.
     */
    public String getGen_timeStr() {
        return gen_time.toDateStr();
    }

    /**
     * @param gen_time the gen_time to set
     */
    public void setGen_time(DateVO gen_time) {
        this.gen_time = gen_time;
    }

    /**
     * @return the status
     */
    public int getStatus() {
        return status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * @return the guid
     */
    public int getGuid() {
        return guid;
    }

    /**
     * @param guid the guid to set
     */
    public void setGuid(int guid) {
        this.guid = guid;
    }

    /**
     * @return the car_info_tid
     */
    public int getCar_info_tid() {
        return car_info_tid;
    }

    /**
     * @param car_info_tid the car_info_tid to set
     */
    public void setCar_info_tid(int car_info_tid) {
        this.car_info_tid = car_info_tid;
    }

    @Override
    public String toString() {
        // Dates print through DateVO.toString and nulls as "null"; a comma in pic_desc or the file
        // name shifts positions for anyone splitting on commas.
        return super.toString() + "," + this.pic_id + "," + this.car_info_id + ","
                + this.pic_desc + "," + this.pic_file_name + ","
                + this.pic_type + "," + this.gen_time + "," + this.status + "," + this.guid + "," + this.car_info_tid;
    }
}
