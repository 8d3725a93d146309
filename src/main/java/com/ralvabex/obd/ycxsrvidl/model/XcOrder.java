/*
 * Holds one service order as a serializable bean with a getter and setter per column, plus display
 * fields that the map constructor never fills. The map constructor turns loosely typed values into
 * typed fields. It reads each present key through String.valueOf and parses it, and a missing key
 * falls back to 0, null or a zero BigDecimal. It then sets pay_status, pay_order_no and the refund
 * and cash fields to 0 or null, and builds order_no, the creation and update DateVOs and both
 * audit ids from one customer id. Time columns come as a DateVO and a String set independently,
 * and only getTransfer_timeStr derives its text from the DateVO.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Map;

/**
 * 订单
 */
public class XcOrder implements Serializable {


	/**
	 * Neither the map constructor nor toString touches coupon, so it stays null unless setCoupon
	 * is called.
	 */
	private BigDecimal coupon;

	public BigDecimal getCoupon() {
		return coupon;
	}

	public void setCoupon(BigDecimal coupon) {
		this.coupon = coupon;
	}
    /**
     * order_id is separate from id; the map constructor sets neither, and toString prints id but
     * not order_id.
     */
    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    /**
     * Only stores the text; create_time is not parsed from it, and getCreate_timeStr returns this
     * string as given.
     */
    public void setCreate_timeStr(String create_timeStr) {
        this.create_timeStr = create_timeStr;
    }


    /**
     * Pattern for the order number: two-digit year, month, day, 24-hour hour, minute and second
     * (12 characters), then SSSS, which SimpleDateFormat prints as milliseconds zero-padded to
     * four digits, so the stamp is 16 characters.
     */
    public static final String STR_DATE_FORMATE_MICROSECOND = "yyMMddHHmmssSSSS";

