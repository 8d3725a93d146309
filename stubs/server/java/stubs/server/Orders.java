/*
 * The car-wash booking and order calls of the server stand-in (stubs/server), standing in for the
 * app server's /ddycx/washingcustomers/forApp/ calls for booking and orders: a shop's service items
 * by kind, the booked times of a day, making an order, the time left to pay, the paid order, the
 * customer's orders (sorted, filtered, in pages) and the search in them, one order, its place in
 * the queue, its coupon, cancelling, asking a refund and deleting it; the customer's cars and
 * coupons, the "我的" page and the avatar upload. Written from their callers in
 * carwash/ui/home/shop/ItemActivity, carwash/ui/order, carwash/ui/mine, widget/pay and
 * fragment/main/XicheOrderFragment, XicheMyFragment. Answers are the car-wash envelope
 * {code, message, result}.
 */
package stubs.server;

import static stubs.server.Store.pick;
import static stubs.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Registers the car-wash handlers on the Server, each reading and changing JsonObject rows of the
 * shared Store in place, so a later call sees what an earlier one changed. An order's status moves
 * through these calls: createOrderForApp starts it at TO_PAY when paid online and TO_CONFIRM
 * otherwise. orderPayFinishSuccessForApp moves TO_PAY to TO_SERVE, and findTimeMoreThanMinutes
 * sets 100 once PAY_MINUTES have passed. abolishOrderForApp gives REFUND for an offline TO_SERVE
 * order and CANCELLED for an earlier one, and refundApplyForApp gives REFUND. Orders, vehicles and
 * coupons are never removed: deleting sets isdel and using a coupon sets is_use. Each answer goes
 * through Server.envelope with code "0" for success and "1" for a refusal, and
 * carsWaitingForService answers "2" for an order in service.
 */
class Orders {

	/** 订单列表每页的条数 */
	static final int PAGE_SIZE = 5;

	/** 下单后须在这么多分钟内付款 */
	static final int PAY_MINUTES = 30;

	/** 待确认、待支付、待服务、已完成 (订单状态); 大于 10 为已取消或退款 */
	static final int TO_CONFIRM = 0, TO_PAY = 1, TO_SERVE = 2, IN_SERVICE = 3, FINISHED = 4;

	/** 用户取消 (未到服务) 和申请退款后的状态 */
	static final int CANCELLED = 18, REFUND = 28;

	/** 订单回答里的键 (ycxsrvidl.model.XcOrder), 另加各时间的日期对象和文字 */
	private static final String[] ORDER_KEYS = {"id", "order_no", "cus_id", "shops_id", "shopsprice_id", "check_status",
			"price", "service_time", "discountreceipt_id", "shopsname", "pricename", "vehicle_no", "address", "mobile",
			"paykind_id", "isonline", "order_total_price", "customervehicle_id", "contact_person", "phone", "status",
			"pay_status", "refund_status", "refund_memo", "isdel"};

	/** 订单里记下的时间 (yyyy-MM-dd HH:mm:ss) */
	private static final String[] ORDER_TIMES = {"order_create_time", "create_time", "shops_confirm_time",
			"pay_finish_time", "start_service_time", "service_finish_time", "refundapply_time", "update_time"};

	/** 服务项目的键 (ycxsrvidl.model.Shopsprice) */
	private static final String[] PRICE_KEYS = {"id", "pricename", "kindname", "price", "favorableprice", "begin_time",
			"end_time", "paykind_id", "reservation_distance", "check_status", "reservation_status"};

	/** 订单类别 (1 洗车, 2 保养, 3 维修, 4 改装) 对应的服务项目类别 */
	private static final String[] CATEGORIES = {"", "洗车", "养车", "维修", "改装"};

