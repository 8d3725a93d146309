/*
 * Turns JSON text into the app's model objects, each method handling one kind of response with the
 * same three steps: build a new default Gson, pick the target type, and call fromJson. The target
 * is a single model class, a List of model objects described by a TypeToken, or a generic
 * Map<String, Object> for paged responses whose inner lists stay untyped. No state is shared
 * between calls and no call order is required. A null or empty string yields null rather than an
 * object, and malformed JSON throws Gson's JsonSyntaxException out of every method.
 */
package com.ralvabex.obd.util;

import com.ralvabex.obd.ycxsrvidl.model.Message;
import com.ralvabex.obd.ycxsrvidl.model.Messagepic;
import com.ralvabex.obd.carwash.model.Shops;
import com.ralvabex.obd.ycxsrvidl.model.Shopsprice;
import com.ralvabex.obd.carwash.model.Xc_area;
import com.ralvabex.obd.ycxsrvidl.model.XcCitys;
import com.ralvabex.obd.ycxsrvidl.model.XcCustomerVehicle;
import com.ralvabex.obd.carwash.model.Xc_province;
import com.ralvabex.obd.carwash.model.Xc_shopspicture;
import com.ralvabex.obd.entity.AboutFoursInfoVO;
import com.ralvabex.obd.entity.Autoserial;
import com.ralvabex.obd.ycxsrvidl.model.Customer;
import com.ralvabex.obd.entity.CustomerCarStatusVO;
import com.ralvabex.obd.entity.CustomerNewsPicVO;
import com.ralvabex.obd.entity.CustomerRemindVOWapper;
import com.ralvabex.obd.entity.CustomerTotalOilRecordVO;
import com.ralvabex.obd.entity.CustomerTroubleVOWapper;
import com.ralvabex.obd.entity.CustomerZoneInfoVO;
import com.ralvabex.obd.entity.Gpsinformation;
import com.ralvabex.obd.entity.New_carsVO;
import com.ralvabex.obd.entity.NewsCategoryVO;
import com.ralvabex.obd.ycxsrvidl.model.News_category;
import com.ralvabex.obd.model.Obd_paramsVO;
import com.ralvabex.obd.entity.ReturnMessage;
import com.ralvabex.obd.entity.TraceRecord;
import com.ralvabex.obd.entity.UnReadMessageCount;
import com.ralvabex.obd.entity.UsedCarConditionContainer;
import com.ralvabex.obd.model.Used_carsVO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Has no fields, so every method depends only on its argument; a new Gson per call means no
 * converter is shared between threads.
 */
public class JsonUtil {

	// OBD参数详情
	public static Obd_paramsVO xiangqing(String jsonString) {
		// A default Gson matches JSON keys to Java field names exactly, skips keys with no
		// matching field, and leaves fields with no matching key at their Java default, such as
		// null or 0.
		Gson gson = new Gson();
		// The JSON must be an object at the top level; an array here throws instead of returning a
		// partial result.
		Obd_paramsVO entity = gson.fromJson(jsonString, Obd_paramsVO.class);
		return entity;
	}

	// 个人信息
	public static Customer user(String jsonString) {
		Gson gson = new Gson();
		Customer entity = gson.fromJson(jsonString, Customer.class);
		return entity;
	}

	// 所有接口返回
	public static ReturnMessage ReturnGson(String jsonString) {
		Gson gson = new Gson();
		// Every interface response is parsed into this one envelope type first, so a caller can
		// inspect it before choosing a more specific method.
		ReturnMessage entity = gson.fromJson(jsonString, ReturnMessage.class);
		return entity;
	}

	// 用户空间
	public static CustomerZoneInfoVO space(String jsonString) {
		Gson gson = new Gson();
		CustomerZoneInfoVO entity = gson.fromJson(jsonString,
				CustomerZoneInfoVO.class);
		return entity;
	}

	// 用户车辆状态
	public static CustomerCarStatusVO Status(String jsonString) {
		Gson gson = new Gson();
		CustomerCarStatusVO entity = gson.fromJson(jsonString,
				CustomerCarStatusVO.class);
		return entity;
	}

	// 首页广告
	public static List<CustomerNewsPicVO> advertisement(String jsonString) {
		Gson gson = new Gson();
		// The anonymous subclass keeps the full generic type List<CustomerNewsPicVO> at runtime;
		// passing List.class alone would make Gson fill the list with LinkedTreeMap entries, and
		// reading them as CustomerNewsPicVO would then fail with ClassCastException.
		Type listType = new TypeToken<List<CustomerNewsPicVO>>() {
		}.getType();
		// The JSON must be an array at the top level, for example [{...},{...}] gives a
		// two-element list; a top-level object throws, and [] gives an empty list, not null.
		List<CustomerNewsPicVO> list = gson.fromJson(jsonString, listType);
		return list;
	}

