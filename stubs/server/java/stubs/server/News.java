/*
 * The news calls of the server stand-in (stubs/server), standing in for the app server's
 * /ddycx/customer/forApp/ news calls: the new-car, used-car and brand-news lists, the car series,
 * the news categories and the brands of the used-car filter. Written from their callers in
 * fragment/news, fragment/ershoucar and activity/newsconsult.
 */
package stubs.server;

import static stubs.server.Store.array;
import static stubs.server.Store.str;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class News {

	static void add(Server s) {
		final Store st = s.store;

		// 新车: serialId 为所选车系, 不填为全部
		s.on("findNewCarsInfoForApp", p -> {
			return array(filter(st.table("newCars"), "serialid", p.get("serialId")));
		});

		// 二手车: serialId 为筛选页的 "车龄:价格:品牌", -1 为不限
		s.on("findUsedCarsInfoForApp", p -> {
			List<JsonObject> l = new ArrayList<JsonObject>();
			String[] c = condition(p.get("serialId"));
			for (JsonObject r : st.table("usedCars")) {
				if (inBucket(c[0], str(r, "used_year")) && inBucket(c[1], str(r, "sell_price"))
						&& ("-1".equals(c[2]) || c[2].equals(str(r, "autobrandid")))) {
					l.add(r);
				}
			}
			return array(l);
		});

		// 品牌资讯: serialId 为所选的资讯分类, 不填为全部
		s.on("findNewsInfoForApp", p -> {
			return array(filter(st.table("news"), "category_id", p.get("serialId")));
		});

		// 车系列表: autoserial_flag 为车系状态 (1 启用)
		s.on("serialForApp", p -> {
			JsonObject o = new JsonObject();
			o.add("autoserial_list", array(filter(st.table("series"), "state", p.get("autoserial_flag"))));
			return o;
		});

		// 资讯分类: flag 为分类类型, 空为全部
		s.on("newsjumpForApp", p -> {
			return array(filter(st.table("newsCategories"), "cate_type", p.get("flag")));
		});

		// 二手车筛选条件: flag 为条件种类 (3 品牌), conditionValue 不空时只取含它的
		s.on("usedCarConditionForApp", p -> {
			List<JsonObject> l = new ArrayList<JsonObject>();
			String value = p.get("conditionValue");
			for (JsonObject r : filter(st.table("usedCarConditions"), "flag", p.get("flag"))) {
				if (value == null || str(r, "showText").contains(value)) {
					l.add(r);
				}
			}
			JsonObject o = new JsonObject();
			o.add("list", array(l, "id", "showText"));
			return o;
		});
	}

	/** key 等于 value 的记录; value 为空时全部 */
	private static List<JsonObject> filter(List<JsonObject> rows, String key, String value) {
		List<JsonObject> l = new ArrayList<JsonObject>();
		for (JsonObject r : rows) {
			if (value == null || value.isEmpty() || value.equals(str(r, key))) {
				l.add(r);
			}
		}
		return l;
	}

	/** "车龄:价格:品牌" 拆成三项, 缺的为 -1 */
	private static String[] condition(String s) {
		String[] c = {"-1", "-1", "-1"};
		if (s != null) {
			String[] parts = s.split(":");
			for (int i = 0; i < parts.length && i < 3; i++) {
				if (!parts[i].isEmpty()) {
					c[i] = parts[i];
				}
			}
		}
		return c;
	}

	/**
	 * 车龄 (年) 与价格 (万元) 同一分档: 1 为 5 以下, 2 为 5-10, 3 为 10-15, 4 为 15-20, 5 为 20 以上;
	 * 下限含, 上限不含; -1 不限
	 */
	private static boolean inBucket(String bucket, String value) {
		if ("-1".equals(bucket)) {
			return true;
		}
		int b = Integer.parseInt(bucket);
		double v = value.isEmpty() ? 0 : Double.parseDouble(value);
		return v >= (b - 1) * 5 && (b >= 5 || v < b * 5);
	}

	private News() {
	}
}
