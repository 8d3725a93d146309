/*
 * Holds one series record linked to a maker by makerid, with names, level, picture and link
 * strings, a state int, a price kept as text, and DateVO creation and modification stamps. The
 * *Str getters hand the dates to DateVO.toDateStr, and toString lists all fields in declaration
 * order after Object's identity string.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;

public class Autoserial implements Serializable {

    private int serialid;
    /**
     * makerid is a plain int with no check against any brand or maker record; an unset one reads
     * 0.
     */
    private int makerid;
    private String serialno;
    private String serialname;
    private String serialnamefull;
    private String carlevel;
    private String serialpicurl;
    private String seriallink;
    private int state;
    private String createman;
    private DateVO createdate;
    private String modifyman;
    private DateVO modifydate;
    private String remark;
    private String autoserialsubjectpage;
    /**
     * The price stays a String, so no number parsing or rounding happens here and any text, an
     * empty one included, passes through the setter unchanged.
     */
    private String prod_price;

    public int getSerialid() {
        return serialid;
    }

    public void setSerialid(int serialid) {
        this.serialid = serialid;
    }

    public int getMakerid() {
        return makerid;
    }

    public void setMakerid(int makerid) {
        this.makerid = makerid;
    }

    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public String getSerialname() {
        return serialname;
    }

    public void setSerialname(String serialname) {
        this.serialname = serialname;
    }

    public String getSerialnamefull() {
        return serialnamefull;
    }

    public void setSerialnamefull(String serialnamefull) {
        this.serialnamefull = serialnamefull;
    }

    public String getCarlevel() {
        return carlevel;
    }

    public void setCarlevel(String carlevel) {
        this.carlevel = carlevel;
    }

    public String getSerialpicurl() {
        return serialpicurl;
    }

    public void setSerialpicurl(String serialpicurl) {
        this.serialpicurl = serialpicurl;
    }

    public String getSeriallink() {
        return seriallink;
    }

    public void setSeriallink(String seriallink) {
        this.seriallink = seriallink;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCreateman() {
        return createman;
    }

    public void setCreateman(String createman) {
        this.createman = createman;
    }

    public DateVO getCreatedate() {
        return createdate;
    }

    /**
     * Throws NullPointerException when createdate was never set; getCreatedate returns the null
     * instead.
     */
    public String getCreatedateStr() {
        return createdate.toDateStr();
    }

    public void setCreatedate(DateVO createdate) {
        this.createdate = createdate;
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
     * Same rule for modifydate: set it before calling, since nothing here substitutes a default.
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

    public String getAutoserialsubjectpage() {
        return autoserialsubjectpage;
    }

    public void setAutoserialsubjectpage(String autoserialsubjectpage) {
        this.autoserialsubjectpage = autoserialsubjectpage;
    }

    public String getProd_price() {
        return prod_price;
    }

    public void setProd_price(String prod_price) {
        this.prod_price = prod_price;
    }

    @Override
    public String toString() {
        // Fields come out in declaration order, so serialid 12 and makerid 3 give
        // "Autoserial@hash,12,3," followed by serialno; nulls print as "null", and a comma inside
        // a name or the price text shifts the positions for anyone splitting the string.
        return super.toString() + "," + this.serialid + "," + this.makerid + "," + this.serialno + "," + this.serialname + "," + this.serialnamefull + "," + this.carlevel + "," + this.serialpicurl + "," + this.seriallink + ","
                + this.state + "," + this.createman + "," + this.createdate + "," + this.modifyman + "," + this.modifydate + "," + this.remark + "," + this.autoserialsubjectpage + "," + this.prod_price;
    }
}