	// 消息数量
	public static UnReadMessageCount count(String jsonString) {
		Gson gson = new Gson();
		UnReadMessageCount entity = gson.fromJson(jsonString,
				UnReadMessageCount.class);
		return entity;
	}

	// 消息分页
	public static Map<String, Object> message(String jsonString) {
		Gson gson = new Gson();
		// With Object as the value type, Gson picks Java types itself: JSON numbers become Double,
		// objects become LinkedTreeMap, arrays become ArrayList and strings stay String.
		Type listType = new TypeToken<Map<String, Object>>() {
		}.getType();
		// For example {"total":3,"rows":[{...}]} gives total as 3.0, not 3, and rows as a list of
		// maps, so callers must cast and convert the values themselves.
		Map<String, Object> map = gson.fromJson(jsonString, listType);
		return map;
	}

	// 首页下拉详情
	public static Map<String, Object> details(String jsonString) {
		Gson gson = new Gson();
		Type listType = new TypeToken<Map<String, Object>>() {
		}.getType();
		// Same untyped conversion as message; the map keys are whatever top-level keys the JSON
		// carries.
		Map<String, Object> map = gson.fromJson(jsonString, listType);
		return map;
	}

	// 润滑保养列表
	public static List<CustomerRemindVOWapper> bylist(String jsonString) {
		Gson gson = new Gson();
		Type listType = new TypeToken<List<CustomerRemindVOWapper>>() {
		}.getType();
		// Performs exactly the same conversion as lslist, so the two return equal results for the
		// same input.
		List<CustomerRemindVOWapper> list = gson.fromJson(jsonString, listType);
		return list;
	}

	// 油耗分页
	public static List<CustomerTotalOilRecordVO> oillist(String jsonString) {
		Gson gson = new Gson();
		Type listType = new TypeToken<List<CustomerTotalOilRecordVO>>() {
		}.getType();
		// Elements are built field by field from each array entry; an entry given as null in the
		// array stays null in the list.
		List<CustomerTotalOilRecordVO> list = gson.fromJson(jsonString,
				listType);
		return list;
	}

	// 行程分页
	public static List<TraceRecord> tracelist(String jsonString) {
		Gson gson = new Gson();
		Type listType = new TypeToken<List<TraceRecord>>() {
		}.getType();
		// Identical conversion to recordlist; both expect a top-level array of trace records.
		List<TraceRecord> list = gson.fromJson(jsonString, listType);
		return list;
	}

	// 新闻图片列表
	public static List<CustomerNewsPicVO> bunewlist(String jsonString) {
		Gson gson = new Gson();
		Type listType = new TypeToken<List<CustomerNewsPicVO>>() {
		}.getType();
		// Same target type and result as advertisement.
		List<CustomerNewsPicVO> list = gson.fromJson(jsonString, listType);
		return list;
	}

	// 消息图片分页
	public static Map<String, Object> messpiclist(String jsonString) {
		Gson gson = new Gson();
		Type listType = new TypeToken<Map<String, Object>>() {
		}.getType();
		// Despite its name, this holds a map, not a list; any list inside it is an ArrayList of
		// maps, not Messagepic objects, and the typed form comes from messpic.
		Map<String, Object> list = gson.fromJson(jsonString, listType);
		return list;
	}

	// 消息图片
	public static List<Messagepic> messpic(String jsonString) {
		Gson gson = new Gson();
		Type listType = new TypeToken<List<Messagepic>>() {
		}.getType();
		List<Messagepic> list = gson.fromJson(jsonString, listType);
		return list;
	}

	// 行程查询
	public static List<TraceRecord> recordlist(String jsonString) {
		Gson gson = new Gson();
		Type listType = new TypeToken<List<TraceRecord>>() {
		}.getType();
		List<TraceRecord> list = gson.fromJson(jsonString, listType);
		return list;
	}

	// 二手车品牌
	public static List<UsedCarConditionContainer> ershoupinpailist(
			String jsonString) {
		Gson gson = new Gson();
		Type listType = new TypeToken<List<UsedCarConditionContainer>>() {
		}.getType();
		// Each container is filled with nested objects according to its own field types, so nested
		// lists in it are typed when its fields declare them.
		List<UsedCarConditionContainer> list = gson.fromJson(jsonString,
				listType);
		return list;
	}

