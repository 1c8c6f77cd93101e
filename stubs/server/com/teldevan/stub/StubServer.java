/*
 * Every request, on either port, goes through serve, which is synchronized together with the test
 * helpers, so calls and the static state they share are handled one at a time. serve routes by
 * Host header: the parameter host, the upload host, the image host for files already uploaded, and
 * everything else as a JSON body handed to api. api answers paths needing no login first, then
 * finds the user by the request's token and otherwise replies with code 2. Avatar upload takes two
 * calls: getAppUploadInfo issues a one-use token bound to a key, which upload checks before
 * storing the bytes.
 */
package com.teldevan.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend, which cannot be had: one small server on 127.0.0.1:80 and, with
 * the build's self-signed certificate, 127.0.0.1:443. stubs/hosts maps every host name the app
 * calls to this machine. It answers each call from the request and its own state, seeded from
 * stubs/server/data.json: users and tokens, SMS check codes (printed, and readable by tests through
 * checkCode), favourites, the style test and its result, the home lists, discover cards, filters,
 * feedback, avatar uploads and the online parameters. Replies use the app's envelope
 * {"code":0|n,"data":...,"message":"..."}; code 2 means the token is missing or expired.
 */
public class StubServer {

	static final int TOKEN_EXPIRED = 2;
	private static final String DATA_FILE = "stubs/server/data.json";
	private static final String PAGES = "http://app.wedding-portal.example/bj/";
	private static HttpServer http;
	private static HttpsServer https;

	private static JsonObject data;
	private static final Map<String, JsonObject> usersById = new LinkedHashMap<String, JsonObject>();
	private static final Map<String, String> tokens = new HashMap<String, String>();
	private static final Map<String, String> checkCodes = new HashMap<String, String>();
	private static final Map<String, String> uploadTokens = new HashMap<String, String>();
	private static final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private static final List<JsonObject> feedback = new ArrayList<JsonObject>();
	private static final Set<String> sentInClear = new HashSet<String>();
	private static final SecureRandom random = new SecureRandom();
	private static final Gson gson = new Gson();

