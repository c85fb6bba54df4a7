/*
 * Stand-in for the app's servers, which can't be reached here: the user centre
 * (api.android.ebdoor.com), the shop (shop.mobile-store.example), the pictures
 * (docs.mobile-store.example) and the news and coupons (api.mobile-store.example). The app reaches
 * it through the JVM's proxy settings (http.proxyHost, http.proxyPort), so no address changes.
 *
 * It keeps its state in memory and starts from a data folder with one folder a shop, named by its
 * member PK id: users.txt, news.txt and coupons.txt (a header line of field names, then one line a
 * row, fields split by "|"), company.properties (UTF-8), start.jpg and the users' avatar files.
 * Answers are XML: a root element holding <ReturnCode> (0 for success) and named fields, lists as
 * repeated <Item> elements. Favourites of ObjectType 1 are products, of ObjectType 2 infos.
 *
 * Run: java -cp target/test-classes stubs.AppServer DATA_FOLDER [PORT]
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class AppServer implements HttpHandler {
	private final File dataDir;
	private final HttpServer server;
	private final Map<String, List<Map<String, String>>> users = new HashMap<>();
	private final Map<String, String> tokens = new HashMap<>();
	private final Map<String, String> authCodes = new HashMap<>();
	private final List<Map<String, String>> favorites = new ArrayList<>();
	private final Map<String, Integer> praises = new HashMap<>();
	private int lastFavoritePKId;

	public AppServer(File dataDir, int port) throws IOException {
		this.dataDir = dataDir;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		AppServer server = new AppServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
		System.out.println("AppServer on 127.0.0.1:" + server.getPort() + ", serving " + args[0]);
	}

	/**
	 * Starts a server on a free port and points this JVM's HTTP proxy at it.
	 */
	public static AppServer startAsProxy(File dataDir) throws IOException {
		AppServer server = new AppServer(dataDir, 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		return server;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * The last auth code that SendAuthCode was sent for the mobile.
	 */
	public synchronized String getAuthCode(String mobile) {
		return authCodes.get(mobile);
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		Map<String, String> p = form(uri.getRawQuery());
		p.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host").split(":")[0];
		byte[] body;
		try {
			body = route(host + uri.getPath(), p);
		} catch (IOException e) {
			body = null;
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
		}
		exchange.close();
	}

	private byte[] route(String address, Map<String, String> p) throws IOException {
		String member = p.getOrDefault("MemberPKId", "");
		switch (address) {
		case "api.android.ebdoor.com/Crm/User/Login.ashx": {
			Map<String, String> user = user(member, "UserName", p.get("UserName"));
			if (user == null || !user.get("UserPWD").equals(p.get("UserPWD"))) {
				return answer(2, null, null);
			}
			tokens.put(user.get("UserPKId"), p.getOrDefault("Token", ""));
			return answer(0, fields(user, "UserPKId", "UserType"), null);
		}
		case "api.android.ebdoor.com/Crm/Member/GetMemberInformation.ashx":
			return userInformation(member, p.get("UserPKId"), "2");
		case "api.android.ebdoor.com/Crm/HR/GetEmployeeInformation.ashx":
			return userInformation(member, p.get("UserPKId"), "1");
		case "api.android.ebdoor.com/Crm/User/Logout.ashx":
			return answer(tokens.remove(p.get("UserPKId")) == null ? 1 : 0, null, null);
		case "api.android.ebdoor.com/Crm/User/CheckMobileUnique.ashx":
			return answer(user(member, "Mobile", p.get("Mobile")) == null ? 0 : 1, null, null);
		case "api.android.ebdoor.com/Crm/User/CheckMobileValid.ashx":
			return answer(user(member, "Mobile", p.get("Mobile")) == null ? 1 : 0, null, null);
		case "api.android.ebdoor.com/Crm/User/SendAuthCode.ashx":
			authCodes.put(p.get("Mobile"), p.get("AuthCode"));
			return answer(0, null, null);
		case "api.android.ebdoor.com/Crm/Member/ModifyMemberMobile.ashx": {
			Map<String, String> user = user(member, "UserPKId", p.get("UserPKId"));
			if (user == null || !user.get("UserPWD").equals(p.get("UserPWD"))) {
				return answer(1, null, null);
			}
			user.put("Mobile", p.get("NewMobile"));
			return answer(0, null, null);
		}
		case "api.android.ebdoor.com/Sns/Favorite/AddFavorite.ashx": {
			Map<String, String> favorite = fields(p, "MemberPKId", "ObjectType", "ObjectId", "UserPKId", "MpIMEI");
			favorite.put("FavoritePKId", String.valueOf(++lastFavoritePKId));
			favorites.add(favorite);
			return answer(0, fields(favorite, "FavoritePKId"), null);
		}
		case "api.android.ebdoor.com/Sns/Favorite/DeleteFavorite.ashx":
			return answer(favorites.removeIf(f -> f.get("FavoritePKId").equals(p.get("FavoritePKId"))) ? 0 : 1, null, null);
		case "api.android.ebdoor.com/Sns/Favorite/GetProductFavoriteList.ashx":
			return favoriteList(p, "1");
		case "api.android.ebdoor.com/Sns/Favorite/GetInfoFavoriteList.ashx":
			return favoriteList(p, "2");
		case "api.android.ebdoor.com/Sns/Praise/AddPraise.ashx": {
			int count = praises.merge(member + "/" + p.get("ObjectType") + "/" + p.get("ObjectId"), 1, Integer::sum);
			return answer(0, Map.of("PraiseCount", String.valueOf(count)), null);
		}
		case "shop.mobile-store.example/Api/GetCompanyInfo.ashx": {
			Properties company = new Properties();
			try (Reader reader = new InputStreamReader(Files.newInputStream(shopFile(member, "company.properties").toPath()), StandardCharsets.UTF_8)) {
				company.load(reader);
			}
			Map<String, String> fields = new LinkedHashMap<>();
			fields.put("MemberPKId", member);
			for (String name : company.stringPropertyNames()) {
				fields.put(name, company.getProperty(name));
			}
			return answer(0, fields, null);
		}
		case "api.mobile-store.example/WeiXin/MemberNews/GetMemberNews.ashx":
			return answer(0, null, table(shopFile(member, "news.txt")));
		case "api.mobile-store.example/Sns/Coupon/GetCouponActivity.ashx": {
			List<Map<String, String>> coupons = new ArrayList<>();
			for (Map<String, String> coupon : table(shopFile(member, "coupons.txt"))) {
				if (coupon.get("user_pKId").equals(p.get("UserPKId"))) {
					coupons.add(coupon);
				}
			}
			int size = Integer.parseInt(p.getOrDefault("PageSize", "10"));
			int from = Math.min(coupons.size(), (Integer.parseInt(p.getOrDefault("PageIndex", "1")) - 1) * size);
			return answer(0, null, coupons.subList(from, Math.min(coupons.size(), from + size)));
		}
		default:
			String[] path = address.split("/");
			if (address.startsWith("docs.mobile-store.example/Image/AndroidShopApp/") && path[path.length - 1].endsWith("_start.jpg")) {
				return Files.readAllBytes(shopFile(path[path.length - 1].replace("_start.jpg", ""), "start.jpg").toPath());
			}
			if (address.startsWith("docs.mobile-store.example/Avatar/") && path.length == 4) {
				return Files.readAllBytes(shopFile(path[2], path[3]).toPath());
			}
			return null;
		}
	}

	private File shopFile(String member, String name) throws IOException {
		File file = new File(new File(dataDir, member), name);
		if (member.isEmpty() || name.contains("..") || !file.isFile()) {
			throw new IOException("no " + name + " for member " + member);
		}
		return file;
	}

	private Map<String, String> user(String member, String field, String value) throws IOException {
		if (!users.containsKey(member)) {
			users.put(member, table(shopFile(member, "users.txt")));
		}
		for (Map<String, String> user : users.get(member)) {
			if (user.get(field).equals(value)) {
				return user;
			}
		}
		return null;
	}

	private byte[] userInformation(String member, String userPKId, String userType) throws IOException {
		Map<String, String> user = user(member, "UserPKId", userPKId);
		if (user == null || !user.get("UserType").equals(userType)) {
			return answer(1, null, null);
		}
		Map<String, String> fields = fields(user, "UserPKId", "Name", "Mobile");
		if ("2".equals(userType)) {
			fields.put("PhotoUri", "http://docs.mobile-store.example/Avatar/" + member + "/" + user.get("Photo"));
		}
		return answer(0, fields, null);
	}

	/**
	 * The favourites of the object type, of the user when one is given, else of the device.
	 */
	private byte[] favoriteList(Map<String, String> p, String objectType) {
		String owner = p.getOrDefault("UserPKId", "").isEmpty() ? "MpIMEI" : "UserPKId";
		List<Map<String, String>> items = new ArrayList<>();
		for (Map<String, String> favorite : favorites) {
			if (favorite.get("MemberPKId").equals(p.get("MemberPKId")) && favorite.get("ObjectType").equals(objectType)
					&& favorite.get(owner).equals(p.get(owner))) {
				items.add(fields(favorite, "FavoritePKId", "ObjectId"));
			}
		}
		return answer(0, null, items);
	}

	private static Map<String, String> fields(Map<String, String> from, String... names) {
		Map<String, String> fields = new LinkedHashMap<>();
		for (String name : names) {
			fields.put(name, from.getOrDefault(name, ""));
		}
		return fields;
	}

	private static List<Map<String, String>> table(File file) throws IOException {
		List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
		String[] names = lines.get(0).split("\\|", -1);
		List<Map<String, String>> rows = new ArrayList<>();
		for (String line : lines.subList(1, lines.size())) {
			if (!line.isBlank()) {
				String[] values = line.split("\\|", -1);
				Map<String, String> row = new LinkedHashMap<>();
				for (int i = 0; i < names.length; i++) {
					row.put(names[i], i < values.length ? values[i] : "");
				}
				rows.add(row);
			}
		}
		return rows;
	}

	private static Map<String, String> form(String data) {
		Map<String, String> form = new HashMap<>();
		if (data != null && !data.isEmpty()) {
			for (String pair : data.split("&")) {
				String[] kv = pair.split("=", 2);
				form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return form;
	}

	private static byte[] answer(int returnCode, Map<String, String> fields, List<Map<String, String>> items) {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><Result><ReturnCode>" + returnCode + "</ReturnCode>");
		if (fields != null) {
			appendFields(xml, fields);
		}
		if (items != null) {
			for (Map<String, String> item : items) {
				appendFields(xml.append("<Item>"), item).append("</Item>");
			}
		}
		return xml.append("</Result>").toString().getBytes(StandardCharsets.UTF_8);
	}

	private static StringBuilder appendFields(StringBuilder xml, Map<String, String> fields) {
		for (Map.Entry<String, String> field : fields.entrySet()) {
			String value = field.getValue().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
			xml.append('<').append(field.getKey()).append('>').append(value).append("</").append(field.getKey()).append('>');
		}
		return xml;
	}
}