	static void add(Server s) {
		final Store st = s.store;

		// 店里的服务项目, 按类别分组: [{kindname, price: [项目]}]
		s.on("findShopsPriceByKindId", p -> {
			JsonObject shop = st.find("shops", "id", p.get("shopsId"));
			if (shop == null) {
				return Server.envelope("1", "店铺不存在", new JsonArray());
			}
			Map<String, JsonArray> kinds = new LinkedHashMap<String, JsonArray>();
			for (JsonObject price : prices(shop)) {
				String kind = str(price, "kindname");
				if (!kinds.containsKey(kind)) {
					kinds.put(kind, new JsonArray());
				}
				kinds.get(kind).add(pick(price, PRICE_KEYS));
			}
			JsonArray a = new JsonArray();
			for (Map.Entry<String, JsonArray> k : kinds.entrySet()) {
				JsonObject o = new JsonObject();
				o.addProperty("kindname", k.getKey());
				o.add("price", k.getValue());
				a.add(o);
			}
			return Server.envelope("0", "", a);
		});

		// 一天里已被预约的时段: 该店当天未结束的订单的开始时间 "HH:mm,HH:mm"
		s.on("getordertimeForApp", p -> {
			List<String> times = new ArrayList<String>();
			for (JsonObject o : booked(st, p.get("shopsId"), p.get("ordertime"))) {
				times.add(str(o, "service_time").substring(11));
			}
			return Server.envelope("0", "", String.join(",", times));
		});

		// 下单: orders 为订单 (XcOrder) 的 JSON; 价格按店里的项目和优惠券算
		s.on("createOrderForApp", p -> {
			JsonObject in = JsonParser.parseString(p.get("orders")).getAsJsonObject();
			JsonObject customer = st.find("customers", "cus_id", str(in, "cus_id"));
			JsonObject shop = st.find("shops", "id", str(in, "shops_id"));
			JsonObject price = shop == null ? null : price(shop, str(in, "shopsprice_id"));
			if (customer == null || price == null) {
				return Server.envelope("1", "店铺或服务项目不存在", null);
			}
			if ("1".equals(str(shop, "busystatus"))) {
				return Server.envelope("1", "店铺现在不接收订单", null);
			}
			String time = str(in, "service_time").trim();
			if (date(time, "yyyy-MM-dd HH:mm") == null) {
				return Server.envelope("1", "请设置预约时间", null);
			}
			for (JsonObject o : booked(st, str(shop, "id"), time.substring(0, 10))) {
				if (str(o, "service_time").equals(time)) {
					return Server.envelope("1", "该时段已被预约，请重新选择", null);
				}
			}
			boolean online = "1".equals(str(in, "isonline"));
			BigDecimal itemPrice = price.get("favorableprice").getAsBigDecimal();
			BigDecimal total = itemPrice;
			JsonObject coupon = null;
			if (number(str(in, "discountreceipt_id")) != 0) {
				coupon = st.find("coupons", "id", str(in, "discountreceipt_id"));
				if (!online || coupon == null || !usable(coupon, str(customer, "cus_id"))
						|| coupon.get("price").getAsBigDecimal().compareTo(itemPrice) >= 0) {
					return Server.envelope("1", "优惠券不可用", null);
				}
				total = itemPrice.subtract(coupon.get("price").getAsBigDecimal());
			}
			String now = now();
			JsonObject o = new JsonObject();
			String id = st.nextId("orders", "id");
			o.addProperty("id", Integer.parseInt(id));
			o.addProperty("order_no", "XC" + now.substring(0, 10).replace("-", "") + String.format("%04d", Integer.parseInt(id)));
			o.addProperty("cus_id", str(customer, "cus_id"));
			o.addProperty("shops_id", number(str(shop, "id")));
			o.addProperty("shopsprice_id", number(str(price, "id")));
			o.addProperty("check_status", str(price, "check_status"));
			o.addProperty("shopsname", str(shop, "shopsname"));
			o.addProperty("address", str(shop, "address"));
			o.addProperty("mobile", str(shop, "mobile"));
			o.addProperty("pricename", str(price, "pricename"));
			o.addProperty("price", itemPrice);
			o.addProperty("order_total_price", total);
			o.addProperty("customervehicle_id", number(str(in, "customervehicle_id")));
			o.addProperty("vehicle_no", str(in, "vehicle_no"));
			o.addProperty("contact_person", str(in, "contact_person"));
			o.addProperty("phone", str(in, "phone"));
			o.addProperty("service_time", time);
			o.addProperty("discountreceipt_id", coupon == null ? 0 : number(str(coupon, "id")));
			o.addProperty("paykind_id", online ? 9 : 1);
			o.addProperty("isonline", online ? "1" : "0");
			o.addProperty("status", online ? TO_PAY : TO_CONFIRM);
			o.addProperty("pay_status", 0);
			o.addProperty("refund_status", "");
			o.addProperty("isdel", "0");
			o.addProperty("order_create_time", now);
			o.addProperty("create_time", now);
			st.table("orders").add(o);
			if (coupon != null) {
				coupon.addProperty("is_use", "1");
				coupon.addProperty("order_id", o.get("id").getAsInt());
			}
			return Server.envelope("0", "下单成功", order(o));
		});

		// 还能否付款: 待支付且下单不到 PAY_MINUTES 分钟为 "1"; 超时的订单就此失效
		s.on("findTimeMoreThanMinutes", p -> {
			JsonObject o = st.find("orders", "id", p.get("orderid"));
			if (o == null) {
				return Server.envelope("1", "订单不存在", "0");
			}
			if (number(str(o, "status")) != TO_PAY) {
				return Server.envelope("1", "订单不是待支付状态", "0");
			}
			Date made = date(str(o, "order_create_time"), "yyyy-MM-dd HH:mm:ss");
			if (made == null || System.currentTimeMillis() - made.getTime() > PAY_MINUTES * 60000L) {
				o.addProperty("status", 100);
				return Server.envelope("1", "订单已超过" + PAY_MINUTES + "分钟未支付，请重新预约", "0");
			}
			return Server.envelope("0", "", "1");
		});

		// 付款完成: 待支付的订单变为待服务
		s.on("orderPayFinishSuccessForApp", p -> {
			JsonObject o = st.find("orders", "id", p.get("orderId"));
			if (o == null || number(str(o, "status")) != TO_PAY) {
				return Server.envelope("1", "订单不是待支付状态", null);
			}
			o.addProperty("status", TO_SERVE);
			o.addProperty("pay_status", 1);
			o.addProperty("pay_finish_time", now());
			return Server.envelope("0", "支付成功", order(o));
		});

		// 用户的订单: status 为 "排序,状态,类别", 第 pageNo 页
		s.on("findAllOrders", p -> {
			String[] f = (p.get("status") == null ? "" : p.get("status")).split(",");
			int sort = f.length > 0 ? number(f[0]) : 1;
			int state = f.length > 1 ? number(f[1]) : -1;
			int category = f.length > 2 ? number(f[2]) : -1;
			List<JsonObject> l = new ArrayList<JsonObject>();
			for (JsonObject o : mine(st, p.get("customerId"))) {
				if (inState(o, state) && (category < 1 || category >= CATEGORIES.length
						|| CATEGORIES[category].equals(kind(st, o)))) {
					l.add(o);
				}
			}
			Comparator<JsonObject> c = sort >= 2
					? Comparator.comparing((JsonObject o) -> o.get("order_total_price").getAsBigDecimal())
					: Comparator.comparing((JsonObject o) -> str(o, "order_create_time"));
			l.sort(sort == 1 || sort == 3 ? c.reversed() : c);
			int page = Math.max(1, number(p.get("pageNo")));
			int from = Math.min(l.size(), (page - 1) * PAGE_SIZE);
			return Server.envelope("0", "", orders(l.subList(from, Math.min(l.size(), from + PAGE_SIZE))));
		});

		// 搜索订单: 店名、服务项目、订单号或车牌含关键字的, 新的在前
		s.on("findOrderByKeyForApp", p -> {
			String key = p.get("keywords") == null ? "" : p.get("keywords").trim();
			List<JsonObject> l = new ArrayList<JsonObject>();
			for (JsonObject o : mine(st, p.get("cus_id"))) {
				for (String k : new String[] {"shopsname", "pricename", "order_no", "vehicle_no"}) {
					if (!key.isEmpty() && str(o, k).contains(key)) {
						l.add(o);
						break;
					}
				}
			}
			l.sort(Comparator.comparing((JsonObject o) -> str(o, "order_create_time")).reversed());
			return Server.envelope("0", "", orders(l));
		});

		// 订单详情
		s.on("findOrderDetailsForApp", p -> {
			JsonObject o = st.find("orders", "id", p.get("orderId"));
			return o == null ? Server.envelope("1", "订单不存在", null) : Server.envelope("0", "", order(o));
		});

		// 排队: 该店当天待服务的订单按预约时间排队; 队号为 "10" (A) 加当天自开门起的第几个时段
		s.on("carsWaitingForService", p -> {
			JsonObject o = st.find("orders", "id", p.get("orderId"));
			if (o == null) {
				return Server.envelope("1", "订单不存在", null);
			}
			int status = number(str(o, "status"));
			if (status == IN_SERVICE) {
				return Server.envelope("2", "正在服务", null);
			}
			if (status != TO_SERVE) {
				return Server.envelope("1", "订单不在排队中", null);
			}
			JsonObject shop = st.find("shops", "id", str(o, "shops_id"));
			int perHour = Math.max(1, number(str(shop, "wash_car_num_per_hour")));
			String open = str(shop, "opentime").split("至")[0].trim();
			String day = str(o, "service_time").substring(0, 10);
			List<JsonObject> queue = new ArrayList<JsonObject>();
			for (JsonObject w : st.table("orders")) {
				if (str(w, "shops_id").equals(str(o, "shops_id")) && str(w, "service_time").startsWith(day)
						&& number(str(w, "status")) == TO_SERVE) {
					queue.add(w);
				}
			}
			queue.sort(Comparator.comparing((JsonObject w) -> str(w, "service_time")));
			StringBuilder list = new StringBuilder();
			for (JsonObject w : queue) {
				list.append(queueNo(str(w, "service_time"), open, perHour));
			}
			JsonObject q = new JsonObject();
			q.addProperty("bookingtime", str(o, "service_time"));
			q.addProperty("begintime", open);
			q.addProperty("carqueue", queueNo(str(o, "service_time"), open, perHour));
			q.addProperty("queuelist", list.toString());
			q.addProperty("perhourwashnum", perHour);
			q.addProperty("totalqueue", queue.size());
			return Server.envelope("0", "", q);
		});

		// 订单用的优惠券
		s.on("findDiscountCouponByIdForApp", p -> {
			JsonObject c = st.find("coupons", "id", p.get("couponId"));
			return c == null ? Server.envelope("1", "优惠券不存在", null) : Server.envelope("0", "", coupon(c));
		});

		// 取消订单: 待确认、待支付, 或到店付的待服务订单; status 为用户看到的状态
		s.on("abolishOrderForApp", p -> {
			JsonObject o = st.find("orders", "id", p.get("orderId"));
			if (o == null) {
				return Server.envelope("1", "订单不存在", null);
			}
			int status = number(str(o, "status"));
			if (p.get("status") != null && number(p.get("status")) != status) {
				return Server.envelope("1", "订单状态已变化，请刷新", null);
			}
			if (status == TO_SERVE && "1".equals(str(o, "isonline"))) {
				return Server.envelope("1", "已支付的订单请申请退款", null);
			}
			if (status > TO_SERVE) {
				return Server.envelope("1", "订单不能取消", null);
			}
			o.addProperty("status", status == TO_SERVE ? REFUND : CANCELLED);
			o.addProperty("service_finish_time", now());
			free(st, o);
			return Server.envelope("0", "订单已取消", order(o));
		});

		// 申请退款: 已支付的待服务订单, 待商家审核 (refund_status "0")
		s.on("refundApplyForApp", p -> {
			JsonObject o = st.find("orders", "id", p.get("orderId"));
			if (o == null || number(str(o, "status")) != TO_SERVE || !"1".equals(str(o, "isonline"))) {
				return Server.envelope("1", "该订单不能申请退款", null);
			}
			o.addProperty("status", REFUND);
			o.addProperty("refund_status", "0");
			o.addProperty("refund_memo", p.get("reason") == null ? "" : p.get("reason"));
			o.addProperty("refundapply_time", now());
			return Server.envelope("0", "退款申请已提交", order(o));
		});

		// 删除订单: 已完成、已取消或退款的订单, 不再列出
		s.on("delOrderForApp", p -> {
			JsonObject o = st.find("orders", "id", p.get("orderId"));
			int status = o == null ? -1 : number(str(o, "status"));
			if (status != FINISHED && status <= 10) {
				return Server.envelope("1", "该订单不能删除", null);
			}
			o.addProperty("isdel", "1");
			return Server.envelope("0", "删除成功", "");
		});

		// 用户的车辆
		s.on("findAllcarForApp", p -> {
			List<JsonObject> l = new ArrayList<JsonObject>();
			for (JsonObject v : st.all("vehicles", "cus_id", p.get("customerId"))) {
				if (!"1".equals(str(v, "isdel"))) {
					l.add(v);
				}
			}
			JsonArray a = new JsonArray();
			for (JsonObject v : l) {
				a.add(vehicle(v));
			}
			return Server.envelope("0", "", a);
		});

		// 添加车辆: customercar 为 {cus_id, vehicle_no, brand, color}
		s.on("addCarForApp", p -> {
			JsonObject in = JsonParser.parseString(p.get("customercar")).getAsJsonObject();
			String error = vehicleError(st, in, null);
			if (error != null) {
				return Server.envelope("1", error, null);
			}
			JsonObject v = new JsonObject();
			v.addProperty("id", Integer.parseInt(st.nextId("vehicles", "id")));
			v.addProperty("cus_id", str(in, "cus_id"));
			v.addProperty("vehicle_no", str(in, "vehicle_no").trim());
			v.addProperty("brand", str(in, "brand").trim());
			v.addProperty("color", str(in, "color").trim());
			v.addProperty("create_time", now());
			v.addProperty("update_time", now());
			st.table("vehicles").add(v);
			return Server.envelope("0", "添加成功", vehicle(v));
		});

		// 修改车辆: customervehicle 为 {cus_id, id, vehicle_no, brand, color}
		s.on("compileCarForApp", p -> {
			JsonObject in = JsonParser.parseString(p.get("customervehicle")).getAsJsonObject();
			JsonObject v = st.find("vehicles", "id", str(in, "id"));
			if (v == null || "1".equals(str(v, "isdel")) || !str(v, "cus_id").equals(str(in, "cus_id"))) {
				return Server.envelope("1", "车辆不存在", null);
			}
			String error = vehicleError(st, in, v);
			if (error != null) {
				return Server.envelope("1", error, null);
			}
			v.addProperty("vehicle_no", str(in, "vehicle_no").trim());
			v.addProperty("brand", str(in, "brand").trim());
			v.addProperty("color", str(in, "color").trim());
			v.addProperty("update_time", now());
			return Server.envelope("0", "修改成功", vehicle(v));
		});

		// 删除车辆
		s.on("delVehicleByIdForApp", p -> {
			JsonObject v = st.find("vehicles", "id", p.get("id"));
			if (v == null || "1".equals(str(v, "isdel"))) {
				return Server.envelope("1", "车辆不存在", null);
			}
			v.addProperty("isdel", "1");
			return Server.envelope("0", "删除成功", "");
		});

		// 用户可用的优惠券: 未用过、可用、未过期的
		s.on("findAllDiscountCouponById", p -> {
			JsonArray a = new JsonArray();
			for (JsonObject c : st.all("coupons", "cus_id", p.get("cus_id"))) {
				if (usable(c, p.get("cus_id"))) {
					a.add(coupon(c));
				}
			}
			return Server.envelope("0", "", a);
		});

		// "我的" 页: 头像文件名和姓名
		s.on("findCustomerZoneForApp", p -> {
			JsonObject c = st.find("customers", "cus_id", p.get("customerId"));
			if (c == null) {
				return Server.envelope("1", "用户不存在", null);
			}
			JsonObject o = new JsonObject();
			o.addProperty("hesadimg", str(c, "hesadimg"));
			o.addProperty("c_name", str(c, "cus_name").isEmpty() ? "未知" : str(c, "cus_name"));
			return Server.envelope("0", "", o);
		});

		// 上传头像: picshop 为 Base64 的 JPEG; 存为 /uploadimages/customerhead/ 下的文件, 记作用户的头像
		s.on("uploadHeadImgForApp", p -> {
			JsonObject c = st.find("customers", "cus_id", p.get("customerId"));
			byte[] image;
			try {
				image = Base64.getMimeDecoder().decode(p.get("picshop") == null ? "" : p.get("picshop"));
			} catch (IllegalArgumentException e) {
				image = new byte[0];
			}
			if (c == null || image.length == 0) {
				return Server.envelope("1", "上传失败", null);
			}
			String id = st.nextId("uploads", "id");
			String name = str(c, "cus_id") + "_" + id + ".jpg";
			JsonObject up = new JsonObject();
			up.addProperty("id", id);
			up.addProperty("path", "/uploadimages/customerhead/" + name);
			up.addProperty("data", Base64.getEncoder().encodeToString(image));
			st.table("uploads").add(up);
			c.addProperty("hesadimg", name);
			return Server.envelope("0", "上传成功", name);
		});
	}

