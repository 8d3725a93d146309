/*
 * Wraps a named preference store, reached through the Shared base class, with one put/get pair per
 * setting for account, dealer, vehicle, location and notification values. Most string setters pass
 * the value through Base64.encode before putPreferences, and the matching getter casts what
 * getPreferences returns to String and runs Base64.decode on it, so callers see the same text they
 * stored. The notification switches and the QR code skip that step and are stored and read as
 * given. The version and first-open flags are stored as booleans and read back by turning the
 * stored object into text and parsing it. removeAll clears the store and then sets the first-open
 * flag to true again.
 */
package com.ralvabex.obd.utils;

import android.content.Context;

import it.sauronsoftware.base64.Base64;

/**
 * Every accessor pair reads and writes under one of the key constants below, so changing a
 * constant's string value makes anything already saved under the old key unreachable through these
 * methods.
 */
public class SharedUtil extends Shared{ 
    /** 偏好文件名 **/
    private static final String Name = "OBDsatellite";
    /** 是否显示版本 */
    private static final String version = "version";
    
    /**
     * Key for the text handled by putCOMP_INSTR and getCOMP_INSTR, stored Base64-encoded like the
     * FOURS_ values below.
     */
    private static final String COMP_INSTR = "COMP_INSTR";
    /** 4S地址 */
    private static final String FOURS_ADDRESS = "FOURS_ADDRESS";
    /** 4S邮箱 */
    private static final String FOURS_EMAIL = "FOURS_EMAIL";
    /** 4S固话 */
    private static final String FOURS_TEL = "FOURS_TEL";
    /**
     * Keys for the TEL_4 and TEL_1 accessor pairs; both values are stored Base64-encoded.
     */
    private static final String TEL_4 = "TEL_4";
    private static final String TEL_1 = "TEL_1";
    
    
    /** 4S店id */
    private static final String foursId = "foursId";
    
    /** 车辆预约 */
    private static final String cateBrandName = "cateBrandName";
    /** 车辆预约 */
    private static final String cateBrandId = "cateBrandId";
    /**
     * Keys for the cateMaintId, cateMaintName and categoryName pairs, each stored Base64-encoded
     * and decoded on read.
     */
    private static final String cateMaintId = "cateMaintId";
    private static final String cateMaintName = "cateMaintName";
    private static final String categoryName = "categoryName";
    
    /** 当前油价 */
    private static final String oilPrice = "oilPrice";
    /** 里程保养距离 */
    private static final String userKm = "userKm";
    /** 此标识是用来 判断是不是 第一次 打开 登陆 界面 */
    private static final String firstOpen = "firstOpen";
    /**此标识是用来 判断是不是 第一次 登陆 成功以后  */
    private static final String  firstLogin = "firstLogin";
    /** 用户名 */
    private static final String userName = "userName";
    /** 用户id */
    private static final String cusId = "cusId";
    /**
     * Key for the value kept by putSid and returned by getSid.
     */
    private static final String sid = "sid";
    /** 车值 */
    private static final String carValue = "carValue";
    /** 车值tel */
    private static final String carValueTel = "carValueTel";
    /** 保养电话 */
    private static final String maintTel = "maintTel";
    /** 设备类型 */
    private static final String deviceType = "deviceType";
    /** 位置经度 */
    private static final String posY = "posY";
    /** 位置维度 */
    private static final String posX = "posX";
    
    /**车的位置维度 */
    private static final String carPosY = "carPosY";
    /** 车的位置经度 */
    private static final String carPosX = "carPosX";
    