	/**
	 * Starts the server once per JVM and (re)loads its state from the data file.
	 */
	public static synchronized void start() throws Exception {
		reset();
		if (http != null) {
			return;
		}
		HttpHandler handler = new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) {
				serve(exchange);
			}
		};
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		http.createContext("/", handler);
		http.start();
		String keystore = System.getProperty("javax.net.ssl.trustStore");
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
		KeyStore store = KeyStore.getInstance("PKCS12");
		store.load(new FileInputStream(keystore), password);
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, password);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keys.getKeyManagers(), null, null);
		https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(tls));
		https.createContext("/", handler);
		https.start();
	}

	/** Stops answering, as if the backend were unreachable; start() brings it back. */
	public static synchronized void stop() {
		http.stop(0);
		https.stop(0);
		http = null;
		https = null;
	}

	/** Back to the data file's state: its users, favourites and parameters; no tokens or codes. */
	public static synchronized void reset() throws Exception {
		data = JsonParser.parseReader(new InputStreamReader(new FileInputStream(DATA_FILE), StandardCharsets.UTF_8)).getAsJsonObject();
		usersById.clear();
		for (JsonElement user : data.getAsJsonArray("users")) {
			usersById.put(str(user.getAsJsonObject(), "id"), user.getAsJsonObject());
		}
		tokens.clear();
		checkCodes.clear();
		uploadTokens.clear();
		files.clear();
		feedback.clear();
		sentInClear.clear();
	}

	/** The last SMS code "sent" to mobile, or null. */
	public static synchronized String checkCode(String mobile) {
		for (Map.Entry<String, String> code : checkCodes.entrySet()) {
			if (code.getKey().startsWith(mobile + "/")) {
				return code.getValue();
			}
		}
		return null;
	}

	/** Changes an online parameter, as the operator of the parameter service would. */
	public static synchronized void setOnlineParam(String key, String value) {
		data.getAsJsonObject("onlineParams").addProperty(key, value);
	}

	/** Whether a call to path came over plain http, readable on its way. */
	public static synchronized boolean sentInClear(String path) {
		return sentInClear.contains(path);
	}

	/** The feedback received so far. */
	public static synchronized List<JsonObject> feedback() {
		return new ArrayList<JsonObject>(feedback);
	}

	private static synchronized void serve(HttpExchange exchange) {
		try {
			String host = exchange.getRequestHeaders().getFirst("Host");
			host = host == null ? "" : host.replaceAll(":\\d+$", "");
			String path = exchange.getRequestURI().getPath();
			if (!(exchange instanceof HttpsExchange)) {
				sentInClear.add(path);
			}
			byte[] body = readAll(exchange.getRequestBody());
			if (host.equals("onlineconfig.example")) {
				reply(exchange, 200, data.getAsJsonObject("onlineParams").toString().getBytes(StandardCharsets.UTF_8));
			} else if (host.equals("upload.example")) {
				upload(exchange, body);
			} else if (host.equals("img.example") && files.containsKey(path.substring(1))) {
				reply(exchange, 200, files.get(path.substring(1)));
			} else {
				JsonObject request = body.length == 0 ? new JsonObject()
						: JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
				reply(exchange, 200, api(path, request).toString().getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				reply(exchange, 500, e.toString().getBytes(StandardCharsets.UTF_8));
			} catch (Exception ignored) {
			}
		}
	}

	private static JsonObject api(String path, JsonObject request) {
		JsonObject params = request.has("data") && request.get("data").isJsonObject() ? request.getAsJsonObject("data") : request;
		String token = str(request, "token");
		JsonObject user = tokens.containsKey(token) ? usersById.get(tokens.get(token)) : null;
		switch (path) {
		case "/customer/appSplashCheck.do":
			return ok(obj("testFlag", user == null ? "0" : str(user, "testFlag")));
		case "/customer/login.do":
			return login(params);
		case "/customer/createAppCustomerByWechat.do":
			return wechat(params);
		case "/customer/getCheckCode.do":
			return sendCheckCode(params);
		case "/customer/forgetPwd.do":
			return forgetPassword(params);
		case "/customer/logout.do":
			tokens.remove(token);
			return ok("");
		case "/customer/sendAppFeedbackEmail.do":
			if (str(params, "suggestion").isEmpty()) {
				return fail(1, "反馈内容不能为空！");
			}
			feedback.add(params);
			return ok("");
		case "/preference/initCustomerPreferenceTest.do":
			return ok(preferenceTest());
		case "/preference/testAppCustomerPreference.do":
			return submitTest(params, user);
		case "/homepage/getAppFeastList.do":
			return homeList("02", "basicFeastDtoList", new String[0], user);
		case "/homepage/getAppWeddingInstList.do":
			return homeList("01", "basicWeddingInstDtoList", new String[] { str(params, "weddingStyle") }, user);
		case "/homepage/getAppShootingInstList.do":
			return homeList("03", "basicShootingInstDtoList",
					new String[] { str(params, "shootingStyle"), str(params, "shootingScene") }, user);
		case "/preference/getAppFilter.do":
			return ok(data.get("filters"));
		case "/recommend/getAllRecommendList.do":
			JsonArray cards = new JsonArray();
			for (JsonElement article : data.getAsJsonArray("discover")) {
				cards.add(articleItem(article.getAsJsonObject()));
			}
			return ok(obj("list", cards));
		default:
			break;
		}
		if (user == null) {
			return fail(TOKEN_EXPIRED, "登录已过期，请重新登录");
		}
		switch (path) {
		case "/customer/bindMobileWithCustomer.do":
			return bindMobile(params, user);
		case "/customer/fileMgr/getAppUploadInfo.do":
			String key = "avatar/" + str(user, "id") + "/" + str(params, "fileName");
			String uploadToken = UUID.randomUUID().toString();
			uploadTokens.put(uploadToken, key);
			return ok(obj("path", key, "token", uploadToken));
		case "/customer/updateCustomerInfo.do":
			user.addProperty("name", str(params, "name"));
			user.addProperty("sex", str(params, "sex"));
			user.addProperty("photoPath", str(params, "photoPath"));
			return ok(userJson(user, token));
		case "/customer/updatePwd.do":
			if (!str(user, "password").equals(str(params, "oldPassword"))) {
				return fail(1, "原密码错误");
			}
			user.addProperty("password", str(params, "newPassword"));
			return ok("");
		case "/favorites/addAppFavorites.do":
			return addFavorite(params, user);
		case "/favorites/deleteAppFavorites.do":
			return deleteFavorite(str(params, "favoritesId"), user);
		case "/favorites/getFavorites.do":
			return favorites(params, user);
		default:
			return fail(1, "未知接口 " + path);
		}
	}

	// ---------------------------------------------------------------- users and codes

	private static JsonObject login(JsonObject params) {
		for (JsonObject user : usersById.values()) {
			if (str(user, "mobile").equals(str(params, "mobile")) && !str(user, "password").isEmpty()
					&& str(user, "password").equals(str(params, "password"))) {
				return ok(userJson(user, issueToken(user)));
			}
		}
		return fail(1, "手机号或密码错误");
	}

	private static JsonObject wechat(JsonObject params) {
		String unionid = str(params, "unionid");
		if (unionid.isEmpty()) {
			return fail(1, "微信授权信息不完整");
		}
		for (JsonObject user : usersById.values()) {
			if (unionid.equals(str(user, "unionid"))) {
				return ok(userJson(user, issueToken(user)));
			}
		}
		JsonObject user = obj("id", "u" + (usersById.size() + 1), "unionid", unionid, "openid", str(params, "openid"),
				"mobile", "", "password", "", "name", str(params, "nickName"), "sex", str(params, "sex"),
				"photoPath", "", "type", "2", "testFlag", "0");
		usersById.put(str(user, "id"), user);
		return ok(userJson(user, issueToken(user)));
	}

	private static String issueToken(JsonObject user) {
		String token = UUID.randomUUID().toString();
		tokens.put(token, str(user, "id"));
		return token;
	}

	private static JsonObject userJson(JsonObject user, String token) {
		String photoPath = str(user, "photoPath");
		return obj("token", token, "mobile", str(user, "mobile"), "name", str(user, "name"), "sex", str(user, "sex"),
				"photoPath", photoPath, "photoUrl", photoPath.isEmpty() ? "" : str(data, "imageBase") + photoPath,
				"type", str(user, "type"), "testFlag", str(user, "testFlag"));
	}

	private static JsonObject userByMobile(String mobile) {
		for (JsonObject user : usersById.values()) {
			if (str(user, "mobile").equals(mobile)) {
				return user;
			}
		}
		return null;
	}

	private static JsonObject sendCheckCode(JsonObject params) {
		String mobile = str(params, "mobile");
		String type = str(params, "type");
		if (!mobile.matches("1[3-9]\\d{9}")) {
			return fail(1, "手机号格式错误");
		}
		if ("1".equals(type) && userByMobile(mobile) == null) {
			return fail(1, "该手机号未注册");
		}
		if ("2".equals(type) && userByMobile(mobile) != null) {
			return fail(1, "该手机号已被绑定");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		checkCodes.put(mobile + "/" + type, code);
		System.out.println("[stub server] SMS to " + mobile + ": 验证码 " + code);
		return ok("");
	}

	/** A code is good once, for the mobile and purpose it was sent for. */
	private static boolean useCheckCode(String mobile, String type, String code) {
		String key = mobile + "/" + type;
		if (code.isEmpty() || !code.equals(checkCodes.get(key))) {
			return false;
		}
		checkCodes.remove(key);
		return true;
	}

	private static JsonObject forgetPassword(JsonObject params) {
		JsonObject user = userByMobile(str(params, "mobile"));
		if (user == null) {
			return fail(1, "该手机号未注册");
		}
		if (!useCheckCode(str(params, "mobile"), "1", str(params, "checkCode"))) {
			return fail(1, "验证码错误");
		}
		user.addProperty("password", str(params, "password"));
		tokens.values().removeAll(Collections.singleton(str(user, "id")));
		return ok("");
	}

	private static JsonObject bindMobile(JsonObject params, JsonObject user) {
		String mobile = str(params, "mobile");
		JsonObject owner = userByMobile(mobile);
		if (owner != null && owner != user) {
			return fail(1, "该手机号已被绑定");
		}
		if (!useCheckCode(mobile, "2", str(params, "checkCode"))) {
			return fail(1, "验证码错误");
		}
		user.addProperty("mobile", mobile);
		return ok("");
	}

	// ---------------------------------------------------------------- style test

	private static final String[][] CATEGORIES = { { "wedding", "weddingStyleList", "weddingStyle" },
			{ "shootingStyle", "shootingStyleList", "shootingStyle" }, { "shootingScene", "shootingSceneList", "shootingScene" } };

	private static JsonObject style(String code) {
		for (JsonElement style : data.getAsJsonArray("styles")) {
			if (str(style.getAsJsonObject(), "code").equals(code)) {
				return style.getAsJsonObject();
			}
		}
		return null;
	}

	private static JsonObject preferenceTest() {
		JsonObject test = new JsonObject();
		for (String[] category : CATEGORIES) {
			JsonArray images = new JsonArray();
			for (JsonElement element : data.getAsJsonArray("testImages")) {
				JsonObject image = element.getAsJsonObject();
				JsonObject style = style(str(image, "style"));
				if (str(style, "category").equals(category[0])) {
					String url = str(data, "imageBase") + "test/" + str(image, "tag") + ".jpg";
					images.add(obj("tag", str(image, "tag"), "imgUrl", url, "url", url, "name", str(style, "name")));
				}
			}
			test.add(category[1], images);
		}
		return test;
	}

	/** For each category: the picked tags counted per style, most picked first. */
	private static JsonObject submitTest(JsonObject params, JsonObject user) {
		JsonObject result = new JsonObject();
		for (String[] category : CATEGORIES) {
			Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
			for (String tag : str(params, category[2]).trim().split("\\s+")) {
				for (JsonElement element : data.getAsJsonArray("testImages")) {
					JsonObject image = element.getAsJsonObject();
					JsonObject style = style(str(image, "style"));
					if (str(image, "tag").equals(tag) && str(style, "category").equals(category[0])) {
						String name = str(style, "name");
						counts.put(name, counts.containsKey(name) ? counts.get(name) + 1 : 1);
					}
				}
			}
			if (counts.isEmpty()) {
				return fail(1, "测试结果无效，请重新选择");
			}
			List<Map.Entry<String, Integer>> ranked = new ArrayList<Map.Entry<String, Integer>>(counts.entrySet());
			Collections.sort(ranked, (a, b) -> b.getValue() - a.getValue());
			JsonArray items = new JsonArray();
			for (Map.Entry<String, Integer> entry : ranked) {
				items.add(obj("name", entry.getKey(), "count", String.valueOf(entry.getValue())));
			}
			result.add(category[1], items);
		}
		if (user != null) {
			user.addProperty("testFlag", "1");
		}
		return ok(result);
	}

	// ---------------------------------------------------------------- home lists and favourites

	private static JsonArray images(String id, int count) {
		JsonArray images = new JsonArray();
		for (int i = 1; i <= count; i++) {
			images.add(obj("url", str(data, "imageBase") + "case/" + id + "-" + i + ".jpg"));
		}
		return images;
	}

	private static boolean isFavorite(JsonObject user, String favoritesId) {
		return findFavorite(user, favoritesId) != null;
	}

	private static JsonObject findFavorite(JsonObject user, String favoritesId) {
		for (JsonElement favorite : data.getAsJsonArray("favorites")) {
			JsonObject f = favorite.getAsJsonObject();
			if (user != null && str(f, "user").equals(str(user, "id")) && str(f, "favoritesId").equals(favoritesId)) {
				return f;
			}
		}
		return null;
	}

	private static int favoritesCount(String favoritesId) {
		int count = 0;
		for (JsonElement favorite : data.getAsJsonArray("favorites")) {
			count += str(favorite.getAsJsonObject(), "favoritesId").equals(favoritesId) ? 1 : 0;
		}
		return count;
	}

	private static JsonObject caseItem(JsonObject item, String bizType, JsonObject user) {
		JsonObject inst = item.deepCopy();
		String id = str(item, "id");
		JsonArray imgList = images(id, item.get("images").getAsInt());
		inst.remove("images");
		inst.remove("store");
		inst.addProperty("bizType", bizType);
		inst.addProperty("favoritesType", "1");
		inst.addProperty("favoritesId", id);
		inst.addProperty("favoritesStatus", isFavorite(user, id) ? "1" : "0");
		inst.addProperty("branchUrl", PAGES + "store.do?id=" + str(item, "store"));
		inst.addProperty("instanceUrl", PAGES + "inst.do?id=" + id);
		inst.add("coverImg", imgList.get(0));
		inst.add("imgList", imgList);
		inst.addProperty("totalCount", imgList.size());
		return inst;
	}

	/** How many of the wanted names appear among the item's style and scene words. */
	private static int score(JsonObject item, String[] wanted) {
		List<String> words = new ArrayList<String>();
		Collections.addAll(words, (str(item, "style") + " " + str(item, "scene")).trim().split("\\s+"));
		int score = 0;
		for (String names : wanted) {
			for (String name : names.trim().split("\\s+")) {
				score += !name.isEmpty() && words.contains(name) ? 1 : 0;
			}
		}
		return score;
	}

	private static JsonObject homeList(String bizType, String listName, final String[] wanted, JsonObject user) {
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (JsonElement element : data.getAsJsonArray("02".equals(bizType) ? "feasts" : "cases")) {
			JsonObject item = element.getAsJsonObject();
			if ("02".equals(bizType) || str(item, "bizType").equals(bizType)) {
				items.add(item);
			}
		}
		Collections.sort(items, (a, b) -> score(b, wanted) - score(a, wanted));
		JsonArray list = new JsonArray();
		for (JsonObject item : items) {
			list.add(caseItem(item, bizType, user));
		}
		JsonObject config = data.getAsJsonObject("cardsConfig").getAsJsonObject(bizType);
		JsonArray more = new JsonArray();
		for (int i = 1; i <= config.get("more").getAsInt(); i++) {
			more.add(obj("imgUrl", str(data, "imageBase") + "more/" + bizType + "-" + i + ".jpg",
					"rmUrl", PAGES + "more.do?bizType=" + bizType + "&index=" + i));
		}
		JsonObject answer = new JsonObject();
		answer.add(listName, list);
		answer.add("basicHouseKeeperCardDto", obj("houseKeeperImgUrl", str(data, "imageBase") + "guanjia/" + bizType + ".jpg",
				"houseKeeperDescription", "您的专属婚礼管家", "houseKeeperPosition",
				Math.min(config.get("housekeeperPosition").getAsInt(), list.size())));
		answer.add("basicGetMoreCardDto", obj("list", more));
		if (wanted.length > 0 && !items.isEmpty() && score(items.get(0), wanted) == 0) {
			answer.addProperty("message", "没有完全符合您风格的案例，为您推荐以下案例");
		}
		return ok(answer);
	}

	private static JsonObject byId(String array, String id) {
		for (JsonElement element : data.getAsJsonArray(array)) {
			if (str(element.getAsJsonObject(), "id").equals(id)) {
				return element.getAsJsonObject();
			}
		}
		return null;
	}

	private static JsonObject addFavorite(JsonObject params, JsonObject user) {
		String id = str(params, "favoritesId");
		if (byId("cases", id) == null && byId("stores", id) == null && byId("products", id) == null
				&& byId("discover", id) == null) {
			return fail(1, "收藏的内容不存在");
		}
		if (!isFavorite(user, id)) {
			data.getAsJsonArray("favorites").add(obj("user", str(user, "id"), "favoritesId", id,
					"favoritesType", str(params, "favoritesType"), "bizType", str(params, "bizType")));
		}
		return ok(obj("favoritesStatus", "1", "favoritesCount", favoritesCount(id)));
	}

	private static JsonObject deleteFavorite(String id, JsonObject user) {
		JsonObject favorite = findFavorite(user, id);
		if (favorite != null) {
			data.getAsJsonArray("favorites").remove(favorite);
		}
		return ok(obj("favoritesStatus", "0", "favoritesCount", favoritesCount(id)));
	}

	private static JsonObject articleItem(JsonObject article) {
		String id = str(article, "id");
		return obj("title", str(article, "title"), "description", str(article, "description"), "type", str(article, "type"),
				"coverImgDto", obj("url", str(data, "imageBase") + "article/" + id + ".jpg"), "url", PAGES + "article.do?id=" + id);
	}

	/** The user's favourites of one type, of one business type or of all ("00"). */
	private static JsonObject favorites(JsonObject params, JsonObject user) {
		String type = str(params, "favoritesType");
		String bizType = str(params, "bizType");
		String[] lists = { "instList", "storeList", "prodList", "recommendList" };
		String[] sources = { "cases", "stores", "products", "discover" };
		int which = Integer.parseInt(type) - 1;
		JsonArray list = new JsonArray();
		for (JsonElement element : data.getAsJsonArray("favorites")) {
			JsonObject favorite = element.getAsJsonObject();
			JsonObject item = byId(sources[which], str(favorite, "favoritesId"));
			if (!str(favorite, "user").equals(str(user, "id")) || !str(favorite, "favoritesType").equals(type) || item == null
					|| !("00".equals(bizType) || bizType.equals(str(item, "bizType")))) {
				continue;
			}
			String id = str(item, "id");
			JsonObject image = obj("url", str(data, "imageBase") + sources[which] + "/" + id + ".jpg");
			JsonObject row;
			if (which == 0) {
				List<String> styles = new ArrayList<String>();
				Collections.addAll(styles, str(item, "style").split(" "));
				row = obj("img", image, "name", str(item, "name"), "fee", str(item, "fee"), "url", PAGES + "inst.do?id=" + id);
				row.add("styleStringList", tree(styles));
			} else if (which == 3) {
				row = articleItem(item);
			} else {
				row = item.deepCopy();
				row.add(which == 1 ? "logoImg" : "img", image);
				row.addProperty("url", PAGES + (which == 1 ? "store" : "prod") + ".do?id=" + id);
			}
			list.add(row);
		}
		JsonObject answer = obj("favoritesType", type);
		answer.add(lists[which], list);
		return ok(answer);
	}

	// ---------------------------------------------------------------- avatar upload

	/** The upload host: a multipart form with token, key and file; the token must be the one issued for key. */
	private static void upload(HttpExchange exchange, byte[] body) throws Exception {
		String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
		String text = new String(body, StandardCharsets.ISO_8859_1);
		Map<String, String> fields = new HashMap<String, String>();
		for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
			int nameAt = part.indexOf("name=\"");
			int contentAt = part.indexOf("\r\n\r\n");
			if (nameAt < 0 || contentAt < 0) {
				continue;
			}
			String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
			fields.put(name, part.substring(contentAt + 4, part.length() - 2));
		}
		String key = new String(fields.get("key").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
		String token = fields.get("token");
		if (token == null || !key.equals(uploadTokens.get(token)) || fields.get("file") == null) {
			reply(exchange, 401, "{\"error\":\"invalid upload token\"}".getBytes(StandardCharsets.UTF_8));
			return;
		}
		uploadTokens.remove(token);
		files.put(key, fields.get("file").getBytes(StandardCharsets.ISO_8859_1));
		reply(exchange, 200, obj("key", key).toString().getBytes(StandardCharsets.UTF_8));
	}

	// ---------------------------------------------------------------- plumbing

	private static JsonObject ok(Object payload) {
		JsonObject reply = obj("code", 0, "message", "ok");
		reply.add("data", tree(payload));
		return reply;
	}

	private static JsonObject fail(int code, String message) {
		return obj("code", code, "data", "", "message", message);
	}

	/** An object from key, value pairs; values may be strings, numbers or JSON. */
	private static JsonObject obj(Object... keysAndValues) {
		JsonObject json = new JsonObject();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			json.add((String) keysAndValues[i], tree(keysAndValues[i + 1]));
		}
		return json;
	}

	private static JsonElement tree(Object value) {
		return value instanceof JsonElement ? (JsonElement) value : gson.toJsonTree(value);
	}

	private static String str(JsonObject json, String key) {
		return json != null && json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static void reply(HttpExchange exchange, int status, byte[] body) throws Exception {
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