	// 车系
	public static List<Autoserial> carslist(String jsonString) {
		Gson gson = new Gson();
		Type listType = new TypeToken<List<Autoserial>>() {
		}.getType();
		List<Autoserial> list = gson.fromJson(jsonString, listType);
		return list;
	}

	// 新车
	public static List<New_carsVO> newscar(String jsonString) {
		Gson gson = new Gson();
		Type listType = new TypeToken<List<New_carsVO>>() {
		}.getType();
		List<New_carsVO> list = gson.fromJson(jsonString, listType);
		return list;
	}

	// 二手车
	public static List<Used_carsVO> ershouche(String jsonString) {
		Gson gson = new Gson();
		Type listType = new TypeToken<List<Used_carsVO>>() {
		}.getType();
		List<Used_carsVO> list = gson.fromJson(jsonString, listType);
		return list;
	}

	// 新闻咨询
	public static List<NewsCategoryVO> xinwen(String jsonString) {
		Gson gson = new Gson();
		Type listType = new TypeToken<List<NewsCategoryVO>>() {
		}.getType();
		List<NewsCategoryVO> list = gson.fromJson(jsonString, listType);
		return list;
	}

	// 故障提醒列表
	public static List<CustomerTroubleVOWapper> bzcbylist(String jsonString) {
		Gson gson = new Gson();
		Type listType = new TypeToken<List<CustomerTroubleVOWapper>>() {
		}.getType();
		// Performs exactly the same conversion as bzclslist.
		List<CustomerTroubleVOWapper> list = gson.fromJson(jsonString, listType);
		return list;
	}

	// 新闻分类
	public static List<News_category> brand(String jsonString) {
		Gson gson = new Gson();
		Type listType = new TypeToken<List<News_category>>() {
		}.getType();
		List<News_category> list = gson.fromJson(jsonString, listType);
		return list;
	}

	// 四S店
	public static List<AboutFoursInfoVO> fours(String jsonString) {
		Gson gson = new Gson();
		Type listType = new TypeToken<List<AboutFoursInfoVO>>() {
		}.getType();
		List<AboutFoursInfoVO> list = gson.fromJson(jsonString, listType);
		return list;
	}

	// 润滑列表
	public static List<CustomerRemindVOWapper> lslist(String jsonString) {
		Gson gson = new Gson();
		Type listType = new TypeToken<List<CustomerRemindVOWapper>>() {
		}.getType();
		List<CustomerRemindVOWapper> list = gson.fromJson(jsonString, listType);
		return list;
	}

	// 故障列表
	public static List<CustomerTroubleVOWapper> bzclslist(String jsonString) {
		Gson gson = new Gson();
		Type listType = new TypeToken<List<CustomerTroubleVOWapper>>() {
		}.getType();
		List<CustomerTroubleVOWapper> list = gson.fromJson(jsonString, listType);
		return list;
	}

	// 新车分页
	public static Map<String, Object> newcarlist(String jsonString) {
		Gson gson = new Gson();
		Type listType = new TypeToken<Map<String, Object>>() {
		}.getType();
		// Paged wrapper only; the car entries inside stay as maps, while newscar gives the typed
		// list.
		Map<String, Object> map = gson.fromJson(jsonString, listType);
		return map;
	}

	// 养车店
	public static Map<String, Object> shopsList(String jsonString) {
		Gson gson = new Gson();
		Type listType = new TypeToken<Map<String, Object>>() {
		}.getType();
		// The variable is named list but holds the top-level map of the shops response.
		Map<String, Object> list = gson.fromJson(jsonString, listType);
		return list;
	}

	// 养车店分页
	public static List<Shops> shops(String jsonString) {
		Gson gson = new Gson();
		Type listType = new TypeToken<List<Shops>>() {
		}.getType();
		// Typed counterpart of shopsList, parsing a top-level array of Shops.
		List<Shops> list = gson.fromJson(jsonString, listType);
		return list;
	}

	// 养车店照片
	public static List<Xc_shopspicture> shopPhoto(String jsonString) {
		Gson gson = new Gson();
		Type listType = new TypeToken<List<Xc_shopspicture>>() {
		}.getType();
		// Typed counterpart of shopPhotos.
		List<Xc_shopspicture> list = gson.fromJson(jsonString, listType);
		return list;
	}

