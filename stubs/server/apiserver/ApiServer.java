/*
 * Stand-in for the shop's API server (which can't be had here), on com.sun.net.httpserver. It
 * answers SignActive, UserLogin and GetPushData from the data its starter gives it, in the JSON
 * that the app parses.
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiServer {

	/** An app the server knows by its APPID. */
	public static class App {
		final JSONArray navItems = new JSONArray();
		final JSONObject androidConfig = new JSONObject();

		public App(int appVersion, int builderVersion, String downUrl) throws JSONException {
			androidConfig.put("appVersion", appVersion).put("builderVersion", builderVersion).put("downUrl", downUrl);
		}

		public App nav(String navName, String navUrl) throws JSONException {
			navItems.put(new JSONObject().put("navName", navName).put("navUrl", navUrl));
			return this;
		}
	}

	private final Map<String, App> apps = new ConcurrentHashMap<>();
	private final Map<String, String[]> users = new HashMap<>();
	private final List<String[]> pushes = new ArrayList<>();
	private HttpServer server;

	public ApiServer app(String appId, App app) {
		apps.put(appId, app);
		return this;
	}

	public ApiServer user(String userName, String password, String userId) {
		users.put(userName, new String[] { password, userId });
		return this;
	}

	public ApiServer push(String pushTitle, String url) {
		pushes.add(new String[] { pushTitle, url });
		return this;
	}

	/** Listens on 127.0.0.1 at port, on the one path every method shares. */
	public ApiServer start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		JSONObject answer;
		try {
			answer = answer(params, exchange.getRequestHeaders().getFirst("APPID"));
		} catch (JSONException e) {
			throw new IOException(e);
		}
		byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private JSONObject answer(Map<String, String> params, String appId) throws JSONException {
		switch (String.valueOf(params.get("Method"))) {
		case "SignActive":
			return signActive(appId);
		case "UserLogin":
			return userLogin(appId, params.get("UserName"), params.get("Password"));
		case "GetPushData":
			return pushData(Integer.parseInt(params.get("Page")), Integer.parseInt(params.get("PageSize")));
		default:
			return new JSONObject().put("errorInfo", "unknown method");
		}
	}

	private JSONObject signActive(String appId) throws JSONException {
		App app = apps.get(appId);
		if (app == null) {
			return new JSONObject().put("errorInfo", "应用未注册");
		}
		return new JSONObject().put("resultData",
				new JSONObject().put("navItem", app.navItems).put("androidConfig", app.androidConfig));
	}

	private JSONObject userLogin(String appId, String userName, String password) throws JSONException {
		String[] user = users.get(userName);
		if (user == null || password == null || !user[0].equals(teaDecrypt(password, appId + "KAppString"))) {
			return new JSONObject().put("errorInfo", "用户名或密码错误");
		}
		return new JSONObject().put("errorInfo", "").put("resultData", new JSONObject().put("userID", user[1]));
	}

	private JSONObject pushData(int page, int pageSize) throws JSONException {
		JSONArray list = new JSONArray();
		for (int i = (page - 1) * pageSize; i < Math.min(page * pageSize, pushes.size()); i++) {
			list.put(new JSONObject().put("pushTitle", pushes.get(i)[0]).put("url", pushes.get(i)[1]));
		}
		return new JSONObject().put("resultData", list);
	}

	/** TEA, 32 rounds, big-endian words: the inverse of the app's TEAUtil.TEAEncrypt. */
	static String teaDecrypt(String hex, String key) {
		byte[] keyBytes = java.util.Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
		int[] k = new int[4];
		for (int i = 0; i < 4; i++) {
			k[i] = word(keyBytes, i * 4);
		}
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		for (int b = 0; b + 8 <= data.length; b += 8) {
			int v0 = word(data, b), v1 = word(data, b + 4), sum = 0x9E3779B9 * 32;
			for (int i = 0; i < 32; i++) {
				v1 -= ((v0 << 4) + k[2]) ^ (v0 + sum) ^ ((v0 >>> 5) + k[3]);
				v0 -= ((v1 << 4) + k[0]) ^ (v1 + sum) ^ ((v1 >>> 5) + k[1]);
				sum -= 0x9E3779B9;
			}
			for (int i = 0; i < 4; i++) {
				data[b + i] = (byte) (v0 >>> (24 - 8 * i));
				data[b + 4 + i] = (byte) (v1 >>> (24 - 8 * i));
			}
		}
		int end = data.length;
		while (end > 0 && data[end - 1] == 0) {
			end--;
		}
		return new String(data, 0, end, StandardCharsets.UTF_8);
	}

	private static int word(byte[] b, int i) {
		return (b[i] & 0xff) << 24 | (b[i + 1] & 0xff) << 16 | (b[i + 2] & 0xff) << 8 | (b[i + 3] & 0xff);
	}
}
