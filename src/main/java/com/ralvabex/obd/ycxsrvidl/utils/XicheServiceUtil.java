/*
 * Converts JSON reply strings into model objects, lists, maps or plain strings, with one static
 * method per kind of reply. Nearly every method parses the text with org.json, reads the code and
 * message fields, and only when code is the text "0" hands the result field to a new Gson instance
 * whose TypeToken names the target type. No method lets an Exception escape: a failing reply is
 * printed to standard output behind a LogUtil.getLineInfo() prefix, and the method returns an
 * empty list or map, or null for single objects and strings. The methods share no state, so they
 * can be called in any order. findAllOrders, findCitysForApp, findMapInfosForApp and
 * findShopsPriceByKindId walk the result by hand instead of mapping it in one Gson call.
 */
package com.ralvabex.obd.ycxsrvidl.utils;

import com.ralvabex.obd.utils.LogUtil;
import com.ralvabex.obd.ycxsrvidl.model.ChatMsg;
import com.ralvabex.obd.ycxsrvidl.model.CityOrderVO;
import com.ralvabex.obd.ycxsrvidl.model.CityParent;
import com.ralvabex.obd.ycxsrvidl.model.Customer;
import com.ralvabex.obd.entity.CustomerZoneInfoVO;
import com.ralvabex.obd.ycxsrvidl.model.DTOShopPic;
import com.ralvabex.obd.ycxsrvidl.model.Essence;
import com.ralvabex.obd.ycxsrvidl.model.Feedback;
import com.ralvabex.obd.ycxsrvidl.model.Message;
import com.ralvabex.obd.ycxsrvidl.model.Messagepic;
import com.ralvabex.obd.ycxsrvidl.model.Shopsprice;
import com.ralvabex.obd.ycxsrvidl.model.XcArea;
import com.ralvabex.obd.ycxsrvidl.model.XcCitys;
import com.ralvabex.obd.ycxsrvidl.model.XcCustomerPhone;
import com.ralvabex.obd.ycxsrvidl.model.XcCustomerVehicle;
import com.ralvabex.obd.ycxsrvidl.model.XcDiscountreceipt;
import com.ralvabex.obd.ycxsrvidl.model.XcLocXY;
import com.ralvabex.obd.ycxsrvidl.model.XcOrder;
import com.ralvabex.obd.ycxsrvidl.model.XcProvince;
import com.ralvabex.obd.ycxsrvidl.model.XcShops;
import com.ralvabex.obd.ycxsrvidl.model.XcShopsPicture;
import com.ralvabex.obd.ycxsrvidl.model.XcShortMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static methods and constants; each call builds its own JSONObject and Gson, so
 * nothing carries over from one call to the next.
 */
public class XicheServiceUtil {
	
	/**
	 * Integer status values offered to callers; the parsing methods below test the reply's code as
	 * the string "0", not against these ints.
	 */
	public static final int SERVICE_OK = 0;
	public static final int SERVICE_ERR = 1;
	
	/**
	 * Maps the result of a successful reply to a list of XcShops. It returns an empty list rather
	 * than null for a bad code, malformed text or a Gson failure, so callers can iterate over the
	 * result without a null check.
	 */
	public static List<XcShops> shopsForApp(String jsonString){
		List<XcShops> list = null;
		try{
	  		// Malformed text or a null argument makes the constructor throw, which jumps to the
	  		// catch below and leaves list null.
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			// getString throws when a key is missing, so a reply with no message key fails
	  			// through the catch even when code is "0".
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			// Only the exact text "0" counts as success: "1", "00" or " 0" all take the else
	  			// branch, which prints the whole reply.
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				Gson gson = new Gson();
	  				// The anonymous TypeToken subclass keeps the generic List<XcShops> type at
	  				// runtime, so Gson builds XcShops elements instead of generic maps.
	  				Type type = new TypeToken<List<XcShops>>() { }.getType();
	  				// If the result text is not an array whose elements fit XcShops, Gson throws
	  				// and the catch below leaves list null, which then becomes an empty list.
	  				list = gson.fromJson(result, type);
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "shopsForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "shopsForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			// Only the exception's toString is printed here, not the reply text or a stack trace.
			System.out.println(LogUtil.getLineInfo()+ "shopsForApp*****exception*****"+ex);
		}
		// Covers the non-"0" code, the exception path and a null from Gson, so every caller
		// receives a list.
		if(list == null){
			list = new ArrayList<>();
		}
		return list;
	}
	