	// 养车店照片分页
	public static Map<String, Object> shopPhotos(String jsonString) {
		Gson gson = new Gson();
		Type listType = new TypeToken<Map<String, Object>>() {
		}.getType();
		Map<String, Object> map = gson.fromJson(jsonString, listType);
		return map;
	}

	// 省信息分页
	public static Map<String, Object> shenglist(String jsonString) {
		Gson gson = new Gson();
		Type listType = new TypeToken<Map<String, Object>>() {
		}.getType();
		// Province, city and county lookups come in pairs: this map form for the paged response,
		// and sheng, shi and xian for the typed arrays.
		Map<String, Object> map = gson.fromJson(jsonString, listType);
		return map;
	}

	// 省
	public static List<Xc_province> sheng(String jsonString) {
		Gson gson = new Gson();
		Type listType = new TypeToken<List<Xc_province>>() {
		}.getType();
		List<Xc_province> list = gson.fromJson(jsonString, listType);
		return list;
	}

	// 市信息分页
	public static Map<String, Object> shilist(String jsonString) {
		Gson gson = new Gson();
		Type listType = new TypeToken<Map<String, Object>>() {
		}.getType();
		Map<String, Object> map = gson.fromJson(jsonString, listType);
		return map;
	}

	// 市
	public static List<XcCitys> shi(String jsonString) {
		Gson gson = new Gson();
		Type listType = new TypeToken<List<XcCitys>>() {
		}.getType();
		List<XcCitys> list = gson.fromJson(jsonString, listType);
		return list;
	}

	// 县区信息分页
	public static Map<String, Object> xianlist(String jsonString) {
		Gson gson = new Gson();
		Type listType = new TypeToken<Map<String, Object>>() {
		}.getType();
		Map<String, Object> map = gson.fromJson(jsonString, listType);
		return map;
	}

	// 县区
	public static List<Xc_area> xian(String jsonString) {
		Gson gson = new Gson();
		Type listType = new TypeToken<List<Xc_area>>() {
		}.getType();
		List<Xc_area> list = gson.fromJson(jsonString, listType);
		return list;
	}

	// 项目详细分页
	public static Map<String, Object> xiangmulist(String jsonString) {
		Gson gson = new Gson();
		Type listType = new TypeToken<Map<String, Object>>() {
		}.getType();
		Map<String, Object> map = gson.fromJson(jsonString, listType);
		return map;
	}

	// 项目详细
	public static List<Shopsprice> xiangmu(String jsonString) {
		Gson gson = new Gson();
		Type listType = new TypeToken<List<Shopsprice>>() {
		}.getType();
		// Typed counterpart of xiangmulist, parsing each array entry into a Shopsprice.
		List<Shopsprice> list = gson.fromJson(jsonString, listType);
		return list;
	}

	// 消息列表分页
	public static Map<String, Object> messlist(String jsonString) {
		Gson gson = new Gson();
		Type listType = new TypeToken<Map<String, Object>>() {
		}.getType();
		Map<String, Object> map = gson.fromJson(jsonString, listType);
		return map;
	}

	// 消息列表
	public static List<Message> mess(String jsonString) {
		Gson gson = new Gson();
		Type listType = new TypeToken<List<Message>>() {
		}.getType();
		// Typed counterpart of messlist.
		List<Message> list = gson.fromJson(jsonString, listType);
		return list;
	}

	// 定位
	public static Gpsinformation CarLocus(String jsonString) {
		Gson gson = new Gson();
		// A TypeToken of a non-generic class gives the same Type as Gpsinformation.class, so the
		// conversion matches the single-object methods above.
		Type listType = new TypeToken<Gpsinformation>() {
		}.getType();
		Gpsinformation list = gson.fromJson(jsonString, listType);
		return list;
	}

	// 车辆
	public static List<XcCustomerVehicle> car(String jsonString) {
		Gson gson = new Gson();
		Type listType = new TypeToken<List<XcCustomerVehicle>>() {
		}.getType();
		// Expects an array of vehicles, while onecar expects one vehicle object; giving either
		// method the other shape throws.
		List<XcCustomerVehicle> list = gson.fromJson(jsonString, listType);
		return list;
	}

	// 车辆信息
	public static XcCustomerVehicle onecar(String jsonString) {
		Gson gson = new Gson();
		// Same effect as passing XcCustomerVehicle.class, since no type parameters need to be
		// kept.
		Type listType = new TypeToken<XcCustomerVehicle>() {
		}.getType();
		XcCustomerVehicle list = gson.fromJson(jsonString, listType);
		return list;
	}
}