    /**
     * Leaves every field at its Java default: 0 for ints, and null for Strings, BigDecimals and
     * DateVOs.
     */
    public XcOrder() {

    }
    /**
     * Precondition: maps is non-null, and every numeric key that is present holds a value whose
     * text parses, or NumberFormatException is thrown partway through. A key present with a null
     * value becomes the text "null", which stays as is in String fields and fails to parse in
     * numeric ones.
     */
    public XcOrder(Map<String, Object> maps) {
        // A local instance keeps SimpleDateFormat, which is not thread-safe, from being shared
        // between calls; it is used only for order_no.
        SimpleDateFormat sdf = new SimpleDateFormat(XcOrder.STR_DATE_FORMATE_MICROSECOND);
        String customerId;
        // customerId is kept as text for cus_id and parsed again at the end for create_id and
        // update_id. A missing key gives "0" and 0, while a value such as "abc" makes the
        // constructor throw at the create_id step.
        if (maps.containsKey("cus_id")) {
            customerId = String.valueOf(maps.get("cus_id"));
        } else customerId = "0";
        // order_no is "D" plus the 16-character stamp, 17 characters in all, and two orders built
        // within the same millisecond get the same number.
        this.setOrder_no("D" + sdf.format(new DateVO()));
        this.setCus_id(customerId);
        int shopsId;
        if (maps.containsKey("shops_id")) {
            // Integer.valueOf on the text accepts "12" or "-3" but throws NumberFormatException on
            // "12.0" or a blank, and the other int keys below behave the same way.
            shopsId = Integer.valueOf(String.valueOf(maps.get("shops_id")));
        } else shopsId = 0;
        this.setShops_id(shopsId);
        // Same int parsing written inline, and a missing key gives 0, which the bean cannot tell
        // apart from an explicit 0.
        this.setShopsprice_id(maps.containsKey("shopsprice_id") ? Integer.valueOf(String.valueOf(maps.get("shopsprice_id"))) : 0);
        this.setCheck_status(maps.containsKey("check_status") ? String.valueOf(maps.get("shopsprice_id")) : "0");
        // The price goes through double: "19.90" parses to 19.9 and BigDecimal.valueOf yields
        // 19.9, so trailing zeros and digits beyond double precision are lost. A missing key gives
        // a zero with scale 0.
        this.setPrice(maps.containsKey("price") ? BigDecimal.valueOf(Double.valueOf(String.valueOf(maps.get("price")))) : new BigDecimal(0.0));
        this.setService_time(maps.containsKey("service_time") ? String.valueOf(maps.get("service_time")) : null);
        // The key read here is "descountreceipt_id", so a map that only has "discountreceipt_id"
        // leaves the field at 0.
        this.setDiscountreceipt_id(maps.containsKey("descountreceipt_id") ? Integer.valueOf(String.valueOf(maps.get("descountreceipt_id"))) : 0);
        this.setPaykind_id(maps.containsKey("paykind_id") ? Integer.valueOf(String.valueOf(maps.get("paykind_id"))) : 0);

        // String keys copy the value's text, and a missing key leaves null rather than an empty
        // string, as for contact_person and phone below.
        this.setIsonline(maps.containsKey("isonline") ? String.valueOf(maps.get("isonline")) : null);
        // Parsed the same way as price and taken straight from the map, not computed from price or
        // coupon.
        this.setOrder_total_price(maps.containsKey("order_total_price") ? BigDecimal.valueOf(Double.valueOf(String.valueOf(maps.get("order_total_price")))) : new BigDecimal(0.0));
        this.setCustomervehicle_id(maps.containsKey("customervehicle_id") ? Integer.valueOf(String.valueOf(maps.get("customervehicle_id"))) : 0);
        this.setContact_person(maps.containsKey("contact_person") ? String.valueOf(maps.get("contact_person")) : null);
        this.setPhone(maps.containsKey("phone") ? String.valueOf(maps.get("phone")) : null);
        // status comes from the map, while pay_status is fixed to 0 below whatever the map holds.
        this.setStatus(maps.containsKey("status") ? Integer.valueOf(String.valueOf(maps.get("status"))) : 0);
        // wx_pay_no is taken from the map, while pay_order_no is set to null below.
        this.setWx_pay_no(maps.containsKey("wx_pay_no") ? String.valueOf(maps.get("wx_pay_no")) : null);

        // From here on the map is read only for the ...timeStr keys. The payment, refund and cash
        // DateVO and text fields start null and pay_status starts at 0.
        this.setPay_status(0);
        this.setPay_order_no(null);
        this.setTransfer_time(null);
        // order_create_time is a new DateVO while order_create_timeStr comes from the map, so
        // neither is derived from the other and they can disagree.
        this.setOrder_create_time(new DateVO());
        // Each ...timeStr key is copied as text without being checked against any date format.
        this.setOrder_create_timeStr(maps.containsKey("order_create_timeStr") ? String.valueOf(maps.get("order_create_timeStr")) : null);
        this.setShops_confirm_time(null);
        this.setShops_confirm_timeStr(maps.containsKey("shops_confirm_timeStr") ? String.valueOf(maps.get("shops_confirm_timeStr")) : null);
        this.setPay_finish_time(null);
        this.setPay_finish_timeStr(maps.containsKey("pay_finish_timeStr") ? String.valueOf(maps.get("pay_finish_timeStr")) : null);
        this.setStart_service_time(null);
        this.setStart_service_timeStr(maps.containsKey("start_service_timeStr") ? String.valueOf(maps.get("start_service_timeStr")) : null);
        this.setService_finish_time(null);
        this.setService_finish_timeStr(maps.containsKey("service_finish_timeStr") ? String.valueOf(maps.get("service_finish_timeStr")) : null);
        this.setRefundapply_time(null);
        this.setRefund_memo(null);
        this.setRefund_no(null);
        this.setRefund_status(null);
        this.setRefund_time(null);
        this.setCheck_status(null);
        this.setCash_time(null);
        // This constructor always sets isdel to "0". The create and update ids repeat the customer
        // id, and create_time and update_time each get their own new DateVO.
        this.setIsdel("0");
        // Parses customerId a second time, so on the "0" fallback both audit ids are 0.
        this.setCreate_id(Integer.valueOf(customerId));
        this.setCreate_time(new DateVO());
        this.setUpdate_id(Integer.valueOf(customerId));
        this.setUpdate_time(new DateVO());




    }