	/**
	 * Same flow as shopsForApp, but the result becomes a list of Messagepic. Any failure gives an
	 * empty list.
	 */
	public static List<Messagepic> findBannerForApp(String jsonString){
		List<Messagepic> list = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				Gson gson = new Gson();
	  				Type type = new TypeToken<List<Messagepic>>() { }.getType();
	  				list = gson.fromJson(result, type);
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "findBannerForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "findBannerForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "findBannerForApp*****exception*****"+ex);
		}
		if(list == null){
			list = new ArrayList<>();
		}
		return list;
	}
	
	/**
	 * Maps a successful result to one XcCustomerPhone. Unlike the list methods it has no fallback,
	 * so a bad code, a missing key or a parse error all return null, and callers must check for it
	 * before use.
	 */
	public static XcCustomerPhone customerLoginForApp(String jsonString){
		XcCustomerPhone entity = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				Gson gson = new Gson();
	  				Type type = new TypeToken<XcCustomerPhone>() { }.getType();
	  				entity = gson.fromJson(result, type);
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "customerLoginForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "customerLoginForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "customerLoginForApp*****exception*****"+ex);
		}
		// null here covers every failure path; the printed line shows which branch was taken.
		return entity;
	}
	
	/**
	 * Returns the text of the result field unchanged when code is "0", with no Gson step, and null
	 * in every other case.
	 */
	public static String registerForApp(String jsonString){
		String result = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				// A reply with code "0" but no result key throws here, so the method still
	  				// returns null.
	  				result = jsobj.getString("result");
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "registerForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "registerForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "registerForApp*****exception*****"+ex);
		}
		return result;
	}
	
	/**
	 * Same pass-through as registerForApp: the result field's text on code "0", null on any
	 * failure.
	 */
	public static String sendValidateCodeToPhoneForApp(String jsonString){
		String result = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				result = jsobj.getString("result");
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "sendValidateCodeToPhoneForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "sendValidateCodeToPhoneForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "sendValidateCodeToPhoneForApp*****exception*****"+ex);
		}
		return result;
	}
	
	/**
	 * Same pass-through as registerForApp for this reply: the result text on code "0", otherwise
	 * null.
	 */
	public static String sendValidateCodeToTelphoneForApp(String jsonString){
		String result = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				result = jsobj.getString("result");
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "sendValidateCodeToTelphoneForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "sendValidateCodeToTelphoneForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "sendValidateCodeToTelphoneForApp*****exception*****"+ex);
		}
		return result;
	}
	
	/**
	 * Maps the result of a successful reply to a Customer. A bad code, missing key or Gson error
	 * returns null.
	 */
	public static Customer findPwdBackForApp(String jsonString){
		Customer entity = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				Gson gson = new Gson();
	  				Type type = new TypeToken<Customer>() { }.getType();
	  				entity = gson.fromJson(result, type);
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "findPwdBackForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "findPwdBackForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "findPwdBackForApp*****exception*****"+ex);
		}
		return entity;
	}
	
	/**
	 * Maps a successful result to a CustomerZoneInfoVO, a type from the entity package and not the
	 * model package. It returns null on any failure.
	 */
	public static CustomerZoneInfoVO findCustomerZoneForApp(String jsonString){
		CustomerZoneInfoVO entity = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				Gson gson = new Gson();
	  				Type type = new TypeToken<CustomerZoneInfoVO>() { }.getType();
	  				entity = gson.fromJson(result, type);
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "findCustomerZoneForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "findCustomerZoneForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "findCustomerZoneForApp*****exception*****"+ex);
		}
		return entity;
	}
	
	/**
	 * Maps a successful result to a Customer, the same type findPwdBackForApp returns. A non-"0"
	 * code or parse error gives null.
	 */
	public static Customer editPhoneNumberForApp(String jsonString){
		Customer entity = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				Gson gson = new Gson();
	  				Type type = new TypeToken<Customer>() { }.getType();
	  				entity = gson.fromJson(result, type);
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "editPhoneNumberForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "editPhoneNumberForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "editPhoneNumberForApp*****exception*****"+ex);
		}
		return entity;
	}
	
	/**
	 * Returns the result text on code "0" and null otherwise. A caller that needs a yes or no
	 * answer must read it from that text, and null only means the reply could not be used.
	 */
	public static String verifyPhoneOnlyForApp(String jsonString){
		String result = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				result = jsobj.getString("result");
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "verifyPhoneOnlyForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "verifyPhoneOnlyForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "verifyPhoneOnlyForApp*****exception*****"+ex);
		}
		return result;
	}
	
	/**
	 * Maps the result to a list of Message, falling back to an empty list on any failure.
	 */
	public static List<Message> findUpComingForApp(String jsonString){
		List<Message> list = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				Gson gson = new Gson();
	  				Type type = new TypeToken<List<Message>>() { }.getType();
	  				list = gson.fromJson(result, type);
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "findUpComingForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "findUpComingForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "findUpComingForApp*****exception*****"+ex);
		}
		if(list == null){
			list = new ArrayList<>();
		}
		return list;
	}
	
	/**
	 * Single-object form of findUpComingForApp: maps the result to one Message, or returns null
	 * when the reply is rejected or cannot be parsed.
	 */
	public static Message findUpComingDetailsForApp(String jsonString){
		Message entity = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				Gson gson = new Gson();
	  				Type type = new TypeToken<Message>() { }.getType();
	  				entity = gson.fromJson(result, type);
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "findUpComingDetailsForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "findUpComingDetailsForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "findUpComingDetailsForApp*****exception*****"+ex);
		}
		return entity;
	}
	
	/**
	 * Maps a successful result to a Feedback object and returns null on any failure.
	 */
	public static Feedback complainForApp(String jsonString){
		Feedback entity = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				Gson gson = new Gson();
	  				Type type = new TypeToken<Feedback>() { }.getType();
	  				entity = gson.fromJson(result, type);
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "complainForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "complainForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "complainForApp*****exception*****"+ex);
		}
		return entity;
	}
	
	/**
	 * Maps a successful result to one XcShops object. A missing shop reported through a non-"0"
	 * code gives null, not an empty object.
	 */
	public static XcShops findShopByIdForApp(String jsonString){
		XcShops entity = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				Gson gson = new Gson();
	  				Type type = new TypeToken<XcShops>() { }.getType();
	  				entity = gson.fromJson(result, type);
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "findShopByIdForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "findShopByIdForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "findShopByIdForApp*****exception*****"+ex);
		}
		return entity;
	}
	
	/**
	 * Differs from the other list methods in two ways: the code field is read but not tested, so
	 * any code value passes as long as result is a JSON array; and each array element is turned
	 * back into text and mapped to an XcOrder on its own.
	 */
	public static List<XcOrder> findAllOrders(String jsonString){
		List<XcOrder> list = new ArrayList<>();
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			// code must still be present, since getString throws on a missing key.
	  			String code = jsobj.getString("code");
	  			// getJSONArray throws if result is missing or is not an array, which sends control
	  			// to the catch with the list still empty.
	  			JSONArray jsrslt = jsobj.getJSONArray("result");
	  			int rsltcnt = jsrslt.length();
				// Orders are added one at a time, so a failure at element i keeps elements 0 to
				// i-1. For example, a three-element array whose third item is not an object
				// returns two orders.
				for(int i=0;i<rsltcnt;i++){	
					// getJSONObject throws when the element is not a JSON object, which ends the
					// loop.
					JSONObject jsitem = jsrslt.getJSONObject(i);
					String orderstr = jsitem.toString();
					Gson gson = new Gson();
					Type type = new TypeToken<XcOrder>() { }.getType();
					XcOrder entity = gson.fromJson(orderstr, type);
					// Skips a null from Gson so the returned list holds no null entries.
					if(entity!=null){
						list.add(entity);
					}
				}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "findAllOrders"+"*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "findAllOrders"+"*****exception*****"+ex);
		}
		if(list == null){
			list = new ArrayList<>();
		}
		return list;
	}
	
	/**
	 * Unlike findAllOrders, this checks code and maps the whole result in one Gson call. A single
	 * element that does not fit XcOrder therefore loses every order, and the method returns an
	 * empty list.
	 */
	public static List<XcOrder> findOrdersByShopId(String jsonString){
		List<XcOrder> list = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				Gson gson = new Gson();
	  				Type type = new TypeToken<List<XcOrder>>() { }.getType();
	  				list = gson.fromJson(result, type);
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "findOrdersByShopId*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "findOrdersByShopId*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "findOrdersByShopId*****exception*****"+ex);
		}
		if(list == null){
			list = new ArrayList<>();
		}
		return list;
	}
	
	/**
	 * Maps the result to a list of Shopsprice, falling back to an empty list when code is not "0"
	 * or parsing fails.
	 */
	public static List<Shopsprice> findShopItemsByShopIdForApp(String jsonString){
		List<Shopsprice> list = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				Gson gson = new Gson();
	  				Type type = new TypeToken<List<Shopsprice>>() { }.getType();
	  				list = gson.fromJson(result, type);
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "findShopItemsByShopIdForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "findShopItemsByShopIdForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "findShopItemsByShopIdForApp*****exception*****"+ex);
		}
		if(list == null){
			list = new ArrayList<>();
		}
		return list;
	}
	
	/**
	 * Maps a successful result to one Shopsprice, which on code "0" holds the fields the reply
	 * carries. It returns null on any failure.
	 */
	public static Shopsprice addShopItemForApp(String jsonString){
		Shopsprice entity = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				Gson gson = new Gson();
	  				Type type = new TypeToken<Shopsprice>() { }.getType();
	  				entity = gson.fromJson(result, type);
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "addShopItemForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "addShopItemForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "addShopItemForApp*****exception*****"+ex);
		}
		return entity;
	}
	
	/**
	 * Same shape as addShopItemForApp: one Shopsprice on code "0", null otherwise.
	 */
	public static Shopsprice updateShopItemForApp(String jsonString){
		Shopsprice entity = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				Gson gson = new Gson();
	  				Type type = new TypeToken<Shopsprice>() { }.getType();
	  				entity = gson.fromJson(result, type);
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "updateShopItemForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "updateShopItemForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "updateShopItemForApp*****exception*****"+ex);
		}
		return entity;
	}
	
	/**
	 * On code "0" this returns the reply's message text, not the result. The result key is still
	 * read, so a reply without it fails and returns null. For example,
	 * {"code":"0","message":"deleted","result":"1"} returns "deleted".
	 */
	public static String delShopItemForApp(String jsonString){
		String result = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String strrslt = jsobj.getString("result");
	  				result = message;
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "delShopItemForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "delShopItemForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "delShopItemForApp*****exception*****"+ex);
		}
		return result;
	}
	
	/**
	 * Returns the message text when code is "0" and the result key exists. For example,
	 * {"code":"0","message":"ok","result":"x"} gives "ok", and any failure gives null.
	 */
	public static String  uploadHeadImgForApp(String jsonString){
		String result = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String strret = jsobj.getString("result");
	  				result = message;
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "uploadHeadImgForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "uploadHeadImgForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "uploadHeadImgForApp*****exception*****"+ex);
		}
		return result;
	}
	
	/**
	 * Same rule as delShopItemForApp: on code "0" with a result key present, the message text is
	 * returned; otherwise null.
	 */
	public static String uploadShopAlbumForApp(String jsonString){
		String result = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String strrslt = jsobj.getString("result");
	  				result = message;
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "uploadShopAlbumForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "uploadShopAlbumForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "uploadShopAlbumForApp*****exception*****"+ex);
		}
		return result;
	}
	
	/**
	 * Maps a successful result to one XcShopsPicture and returns null on any failure.
	 */
	public static XcShopsPicture amendShopAlbumForAppforYCX(String jsonString){
		XcShopsPicture entity = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				Gson gson = new Gson();
	  				Type type = new TypeToken<XcShopsPicture>() { }.getType();
	  				entity = gson.fromJson(result, type);
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "amendShopAlbumForAppforYCX*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "amendShopAlbumForAppforYCX*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "amendShopAlbumForAppforYCX*****exception*****"+ex);
		}
		return entity;
	}
	
	/**
	 * Returns the message text on code "0" when a result key is present, and null otherwise, like
	 * the other delete methods here.
	 */
	public static String delShopAlbumForApp(String jsonString){
		String result = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String strrslt = jsobj.getString("result");
	  				result = message;
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "delShopAlbumForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "delShopAlbumForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "delShopAlbumForApp*****exception*****"+ex);
		}
		return result;
	}
	
	/**
	 * Maps a successful result to one DTOShopPic and returns null for a bad code or a result that
	 * Gson cannot map.
	 */
	public static DTOShopPic findShopInfoForApp(String jsonString){
		DTOShopPic entity = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				Gson gson = new Gson();
	  				Type type = new TypeToken<DTOShopPic>() { }.getType();
	  				entity = gson.fromJson(result, type);
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "findShopInfoForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "findShopInfoForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "findShopInfoForApp*****exception*****"+ex);
		}
		return entity;
	}
	
	/**
	 * Maps a successful result to one XcOrder. A non-"0" code or malformed result returns null.
	 */
	public static XcOrder findOrderDetailsForApp(String jsonString){
		XcOrder entity = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				Gson gson = new Gson();
	  				Type type = new TypeToken<XcOrder>() { }.getType();
	  				entity = gson.fromJson(result, type);
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "findOrderDetailsForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "findOrderDetailsForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "findOrderDetailsForApp*****exception*****"+ex);
		}
		return entity;
	}
	
	/**
	 * Same mapping as findOrderDetailsForApp: the result becomes one XcOrder, or null on failure.
	 */
	public static XcOrder orderVerifyForApp(String jsonString){
		XcOrder entity = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				Gson gson = new Gson();
	  				Type type = new TypeToken<XcOrder>() { }.getType();
	  				entity = gson.fromJson(result, type);
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "orderVerifyForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "orderVerifyForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "orderVerifyForApp*****exception*****"+ex);
		}
		return entity;
	}
	
	/**
	 * Maps the result of a successful reply to the XcOrder it carries. A rejected reply returns
	 * null, so callers cannot tell a rejected order from malformed text except by the printed
	 * line.
	 */
	public static XcOrder createOrderForApp(String jsonString){
		XcOrder entity = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				Gson gson = new Gson();
	  				Type type = new TypeToken<XcOrder>() { }.getType();
	  				entity = gson.fromJson(result, type);
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "createOrderForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "createOrderForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "createOrderForApp*****exception*****"+ex);
		}
		return entity;
	}
	
	/**
	 * Maps the result to a list of XcProvince, with an empty list on any failure.
	 */
	public static List<XcProvince> selectedProvinces(String jsonString){
		List<XcProvince> list = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				Gson gson = new Gson();
	  				Type type = new TypeToken<List<XcProvince>>() { }.getType();
	  				list = gson.fromJson(result, type);
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "selectedProvinces*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "selectedProvinces*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "selectedProvinces*****exception*****"+ex);
		}
		if(list == null){
			list = new ArrayList<>();
		}
		return list;
	}
	
	/**
	 * Maps the result to a list of XcCitys. A non-"0" code or parse error gives an empty list.
	 */
	public static List<XcCitys> findSelectedCitysForApp(String jsonString){
		List<XcCitys> list = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				Gson gson = new Gson();
	  				Type type = new TypeToken<List<XcCitys>>() { }.getType();
	  				list = gson.fromJson(result, type);
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "findSelectedCitysForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "findSelectedCitysForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "findSelectedCitysForApp*****exception*****"+ex);
		}
		if(list == null){
			list = new ArrayList<>();
		}
		return list;
	}
	
	/**
	 * Maps the result to a list of XcArea and falls back to an empty list.
	 */
	public static List<XcArea> selecteAreaForApp(String jsonString){
		List<XcArea> list = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				Gson gson = new Gson();
	  				Type type = new TypeToken<List<XcArea>>() { }.getType();
	  				list = gson.fromJson(result, type);
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "selecteAreaForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "selecteAreaForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "selecteAreaForApp*****exception*****"+ex);
		}
		if(list == null){
			list = new ArrayList<>();
		}
		return list;
	}
	
	/**
	 * Maps the result to a list of XcCustomerVehicle. An empty list means either no vehicles or a
	 * failed reply, and only the printed line tells the two apart.
	 */
	public static List<XcCustomerVehicle> findAllcarForApp(String jsonString){
		List<XcCustomerVehicle> list = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				Gson gson = new Gson();
	  				Type type = new TypeToken<List<XcCustomerVehicle>>() { }.getType();
	  				list = gson.fromJson(result, type);
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "findAllcarForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "findAllcarForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "findAllcarForApp*****exception*****"+ex);
		}
		if(list == null){
			list = new ArrayList<>();
		}
		return list;
	}
	
	/**
	 * Maps a successful result to one XcCustomerVehicle and returns null on failure.
	 */
	public static XcCustomerVehicle addCarForApp(String jsonString){
		XcCustomerVehicle entity = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				Gson gson = new Gson();
	  				Type type = new TypeToken<XcCustomerVehicle>() { }.getType();
	  				entity = gson.fromJson(result, type);
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "addCarForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "addCarForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "addCarForApp*****exception*****"+ex);
		}
		return entity;
	}
	
	/**
	 * Returns the message text on code "0" when the result key exists, and null otherwise.
	 */
	public static String delVehicleByIdForApp(String jsonString){
		String result = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String strrslt = jsobj.getString("result");
	  				result = message;
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "delVehicleByIdForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "delVehicleByIdForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "delVehicleByIdForApp*****exception*****"+ex);
		}
		return result;
	}
	
	/**
	 * Maps a successful result to one XcOrder and returns null for any rejected or malformed
	 * reply.
	 */
	public static XcOrder orderPayFinishSuccessForApp(String jsonString){
		XcOrder entity = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				Gson gson = new Gson();
	  				Type type = new TypeToken<XcOrder>() { }.getType();
	  				entity = gson.fromJson(result, type);
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "orderPayFinishSuccessForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "orderPayFinishSuccessForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "orderPayFinishSuccessForApp*****exception*****"+ex);
		}
		return entity;
	}
	
	/**
	 * Returns the message text on code "0" with a result key present. For example,
	 * {"code":"0","message":"refunded","result":"1"} returns "refunded". Any failure returns null.
	 */
	public static String getMoneyBackForOrderForApp(String jsonString){
		String result = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String strret = jsobj.getString("result");
	  				result = message;
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "getMoneyBackForOrderForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "getMoneyBackForOrderForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "getMoneyBackForOrderForApp*****exception*****"+ex);
		}
		return result;
	}
	
	/**
	 * Same rule as getMoneyBackForOrderForApp: the message text on code "0" when result is
	 * present, otherwise null.
	 */
	public static String orderServiceFinishSuccessForApp(String jsonString){
		String result = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result1 = jsobj.getString("result");
	  				result = message;
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "orderServiceFinishSuccessForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "orderServiceFinishSuccessForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "orderServiceFinishSuccessForApp*****exception*****"+ex);
		}
		return result;
	}
	
	/**
	 * Maps the result to a list of XcShopsPicture and falls back to an empty list.
	 */
	public static List<XcShopsPicture> findShopsPrcturesForApp(String jsonString){
		List<XcShopsPicture> list = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				Gson gson = new Gson();
	  				Type type = new TypeToken<List<XcShopsPicture>>() { }.getType();
	  				list = gson.fromJson(result, type);
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "findShopsPrcturesForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "findShopsPrcturesForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "findShopsPrcturesForApp*****exception*****"+ex);
		}
		if(list == null){
			list = new ArrayList<>();
		}
		return list;
	}
	
	/**
	 * Maps a successful result to one XcCustomerVehicle, the same type addCarForApp returns. It
	 * returns null on failure.
	 */
	public static XcCustomerVehicle compileCarForApp(String jsonString){
		XcCustomerVehicle entity = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				Gson gson = new Gson();
	  				Type type = new TypeToken<XcCustomerVehicle>() { }.getType();
	  				entity = gson.fromJson(result, type);
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "compileCarForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "compileCarForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "compileCarForApp*****exception*****"+ex);
		}
		return entity;
	}
	
	/**
	 * Maps the result to a list of ChatMsg and returns an empty list when the reply fails.
	 */
	public static List<ChatMsg> chatmsgForApp(String jsonString){
		List<ChatMsg> list = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				Gson gson = new Gson();
	  				Type type = new TypeToken<List<ChatMsg>>() { }.getType();
	  				list = gson.fromJson(result, type);
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "chatmsgForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "chatmsgForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "chatmsgForApp*****exception*****"+ex);
		}
		if(list == null){
			list = new ArrayList<>();
		}
		return list;
	}
	
	/**
	 * Maps the result to a list of Essence, with an empty list on any failure.
	 */
	public static List<Essence> essenceForApp(String jsonString){
		List<Essence> list = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				Gson gson = new Gson();
	  				Type type = new TypeToken<List<Essence>>() { }.getType();
	  				list = gson.fromJson(result, type);
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "chatmsgForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "chatmsgForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "chatmsgForApp*****exception*****"+ex);
		}
		if(list == null){
			list = new ArrayList<>();
		}
		return list;
	}
	
	/**
	 * Maps the result to a list of XcShortMessage and falls back to an empty list.
	 */
	public static List<XcShortMessage> findSYSMessageByCustomerIdForApp(String jsonString){
		List<XcShortMessage> list = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				Gson gson = new Gson();
	  				Type type = new TypeToken<List<XcShortMessage>>() { }.getType();
	  				list = gson.fromJson(result, type);
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "findSYSMessageByCustomerIdForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "findSYSMessageByCustomerIdForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "findSYSMessageByCustomerIdForApp*****exception*****"+ex);
		}
		if(list == null){
			list = new ArrayList<>();
		}
		return list;
	}
	
	/**
	 * Returns the result as the text sent, such as "5" for a result of "5"; no conversion to a
	 * number happens here. A caller that parses it must handle null, which is returned on any
	 * failure.
	 */
	public static String countSYSMessagesByCustomerIdForApp(String jsonString){
		String result = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				result = jsobj.getString("result");
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "countSYSMessagesByCustomerIdForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "countSYSMessagesByCustomerIdForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "countSYSMessagesByCustomerIdForApp*****exception*****"+ex);
		}
		return result;
	}
	
	/**
	 * Same as countSYSMessagesByCustomerIdForApp: the result text on code "0", null otherwise,
	 * with no numeric conversion.
	 */
	public static String countUnReadSYSMessagesByCustomerIdForApp(String jsonString){
		String result = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				result = jsobj.getString("result");
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "countUnReadSYSMessagesByCustomerIdForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "countUnReadSYSMessagesByCustomerIdForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "countUnReadSYSMessagesByCustomerIdForApp*****exception*****"+ex);
		}
		return result;
	}
	
	/**
	 * Maps the result to a list of XcShortMessage, as findSYSMessageByCustomerIdForApp does, and
	 * returns an empty list on failure.
	 */
	public static List<XcShortMessage> changeUnReadSYSMessagesByCustomerIdForApp(String jsonString){
		List<XcShortMessage> list = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				Gson gson = new Gson();
	  				Type type = new TypeToken<List<XcShortMessage>>() { }.getType();
	  				list = gson.fromJson(result, type);
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "changeUnReadSYSMessagesByCustomerIdForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "changeUnReadSYSMessagesByCustomerIdForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "changeUnReadSYSMessagesByCustomerIdForApp*****exception*****"+ex);
		}
		if(list == null){
			list = new ArrayList<>();
		}
		return list;
	}
	
	/**
	 * Maps the result to a list of Message and returns an empty list on any failure.
	 */
	public static List<Message> findActivityForApp(String jsonString){
		List<Message> list = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				Gson gson = new Gson();
	  				Type type = new TypeToken<List<Message>>() { }.getType();
	  				list = gson.fromJson(result, type);
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "findActivityForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "findActivityForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "findActivityForApp*****exception*****"+ex);
		}
		if(list == null){
			list = new ArrayList<>();
		}
		return list;
	}
	
	/**
	 * The result must be a JSON array of groups, each with a children field holding city entries.
	 * The children of every group are parsed as CityOrderVO and appended in array order, giving
	 * one flat list. For example, groups with 3, 0 and 2 children yield 5 entries in that order.
	 */
	public static List<CityOrderVO> findCitysForApp(String jsonString){
		List<CityOrderVO> list = new ArrayList<>();
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				// getJSONArray throws when result is not an array, which leaves the list
	  				// empty.
	  				JSONArray jsrslt = jsobj.getJSONArray("result");
	  				int rsltcnt = jsrslt.length();
					for(int i=0;i<rsltcnt;i++){
						JSONObject jsitem = jsrslt.getJSONObject(i);
						// getString reads children as text for Gson. A group without a children
						// key throws and ends the loop, keeping the cities already added.
						String children = jsitem.getString("children");
						Gson gson = new Gson();
						Type type = new TypeToken<List<CityOrderVO>>() { }.getType();
						List<CityOrderVO> listchild = gson.fromJson(children, type);
						// Groups whose children list is empty add nothing; a null from Gson would
						// throw here and end the loop the same way.
						if(listchild.size()>0){
							CityOrderVO vo = new CityOrderVO();
							vo.setCity_name(listchild.get(0).getFirst_letter());
							vo.setCity_no(listchild.get(0).getCity_no());
							vo.setFirst_letter(listchild.get(0).getFirst_letter());
							vo.setId(listchild.get(0).getId());
							vo.setProvince_no(listchild.get(0).getProvince_no());
							// The whole child list is appended, so every city of the group appears
							// in the result, in the order the reply gives.
							list.addAll(listchild);
						}
					}
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "searchCitysForApp"+"*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "searchCitysForApp"+"*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "searchCitysForApp"+"*****exception*****"+ex);
		}
		if(list == null){
			list = new ArrayList<>();
		}
		return list;
	}
	
	/**
	 * Maps the result to a list of CityParent and falls back to an empty list.
	 */
	public static List<CityParent> findCitysParentForApp(String jsonString){
		List<CityParent> list = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				Gson gson = new Gson();
	  				Type type = new TypeToken<List<CityParent>>() { }.getType();
	  				list = gson.fromJson(result, type);
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "findCitysParentForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "findCitysParentForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "findCitysParentForApp*****exception*****"+ex);
		}
		if(list == null){
			list = new ArrayList<>();
		}
		return list;
	}
	
	/**
	 * Maps the result to a list of Message, not a single one, so the caller picks the entry it
	 * needs. Any failure gives an empty list.
	 */
	public static List<Message> findActivityByIdForApp(String jsonString){
		List<Message> list = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				Gson gson = new Gson();
	  				Type type = new TypeToken<List<Message>>() { }.getType();
	  				list = gson.fromJson(result, type);
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "findActivityByIdForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "findActivityByIdForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "findActivityByIdForApp*****exception*****"+ex);
		}
		if(list == null){
			list = new ArrayList<>();
		}
		return list;
	}
	
	/**
	 * Maps the result to a list of XcShops, as shopsForApp does, and returns an empty list on
	 * failure.
	 */
	public static List<XcShops> findShopsByCapacityForApp(String jsonString){
		List<XcShops> list = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				Gson gson = new Gson();
	  				Type type = new TypeToken<List<XcShops>>() { }.getType();
	  				list = gson.fromJson(result, type);
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "findShopsByCapacityForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "findShopsByCapacityForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "findShopsByCapacityForApp*****exception*****"+ex);
		}
		if(list == null){
			list = new ArrayList<>();
		}
		return list;
	}
	
	/**
	 * The result is plain text of points separated by ";", with the two parts of each point
	 * separated by ",". Each point becomes an XcLocXY holding both parts as strings; for example,
	 * "1,2;3,4" gives two points, (1, 2) and (3, 4).
	 */
	public static List<XcLocXY> findMapInfosForApp(String jsonString){
		List<XcLocXY> list = new ArrayList<>();
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				// String.split drops trailing empty pieces, so "1,2;3,4;" still yields two
	  				// points. An empty result yields one empty piece, which fails at CordStr[1]
	  				// below and returns an empty list.
	  				String[] LocArr = result.split(";");
	  				int count = LocArr.length;
	  				for(int i=0;i<count;i++){
	  					// Parts after the second are ignored, so "1,2,3" gives x "1" and y "2".
	  					// Spaces are kept, so "1, 2" gives y " 2". A piece without a comma throws
	  					// at index 1, which ends the loop and keeps the points added before it.
	  					String[] CordStr = LocArr[i].split(",");
	  					XcLocXY locxy = new XcLocXY();
	  					locxy.setLocx(CordStr[0]);
	  					locxy.setLocy(CordStr[1]);
	  					list.add(locxy);
	  				}
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "findMapInfosForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "findMapInfosForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "findMapInfosForApp*****exception*****"+ex);
		}
		if(list == null){
			list = new ArrayList<>();
		}
		return list;
	}
	
	/**
	 * Builds a map from each result element's kindname to the Shopsprice list parsed from its
	 * price field, so result must be a JSON array of objects carrying both keys. An empty map,
	 * never null, is returned when code is not "0" or parsing fails at the first element.
	 */
	public static Map<String,List<Shopsprice>> findShopsPriceByKindId(String jsonString){
		Map<String,List<Shopsprice>> map = new HashMap<String,List<Shopsprice>>();
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				JSONArray jsrslt = jsobj.getJSONArray("result");
	  				int rsltcnt = jsrslt.length();
	  				for(int i=0;i<rsltcnt;i++){
	  					JSONObject jsitem = jsrslt.getJSONObject(i);
	  					// getString throws when kindname or price is missing, which stops the loop
	  					// at that element.
	  					String kindname = jsitem.getString("kindname");
	  					String price = jsitem.getString("price");
	  					Gson gson = new Gson();
	  					Type type = new TypeToken<List<Shopsprice>>() { }.getType();
	  					List<Shopsprice> listprice = gson.fromJson(price, type);
	  					// A repeated kindname replaces the earlier entry, so two elements with the
	  					// same name leave only the later list. HashMap keeps no order, so
	  					// iterating the map need not follow the array order.
	  					map.put(kindname, listprice);
	  				}
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "findShopsPriceByKindId"+"*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "findShopsPriceByKindId"+"*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			// Entries put before the failure stay in the returned map.
			System.out.println(LogUtil.getLineInfo()+ "findShopsPriceByKindId"+"*****exception*****"+ex);
		}
		return map;
	}
	
	/**
	 * Maps the result to a list of XcDiscountreceipt and returns an empty list when the reply
	 * fails.
	 */
	public static List<XcDiscountreceipt> findAllDiscountCouponById(String jsonString){
		List<XcDiscountreceipt> list = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				Gson gson = new Gson();
	  				Type type = new TypeToken<List<XcDiscountreceipt>>() { }.getType();
	  				list = gson.fromJson(result, type);
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "findAllDiscountCouponById*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "findAllDiscountCouponById*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "findAllDiscountCouponById*****exception*****"+ex);
		}
		if(list == null){
			list = new ArrayList<>();
		}
		return list;
	}
	
	/**
	 * Maps the result to a list of XcDiscountreceipt, as findAllDiscountCouponById does, and falls
	 * back to an empty list.
	 */
	public static List<XcDiscountreceipt> useDiscountCouponById(String jsonString){
		List<XcDiscountreceipt> list = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				Gson gson = new Gson();
	  				Type type = new TypeToken<List<XcDiscountreceipt>>() { }.getType();
	  				list = gson.fromJson(result, type);
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "useDiscountCouponById*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "useDiscountCouponById*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "useDiscountCouponById*****exception*****"+ex);
		}
		if(list == null){
			list = new ArrayList<>();
		}
		return list;
	}
	
	/**
	 * Maps the result to a list of XcOrder rather than a single order. An empty list means the
	 * reply carried no orders, had a non-"0" code, or could not be parsed.
	 */
	public static List<XcOrder> abolishOrderForApp(String jsonString){
		List<XcOrder> list = null;
		try{
	  		JSONObject jsobj = new JSONObject(jsonString);
	  		if(jsobj!=null){
	  			String message = jsobj.getString("message");
	  			String code = jsobj.getString("code");
	  			if("0".equals(code)){
	  				String result = jsobj.getString("result");
	  				Gson gson = new Gson();
	  				Type type = new TypeToken<List<XcOrder>>() { }.getType();
	  				list = gson.fromJson(result, type);
	  			}else{
	  				System.out.println(LogUtil.getLineInfo()+ "abolishOrderForApp*****code=1*****"+jsonString);
	  			}
	  		}else{
	  			System.out.println(LogUtil.getLineInfo()+ "abolishOrderForApp*****jsobj=null*****"+jsonString);
	  		}
		}catch(Exception ex){
			System.out.println(LogUtil.getLineInfo()+ "abolishOrderForApp*****exception*****"+ex);
		}
		if(list == null){
			list = new ArrayList<>();
		}
		return list;
	}
	
}
