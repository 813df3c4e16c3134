// Stand-in for the shop's web server: routing, request parsing, reply envelope, users and the
// shared in-memory state seeded from shop-data.json. Handlers per area live beside this file.
package stub.shop;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;

public class ShopServer {
	interface Handler {
		Object handle(Req r) throws Exception;
	}

	/** One request: its path, the merged query/form/multipart fields and uploaded files. */
	static class Req {
		String method, path, userAgent;
		Map<String, String> p = new LinkedHashMap<String, String>();
		List<Upload> files = new ArrayList<Upload>();

		String get(String k) {
			String v = p.get(k);
			return v == null ? "" : v.trim();
		}

		boolean has(String k) {
			return p.containsKey(k);
		}

		int num(String k, int def) {
			try {
				return Integer.parseInt(get(k));
			} catch (NumberFormatException e) {
				return def;
			}
		}

		double dbl(String k, double def) {
			try {
				return Double.parseDouble(get(k));
			} catch (NumberFormatException e) {
				return def;
			}
		}
	}

	static class Upload {
		String field, name;
		byte[] data;
	}

	/** A non-JSON reply. */
	static class Raw {
		int status = 200;
		String type;
		byte[] body;

		Raw(String type, byte[] body) {
			this.type = type;
			this.body = body;
		}

