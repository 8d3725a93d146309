/*
 * Holds the request parameter keys and endpoint file names of the OBD server API, and builds
 * request URLs from them. getJointUrl and getJointFoursUrl join three parts: a base path, an
 * endpoint taken from the map under JUDGE_URL_KEY, and the remaining entries as an encoded query
 * string. getSessionURL can then splice a session id into such a URL before its query. The session
 * id is read through a SharedUtil cached in a static field.
 */
package com.ralvabex.obd.util;

import android.app.Activity;

import com.ralvabex.obd.utils.SharedUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import com.ralvabex.obd.utils.Const;

public class Constant
{
    /**
     * 存取保存请求参数的键
     */
    public final static String KEY_CODE = "checkCode";       // 验证码的键
    public final static String KEY_LOGIN_NAME = "loginName"; // 登录用户名的键
    public final static String KEY_OLD_PSW = "oldPwd";       // 旧密码的键
    public final static String KEY_NEW_PSW = "newPwd";       // 新密码的键
    public final static String KEY_NEW_TEL_NO = "newTelNo"; // 新手机号的键
    public final static String KEY_UC_ID = "ucId";               // UCID的键
    public final static String KEY_INDEX = "index";
    public final static String KEY_DEVICE_NO= "deviceNo";           //定位设备唯一标识的键
    /**
     * Same value as KEY_DEVICE_NO, so either key writes the same deviceNo parameter.
     */
    public final static String KEY_DEVICENO = "deviceNo";
    public final static String KEY_QUERYDATE = "queryDate";   // 查询日期的键
    public final static String KEY_TRACEID = "traceId";   // 行程ID的键
    public final static String KEY_VER_NO = "verNo";   // 当前版本的键
    public final static String KEY_FEED_BACK_CONTENT = "feedback"; // 意见反馈内容的键
    public final static String KEY_FEED_CUS_ID = "cusId"; // 客户的键
    public final static String KEY_FEED_BACK_mail = "contract";     // 联系方式的键
    public static final String KEY_MSG_TYPE = "title";              // 消息种类的键
    public final static String KEY_SESSION_ID = "jsessionid";       // SessionId
    /**
     * Same value as KEY_NEW_TEL_NO.
     */
    public final static String KEY_NEW_NO  = "newTelNo";          //新手机号的键
    public final static String KEY_BRANDKEY = "brandKey";

    //二手车信息的请求
    public final static String KEY_RECNUM = "recNum";       // 记录数量的键
    public final static String KEY_USEDYEAR = "usedYear";
    public final static String KEY_SELLPRICE = "sellPrice";
    public final static String KEY_CITY_NAME = "city";
    public final static String KEY_FOURS_DETAILS_ID = "foursDetailId";
    public final static String KEY_FEED_FOURSNAME = "foursName";
    public final static String KEY_SMS_TYPE = "smsType";    // 短信通知类型

    public static final String TAIL_GET_CODE = "checkCode.do";
    public static final String TAIL_CHECK_VERSION = "verCheck.do";
    public static final String TAIL_CHANGE_PSW = "changePswd.do";

    public static String BASE_URL = Const.SERVER;
    public static String BASE_Four_URL = Const.SERVER;
    // 基础URL、加载的中间URL
    public static String URL = BASE_URL + "/platform/";
    public static String FOURURL()
    {
        return BASE_Four_URL + "/fours/app/";
    }

	public static String GetCarLocateUrl(String deviceNo)
	{
		// deviceNo is appended as given, without URL encoding; with deviceNo 123 the result is the
		// server address followed by /fours/app/carLocate.do?deviceNo=123.
		String UrlStr = FOURURL() + TAIL_CAR_LOCATION + "?" + KEY_DEVICE_NO + "=" + deviceNo;

		return UrlStr;
	}

    public static final String TAIL_CHANGE_PHONE = "changeTelNo.do";

