/*
 * The data of the server stand-in (stubs/server), standing in for the app server's database: kept in
 * memory, loaded at start from stubs/server/seed.json (one list of records per kind), changed by the
 * calls. Also keeps the verification codes sent, one per phone number.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Store {

	private final Map<String, List<JsonObject>> tables = new HashMap<String, List<JsonObject>>();
	/** 发出的验证码, 按手机号 */
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Random random = new Random();

	static Store load(Path seed) throws IOException {
		Store s = new Store();
		s.reload(seed);
		return s;
	}

	/** 丢掉所有改动和验证码, 重新读入种子 */
	public synchronized void reload(Path seed) throws IOException {
		tables.clear();
		codes.clear();
		try (Reader r = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
			for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(r).getAsJsonObject().entrySet()) {
				if (e.getValue().isJsonArray()) {
					for (JsonElement row : e.getValue().getAsJsonArray()) {
						table(e.getKey()).add(row.getAsJsonObject());
					}
				}
			}
		}
	}

	public synchronized List<JsonObject> table(String name) {
		List<JsonObject> t = tables.get(name);
		if (t == null) {
			t = new ArrayList<JsonObject>();
			tables.put(name, t);
		}
		return t;
	}

	/** 第一条 key 等于 value 的记录, 没有 (或 value 为空) 为 null */
	public JsonObject find(String table, String key, String value) {
		for (JsonObject r : table(table)) {
			if (value != null && !value.isEmpty() && value.equals(str(r, key))) {
				return r;
			}
		}
		return null;
	}

	/** 所有 key 等于 value 的记录 */
	public List<JsonObject> all(String table, String key, String value) {
		List<JsonObject> l = new ArrayList<JsonObject>();
		for (JsonObject r : table(table)) {
			if (value != null && value.equals(str(r, key))) {
				l.add(r);
			}
		}
		return l;
	}

	/** key 的下一个编号: 已有的最大数字加一 */
	public String nextId(String table, String key) {
		long max = 0;
		for (JsonObject r : table(table)) {
			try {
				max = Math.max(max, Long.parseLong(str(r, key)));
			} catch (NumberFormatException e) {
				// 非数字编号不计
			}
		}
		return String.valueOf(max + 1);
	}

	/** 记录里 key 的文字值, 没有为 "" */
	public static String str(JsonObject r, String key) {
		JsonElement e = r.get(key);
		if (e == null || e.isJsonNull()) {
			return "";
		}
		return e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	/** 只取记录里的这些键, 可写成 "记录键>回答键" */
	public static JsonObject pick(JsonObject r, String... keys) {
		JsonObject o = new JsonObject();
		for (String k : keys) {
			String[] kk = k.split(">");
			JsonElement e = r.get(kk[0]);
			if (e != null) {
				o.add(kk.length > 1 ? kk[1] : kk[0], e.deepCopy());
			}
		}
		return o;
	}

	public static JsonArray array(List<JsonObject> rows, String... keys) {
		JsonArray a = new JsonArray();
		for (JsonObject r : rows) {
			a.add(keys.length == 0 ? r.deepCopy() : pick(r, keys));
		}
		return a;
	}

	/** 给手机号发一个六位验证码并记下 */
	public synchronized String newCode(String phone) {
		String code = String.valueOf(100000 + random.nextInt(900000));
		codes.put(phone, code);
		return code;
	}

	/** 发给手机号的验证码 (短信里的), 没有为 null */
	public synchronized String code(String phone) {
		return codes.get(phone);
	}

	/** 手机号是否领过验证码; 用过即作废 */
	public synchronized boolean useCode(String phone) {
		return phone != null && codes.remove(phone) != null;
	}
}