    /**
     * The map constructor leaves id at 0 and fills the columns below it from the map.
     */
    private int id;
    private String order_no;
    private String cus_id;
    private int shops_id;
    private int shopsprice_id;
    private String check_status;
    private BigDecimal price;
    private String service_time;
    private int discountreceipt_id;

    /**
     * name, shopsname, pricename, vehicle_no, address and mobile are display fields that nothing
     * in this class sets. They stay null until their setters are called, and toString leaves them
     * out.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShopsname() {
        return shopsname;
    }

    public void setShopsname(String shopsname) {
        this.shopsname = shopsname;
    }

    private String name;
    private String shopsname;

    public String getPricename() {
        return pricename;
    }

    public void setPricename(String pricename) {
        this.pricename = pricename;
    }

    private String pricename;

    public String getVehicle_no() {
        return vehicle_no;
    }

    public void setVehicle_no(String vehicle_no) {
        this.vehicle_no = vehicle_no;
    }

    private String vehicle_no;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    private String address;
    private String mobile;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    /**
     * cus_id is a String, while create_id and update_id are ints parsed from the same value.
     */
    public String getCus_id() {
        return cus_id;
    }

    public void setCus_id(String cus_id) {
        this.cus_id = cus_id;
    }

    public int getShops_id() {
        return shops_id;
    }

    public void setShops_id(int shops_id) {
        this.shops_id = shops_id;
    }

    public int getShopsprice_id() {
        return shopsprice_id;
    }

    public void setShopsprice_id(int shopsprice_id) {
        this.shopsprice_id = shopsprice_id;
    }

    public String getCheck_status() {
        return check_status;
    }

