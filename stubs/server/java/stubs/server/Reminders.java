/*
 * The reminder calls of the server stand-in (stubs/server), standing in for the app server's
 * message centre: the unread counts of the eight kinds of reminder (/app/customer/forApp/messageCount),
 * the reminders of one kind for this month, the history or a time window
 * (/ddycx/customer/forApp/messageList), and the kinds a customer has switched off
 * (/app/washingcustomers/forApp/setTheMessageDelivery). Written from their callers in
 * activity/newsremind and fragment/hmq. The reminders are the seed's "reminders" records (cus_id,
 * flag 1..8, title, content, description, fromWhere, genTime "yyyy-MM-dd HH:mm:ss", read "0"/"1");
 * the switched-off kinds are kept on the customer's record as "close" ("1,3").
 */
package stubs.server;

import static stubs.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

class Reminders {

	/** 各类提醒的未读数的键, 下标为 flag-1: 4S店, 故障, 超速, 点火, 电瓶低电压, 保养, 断电或离线, 洗车 */
	static final String[] COUNTS = {"fours_num", "trouble_num", "speed_num", "startfire_num",
			"lowbattery_num", "maintain_num", "deviceoffline_num", "unreadsystemmessage_num"};

	static void add(Server s) {
		final Store st = s.store;

		// 未读数: 每类未读的提醒条数, 关闭的类为 0
		s.on("messageCount", p -> {
			List<String> closed = closed(st, p.get("customerId"));
			JsonObject o = new JsonObject();
			for (int i = 0; i < COUNTS.length; i++) {
				String flag = String.valueOf(i + 1);
				int n = 0;
				if (!closed.contains(flag)) {
					for (JsonObject r : st.all("reminders", "cus_id", p.get("customerId"))) {
						if (flag.equals(str(r, "flag")) && !"1".equals(str(r, "read"))) {
							n++;
						}
					}
				}
				o.addProperty(COUNTS[i], n);
			}
			return o;
		});

		// 一类提醒: tabflag 1 本月, 2 历史 (全部); startTime/endTime 不空时只取其间的。新的在前, 取过即为已读。
		// 故障 (flag 2) 回答 listTrouble, 其余回答 list
		s.on("messageList", p -> {
			String flag = p.get("flag");
			Date from = time(p.get("startTime"));
			Date to = time(p.get("endTime"));
			Date month = "1".equals(p.get("tabflag")) ? monthStart() : null;
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject r : st.all("reminders", "cus_id", p.get("customerId"))) {
				Date t = time(str(r, "genTime"));
				if (flag != null && flag.equals(str(r, "flag")) && t != null
						&& (month == null || !t.before(month))
						&& (from == null || !t.before(from)) && (to == null || !t.after(to))) {
					rows.add(r);
				}
			}
			Collections.sort(rows, (a, b) -> str(b, "genTime").compareTo(str(a, "genTime")));
			JsonArray a = new JsonArray();
			for (JsonObject r : rows) {
				r.addProperty("read", "1");
				JsonObject o = new JsonObject();
				if ("2".equals(flag)) {
					o.addProperty("cus_name", str(r, "title"));
					o.addProperty("description", str(r, "description").isEmpty() ? str(r, "content") : str(r, "description"));
				} else {
					o.addProperty("title", str(r, "title"));
					o.addProperty("content", str(r, "content"));
					o.addProperty("fromWhere", str(r, "fromWhere"));
				}
				o.addProperty("genTime", genTime(str(r, "genTime")));
				a.add(o);
			}
			JsonObject o = new JsonObject();
			o.add("2".equals(flag) ? "listTrouble" : "list", a);
			return o;
		});

		// 提醒开关: close 为关闭的类 ("1,3", 空为全开); {code:"0"} 成功
		s.on("setTheMessageDelivery", p -> {
			JsonObject c = st.find("customers", "cus_id", p.get("cusid"));
			JsonObject o = new JsonObject();
			if (c == null) {
				o.addProperty("code", "1");
			} else {
				c.addProperty("close", p.get("close") == null ? "" : p.get("close"));
				o.addProperty("code", "0");
			}
			return o;
		});
	}

	/** 用户关闭的提醒类 */
	static List<String> closed(Store st, String customerId) {
		JsonObject c = st.find("customers", "cus_id", customerId);
		if (c == null || str(c, "close").isEmpty()) {
			return Collections.emptyList();
		}
		return Arrays.asList(str(c, "close").split(","));
	}

	/** "yyyy-MM-dd HH:mm:ss", 日期与时间间可有多个空格, 时分秒可不补零; 空或不合为 null */
	static Date time(String s) {
		if (s == null || s.trim().isEmpty()) {
			return null;
		}
		try {
			return new SimpleDateFormat("yyyy-MM-dd H:m:s").parse(s.trim().replaceAll("\\s+", " "));
		} catch (ParseException e) {
			return null;
		}
	}

	/** 本月一日零点 */
	static Date monthStart() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	/** 列表里的时间: 日期紧接时分, 如 "2024-05-0608:15" (界面在第 10 个字后补空格) */
	static String genTime(String stored) {
		Date t = time(stored);
		return t == null ? stored : new SimpleDateFormat("yyyy-MM-ddHH:mm").format(t);
	}

	private Reminders() {
	}
}