	/** 店里的服务项目 */
	private static List<JsonObject> prices(JsonObject shop) {
		List<JsonObject> l = new ArrayList<JsonObject>();
		if (shop.has("prices")) {
			for (JsonElement e : shop.getAsJsonArray("prices")) {
				l.add(e.getAsJsonObject());
			}
		}
		return l;
	}

	private static JsonObject price(JsonObject shop, String id) {
		for (JsonObject price : prices(shop)) {
			if (str(price, "id").equals(id)) {
				return price;
			}
		}
		return null;
	}

	/** 订单的服务项目类别 (洗车、养车) */
	private static String kind(Store st, JsonObject order) {
		JsonObject shop = st.find("shops", "id", str(order, "shops_id"));
		JsonObject price = shop == null ? null : price(shop, str(order, "shopsprice_id"));
		return price == null ? "" : str(price, "kindname");
	}

	/** 该店那天 (yyyy-MM-dd) 占着时段的订单: 未取消、未完成的 */
	private static List<JsonObject> booked(Store st, String shopId, String day) {
		List<JsonObject> l = new ArrayList<JsonObject>();
		for (JsonObject o : st.all("orders", "shops_id", shopId)) {
			if (day != null && !day.isEmpty() && str(o, "service_time").startsWith(day + " ")
					&& number(str(o, "status")) < FINISHED) {
				l.add(o);
			}
		}
		l.sort(Comparator.comparing((JsonObject o) -> str(o, "service_time")));
		return l;
	}

