/*
 * A serializable record of one city: a numeric id, first letter, name, and province and city
 * codes, each with a plain getter and setter and no validation. Every field starts as null except
 * id, which defaults to 0.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;

/**
 * One city among the children of a CityParent group, as the server sends it.
 */
public class CityOrderVO implements Serializable {

    private int id;
    /**
     * Held as a String, so nothing limits it to one character.
     */
    private String first_letter;
    private String city_name;
    private String province_no;
    private String city_no;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFirst_letter() {
        return first_letter;
    }

    public void setFirst_letter(String first_letter) {
        this.first_letter = first_letter;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getProvince_no() {
        return province_no;
    }

    public void setProvince_no(String province_no) {
        this.province_no = province_no;
    }

    public String getCity_no() {
        return city_no;
    }

    public void setCity_no(String city_no) {
        this.city_no = city_no;
    }
}