		static Raw html(String html) {
			try {
				return new Raw("text/html; charset=utf-8", html.getBytes("UTF-8"));
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}

	static class User {
		String id, email, password, firstName, lastName, phone = "", gender = "", icon = "", token, refresh,
				referralCode, referredBy = "", lastLogin = "", appKey = "";
		/** When the access token stops being accepted (ms); signing in or refreshing renews it. */
		long tokenExpires;
	}

	static class Product {
		String id, name, cat, brand, partner, image, desc, created;
		double price, listPrice;
		int buyCount, wishCount;
		List<String> tags = new ArrayList<String>();
		LinkedHashMap<String, List<String>> options = new LinkedHashMap<String, List<String>>();
		List<Sku> skus = new ArrayList<Sku>();
	}

	static class Sku {
		String id;
		Product p;
		List<String> values = new ArrayList<String>();
		int stock;
	}

	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	final HttpServer http;
	final JsonObject data;
	final Map<String, Handler> routes = new HashMap<String, Handler>();
	final AtomicInteger seq = new AtomicInteger(1000);
	final Map<String, User> users = new LinkedHashMap<String, User>();
	final Map<String, Product> products = new LinkedHashMap<String, Product>();
	final Map<String, Sku> skus = new LinkedHashMap<String, Sku>();
	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	final List<Map<String, Object>> feedbacks = new ArrayList<Map<String, Object>>();
	final Map<String, Integer> searchCounts = new LinkedHashMap<String, Integer>();
	volatile boolean paymentSucceeds;
	User lastUser;
	final CatalogHandlers catalog;
	final AccountHandlers account;
	final OrderHandlers orders;

	ShopServer() throws IOException {
		InputStream in = ShopServer.class.getResourceAsStream("/shop-data.json");
		data = JsonParser.parseReader(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
		in.close();
		loadProducts();
		catalog = new CatalogHandlers(this);
		account = new AccountHandlers(this);
		orders = new OrderHandlers(this);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::serve);
		http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
		route("/auth/newaccesstoken", r -> refreshToken(r));
		route("/im/upload/uploadFile", r -> {
			if (r.files.isEmpty()) {
				return new Raw("text/plain", new byte[0]);
			}
			return new Raw("text/plain", store(r.files.get(0), "/im/upload/files/").getBytes("UTF-8"));
		});
		route("/pay/gateway.html", r -> orders.gateway(r.get("orderRef"), r.get("successUrl"), r.get("failUrl")));
		route("/pay/success.html", r -> Raw.html(page("Payment successful", "Order " + esc(r.get("orderRef")) + " is paid.")));
		route("/pay/fail.html", r -> Raw.html(page("Payment failed", "Order " + esc(r.get("orderRef")) + " was not paid.")));
		route("/mobile/about-us.html", r -> Raw.html(page("About us", "Norsatra is an online shop with "
				+ products.size() + " products from " + data.getAsJsonArray("partners").size() + " sellers.")));
		route("/mobile/policies.html", r -> {
			JsonObject s = data.getAsJsonObject("shipping");
			return Raw.html(page("Policies", "<p>Shipping costs " + s.get("fee").getAsString() + " below an order of "
					+ s.get("freeFrom").getAsString() + ".</p><p>Items can be returned after delivery.</p>"
					+ "<p>Cash on delivery up to " + s.get("codLimit").getAsString() + ".</p>"));
		});
	}

	void route(String path, Handler h) {
		routes.put(path, h);
	}

	// ---- public API for tests and start-up ----

	public static ShopServer start() {
		try {
			ShopServer s = new ShopServer();
			s.http.start();
			return s;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public String host() {
		return "127.0.0.1:" + port();
	}

	public void stop() {
		http.stop(0);
		((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
	}

	public void setPaymentSucceeds(boolean succeeds) {
		paymentSucceeds = succeeds;
	}

	/** The id of the user registered with this e-mail, or null. */
	public synchronized String userId(String email) {
		User u = byEmail(email);
		return u == null ? null : u.id;
	}

	/** The user's cart lines: productSkuId to quantity ("" = the guest cart). */
	public synchronized Map<String, Integer> cartLines(String userId) {
		return new LinkedHashMap<String, Integer>(orders.cart(userId == null ? "" : userId));
	}

	/** The user's orders as the app sees them in its order list. */
	public synchronized List<Map<String, Object>> orders(String userId) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (OrderHandlers.Order o : orders.ordersOf(userId)) {
			out.add(orders.listItem(o));
		}
		return out;
	}

	public synchronized void setOrderStatus(String orderNo, String status) {
		OrderHandlers.Order o = orders.order(orderNo);
		if (o != null) {
			orders.setStatus(o, status, "Status set to " + status);
		}
	}

	public synchronized int stock(String productSkuId) {
		return skus.get(productSkuId).stock;
	}

	public synchronized void setStock(String productSkuId, int stock) {
		skus.get(productSkuId).stock = stock;
	}

	/** Lets the user's access token run out, as its expires_in would. */
	public synchronized void expireToken(String userId) {
		users.get(userId).tokenExpires = 0;
	}

	public synchronized List<Map<String, Object>> feedbacks() {
		return new ArrayList<Map<String, Object>>(feedbacks);
	}

	// ---- serving ----

	void serve(HttpExchange ex) throws IOException {
		Object out;
		Req r = new Req();
		try {
			r.method = ex.getRequestMethod();
			r.path = ex.getRequestURI().getPath();
			r.userAgent = String.valueOf(ex.getRequestHeaders().getFirst("User-Agent"));
			parseForm(r, ex.getRequestURI().getRawQuery());
			byte[] body = readAll(ex.getRequestBody());
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			if (type.startsWith("multipart/")) {
				parseMultipart(r, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
			} else if (body.length > 0) {
				parseForm(r, new String(body, "UTF-8"));
			}
			Handler h = routes.get(r.path);
			if (h != null) {
				synchronized (this) {
					out = h.handle(r);
				}
			} else if (r.path.startsWith("/img/") || files.containsKey(r.path)) {
				out = staticFile(r.path);
			} else {
				out = new Raw("text/plain", ("no such path: " + r.path).getBytes("UTF-8"));
				((Raw) out).status = 404;
			}
		} catch (Exception e) {
			e.printStackTrace();
			out = fail("500", "server error: " + e);
		}
		Raw raw = out instanceof Raw ? (Raw) out
				: new Raw("application/json; charset=utf-8", GSON.toJson(out).getBytes("UTF-8"));
		ex.getResponseHeaders().set("Content-Type", raw.type);
		ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
		OutputStream os = ex.getResponseBody();
		os.write(raw.body);
		os.close();
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) {
			bo.write(buf, 0, n);
		}
		return bo.toByteArray();
	}

	static void parseForm(Req r, String s) throws IOException {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			r.p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	static void parseMultipart(Req r, byte[] body, String boundary) throws IOException {
		byte[] delim = ("--" + boundary).getBytes("ISO-8859-1");
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') {
				break;
			}
			start += 2;
			int next = indexOf(body, delim, start);
			if (next < 0) {
				break;
			}
			int headEnd = indexOf(body, "\r\n\r\n".getBytes("ISO-8859-1"), start);
			String head = new String(body, start, headEnd - start, "UTF-8");
			int end = next - 2;
			byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
			String name = attr(head, "name");
			String filename = attr(head, "filename");
			if (filename != null) {
				Upload u = new Upload();
				u.field = name;
				u.name = filename;
				u.data = content;
				r.files.add(u);
			} else if (name != null) {
				r.p.put(name, new String(content, "UTF-8"));
			}
			pos = next;
		}
	}

	static String attr(String head, String key) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : null;
	}

	static int indexOf(byte[] a, byte[] b, int from) {
		outer:
		for (int i = from; i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++) {
				if (a[i + j] != b[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/** Keeps an uploaded file and returns the absolute URL it is served at. */
	String store(Upload u, String dir) {
		String ext = u.name != null && u.name.contains(".") ? u.name.substring(u.name.lastIndexOf('.')) : ".jpg";
		String path = dir + seq.incrementAndGet() + ext.toLowerCase();
		files.put(path, u.data);
		return abs(path);
	}

	Raw staticFile(String path) throws IOException {
		byte[] stored = files.get(path);
		if (stored != null) {
			String type = path.endsWith(".png") ? "image/png" : path.endsWith(".apk")
					? "application/vnd.android.package-archive" : "image/jpeg";
			return new Raw(type, stored);
		}
		// A tiny picture whose colour is derived from the name, so different images look different.
		BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
		for (int x = 0; x < 32; x++) {
			for (int y = 0; y < 32; y++) {
				img.setRGB(x, y, (x / 8 + y / 8) % 2 == 0 ? rgb : 0xffffff);
			}
		}
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		ImageIO.write(img, "png", bo);
		return new Raw("image/png", bo.toByteArray());
	}

	// ---- reply helpers ----

	static Map<String, Object> m(Object... kv) {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			out.put((String) kv[i], kv[i + 1]);
		}
		return out;
	}

	static Map<String, Object> ok(Object body) {
		return m("code", "1", "msg", "success", "body", body);
	}

	static Map<String, Object> okMsg(String msg, Object body) {
		return m("code", "1", "msg", msg, "body", body);
	}

	static Map<String, Object> fail(String code, String msg) {
		return m("code", code, "msg", msg, "body", "");
	}

	/** The reply to a request whose access token has run out: errcode 103 asks the app to refresh it. */
	static Map<String, Object> tokenExpired() {
		Map<String, Object> out = fail("10001", "The access token has expired");
		out.put("errcode", 103);
		return out;
	}

	static Map<String, Object> notLoggedIn() {
		return fail("10001", "Your session has expired, please sign in again");
	}

	/** One page of a list, with isNextPage, under the given key. */
	static <T> Map<String, Object> page(List<T> all, int pageSize, int page, String key) {
		if (pageSize <= 0) {
			pageSize = 10;
		}
		if (page <= 0) {
			page = 1;
		}
		int from = Math.min(all.size(), (page - 1) * pageSize);
		int to = Math.min(all.size(), from + pageSize);
		return m(key, new ArrayList<T>(all.subList(from, to)), "isNextPage", to < all.size(),
				"totalCount", all.size(), "currentPage", page, "pageSize", pageSize);
	}

	String abs(String path) {
		return path.startsWith("http") ? path : "http://" + host() + path;
	}

	String img(String name) {
		return abs("/img/" + name + ".png");
	}

	/** A redirect URL the app decodes as a deep link: JSON after the first "="; a page's url in it made absolute. */
	String link(JsonObject l) {
		l = l.deepCopy();
		JsonObject o = l.getAsJsonObject("options");
		if (o.has("url")) {
			o.addProperty("url", abs(o.get("url").getAsString()));
		}
		try {
			return abs("/link.html?data=" + URLEncoder.encode(GSON.toJson(l), "UTF-8"));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	static String page(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
				+ title + "</h1>" + body + "</body></html>";
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static String money(double d) {
		return String.format(java.util.Locale.US, "%.2f", d);
	}

	String nextId() {
		return String.valueOf(seq.incrementAndGet());
	}

	// ---- users ----

	User byEmail(String email) {
		for (User u : users.values()) {
			if (u.email.equalsIgnoreCase(email)) {
				return u;
			}
		}
		return null;
	}

	/**
	 * The signed-in user a request is for: named by userId/appUserId/appuserId, else by token. A
	 * request that names nobody (placeOrder, checkoutSucc, logout) is taken to come from the user
	 * who was active last. Signed-out users count as nobody, and so does a token the stand-in did not
	 * issue to the user.
	 */
	User me(Req r) {
		User u = null;
		boolean named = false;
		for (String k : new String[] {"userId", "appUserId", "appuserId"}) {
			if (r.has(k)) {
				named = true;
				if (u == null) {
					u = users.get(r.get(k));
				}
			}
		}
		if (u == null && !r.get("token").isEmpty()) {
			named = true;
			for (User x : users.values()) {
				if (r.get("token").equals(x.token)) {
					u = x;
				}
			}
		}
		if (!named) {
			u = lastUser;
		}
		if (u != null && (u.token == null || r.has("token") && !r.get("token").equals(u.token))) {
			return null;
		}
		if (u != null) {
			lastUser = u;
			if (!r.get("appKey").isEmpty()) {
				u.appKey = r.get("appKey");
			}
		}
		return u;
	}

	/** Renews the access token it is given when the refresh token issued with it matches. */
	Map<String, Object> refreshToken(Req r) {
		for (User u : users.values()) {
			if (u.token != null && r.get("access_token").equals(u.token) && r.get("refresh_token").equals(u.refresh)) {
				u.tokenExpires = System.currentTimeMillis() + 7200 * 1000L;
				Map<String, Object> out = ok(m("access_token", u.token, "refresh_token", u.refresh, "expires_in", 7200));
				out.put("errcode", 0);
				out.put("access_token", u.token);
				out.put("refresh_token", u.refresh);
				out.put("expires_in", 7200);
				return out;
			}
		}
		Map<String, Object> out = fail("10001", "invalid refresh token");
		out.put("errcode", 1);
		return out;
	}

	// ---- catalogue loading ----

	void loadProducts() {
		for (JsonElement e : data.getAsJsonArray("products")) {
			JsonObject o = e.getAsJsonObject();
			Product p = new Product();
			p.id = o.get("productId").getAsString();
			p.name = o.get("productName").getAsString();
			p.cat = o.get("categoryId").getAsString();
			p.brand = o.get("brandId").getAsString();
			p.partner = o.get("partnerId").getAsString();
			p.image = o.get("image").getAsString();
			p.desc = o.get("description").getAsString();
			p.created = o.get("created").getAsString();
			p.price = o.get("price").getAsDouble();
			p.listPrice = o.get("listPrice").getAsDouble();
			p.buyCount = o.get("buyCount").getAsInt();
			for (JsonElement t : o.getAsJsonArray("tags")) {
				p.tags.add(t.getAsString());
			}
			for (Map.Entry<String, JsonElement> opt : o.getAsJsonObject("options").entrySet()) {
				List<String> vals = new ArrayList<String>();
				for (JsonElement v : opt.getValue().getAsJsonArray()) {
					vals.add(v.getAsString());
				}
				p.options.put(opt.getKey(), vals);
			}
			// One SKU per combination of option values, in option order.
			List<List<String>> combos = new ArrayList<List<String>>();
			combos.add(new ArrayList<String>());
			for (List<String> vals : p.options.values()) {
				List<List<String>> next = new ArrayList<List<String>>();
				for (List<String> c : combos) {
					for (String v : vals) {
						List<String> n = new ArrayList<String>(c);
						n.add(v);
						next.add(n);
					}
				}
				combos = next;
			}
			int i = 1;
			for (List<String> c : combos) {
				Sku s = new Sku();
				s.id = p.id + String.format("%02d", i++);
				s.p = p;
				s.values = c;
				s.stock = o.get("stock").getAsInt();
				p.skus.add(s);
				skus.put(s.id, s);
			}
			products.put(p.id, p);
		}
	}

	JsonObject find(String arrayName, String key, String value) {
		for (JsonElement e : data.getAsJsonArray(arrayName)) {
			if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	String str(JsonObject o, String key) {
		return o == null || !o.has(key) ? "" : o.get(key).getAsString();
	}

	static List<Object> list(JsonArray a) {
		List<Object> out = new ArrayList<Object>();
		for (JsonElement e : a) {
			out.add(GSON.fromJson(e, Object.class));
		}
		return out;
	}

	static <T> List<T> reversed(List<T> l) {
		List<T> out = new ArrayList<T>(l);
		Collections.reverse(out);
		return out;
	}
}