    /** 展示城市名 */
    private static final String city = "city";
    /** 4S类型 */
    private static final String foursType = "foursType";
    /** 4Surl */
    private static final String foursURL = "foursURL";
    /** 4S名 */
    private static final String foursName = "foursName";
    /** 密码 */
    private static final String password = "password";
    /** 新闻 */
    private static final String newsCategory = "newsCategory";
    /** 用户名 */
    private static final String cusName = "cusName";
    /** 设备编号 */
    private static final String deviceNo = "deviceNo";
    /** 4SID */
    private static final String foursID = "foursID";
    /** 手机 */
    private static final String phone = "";
    /** 开关-火警 */
    private static final String switch_msg_notice_fire = "switch_msg_notice_fire";
    /** 开关-剪断油路 */
    private static final String switch_msg_notice_break = "switch_msg_notice_break";
    /** 开关-碰撞 */
    private static final String switch_msg_notice_peng = "switch_msg_notice_peng";
    /** 开关-低电 */
    private static final String switch_msg_notice_didian = "switch_msg_notice_didian";
    /** 开关-断线 */
    private static final String switch_msg_notice_offline = "switch_msg_notice_offline";
    /** 开关-超速 */
    private static final String switch_msg_notice_sppeding = "switch_msg_notice_sppeding";
    /** 开关-设防通知 */
    private static final String switch_msg_notice_diao = "switch_msg_notice_diao";
    
    /** 二维码 */
    private static final String qrcode = "qrcode";
    
    /**
     * Every instance passes the same constant Name to the Shared constructor, so instances built
     * from different Context objects all use that one name.
     */
    public SharedUtil(Context context) {
    	super(context,Name);
    }
    
    /**
     * 重置所有存储的内容，并重新标记为第一次打开
     */
    @Override
    public void removeAll(){
    	// The base class clears its entries first. The flag is written only afterwards, so
    	// firstOpen is the one value this method leaves set; in the reverse order super.removeAll
    	// would wipe it again.
    	super.removeAll();
    	// After a reset, getFirstOpen parses the stored true and reports true.
    	putFirstOpen(true);
    }
    
    public void putCOMP_INSTR(String COMP_INSTR) {
    	// The string is encoded before it is stored. The getter decodes it, so callers deal only
    	// in plain text while the store holds the Base64 form.
    	this.putPreferences(SharedUtil.COMP_INSTR, Base64.encode(COMP_INSTR));
    }
    public String getCOMP_INSTR() {
    	// Whatever getPreferences returns is cast to String before decoding, so a value under this
    	// key has to be a Base64 string, as the matching put method writes.
    	return Base64.decode((String) this.getPreferences(COMP_INSTR));
    }
    //地址
    public void putFOURS_ADDRESS(String FOURS_ADDRESS) {
    	// Same encode-on-write pattern as putCOMP_INSTR; getFOURS_ADDRESS undoes it.
    	this.putPreferences(SharedUtil.FOURS_ADDRESS, Base64.encode(FOURS_ADDRESS));
    }
    public String getFOURS_ADDRESS() {
    	return Base64.decode((String) this.getPreferences(FOURS_ADDRESS));
    }
    //邮箱
    public void putFOURS_EMAIL(String FOURS_EMAIL) {
    	// Encoded on write; getFOURS_EMAIL decodes it with the same Base64 class.
    	this.putPreferences(SharedUtil.FOURS_EMAIL, Base64.encode(FOURS_EMAIL));
    }
    public String getFOURS_EMAIL() {
    	return Base64.decode((String) this.getPreferences(FOURS_EMAIL));
    }
    // 固话
    public void putFOURS_TEL(String FOURS_TEL) {
    	// Encoded on write; getFOURS_TEL returns the decoded text.
    	this.putPreferences(SharedUtil.FOURS_TEL, Base64.encode(FOURS_TEL));
    }
    public String getFOURS_TEL() {
    	return Base64.decode((String) this.getPreferences(FOURS_TEL));
    }
    
    public void putTEL_4(String TEL_4) {
    	this.putPreferences(SharedUtil.TEL_4, Base64.encode(TEL_4));
    }
    public String getTEL_4() {
    	return Base64.decode((String) this.getPreferences(TEL_4));
    }
    public void putTEL_1(String TEL_1) {
    	this.putPreferences(SharedUtil.TEL_1, Base64.encode(TEL_1));
    }
    public String getTEL_1() {
    	return Base64.decode((String) this.getPreferences(TEL_1));
    }
    
    
    
