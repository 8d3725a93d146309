/*
 * Serializable record of one queue entry, holding its queue number, vehicle number and booking
 * time, all as strings set and read without checks.
 */
package com.ralvabex.obd.carwash.model;

import java.io.Serializable;

/**
 * xc_order_queue
 */
public class XcOrderQueue implements Serializable{

    private String queue_no;
    private String vehicle_no;
    private String booking_timeStr;

    //set and get methods

    public void setQueue_no(String queue_no){
        this.queue_no = queue_no;
    }
    public String getQueue_no(){
        return this.queue_no;
    }
    public String getVehicle_no(){
        return vehicle_no;
    }

    public void setVehicle_no(String vehicle_no){
        this.vehicle_no = vehicle_no;
    }

    public String getBooking_timeStr(){
        return booking_timeStr;
    }

    public void setBooking_timeStr(String booking_timeStr){
        this.booking_timeStr = booking_timeStr;
    }

    @Override
    public String toString() {
        // queue_no is left out, so two entries that differ only in queue number print the same,
        // for example XcOrderQueue{vehicle_no='A1', booking_timeStr='9:00'}.
        return "XcOrderQueue{" +
                "vehicle_no='" + vehicle_no + '\'' +
                ", booking_timeStr='" + booking_timeStr + '\'' +
                '}';
    }
}
