/*
 * The car-wash shop calls of the server stand-in (stubs/server), standing in for the app server's
 * /ddycx/washingcustomers/forApp/ calls for finding shops: shops near a position (by distance, in
 * pages), shop search, one shop and its album, the cities, provinces, cities of a province and
 * areas of a city, the latest activities and all activities, and complaints. Written from their
 * callers in carwash/ui/main/DiDiXiCheActivity, carwash/ui/home and ycxsrvidl/utils/XicheServiceUtil.
 * Answers are the car-wash envelope {code, message, result}.
 */
package stubs.server;

import static stubs.server.Store.pick;
import static stubs.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Shops {

	/** 附近店铺每页的条数 */
	static final int PAGE_SIZE = 5;

	/** 店铺回答里的键 (ycxsrvidl.model.XcShops), 另加 distance_mile 和 messages */
	private static final String[] SHOP_KEYS = {"id", "shopsname", "shopsabbreviation", "introducecontent", "address",
			"mobile", "telephone", "contact_person", "province", "city", "district", "coordinatex", "coordinatey",
			"opentime", "busystatus", "wash_car_num_per_hour", "score", "cheap_activity", "company_size", "picpath",
			"isNewFirm"};

	static void add(Server s) {
		final Store st = s.store;

		// 附近店铺: 城市里的店按离 (userLocationX 经度, userLocationY 纬度) 由近到远, 第 pageNo 页
		s.on("findAllShopsByLocationForApp", p -> {
			List<JsonObject> shops = nearby(st, p, null);
			int page = Math.max(1, number(p.get("pageNo"), 1));
			int from = Math.min(shops.size(), (page - 1) * PAGE_SIZE);
			int to = Math.min(shops.size(), from + PAGE_SIZE);
			return Server.envelope("0", "", located(shops.subList(from, to), p));
		});

		// 搜索店铺: 城市里店名、简称、地址、区县、服务项目或价目名含关键字的店, 由近到远
		s.on("findShopsByCapacityForApp", p -> {
			String key = p.get("wordskey");
			if (key == null || key.trim().isEmpty()) {
				return Server.envelope("1", "搜索关键字不能为空", new JsonArray());
			}
			return Server.envelope("0", "", located(nearby(st, p, key.trim()), p));
		});

		// 一家店
		s.on("findShopByIdForApp", p -> {
			JsonObject r = st.find("shops", "id", p.get("shopsId"));
			if (r == null) {
				return Server.envelope("1", "店铺不存在", null);
			}
			return Server.envelope("0", "", shop(r));
		});

		// 店铺相册: 每张图片的文件名 new_name
		s.on("findShopsPrcturesForApp", p -> {
			JsonObject r = st.find("shops", "id", p.get("shopsId"));
			JsonArray a = new JsonArray();
			if (r != null && r.has("pictures")) {
				for (JsonElement e : r.getAsJsonArray("pictures")) {
					JsonObject pic = new JsonObject();
					pic.addProperty("new_name", e.getAsString());
					pic.addProperty("intro", str(r, "shopsname"));
					a.add(pic);
				}
			}
			return Server.envelope("0", "", a);
		});

		// 开通的城市: 按首字母分组 (组序照库里城市的顺序), 每组的城市在 children 里
		s.on("findCitysForApp", p -> {
			Map<String, JsonArray> groups = new LinkedHashMap<String, JsonArray>();
			for (JsonObject c : st.table("cities")) {
				String letter = str(c, "first_letter");
				if (!groups.containsKey(letter)) {
					groups.put(letter, new JsonArray());
				}
				groups.get(letter).add(pick(c, "id", "first_letter", "city_name", "province_no", "city_no"));
			}
			JsonArray a = new JsonArray();
			for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
				JsonObject o = new JsonObject();
				o.addProperty("first_letter", g.getKey());
				o.add("children", g.getValue());
				a.add(o);
			}
			return Server.envelope("0", "", a);
		});

		// 省份
		s.on("findProvinceForApp", p -> Server.envelope("0", "",
				Store.array(st.table("provinces"), "id", "province_no", "province_name")));

		// 一个省 (provinceno) 的城市
		s.on("findSelectedCitysForApp", p -> Server.envelope("0", "",
				Store.array(st.all("cities", "province_no", p.get("provinceno")), "id", "city_no", "province_no", "city_name")));

		// 一个市 (cityno) 的区县
		s.on("selecteAreaForApp", p -> Server.envelope("0", "",
				Store.array(st.all("areas", "city_no", p.get("cityno")), "id", "area_no", "area_name", "city_no")));

		// 最新活动: 每个类别最新的一条, 新的在前
		s.on("findUpComingForApp", p -> {
			Map<String, JsonObject> latest = new LinkedHashMap<String, JsonObject>();
			for (JsonObject m : newestFirst(st.table("activities"))) {
				if (!latest.containsKey(str(m, "category"))) {
					latest.put(str(m, "category"), m);
				}
			}
			return Server.envelope("0", "", messages(new ArrayList<JsonObject>(latest.values())));
		});

		// 全部活动, 新的在前
		s.on("findActivityForApp", p -> Server.envelope("0", "", messages(newestFirst(st.table("activities")))));

		// 投诉建议: 记下内容、电话和用户
		s.on("complainForApp", p -> {
			String content = p.get("content");
			if (content == null || content.trim().isEmpty()) {
				return Server.envelope("1", "投诉内容不能为空", null);
			}
			JsonObject c = new JsonObject();
			c.addProperty("id", st.nextId("complaints", "id"));
			c.addProperty("cus_id", p.get("customerId") == null ? "" : p.get("customerId"));
			c.addProperty("content", content);
			c.addProperty("phone", p.get("phone") == null ? "" : p.get("phone"));
			c.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
			st.table("complaints").add(c);
			return Server.envelope("0", "提交成功", pick(c, "id", "content", "phone"));
		});
	}

	/** 店铺的回答 (XcShops): 店的资料, 优惠 offers 作 messages */
	static JsonObject shop(JsonObject r) {
		JsonObject o = pick(r, SHOP_KEYS);
		JsonArray messages = new JsonArray();
		if (r.has("offers")) {
			for (JsonElement e : r.getAsJsonArray("offers")) {
				messages.add(e.deepCopy());
			}
		}
		o.add("messages", messages);
		return o;
	}

	/** 城市 (不计末尾的"市") 里的店, 有 key 时只要含 key 的, 按离请求位置的距离排 */
	private static List<JsonObject> nearby(Store st, Map<String, String> p, String key) {
		String city = cityName(p.get("city"));
		final double lng = decimal(p.get("userLocationX"));
		final double lat = decimal(p.get("userLocationY"));
		List<JsonObject> l = new ArrayList<JsonObject>();
		for (JsonObject r : st.table("shops")) {
			if (!city.isEmpty() && city.equals(cityName(str(r, "city"))) && (key == null || matches(r, key))) {
				l.add(r);
			}
		}
		l.sort(Comparator.comparingDouble(r -> km(lat, lng, r)));
		return l;
	}

	private static boolean matches(JsonObject r, String key) {
		for (String k : new String[] {"shopsname", "shopsabbreviation", "address", "district", "items"}) {
			if (str(r, k).contains(key)) {
				return true;
			}
		}
		if (r.has("prices")) {
			for (JsonElement e : r.getAsJsonArray("prices")) {
				if (str(e.getAsJsonObject(), "pricename").contains(key)) {
					return true;
				}
			}
		}
		return false;
	}

	/** 店铺回答, 各带离请求位置的公里数 distance_mile */
	private static JsonArray located(List<JsonObject> shops, Map<String, String> p) {
		double lng = decimal(p.get("userLocationX"));
		double lat = decimal(p.get("userLocationY"));
		JsonArray a = new JsonArray();
		for (JsonObject r : shops) {
			JsonObject o = shop(r);
			o.addProperty("distance_mile", String.format(Locale.US, "%.2f", km(lat, lng, r)));
			a.add(o);
		}
		return a;
	}

	/** 两点间的球面距离 (公里) */
	static double km(double lat, double lng, JsonObject shop) {
		double lat2 = decimal(str(shop, "coordinatey"));
		double lng2 = decimal(str(shop, "coordinatex"));
		double dLat = Math.toRadians(lat2 - lat);
		double dLng = Math.toRadians(lng2 - lng);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2))
				* Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * 6371.0 * Math.asin(Math.sqrt(h));
	}

	private static String cityName(String city) {
		return city == null ? "" : city.trim().replaceAll("市$", "");
	}

	private static double decimal(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static int number(String s, int otherwise) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	private static List<JsonObject> newestFirst(List<JsonObject> rows) {
		List<JsonObject> l = new ArrayList<JsonObject>(rows);
		l.sort(Comparator.comparing((JsonObject m) -> str(m, "create_time")).reversed());
		return l;
	}

	/** 活动的回答 (ycxsrvidl.model.Message): create_time 为日期对象, create_timeStr 为文字 */
	private static JsonArray messages(List<JsonObject> rows) {
		JsonArray a = new JsonArray();
		for (JsonObject m : rows) {
			JsonObject o = pick(m, "title", "content", "pic", "category", "viewcount");
			o.add("create_time", date(str(m, "create_time")));
			o.addProperty("create_timeStr", str(m, "create_time"));
			a.add(o);
		}
		return a;
	}

	/** "yyyy-MM-dd HH:mm:ss" 写成 java.util.Date 的 JSON 形式 (DateVO); 解析不了为 null */
	static JsonObject date(String text) {
		Calendar c = Calendar.getInstance(Locale.CHINA);
		try {
			c.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text));
		} catch (ParseException e) {
			return null;
		}
		JsonObject o = new JsonObject();
		o.addProperty("date", c.get(Calendar.DAY_OF_MONTH));
		o.addProperty("day", c.get(Calendar.DAY_OF_WEEK) - 1);
		o.addProperty("hours", c.get(Calendar.HOUR_OF_DAY));
		o.addProperty("minutes", c.get(Calendar.MINUTE));
		o.addProperty("month", c.get(Calendar.MONTH));
		o.addProperty("seconds", c.get(Calendar.SECOND));
		o.addProperty("time", c.getTimeInMillis());
		o.addProperty("timezoneOffset", -(c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / 60000);
		o.addProperty("year", c.get(Calendar.YEAR) - 1900);
		return o;
	}

	private Shops() {
	}
}