	/** 取消的订单退回它用的优惠券 */
	private static void free(Store st, JsonObject order) {
		JsonObject c = st.find("coupons", "id", str(order, "discountreceipt_id"));
		if (c != null && str(c, "order_id").equals(str(order, "id"))) {
			c.addProperty("is_use", "0");
			c.remove("order_id");
		}
	}

	/** 用户未删除的订单 */
	private static List<JsonObject> mine(Store st, String customerId) {
		List<JsonObject> l = new ArrayList<JsonObject>();
		for (JsonObject o : st.all("orders", "cus_id", customerId)) {
			if (!"1".equals(str(o, "isdel"))) {
				l.add(o);
			}
		}
		return l;
	}

	/**
	 * 列表的状态筛选: -1 全部, 1 待确认, 2 待支付, 3 待服务, 4 已完成 (含已结束的: 取消、退款、失效)
	 */
	private static boolean inState(JsonObject order, int state) {
		int status = number(str(order, "status"));
		switch (state) {
		case 1:
			return status == TO_CONFIRM;
		case 2:
			return status == TO_PAY;
		case 3:
			return status == TO_SERVE;
		case 4:
			return status == FINISHED || status > 10;
		default:
			return true;
		}
	}

	/** 队号: "10" 加自 open 起的第几个时段 (三位), 每小时 perHour 个时段 */
	private static String queueNo(String serviceTime, String open, int perHour) {
		int minutes = minutes(serviceTime.substring(11)) - minutes(open);
		return "10" + String.format("%03d", Math.max(0, minutes) * perHour / 60 + 1);
	}