    /** 4S店id */
    public void putFoursId(String foursId) {
    	// The key is foursId with a lower-case d. putFoursID further down uses the separate key
    	// foursID, so the two pairs keep two independent entries and a value written through one
    	// is not seen by the other.
    	this.putPreferences(SharedUtil.foursId, Base64.encode(foursId));
    }
    /** 4S店id */
    public String getFoursId() {
    	return Base64.decode((String) this.getPreferences(foursId));
    }
    
    /** 车辆预约 */
    public void putCateBrandName(String cateBrandName) {
    	// Brand name and brand id are stored under separate keys. A caller that needs both must
    	// call both setters; nothing here keeps them consistent.
    	this.putPreferences(SharedUtil.cateBrandName, Base64.encode(cateBrandName));
    }
    /** 车辆预约 */
    public String getCateBrandName() {
    	return Base64.decode((String) this.getPreferences(cateBrandName));
    }
    /** 车辆预约 */
    public void putCateBrandId(String cateBrandId) {
    	this.putPreferences(SharedUtil.cateBrandId, Base64.encode(cateBrandId));
    }
    /** 车辆预约 */
    public String getCateBrandId() {
    	return Base64.decode((String) this.getPreferences(cateBrandId));
    }
    
    public void putCateMaintId(String cateMaintId) {
    	this.putPreferences(SharedUtil.cateMaintId, Base64.encode(cateMaintId));
    }
    
    public String getCateMaintId() {
    	return Base64.decode((String) this.getPreferences(cateMaintId));
    }
    
    public void putCateMaintName(String cateMaintName) {
    	this.putPreferences(SharedUtil.cateMaintName, Base64.encode(cateMaintName));
    }
    public String getCateMaintName() {
    	return Base64.decode((String) this.getPreferences(cateMaintName));
    }
    
    public void putCategoryName(String categoryName) {
    	this.putPreferences(SharedUtil.categoryName, Base64.encode(categoryName));
    }
    public String getCategoryName() {
    	return Base64.decode((String) this.getPreferences(categoryName));
    }
    
    
    /**
     * 存储是否显示版本
     * **/ 
    public void putShowVersion(boolean show) {
    	// The boolean is stored as is, not Base64-encoded.
    	this.putPreferences(SharedUtil.version, show);
    }
    
    /**
     * 获取是否显示版本
     */
    public boolean getShowVersion() {
        // String.valueOf turns the stored object into text and parseBoolean accepts only "true",
        // ignoring case. If getPreferences returns null, the text is "null", which parses as
        // false.
        return Boolean.parseBoolean(String.valueOf(this.getPreferences(SharedUtil.version)));
    }
    
    /**
     * 将当前油价存起来
     */
    public void putOilPrice(String str){
    	// The price stays a string with no numeric parsing or checking here, so whatever text is
    	// passed, such as "7.35", comes back unchanged from getOilPrice.
    	this.putPreferences(SharedUtil.oilPrice, Base64.encode(str));
    }
    /**
     * 取出当前油价
     */
    public String getOilPrice(){
        return Base64.decode((String) this.getPreferences(SharedUtil.oilPrice));
    }
    
    /**
     * 将剩余保养距离存起来
     */
    public void putUserKm(String str){
    	// Remaining maintenance distance is stored as text; callers parse it themselves.
    	this.putPreferences(SharedUtil.userKm, Base64.encode(str));
    }
    /**
     * 取出剩余保养距离
     */
    public String getUserKm(){
        return Base64.decode((String) this.getPreferences(SharedUtil.userKm));
    }
    
    /**
     * 此标识是用来 判断是不是 第一次 打开 登陆 界面 存起来
     */
    public void putFirstOpen(boolean bool){
    	// Stored as a boolean. removeAll also calls this with true after clearing the store.
    	this.putPreferences(SharedUtil.firstOpen, bool);
    }
    