    public static final String TAIL_CHANGE_CITY = "changeCity.do";
    public static final String TAIL_CAR_ARCHIVES = "carDetail.do";
    public static final String TAIL_CAR_CONDITION = "brokenReal.do";
    public static final String TAIL_FEED_BACK = "feedback.do";
    public static final String TAIL_LOG_OUT = "logout.do";
    public static final String TAIL_MSG_NOTICE = "msgNotice.do";
    public static final String TAIL_MSG_NOTICE_HIS = "msgNoticeHis.do";
    public static final String TAIL_CAR_LOCATION = "carLocate.do";
    public static final String TAIL_ODBBINDING = "obdBinding.do";
    public static final String TAIL_TRAVEL_DERAIL = "traceDetail.do";
    public static final String TAIL_TRAVEL_RECORD = "travelRecord.do";
    public static final String TAIL_VEHICLEINFO = "fours/vehicleInfo.do";
    public static final String TAIL_LIST_USED_CARS = "listUsedCars.do";
    public static final String TAIL_HEART_BEAT = "heartBeat.do";
    public static final String TAIL_LIST_USED_CARS_DEATIL = "usedCarDetail.do";

    // 用于从SharedPreferences读取SessionId
    private static SharedUtil mSharedUtil;

        /**
         * 获取进行sessionid追加的地址
         * @param activity
         * @param url
         * @return
         */
        public static String getSessionURL(Activity activity, String url)
        {
            // 生成SharedUtil对象
            if (mSharedUtil == null)
            {
                // Created only on the first call and kept for all later ones, so it is built from
                // the first Activity passed in.
                mSharedUtil = new SharedUtil(activity);
            }
            // 取得sessionId
            String session = mSharedUtil.getSid();
            return getSessionURL(activity, url, session);
        }

        public static String getSessionURL(Activity activity, String url,
                String session)
        {

            StringBuffer sb = new StringBuffer(url);
            // A null or empty session leaves the URL unchanged.
            if (StringUtils.isNotEmpty(session))
            {
                String s = ";jsessionid=" + session;
                // The session part must sit before the query string: a/b.do?x=1 with session S
                // becomes a/b.do;jsessionid=S?x=1, and a/b.do becomes a/b.do;jsessionid=S.
                int index = url.indexOf("?");
                // 没有参数时追加到末尾
                if (index < 0)
                {
                    sb.append(s);
                } else
                {
                    sb.insert(index, s);
                }
            }
            return sb.toString();
        }

    public static String JUDGE_URL_KEY = "judge_url"; // 用于区别URL的键

    // 拼接URL实现部分
    public final static String getJointUrl(Map<String, String> param)
    {
        // A null map yields the bare platform path with no endpoint.
        return param != null ? URL + jointParam(param) : URL;
    }
    public final static String getJointFoursUrl(Map<String, String> param)
    {
        return param != null ? FOURURL() + jointParam(param): FOURURL();
    }

    // 拼接并且编码URL
    private final static String jointParam(Map<String, String> param)
    {
        StringBuilder builder = new StringBuilder();
        if (param != null)
        {
            // The map must hold the endpoint under JUDGE_URL_KEY; that entry is then removed from
            // the caller's map so it is not sent as a parameter, which means the same map cannot
            // build a second URL.
            builder.append(param.get(JUDGE_URL_KEY)).append("?");
            String jStr = "";
            param.remove(JUDGE_URL_KEY);
            for (Map.Entry<String, String> en : param.entrySet())
            {
                try
                {
                    // Only values are UTF-8 encoded, keys are used as they are, and pairs follow
                    // the map's iteration order; each pair ends with an ampersand.
                    jStr += en.getKey()
                            + "="
                            + URLEncoder.encode(en.getValue().toString(),
                            "UTF-8") + "&";
                } catch (UnsupportedEncodingException e)
                {
                    e.printStackTrace();
                }
            }
            // Drops the trailing ampersand: judge_url=logout.do and ucId=a b give
            // logout.do?ucId=a+b, while a map holding only the endpoint gives logout.do? since the
            // empty string has no ampersand to cut.
            jStr = StringUtils.substringBeforeLast(jStr, "&");
            builder.append(jStr);
        }
        return builder.toString();
    }

}