	private static int minutes(String hhmm) {
		String[] t = hhmm.trim().split(":");
		return number(t[0]) * 60 + (t.length > 1 ? number(t[1]) : 0);
	}

	/** 优惠券可用: 该用户的、未用过、可用、未过期 */
	private static boolean usable(JsonObject c, String customerId) {
		return str(c, "cus_id").equals(customerId) && "0".equals(str(c, "is_use")) && "1".equals(str(c, "is_enable"))
				&& str(c, "valid_time").compareTo(now().substring(0, 10)) >= 0;
	}

	/** 优惠券的回答 (ycxsrvidl.model.XcDiscountreceipt) */
	private static JsonObject coupon(JsonObject c) {
		JsonObject o = pick(c, "id", "drno", "cus_id", "shops_id", "name", "price", "is_use", "is_enable");
		o.add("valid_time", Shops.date(str(c, "valid_time") + " 23:59:59"));
		o.addProperty("valid_timeStr", str(c, "valid_time"));
		return o;
	}

	/** 车辆的回答 (ycxsrvidl.model.XcCustomerVehicle): 两个时间为日期对象 */
	private static JsonObject vehicle(JsonObject v) {
		JsonObject o = pick(v, "id", "cus_id", "vehicle_no", "brand", "color");
		o.add("create_time", Shops.date(str(v, "create_time")));
		o.add("update_time", Shops.date(str(v, "update_time")));
		return o;
	}