    /**
     * 此标识是用来 判断是不是 第一次 打开 登陆 界面 取出来
     */
    public boolean getFirstOpen(){
        // Read the same way as getShowVersion: any stored value whose text is not "true" yields
        // false.
        return Boolean.parseBoolean(String.valueOf(this.getPreferences(SharedUtil.firstOpen)));
    }
    
    /**
     * 此标识是用来 判断是不是 第一次 登陆 存起来
     */
    public void putFirstLogin(boolean bool){
    	// Stored as a boolean like firstOpen.
    	this.putPreferences(SharedUtil.firstLogin, bool);
    }
    
    /**
     * 此标识是用来 判断是不是 第一次 登陆 取出来
     */
    public boolean getFirstLogin(){
        // Unlike getFirstOpen, the stored object is cast straight to String before parsing.
        // Boolean.parseBoolean returns false for a null argument.
        return Boolean.parseBoolean((String)this.getPreferences(SharedUtil.firstLogin));
    }
    
    /**
     * 将用户id存起来
     */
    public void putCusId(String str){
    	// The user id is kept as text and encoded like the other account values.
    	this.putPreferences(SharedUtil.cusId, Base64.encode(str));
    }
    /**
     * 取出用户id
     */
    public String getCusId(){
        return Base64.decode((String) this.getPreferences(SharedUtil.cusId));
    }
    
    /**
     * 将sid存起来
     */
    public void putSid(String str){
    	// Encoded on write; getSid decodes on read.
    	this.putPreferences(SharedUtil.sid, Base64.encode(str));
    }
    /**
     * 取出sid
     */
    public String getSid(){
        return Base64.decode((String) this.getPreferences(SharedUtil.sid));
    }
    
    
    /** 车值tel */
    public void putCarValueTel(String carValueTel) {
    	// Stored under its own key, separate from carValue.
    	this.putPreferences(SharedUtil.carValueTel, Base64.encode(carValueTel));
    }
    /** 车值tel */
    public String getCarValueTel() {
    	return Base64.decode((String) this.getPreferences(carValueTel));
    }
    
    /** 车值 */
    public void putCarValue(String carValue) {
    	// Car value text, Base64-encoded on write.
    	this.putPreferences(SharedUtil.carValue, Base64.encode(carValue));
    }
    /** 车值 */
    public String getCarValue() {
    	return Base64.decode((String) this.getPreferences(carValue));
    }
    
    /** 保养电话 */
    public void putMaintTel(String maintTel) {
    	// Maintenance phone number, stored encoded.
    	this.putPreferences(SharedUtil.maintTel, Base64.encode(maintTel));
    }
    /** 保养电话 */
    public String getMaintTel() {
    	return Base64.decode((String) this.getPreferences(maintTel));
    }
    
    /** 设备类型 */
    public void putDeviceType(String deviceType) {
    	// Device type is kept as text; no check is made on its value here.
    	this.putPreferences(SharedUtil.deviceType, Base64.encode(deviceType));
    }
    /** 设备类型 */
    public String getDeviceType() {
    	return Base64.decode((String) this.getPreferences(deviceType));
    }
    
    /** 位置经度 */
    public void putPosY(String posY) {
    	// Coordinates are stored as strings and encoded. No numeric validation is done, so any
    	// text written here comes back unchanged from the getter.
    	this.putPreferences(SharedUtil.posY, Base64.encode(posY));
    }
    /** 位置经度 */
    public String getPosY() {
    	return Base64.decode((String) this.getPreferences(posY));
    }
    
    /** 位置维度 */
    public void putPosX(String posX) {
    	// Same handling as putPosY, under its own key.
    	this.putPreferences(SharedUtil.posX, Base64.encode(posX));
    }
    /** 位置维度 */
    public String getPosX() {
    	return Base64.decode((String) this.getPreferences(posX));
    }
    
    
    /** 4S类型 */
    public void putFoursType(String foursType) {
    	// Dealer type, encoded like the other dealer fields.
    	this.putPreferences(SharedUtil.foursType, Base64.encode(foursType));
    }
    /** 4S类型 */
    public String getFoursType() {
    	return Base64.decode((String) this.getPreferences(foursType));
    }
    