    public void setCheck_status(String check_status) {
        this.check_status = check_status;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getService_time() {
        return service_time;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public int getDiscountreceipt_id() {
        return discountreceipt_id;
    }

    public void setDiscountreceipt_id(int discountreceipt_id) {
        this.discountreceipt_id = discountreceipt_id;
    }

    public int getPaykind_id() {
        return paykind_id;
    }

    public void setPaykind_id(int paykind_id) {
        this.paykind_id = paykind_id;
    }

    public String getIsonline() {
        return isonline;
    }

    public void setIsonline(String isonline) {
        this.isonline = isonline;
    }

    public BigDecimal getOrder_total_price() {
        return order_total_price;
    }

    public void setOrder_total_price(BigDecimal order_total_price) {
        this.order_total_price = order_total_price;
    }

    public int getCustomervehicle_id() {
        return customervehicle_id;
    }

    public void setCustomervehicle_id(int customervehicle_id) {
        this.customervehicle_id = customervehicle_id;
    }

    public String getContact_person() {
        return contact_person;
    }

    public void setContact_person(String contact_person) {
        this.contact_person = contact_person;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getWx_pay_no() {
        return wx_pay_no;
    }

    public void setWx_pay_no(String wx_pay_no) {
        this.wx_pay_no = wx_pay_no;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public String getPay_order_no() {
        return pay_order_no;
    }

    public void setPay_order_no(String pay_order_no) {
        this.pay_order_no = pay_order_no;
    }

    public DateVO getTransfer_time() {
        return transfer_time;
    }

    /**
     * Unlike the other ...timeStr getters, this one formats the DateVO through toDateStr, so
     * transfer_time must be set first. The map constructor leaves it null, and calling this then
     * throws NullPointerException.
     */
    public String getTransfer_timeStr() {
        return transfer_time.toDateStr();
    }

    public void setTransfer_time(DateVO transfer_time) {
        this.transfer_time = transfer_time;
    }

    public DateVO getOrder_create_time() {
        return order_create_time;
    }

    /**
     * Returns the stored text, not a rendering of order_create_time; the other ...timeStr getters
     * below, apart from the transfer one, work the same way.
     */
    public String getOrder_create_timeStr() {
        return order_create_timeStr;
    }

    public void setOrder_create_time(DateVO order_create_time) {
        this.order_create_time = order_create_time;
    }

    public void setOrder_create_timeStr(String order_create_timeStr) {
        this.order_create_timeStr = order_create_timeStr;
    }

    public DateVO getShops_confirm_time() {
        return shops_confirm_time;
    }

    public String getShops_confirm_timeStr() {
        return shops_confirm_timeStr;
    }

    public void setShops_confirm_time(DateVO shops_confirm_time) {
        this.shops_confirm_time = shops_confirm_time;
    }

    public void setShops_confirm_timeStr(String shops_confirm_timeStr) {
        this.shops_confirm_timeStr = shops_confirm_timeStr;
    }

    public DateVO getPay_finish_time() {
        return pay_finish_time;
    }

    public String getPay_finish_timeStr() {
        return pay_finish_timeStr;
    }

    public void setPay_finish_timeStr(String pay_finish_timeStr) {
        this.pay_finish_timeStr = pay_finish_timeStr;
    }

    public void setPay_finish_time(DateVO pay_finish_time) {
        this.pay_finish_time = pay_finish_time;
    }

    public DateVO getStart_service_time() {
        return start_service_time;
    }

    public String getStart_service_timeStr() {
        return start_service_timeStr;
    }

    public void setStart_service_time(DateVO start_service_time) {
        this.start_service_time = start_service_time;
    }

    public void setStart_service_timeStr(String start_service_timeStr) {
        this.start_service_timeStr = start_service_timeStr;
    }

    public DateVO getService_finish_time() {
        return service_finish_time;
    }

    public String getService_finish_timeStr() {
        return service_finish_timeStr;
    }

    public void setService_finish_time(DateVO service_finish_time) {
        this.service_finish_time = service_finish_time;
    }

    public void setService_finish_timeStr(String service_finish_timeStr) {
        this.service_finish_timeStr = service_finish_timeStr;
    }

    public DateVO getCreate_time() {
        return create_time;
    }

    public String getCreate_timeStr() {
        return create_timeStr;
    }

    public void setCreate_time(DateVO create_time) {
        this.create_time = create_time;
    }

    public int getCreate_id() {
        return create_id;
    }

    public void setCreate_id(int create_id) {
        this.create_id = create_id;
    }

    public DateVO getUpdate_time() {
        return update_time;
    }

    public void setUpdate_timeStr(String update_timeStr) {
        this.update_timeStr = update_timeStr;
    }

    public String getUpdate_timeStr() {
        return update_timeStr;
    }


    public void setUpdate_time(DateVO update_time) {
        this.update_time = update_time;
    }

    public int getUpdate_id() {
        return update_id;
    }

    public void setUpdate_id(int update_id) {
        this.update_id = update_id;
    }

    /**
     * isdel is a String flag, and the map constructor writes "0".
     */
    public String getIsdel() {
        return isdel;
    }

    public void setIsdel(String isdel) {
        this.isdel = isdel;
    }

    public DateVO getRefundapply_time() {
        return refundapply_time;
    }

    public String getRefundapply_timeStr() {
        return refundapply_timeStr;
    }

    public void setRefundapply_timeStr(String refundapply_timeStr) {
        this.refundapply_timeStr = refundapply_timeStr;
    }


    public void setRefundapply_time(DateVO refundapply_time) {
        this.refundapply_time = refundapply_time;
    }

    public String getRefund_memo() {
        return refund_memo;
    }

    public void setRefund_memo(String refund_memo) {
        this.refund_memo = refund_memo;
    }

    public String getRefund_no() {
        return refund_no;
    }

    public void setRefund_no(String refund_no) {
        this.refund_no = refund_no;
    }

    public String getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(String refund_status) {
        this.refund_status = refund_status;
    }

    public DateVO getRefund_time() {
        return refund_time;
    }

    public String getRefund_timeStr() {
        return refund_timeStr;
    }

    public void setRefund_timeStr(String refund_timeStr) {
        this.refund_timeStr = refund_timeStr;
    }

    public void setRefund_time(DateVO refund_time) {
        this.refund_time = refund_time;
    }

    /**
     * The map constructor never sets cash_status, so it starts null like cash_time.
     */
    public String getCash_status() {
        return cash_status;
    }

    public void setCash_status(String cash_status) {
        this.cash_status = cash_status;
    }

    public DateVO getCash_time() {
        return cash_time;
    }

    public String getCash_timeStr() {
        return cash_timeStr;
    }

    public void setCash_timeStr(String cash_timeStr) {
        this.cash_timeStr = cash_timeStr;
    }

    public void setCash_time(DateVO cash_time) {
        this.cash_time = cash_time;
    }

    /**
     * The five memo fields are never set by the map constructor and are printed last in toString,
     * just before refund_msg.
     */
    public String getMemo1() {
        return memo1;
    }

    public void setMemo1(String memo1) {
        this.memo1 = memo1;
    }

    public String getMemo2() {
        return memo2;
    }

    public void setMemo2(String memo2) {
        this.memo2 = memo2;
    }

    public String getMemo3() {
        return memo3;
    }

    public void setMemo3(String memo3) {
        this.memo3 = memo3;
    }

    public String getMemo4() {
        return memo4;
    }

    public void setMemo4(String memo4) {
        this.memo4 = memo4;
    }

    public String getMemo5() {
        return memo5;
    }

    public void setMemo5(String memo5) {
        this.memo5 = memo5;
    }

    private int paykind_id;
    private String isonline;
    private BigDecimal order_total_price;
    private int customervehicle_id;
    private String contact_person;
    private String phone;
    private int status;
    private String wx_pay_no;
    private int pay_status;
    private String pay_order_no;
    /**
     * transfer_time is the only time column with no String partner field.
     */
    private DateVO transfer_time;
    private DateVO order_create_time;
    private String order_create_timeStr;
    private DateVO shops_confirm_time;
    private String shops_confirm_timeStr;
    private DateVO pay_finish_time;
    private String pay_finish_timeStr;
    private DateVO start_service_time;
    private String start_service_timeStr;
    private DateVO service_finish_time;

    private String service_finish_timeStr;
    private DateVO create_time;
    private String create_timeStr;
    private int create_id;
    private DateVO update_time;
    private String update_timeStr;
    private int update_id;
    private String isdel;
    //退款申请
    private DateVO refundapply_time;
    private String refundapply_timeStr;
    private String refund_memo;
    private String refund_no;
    private String refund_status;
    private DateVO refund_time;
    private String refund_timeStr;
    //提款情况
    private String cash_status;
    private DateVO cash_time;
    private String cash_timeStr;
    //保留字段
    private String memo1;
    private String memo2;
    private String memo3;
    private String memo4;
    private String memo5;
    private int order_id;

    /**
     * refund_msg is separate from refund_memo; neither is read from the map, and refund_msg is the
     * last value in toString.
     */
    public String getRefund_msg() {
        return refund_msg;
    }

    public void setRefund_msg(String refund_msg) {
        this.refund_msg = refund_msg;
    }

    private String refund_msg;

    @Override
    public String toString() {
        // Joins Object's class-and-hash text with the field values, comma separated and in a fixed
        // order. Null fields print as "null" and DateVOs use their own toString, while coupon,
        // order_id, the display fields and every String time field are left out.
        return super.toString() + "," + id + "," + order_no + "," + cus_id + "," + shops_id + "," + shopsprice_id + "," + check_status + "," + price + "," + service_time + "," + discountreceipt_id + "," + paykind_id + "," + isonline + "," + order_total_price + "," + customervehicle_id + "," + contact_person + "," + phone + "," + status + "," + wx_pay_no + "," + pay_status + "," + pay_order_no + "," + transfer_time + "," + order_create_time + "," + shops_confirm_time + "," + pay_finish_time + "," + start_service_time + "," + service_finish_time + "," + create_time + "," + create_id + "," + update_time + "," + update_id + "," + isdel + "," + refundapply_time + "," + refund_memo + "," + refund_no + "," + refund_status + "," + refund_time + "," + cash_status + "," + cash_time + "," + memo1 + "," + memo2 + "," + memo3 + "," + memo4 + "," + memo5 + "," + refund_msg;
    }
}