	/** 车牌为空、格式不对或该用户已有这辆车时的提示 */
	private static String vehicleError(Store st, JsonObject in, JsonObject self) {
		String no = str(in, "vehicle_no").trim();
		if (!no.matches("[\\u4e00-\\u9fa5][A-Z][A-Z_0-9]{5}")) {
			return "车牌号格式不正确";
		}
		for (JsonObject v : st.all("vehicles", "cus_id", str(in, "cus_id"))) {
			if (v != self && !"1".equals(str(v, "isdel")) && str(v, "vehicle_no").equals(no)) {
				return "该车辆已存在";
			}
		}
		return null;
	}

	private static JsonArray orders(List<JsonObject> rows) {
		JsonArray a = new JsonArray();
		for (JsonObject o : rows) {
			a.add(order(o));
		}
		return a;
	}

	/** 订单的回答: 时间各给日期对象和文字 (…Str) */
	static JsonObject order(JsonObject r) {
		JsonObject o = pick(r, ORDER_KEYS);
		for (String t : ORDER_TIMES) {
			if (!str(r, t).isEmpty()) {
				o.add(t, Shops.date(str(r, t)));
				o.addProperty(t + "Str", str(r, t));
			}
		}
		return o;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	private static Date date(String text, String pattern) {
		SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
		f.setLenient(false);
		try {
			return text.length() == pattern.length() ? f.parse(text) : null;
		} catch (ParseException e) {
			return null;
		}
	}

	private static int number(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private Orders() {
	}
}
