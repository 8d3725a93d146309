/*
 * Carries one cus_id string with a totalcount and eight further int counters, each with its own
 * getter and setter. Nothing here keeps totalcount equal to the sum of the other counters, so
 * whoever fills the object must set it separately.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;

/**
 * Suppressing the serial warning leaves no declared serialVersionUID, so Java derives one from the
 * class shape; adding, removing or retyping a field changes it and stops older serialized copies
 * from reading back.
 */
@SuppressWarnings("serial")
public class AllTheTimeUnReadMessageVO implements Serializable {

    private String cus_id;
    /**
     * Counters that are never set read 0, the int default.
     */
    private int totalcount;
    private int fire;
    private int off;
    private int speed;
    private int maintain1;
    private int maintain2;
    private int fours;
    private int battery;
    private int trouble;

    public String getCus_id() {
        return cus_id;
    }

    public void setCus_id(String cus_id) {
        this.cus_id = cus_id;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    public int getFire() {
        return fire;
    }

    public void setFire(int fire) {
        this.fire = fire;
    }

    public int getOff() {
        return off;
    }

    public void setOff(int off) {
        this.off = off;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getMaintain1() {
        return maintain1;
    }

    public void setMaintain1(int maintain1) {
        this.maintain1 = maintain1;
    }

    public int getMaintain2() {
        return maintain2;
    }

    public void setMaintain2(int maintain2) {
        this.maintain2 = maintain2;
    }

    public int getFours() {
        return fours;
    }

    public void setFours(int fours) {
        this.fours = fours;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getTrouble() {
        return trouble;
    }

    public void setTrouble(int trouble) {
        this.trouble = trouble;
    }
    
    
}
