/*
 * Holds one customer account: login and display names, password, contact and identity-document
 * fields, level, status, balance, and DateVO stamps for registration, update and birth date.
 * Status and gender are coded with the public constants as plain int and String values, but the
 * setters accept any value. The *Str getters format the dates through DateVO.toDateStr, and
 * toString lists the fields with the password masked.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The date fields use DateVO, which supplies the conversions behind the *Str
 * getters.
 */
public class Customer implements Serializable {

    /**
     * Status codes are 0 to 3 and 9, with no constant for 4 to 8; a new Customer has status 0, the
     * int default, so it reads as STATUS_NORMAL until set otherwise.
     */
    public static final int STATUS_NORMAL = 0; //正常
    public static final int STATUS_BOUGHT_DEVICE = 1; //购买设备
    public static final int STATUS_LIMITED = 2; //限制车机登陆
    public static final int STATUS_DELETED = 3; //已注销
    public static final int STATUS_DEMO_CUSTOMER = 9; //体验
    /**
     * Gender codes are Strings, so compare them with equals, not ==; setGender does not restrict
     * the value to these two.
     */
    public static final String GENDER_MALE = "0";
    public static final String GENDER_FEMALE = "1";
    private String login_name;// 登陆名
    private String cus_name; //用户名
    /**
     * Only toString masks this field; getPassword returns it as stored.
     */
    private String password;
    private String gender;
    private String phone;
    private String email;
    /**
     * level and guid are ints defaulting to 0, so an unset one cannot be told apart from a real 0.
     */
    private int level; //等级
    private DateVO reg_time;
    private DateVO upd_time;
    private DateVO birth_date;
    /**
     * balance starts null, not BigDecimal.ZERO, so callers doing arithmetic on it must check for
     * null first.
     */
    private BigDecimal balance; // 余额
    private String city;
    private String address;
    private String bind_weibo;
    private String bind_qq;
    private String cus_id;
    private String fours_detail_id;
    private int status; //状态
    private int guid;
    /**
     * customertype, certificatestype and bindstatus are free strings; no codes for them are
     * defined here.
     */
    private String customertype;
    private String certificatestype;
    private String certificatesno;
    private String emergencycontact;
    private String emergencymobile;
    private String bindstatus;

    public String getBindstatus() {
        return bindstatus;
    }

    public void setBindstatus(String bindstatus) {
        this.bindstatus = bindstatus;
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

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getCus_name() {
        return cus_name;
    }

    public void setCus_name(String cus_name) {
        this.cus_name = cus_name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public DateVO getReg_time() {
        return reg_time;
    }

    /**
     * Throws NullPointerException when reg_time is null; getReg_time returns the null instead.
     */
    public String getReg_timeStr() {
        return reg_time.toDateStr();
    }

    public void setReg_time(DateVO reg_time) {
        this.reg_time = reg_time;
    }

    public DateVO getUpd_time() {
        return upd_time;
    }

    /**
     * Same rule for upd_time: set it before asking for its string.
     */
    public String getUpd_timeStr() {
        return upd_time.toDateStr();
    }

    public void setUpd_time(DateVO upd_time) {
        this.upd_time = upd_time;
    }

    public DateVO getBirth_date() {
        return birth_date;
    }

    /**
     * A customer with no birth date gives NullPointerException here, so check getBirth_date for
     * null first.
     */
    public String getBirth_dateStr() {
        return birth_date.toDateStr();
    }

    public void setBirth_date(DateVO birth_date) {
        this.birth_date = birth_date;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;

    }

    public String getBind_weibo() {
        return bind_weibo;
    }

    public void setBind_weibo(String bind_weibo) {
        this.bind_weibo = bind_weibo;
    }

    public String getBind_qq() {
        return bind_qq;
    }

    public void setBind_qq(String bind_qq) {
        this.bind_qq = bind_qq;

    }

    public int getStatus() {
        return status;
    }

    /**
     * Any int is stored, including ones with no matching STATUS_ constant.
     */
    public void setStatus(int status) {
        this.status = status;

    }

    public int getGuid() {
        return guid;
    }

    public void setGuid(int guid) {
        this.guid = guid;

    }

    public String getCustomertype() {
        return customertype;
    }

    public void setCustomertype(String customertype) {
        this.customertype = customertype;

    }

    public String getCertificatestype() {
        return certificatestype;
    }

    public void setCertificatestype(String certificatestype) {
        this.certificatestype = certificatestype;

    }

    public String getCertificatesno() {
        return certificatesno;
    }

    public void setCertificatesno(String certificatesno) {
        this.certificatesno = certificatesno;

    }

    public String getEmergencycontact() {
        return emergencycontact;
    }

    public void setEmergencycontact(String emergencycontact) {
        this.emergencycontact = emergencycontact;

    }

    public String getEmergencymobile() {
        return emergencymobile;
    }

    public void setEmergencymobile(String emergencymobile) {
        this.emergencymobile = emergencymobile;

    }

    @Override
    public String toString() {
        // A non-null password appears as six asterisks and a null one as "null", so the output
        // shows whether a password is set but not its value; password "abc" prints ",******,". The
        // other fields follow in this order after Object's class-name-and-hash prefix, dates
        // through DateVO.toString and balance through BigDecimal.toString.
        return super.toString() + "," + this.cus_id + "," + this.fours_detail_id + "," + this.login_name + "," + this.cus_name + "," + (this.password == null ? null : "******") + "," + this.gender + "," + this.phone + "," + this.email + "," + this.level + "," + this.reg_time + "," + this.upd_time + "," + this.birth_date + "," + this.balance + ","
                + this.city + "," + this.address + "," + this.bind_weibo + "," + this.bind_qq + "," + this.status + "," + this.guid + "," + this.customertype + "," + this.certificatestype + "," + this.certificatesno + "," + this.emergencycontact + "," + this.emergencymobile;
    }

}
