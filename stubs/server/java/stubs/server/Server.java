/*
 * Stand-in for the app's server, which can't be had: the calls under /ddycx/customer/forApp/,
 * /ddycx/washingcustomers/forApp/, /ddycx/washing/forApp/ and /app/..., and the images under
 * /uploadimages/ and /platform/fileupload/. Listens on 127.0.0.1; the app is pointed at it with
 * -Dobd.server=http://127.0.0.1:PORT (com.ralvabex.obd.utils.Const.SERVER).
 * A call is found by the last segment of its path; its parameters are read from the query string and
 * from a form body alike. Each job's calls are added in their own class (Account, ...).
 */
package stubs.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Server {

	/** 一个接口: 由请求参数和库算出回答。String 原样发回, byte[] 作为文件发回, null 发空回答, 其余转成 JSON */
	public interface Call {
		Object answer(Map<String, String> p) throws Exception;
	}

	/** 种子文件与占位图片所在的目录 */
	public static final Path DIR = Paths.get(System.getProperty("obd.stubs", "stubs/server"));

	/** 回答它时发 204, 没有正文: loopj 交给 onSuccess 的文字为 null */
	public static final Object NO_CONTENT = new Object();

	public final Store store;
	private final HttpServer http;
	private final Map<String, Call> calls = new HashMap<String, Call>();
	private final byte[] blank;
	private final Gson gson = new Gson();
	private boolean log;

	/** port 为 0 时取一个空闲端口 */
	public Server(int port) throws IOException {
		store = Store.load(DIR.resolve("seed.json"));
		blank = Files.readAllBytes(DIR.resolve("images/blank.png"));
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
		Account.add(this);
		Services.add(this);
		Charge.add(this);
		Reminders.add(this);
		News.add(this);
		Car.add(this);
		Shops.add(this);
		Orders.add(this);
	}

	public void on(String name, Call call) {
		calls.put(name, call);
	}

	public Server start() {
		http.start();
		return this;
	}

	public void stop() {
		http.stop(0);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** 给 obd.server 的值 */
	public String url() {
		return "http://127.0.0.1:" + port();
	}

	/** 洗车接口的回答: {code, message, result} */
	public static Map<String, Object> envelope(String code, String message, Object result) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("code", code);
		m.put("message", message);
		m.put("result", result);
		return m;
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/uploadimages/") || path.startsWith("/platform/fileupload/")) {
				// 上传的图片 (库里 uploads 表) 照原样发回, 其余为占位图片
				com.google.gson.JsonObject up = store.find("uploads", "path", path);
				send(ex, 200, up == null ? "image/png" : "image/jpeg",
						up == null ? blank : java.util.Base64.getDecoder().decode(Store.str(up, "data")));
				return;
			}
			String name = path.replaceAll("/+$", "");
			name = name.substring(name.lastIndexOf('/') + 1);
			Call call = calls.get(name);
			Map<String, String> p = new LinkedHashMap<String, String>();
			parse(ex.getRequestURI().getRawQuery(), p);
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			String body = new String(read(ex.getRequestBody()), StandardCharsets.UTF_8);
			if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
				parse(body, p);
			}
			if (log) {
				System.out.println(ex.getRequestMethod() + " " + path + " " + p);
			}
			if (call == null) {
				send(ex, 404, "text/plain; charset=UTF-8", ("no such call: " + name).getBytes(StandardCharsets.UTF_8));
				return;
			}
			Object a = call.answer(p);
			if (a == NO_CONTENT) {
				send(ex, 204, "text/plain; charset=UTF-8", new byte[0]);
			} else if (a == null) {
				send(ex, 200, "text/plain; charset=UTF-8", new byte[0]);
			} else if (a instanceof byte[]) {
				send(ex, 200, "application/octet-stream", (byte[]) a);
			} else if (a instanceof String) {
				send(ex, 200, "text/plain; charset=UTF-8", ((String) a).getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 200, "application/json; charset=UTF-8", gson.toJson(a).getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void parse(String s, Map<String, String> p) throws IOException {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int i = pair.indexOf('=');
			String k = i < 0 ? pair : pair.substring(0, i);
			String v = i < 0 ? "" : pair.substring(i + 1);
			if (!k.isEmpty()) {
				p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
			}
		}
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	/** 启动: 参数为端口 (0 取空闲端口) */
	public static void main(String[] args) throws Exception {
		if (args.length < 1 || !args[0].trim().matches("\\d+")) {
			System.err.println("usage: mvn test-compile exec:java -Dobd.port=PORT (0: a free port)");
			System.exit(2);
		}
		Server s = new Server(Integer.parseInt(args[0].trim()));
		s.log = true;
		s.start();
		System.out.println("server stand-in on " + s.url() + " (run the app with -Dobd.server=" + s.url() + ")");
		Thread.currentThread().join();
	}
}
