/*
 * Holds one brand record: ids, names, logo and link strings, ordering and state ints, and creation
 * and modification stamps as DateVO. The *Str getters pass the DateVO fields to toDateStr, and
 * toString joins the fields with commas after the identity string from Object. No setter checks
 * its input.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;

public class Autobrand implements Serializable {

    /**
     * autobrandid, showorder and state are ints, so an unset one reads 0 rather than null and
     * cannot be told apart from a real 0.
     */
    private int autobrandid;
    private String letter;
    private String autobrandno;
    private String autobrandname;
    private String enname;
    private String brandlink;
    private String llogourl;
    private String slogourl;
    private String brandstory;
    private int showorder;
    private int state;
    /**
     * Both DateVO fields start null; getCreatedateStr and getModifydateStr then throw
     * NullPointerException, so set the date before asking for its string form.
     */
    private DateVO createdate;
    private String createman;
    private String modifyman;
    private DateVO modifydate;
    private String remark;
    private String country;

    public int getAutobrandid() {
        return autobrandid;
    }

    public void setAutobrandid(int autobrandid) {
        this.autobrandid = autobrandid;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAutobrandno() {
        return autobrandno;
    }

    public void setAutobrandno(String autobrandno) {
        this.autobrandno = autobrandno;
    }

    public String getAutobrandname() {
        return autobrandname;
    }

    public void setAutobrandname(String autobrandname) {
        this.autobrandname = autobrandname;
    }

    public String getEnname() {
        return enname;
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }

    public String getBrandlink() {
        return brandlink;
    }

    public void setBrandlink(String brandlink) {
        this.brandlink = brandlink;
    }

    public String getLlogourl() {
        return llogourl;
    }

    public void setLlogourl(String llogourl) {
        this.llogourl = llogourl;
    }

    public String getSlogourl() {
        return slogourl;
    }

    public void setSlogourl(String slogourl) {
        this.slogourl = slogourl;
    }

    public String getBrandstory() {
        return brandstory;
    }

    public void setBrandstory(String brandstory) {
        this.brandstory = brandstory;
    }

    public int getShoworder() {
        return showorder;
    }

    public void setShoworder(int showorder) {
        this.showorder = showorder;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public DateVO getCreatedate() {
        return createdate;
    }

    /**
     * Formatting is delegated to DateVO.toDateStr; a record read back without a creation date
     * fails here, while getCreatedate just returns null.
     */
    public String getCreatedateStr() {
        return createdate.toDateStr();
    }

    public void setCreatedate(DateVO createdate) {
        this.createdate = createdate;
    }

    public String getCreateman() {
        return createman;
    }

    public void setCreateman(String createman) {
        this.createman = createman;
    }

    public String getModifyman() {
        return modifyman;
    }

    public void setModifyman(String modifyman) {
        this.modifyman = modifyman;
    }

    public DateVO getModifydate() {
        return modifydate;
    }

    /**
     * Same delegation as getCreatedateStr, so a null modifydate throws NullPointerException
     * instead of giving an empty string.
     */
    public String getModifydateStr() {
        return modifydate.toDateStr();

    }

    public void setModifydate(DateVO modifydate) {
        this.modifydate = modifydate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        // Output starts with the class name and hash code from Object.toString, then the fields in
        // this exact order, with country third rather than last; null fields print as "null" and
        // the dates print through DateVO.toString. Anyone splitting this on commas must allow for
        // commas inside names or the brand story.
        return super.toString() + "," + this.autobrandid + "," + this.letter + "," + this.country + "," + this.autobrandno + "," + this.autobrandname + "," + this.enname + "," + this.brandlink
                + "," + this.llogourl + "," + this.slogourl + "," + this.brandstory + "," + this.showorder + "," + this.state + "," + this.createdate + "," + this.createman + "," + this.modifyman + "," + this.modifydate + ","
                + this.remark;
    }
}
