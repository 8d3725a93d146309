/*
 * Builds request URLs for the platform and 4S-shop endpoints and names the request parameter keys.
 * Endpoint tails such as carDetail.do are joined to a base URL either directly or through
 * getJointUrl and getJointFoursUrl. Those two take the tail from the map entry under JUDGE_URL_KEY
 * and encode the other entries as a query string. getSessionURL can then splice in a jsessionid
 * path parameter.
 */
package com.ralvabex.obd.utils;

import android.app.Activity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class Constant {
	
	/**
	 * Both bases copy Const.SERVER once at class load; FOURURL re-reads its base on each call, but
	 * URL below is fixed at load, so later changes to BASE_URL never reach it.
	 */
	public static String  BASE_URL=Const.SERVER;
	public static String  BASE_Four_URL=Const.SERVER;
	
	// 4S店
	 public static String FOURURL(){
			 return BASE_Four_URL+"/fours/app/";
	}

	
	
	 public static String URL=BASE_URL+"/platform/";
	
	
	// 请求方式的尾部地址
	public static final String TAIL_GET_CODE = "checkCode.do";// 验证码获取
	// logout.do退出登录
	public final static String TAIL_LOG_OUT = "logout.do";

	public final static String TAIL_FEED_BACK = "feedback.do";// 意见反馈

	public final static String TAIL_HEART_BEAT = "heartBeat.do";// 心跳数据
	
	public final static String  TAIL_VEHICLEINFO = "fours/vehicleInfo.do";
	
	public final static String  TAIL_CAR_CONDITION = "brokenReal.do";
	
	
	public final static String TAIL_TRAVEL_DERAIL="traceDetail.do";
	
	public final static String TAIL_TRAVEL_RECORD="travelRecord.do";
	

	public final static String TAIL_MSG_NOTICE="msgNotice.do";
	public final static String TAIL_MSG_NOTICE_HIS="msgNoticeHis.do";
	
	public static final String TAIL_ODBBINDING="obdBinding.do";
 
	
	public static final String TAIL_CAR_LOCATION ="carLocate.do";
	
	/**
	 * Created on first use from whichever activity first calls getSessionURL, then reused for all
	 * later calls.
	 */
	private static SharedUtil sharedUtil;
	
	public static final String TAIL_CAR_ARCHIVES = "carDetail.do";	
	
	public static final String TAIL_LIST_USED_CARS = "listUsedCars.do";
	
	public static final String TAIL_LIST_USED_CARS_DEATIL = "usedCarDetail.do";

	/* 网络请求参数Key */
	/** 手机号码 */
	public static final String KEY_NEW_NO = "newTelNo";
	/** 手机号码 */
	public static final String KEY_NEW_TEL_NO = "newTelNo";
	/** 验证码 */
	public static final String KEY_CODE = "checkCode";
	/** 反馈电邮 */
	public static final String KEY_FEED_BACK_mail = "contract";
	/** 反馈意见 */
	public static final String KEY_FEED_BACK_CONTENT = "feedback";
	/** 新密码 */
	public static final String KEY_NEW_PSW = "newPwd";
	/** 旧密码 */
	public static final String KEY_OLD_PSW = "oldPwd";
	/** 4S店ID */
	public static final String KEY_FEED_CUS_ID = "cusId";
	/** 4S店名称 */
	public final static String KEY_FEED_FOURSNAME = "foursName";
	/** 品牌Key */
	public final static String KEY_BRANDKEY = "brandKey";
	
	
	/** 通知类型 */
	public final static String KEY_MSG_TYPE = "title";
	/** 查询时间 */
	public final static String KEY_QUERYDATE = "queryDate";
	
	public final static String  KEY_INDEX ="index";
	
	public final static String  KEY_LOGIN_NAME ="loginName";
	public static final String KEY_SESSION_ID = "jsessionid";
	/** 城市名称 */
	public static final String KEY_CITY_NAME = "city";
	/** 轨迹编号 */
	public static final String KEY_TRACEID = "traceId";
	
	public static final String KEY_DEVICENO = "deviceNo";
	/** 记录编号 */
	public static final String KEY_RECNUM = "recNum";
	/** 车况无线诊断 */
	public static final String KEY_SMS_TYPE = "smsType";
	/** 车型id */
	public static final String KEY_UC_ID = "ucId";
	/** 售价 */
	public static final String KEY_SELLPRICE = "sellPrice";
	/** 车龄 */
	public static final String KEY_USEDYEAR = "usedYear";
	/** 4s店id */
	public static final String KEY_FOURS_DETAILS_ID = "foursDetailId";
	
	public static final String KEY_DEVICE_NO = "deviceNo";
	/** 版本号 */
	public static final String KEY_VER_NO = "verNo";
	
	/** 类型检验 */
	public static  String JUDGE_URL_KEY="judge_url";
	
	
	
	public static String getSessionURL(final Activity activity, String url) {
		if (sharedUtil == null) {
			sharedUtil = new SharedUtil(activity);
		}
		String session = sharedUtil.getSid();
		return getSessionURL(activity, url, session);
	}

	/**
	 * Inserts ";jsessionid=" plus the session before the query string, or at the end if there is
	 * none; "list.do?index=2" with session "S" becomes "list.do;jsessionid=S?index=2". A null or
	 * empty session leaves the URL unchanged.
	 */
	public static String getSessionURL(final Activity activity, String url, final String sessionid) {
		String session = sessionid;
		StringBuffer sb = new StringBuffer(url);
		if (StringUtils.isNotEmpty(session)) {
			String s = ";jsessionid=" + session;
			int index = url.indexOf("?");
			// 没有查询参数时加在末尾
			if (index == -1) {
				index = url.length();
			}
			sb.insert(index, s);
		}
		return sb.toString();
	}
	/**
	 * A null map yields the bare base URL with no tail.
	 */
	public static final String getJointUrl(Map<String, String> param) {

		return param != null ? URL + jointParam(param) : URL;
	}

	public static final String getJointFoursUrl(Map<String, String> param) {

		return param != null ? FOURURL() + jointParam(param) : FOURURL();
	}
	

	/**
	 * 取出JUDGE_URL_KEY作为请求尾部地址，其余参数编码后拼接为查询串
	 */
	private static final String jointParam(Map<String, String> param) {
		StringBuilder builder = new StringBuilder();
		if (param != null) {
			
			// If the map has no JUDGE_URL_KEY entry, StringBuilder appends the text "null" as the
			// tail.
			builder.append(param.get(JUDGE_URL_KEY)).append("?");
			
			String jStr = "";
			// Removes the tail key from the caller's own map, so that map has changed after the
			// call.
			param.remove(JUDGE_URL_KEY);
			for (Map.Entry<String, String> en : param.entrySet()) {
				try {
					// Values are URL-encoded as UTF-8, so a space becomes "+", but keys are not
					// encoded; a null value throws NullPointerException here uncaught, and pairs
					// follow the map's iteration order.
					jStr += en.getKey() + "=" + URLEncoder.encode(en.getValue().toString(), "UTF-8") + "&";
				} catch (UnsupportedEncodingException e) {
					System.out.println(e);
				}
			}
			// Drops the trailing "&"; with no other entries jStr stays empty, so a map holding
			// only judge_url=carDetail.do gives "carDetail.do?".
			jStr = StringUtils.substringBeforeLast(jStr, "&");
			builder.append(jStr);
		}
		return builder.toString();
	}
	
	
	/**
	 * Builds the 4S-shop locate URL and appends deviceNo as given, without encoding.
	 */
	public static String GetCarLocateUrl(String deviceNo){
		
		String UrlStr = Constant.FOURURL() + TAIL_CAR_LOCATION+"?"+Constant.KEY_DEVICE_NO +"="+ deviceNo;
		
		return UrlStr;
	}
	
	
}