    /** 4SURL */
    public void putFoursURL(String foursURL) {
    	// URL text is encoded with Base64 before storage and decoded on read.
    	this.putPreferences(SharedUtil.foursURL, Base64.encode(foursURL));
    }
    /** 4SURL */
    public String getFoursURL() {
    	return Base64.decode((String) this.getPreferences(foursURL));
    }
    
    /** 4S名 */
    public void putFoursName(String foursName) {
    	// Dealer name stored encoded.
    	this.putPreferences(SharedUtil.foursName, Base64.encode(foursName));
    }
    /** 4S名 */
    public String getFoursName() {
    	return Base64.decode((String) this.getPreferences(foursName));
    }
    
    /** 展示城市名 */
    public void putCity(String c) {
    	// City name, encoded like the others.
    	this.putPreferences(SharedUtil.city, Base64.encode(c));
    }
    /** 展示城市名 */
    public String getCity() {
    	return Base64.decode((String) this.getPreferences(city));
    }
    
    /**
     * 存储密码
     * **/ 
    public void putPassword(String password) {
        // Encoded with Base64 before storage; getPassword decodes it back to the text that was
        // passed in.
        this.putPreferences(SharedUtil.password, Base64.encode(password));
    }
    
    /**
     * 获取密码
     */
    public String getPassword() {
        return Base64.decode((String) this.getPreferences(SharedUtil.password));
    }
    
    /**
     * 存入用户名
     * **/ 
    public void putUserName(String userName) {
        // Stored under the userName key, separate from the cusName key that putCusName uses.
        this.putPreferences(SharedUtil.userName, Base64.encode(userName));
    }
    
    /**
     * 取出用户名
     */
    public String getUserName() {
        return Base64.decode((String) this.getPreferences(SharedUtil.userName));
    }
    /**
     * 存入新闻类别
     * **/ 
    public void putNewsCategory(String category) {
        // News category, encoded on write.
        this.putPreferences(SharedUtil.newsCategory, Base64.encode(category));
    }
    
    /**
     * 新闻类别
     */
    public String getNewsCategory() {
        return Base64.decode((String) this.getPreferences(SharedUtil.newsCategory));
    }
    
    /**
     * 添加用户名
     * **/ 
    public void putCusName(String name) {
        // Uses the cusName key, not userName, so this value and getUserName are independent.
        this.putPreferences(SharedUtil.cusName, Base64.encode(name));
    }
    
    /**
     * 用户名
     */
    public String getCusName() {
        return Base64.decode((String) this.getPreferences(SharedUtil.cusName));
    }
    
    /**
     * 保存设备号码
     * **/ 
    public void putDeviceNo(String no) {
        // Device number, encoded on write and decoded by getDeviceNo.
        this.putPreferences(SharedUtil.deviceNo, Base64.encode(no));
    }
    
    /**
     * 设备号码
     */
    public String getDeviceNo() {
        return Base64.decode((String) this.getPreferences(SharedUtil.deviceNo));
    }
    
    /**
     * 保存4s店编号
     * **/ 
    public void putFoursID(String id) {
        // Writes under foursID, not the foursId key used by putFoursId.
        this.putPreferences(SharedUtil.foursID, Base64.encode(id));
    }
    
    /**
     * 4s店编号
     */
    public String getFoursID() {
        return Base64.decode((String) this.getPreferences(SharedUtil.foursID));
    }
    
    /** 手机号码 **/ 
    public void putPhone(String phones) {
    	this.putPreferences(SharedUtil.phone, Base64.encode(phones));
    }
    
    /** 手机号码 **/ 
    public String getPhone() {
        return Base64.decode((String) this.getPreferences(SharedUtil.phone));
    }
    //开关
    /** 开关-火警 **/ 
    public void putSwichFire(String isopen) {
    	// Switch values are stored as the caller passes them, with no Base64 step. Any string is
    	// accepted; this class does not restrict the values to an on/off pair.
    	this.putPreferences(SharedUtil.switch_msg_notice_fire, isopen);
    }
    
