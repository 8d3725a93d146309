/*
 * The car calls of the server stand-in (stubs/server), standing in for the app server's
 * /ddycx/customer/forApp/ OBD calls: car statistics, condition details, the fuel report, the car's
 * position, the day's trips, a trip's track and the track of a time window. Written from their
 * callers in activity/carstatistics, activity/amaplocation, activity/locationserve and
 * fragment/hmq/MonthFragmrnt.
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
import java.util.Date;
import java.util.List;

class Car {

	/** 方向代码 1-8 (上、下、左、右、左上、右上、左下、右下), 按航向每 45 度一格, 从正北顺时针 */
	private static final String[] DIRECTIONS = { "1", "6", "4", "8", "2", "7", "3", "5" };

	static void add(Server s) {
		final Store st = s.store;

		// 车况统计: 里程和当次、当日、当月的油耗; 没有车况为空回答
		s.on("caraStatisticsForApp", p -> {
			JsonObject c = st.find("carStatus", "cus_id", p.get("customerId"));
			return c == null ? null : pick(c, "mileage", "latestTimeFuel", "latestTimeFuelRate", "latestDayFuel",
					"latestDayFuelRate", "latestMonthFuel", "latestMonthFuelRate");
		});

		// 车况详情: 评分、评语、故障数 (故障提醒的条数) 和车机读数
		s.on("carStatusDetailForApp", p -> {
			JsonObject c = st.find("carStatus", "cus_id", p.get("customerId"));
			if (c == null) {
				return null;
			}
			JsonObject o = pick(c, "score", "word");
			o.addProperty("troubleCount", String.valueOf(faults(st, str(c, "cus_id"), false)));
			o.add("obd_paramsVO", pick(c, "syyl", "dpdy", "dqcs", "fdjzs", "fdjsj", "fdjsw", "cwhjwd"));
			return o;
		});

		// 油耗报表: startTime 所在月的每日记录, date 为几号
		s.on("oilConsumptionStatementForApp", p -> {
			Calendar month = calendar(p.get("startTime"), "yyyy-M-d");
			JsonArray a = new JsonArray();
			if (month == null) {
				return a;
			}
			for (JsonObject r : st.all("oilRecords", "cus_id", p.get("customerId"))) {
				Calendar day = calendar(str(r, "date"), "yyyy-M-d");
				if (day != null && day.get(Calendar.YEAR) == month.get(Calendar.YEAR)
						&& day.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
					JsonObject o = pick(r, "oil_avg_cost", "oil_comsumption", "tra_km");
					o.addProperty("date", String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
					a.add(o);
				}
			}
			return a;
		});

		// 车的位置: 车机最后一次上报的 GPS 坐标、地址和时间; dir 回答状态 (1 行驶, 2 停车, 3 故障),
		// obdSpeed 回答方向代码 1-8, 由上报的航向 (度) 和车速算出; 有未读的故障提醒为故障
		s.on("getCarLocationForApp", p -> {
			JsonObject c = st.find("carStatus", "cus_id", p.get("customerId"));
			if (c == null) {
				return null;
			}
			JsonObject o = pick(c, "latitude", "longitude", "address", "gpsTime");
			String state = faults(st, str(c, "cus_id"), true) > 0 ? "3" : number(str(c, "obdSpeed")) > 0 ? "1" : "2";
			o.addProperty("dir", state);
			o.addProperty("obdSpeed", DIRECTIONS[(int) Math.round(((number(str(c, "dir")) % 360 + 360) % 360) / 45) % 8]);
			return o;
		});

		// 当天的行程: startTime 为那一天, 按开始时间排
		s.on("traceList", p -> {
			Calendar day = calendar(p.get("startTime"), "yyyy-M-d");
			List<JsonObject> l = new ArrayList<JsonObject>();
			for (JsonObject t : st.all("trips", "cus_id", p.get("customerId"))) {
				Calendar start = calendar(str(t, "startTime"), "yyyy-M-d");
				if (day != null && start != null && start.getTime().equals(day.getTime())) {
					l.add(t);
				}
			}
			l.sort((a, b) -> str(a, "startTime").compareTo(str(b, "startTime")));
			return Store.array(l, "traceId", "startTime", "endTime", "startLocate", "endLocate", "km", "avgSpeed",
					"avgOilSpend", "carPassedTime");
		});

		// 一次行程的轨迹: coor 为 "经度,纬度" 以 ";" 相连; 没有这次行程时 startTime 为 ""
		s.on("traceMap", p -> {
			JsonObject t = st.find("trips", "traceId", p.get("traceId"));
			if (t == null || !str(t, "cus_id").equals(p.get("customerId"))) {
				return track(new ArrayList<JsonObject>(), 0, 0);
			}
			JsonObject o = pick(t, "startTime", "endTime", "carPassedTime", "km", "highestSpeed", "avgOilSpend");
			o.addProperty("coor", track(points(t), 0, 0).get("coor").getAsString());
			return o;
		});

		// 一段时间内的轨迹: 这段时间里所有行程的点; 里程按各次行程在这段时间里走过的路程占比折算
		s.on("searchTrackByTimeForApp", p -> {
			Date from = time(p.get("startTime"));
			Date to = time(p.get("endTime"));
			List<JsonObject> in = new ArrayList<JsonObject>();
			double km = 0;
			double highest = 0;
			for (JsonObject t : st.all("trips", "cus_id", p.get("customerId"))) {
				List<JsonObject> pts = points(t);
				double whole = 0;
				double part = 0;
				for (int i = 0; i < pts.size(); i++) {
					boolean inside = from != null && to != null && within(pts.get(i), from, to);
					if (inside) {
						in.add(pts.get(i));
						highest = Math.max(highest, number(str(pts.get(i), "speed")));
					}
					if (i > 0) {
						double d = distance(pts.get(i - 1), pts.get(i));
						whole += d;
						if (inside && within(pts.get(i - 1), from, to)) {
							part += d;
						}
					}
				}
				if (whole > 0) {
					km += number(str(t, "km")) * part / whole;
				}
			}
			in.sort((a, b) -> time(str(a, "time")).compareTo(time(str(b, "time"))));
			return track(in, km, highest);
		});
	}

	/** 点连成的轨迹及其首末: coor, startTime, endTime, startLocate, endLocate ("纬度,经度"), km, highestSpeed */
	private static JsonObject track(List<JsonObject> pts, double km, double highest) {
		JsonObject o = new JsonObject();
		StringBuilder coor = new StringBuilder();
		for (JsonObject pt : pts) {
			coor.append(coor.length() == 0 ? "" : ";").append(str(pt, "lng")).append(',').append(str(pt, "lat"));
		}
		JsonObject first = pts.isEmpty() ? new JsonObject() : pts.get(0);
		JsonObject last = pts.isEmpty() ? new JsonObject() : pts.get(pts.size() - 1);
		o.addProperty("coor", coor.toString());
		o.addProperty("startTime", str(first, "time"));
		o.addProperty("endTime", str(last, "time"));
		o.addProperty("startLocate", pts.isEmpty() ? "" : str(first, "lat") + "," + str(first, "lng"));
		o.addProperty("endLocate", pts.isEmpty() ? "" : str(last, "lat") + "," + str(last, "lng"));
		o.addProperty("km", String.valueOf(Math.round(km * 10) / 10.0));
		o.addProperty("highestSpeed", String.valueOf(Math.round(highest)));
		return o;
	}

	private static List<JsonObject> points(JsonObject trip) {
		List<JsonObject> l = new ArrayList<JsonObject>();
		if (trip.has("points")) {
			for (JsonElement e : trip.getAsJsonArray("points")) {
				l.add(e.getAsJsonObject());
			}
		}
		return l;
	}

	private static boolean within(JsonObject pt, Date from, Date to) {
		Date t = time(str(pt, "time"));
		return t != null && !t.before(from) && !t.after(to);
	}

	/** 两点间的球面距离 (公里) */
	private static double distance(JsonObject a, JsonObject b) {
		double lat1 = Math.toRadians(number(str(a, "lat")));
		double lat2 = Math.toRadians(number(str(b, "lat")));
		double dLat = lat2 - lat1;
		double dLng = Math.toRadians(number(str(b, "lng")) - number(str(a, "lng")));
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * 6371.0 * Math.asin(Math.sqrt(h));
	}

	/** 客户的故障提醒条数; unread 为真时只数未读的 */
	private static int faults(Store st, String cusId, boolean unread) {
		int n = 0;
		for (JsonObject r : st.all("reminders", "cus_id", cusId)) {
			if ("2".equals(str(r, "flag")) && (!unread || "0".equals(str(r, "read")))) {
				n++;
			}
		}
		return n;
	}

	private static double number(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** 日期部分: "yyyy-MM-dd ..." 与不补零的 "yyyy-M-d" 都可 */
	private static Calendar calendar(String s, String pattern) {
		if (s == null || s.trim().isEmpty()) {
			return null;
		}
		try {
			Calendar c = Calendar.getInstance();
			c.setTime(new SimpleDateFormat(pattern).parse(s.trim()));
			return c;
		} catch (ParseException e) {
			return null;
		}
	}

	/** 时刻: 日期和时间之间一个或几个空格, 数字可不补零 */
	private static Date time(String s) {
		if (s == null) {
			return null;
		}
		try {
			return new SimpleDateFormat("yyyy-M-d H:m:s").parse(s.trim().replaceAll("\\s+", " "));
		} catch (ParseException e) {
			return null;
		}
	}

	private Car() {
	}
}
