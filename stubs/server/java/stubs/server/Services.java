/*
 * The main tab's service calls of the server stand-in (stubs/server), standing in for the app server's
 * /ddycx/customer/forApp/ calls about the customer's 4S shop (introduction, address, e-mail, phone; the
 * owner-service phone lines) and the app's newest version, and for the app packages it serves for
 * download. Written from their callers activity/fours/FourSActivity,
 * activity/ownerserve/MasterServrActivity and activity/interfaces/UpdateInfoService.
 * The packages are the files in stubs/server/apk/, each served at /ddycx/apk/<file name>.
 */
package stubs.server;

import static stubs.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;

class Services {

	static void add(Server s) throws IOException {
		final Store st = s.store;

		// 关于4S店: 按 简介, 地址, 邮箱, 电话 的顺序回答 [{conf_value}]; 用户不存在为空回答
		s.on("AboutFourSInfoForApp", p -> {
			if (st.find("customers", "cus_id", p.get("customerId")) == null) {
				return null;
			}
			JsonArray a = new JsonArray();
			for (String key : new String[] { "intro", "address", "email", "phone" }) {
				JsonObject o = new JsonObject();
				o.addProperty("conf_value", conf(st, key));
				a.add(o);
			}
			return a;
		});

		// 车主服务: 保养, 续保试算, 二手车评估的电话; 用户不存在为空回答
		s.on("customerServiceForApp", p -> {
			if (st.find("customers", "cus_id", p.get("customerId")) == null) {
				return null;
			}
			JsonObject o = new JsonObject();
			for (String key : new String[] { "maintainPhone", "renewalCalcPhone", "usedCarPhone" }) {
				o.addProperty(key, conf(st, key));
			}
			return o;
		});

		// 最新版本: 版本号最大的一条 {version, description, url}; 没有为空回答
		s.on("appVersionForApp", p -> {
			JsonObject newest = null;
			for (JsonObject r : st.table("appVersions")) {
				if (newest == null || compare(str(r, "version"), str(newest, "version")) > 0) {
					newest = r;
				}
			}
			if (newest == null) {
				return null;
			}
			JsonObject o = new JsonObject();
			o.addProperty("version", str(newest, "version"));
			o.addProperty("description", str(newest, "description"));
			o.addProperty("url", "/ddycx/apk/" + str(newest, "file"));
			return o;
		});

		// 安装包: stubs/server/apk 下的每个文件
		Path dir = Server.DIR.resolve("apk");
		if (Files.isDirectory(dir)) {
			try (DirectoryStream<Path> files = Files.newDirectoryStream(dir)) {
				for (final Path f : files) {
					s.on(f.getFileName().toString(), p -> Files.readAllBytes(f));
				}
			}
		}
	}

	/** 4S店的配置项 key 的值, 没有为 "" */
	private static String conf(Store st, String key) {
		JsonObject r = st.find("fours", "conf_key", key);
		return r == null ? "" : str(r, "conf_value");
	}

	/** 逐段按数字比较 "4.0.1" 这样的版本号 */
	private static int compare(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = part(x, i) - part(y, i);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static int part(String[] parts, int i) {
		String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
		return digits.isEmpty() ? 0 : Integer.parseInt(digits);
	}

	private Services() {
	}
}