    /** 开关-火警 **/ 
    public String getSwichFire() {
        // Returns the raw stored string via a cast; no conversion to a boolean happens here.
        return (String) this.getPreferences(SharedUtil.switch_msg_notice_fire);
    }
    
    /** 开关-剪断油路 **/ 
    public void putSwichBreak(String isopen) {
    	// Same raw-string handling as the fire switch.
    	this.putPreferences(SharedUtil.switch_msg_notice_break, isopen);
    }
    
    /** 开关-剪断油路 **/ 
    public String getSwichBreak() {
        return (String) this.getPreferences(SharedUtil.switch_msg_notice_break);
    }
    
    /** 开关-碰撞 **/ 
    public void putSwichPeng(String isopen) {
    	// Stored unencoded, like every switch.
    	this.putPreferences(SharedUtil.switch_msg_notice_peng, isopen);
    }
    
    /** 开关-碰撞 **/ 
    public String getSwichPeng() {
        return (String) this.getPreferences(SharedUtil.switch_msg_notice_peng);
    }
    
    /** 开关-低电 **/ 
    public void putSwichDiDian(String isopen) {
    	// Stored unencoded, like every switch.
    	this.putPreferences(SharedUtil.switch_msg_notice_didian, isopen);
    }
    
    /** 开关-低电 **/ 
    public String getSwichDiDian() {
        return (String) this.getPreferences(SharedUtil.switch_msg_notice_didian);
    }
    
    /** 开关-断线 **/ 
    public void putSwichOffLine(String isopen) {
    	// Stored unencoded, like every switch.
    	this.putPreferences(SharedUtil.switch_msg_notice_offline, isopen);
    }
    
    /** 开关-断线 **/ 
    public String getSwichOffLine() {
        return (String) this.getPreferences(SharedUtil.switch_msg_notice_offline);
    }
    
    /** 开关-超速 **/ 
    public void putSwichSpeeding(String isopen) {
    	// The key constant is spelled switch_msg_notice_sppeding, and that spelling is the stored
    	// key name.
    	this.putPreferences(SharedUtil.switch_msg_notice_sppeding, isopen);
    }
    
    /** 开关-超速 **/ 
    public String getSwichSpeeding() {
        return (String) this.getPreferences(SharedUtil.switch_msg_notice_sppeding);
    }
    
    /** 开关-设防通知**/ 
    public void putSwichDiao(String isopen) {
    	// Stored unencoded, like every switch.
    	this.putPreferences(SharedUtil.switch_msg_notice_diao, isopen);
    }
    
    /** 开关-设防通知**/ 
    public String getSwichDiao() {
        return (String) this.getPreferences(SharedUtil.switch_msg_notice_diao);
    }
    
    /** 二维码 **/ 
    public void putQrcode(String code) {
    	// QR code text is stored as given, without Base64, unlike most other strings in this
    	// class.
    	this.putPreferences(SharedUtil.qrcode, code);
    }
    
    /** 二维码 **/ 
    public String getQrcode() {
        // Cast to String and returned without decoding, to match putQrcode.
        return (String) this.getPreferences(SharedUtil.qrcode);
    }
    
    
    /** 车位置经度 */
    public void putCarPosX(String carPosX) {
    	// Car coordinates use their own keys, separate from posX and posY, so the device position
    	// and the car position are kept apart.
    	this.putPreferences(SharedUtil.carPosX, Base64.encode(carPosX));
    }
    /** 车位置经度 */
    public String getCarPosX() {
    	return Base64.decode((String) this.getPreferences(carPosX));
    }
    
    /** 车位置维度 */
    public void putCarPosY(String carPosY) {
    	// Stored as encoded text, with no numeric check.
    	this.putPreferences(SharedUtil.carPosY, Base64.encode(carPosY));
    }
    /** 车位置维度 */
    public String getCarPosY() {
    	return Base64.decode((String) this.getPreferences(carPosY));
    }

}
