// Stand-in for the shop's web server: home page, categories, brands, product lists, search,
// partner stores, product details, reviews, hot searches, feedback types and the version record.
package stub.shop;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stub.shop.ShopServer.Handler;
import stub.shop.ShopServer.Product;
import stub.shop.ShopServer.Raw;
import stub.shop.ShopServer.Req;
import stub.shop.ShopServer.Sku;
import stub.shop.ShopServer.User;

import static stub.shop.ShopServer.m;
import static stub.shop.ShopServer.ok;
import static stub.shop.ShopServer.fail;

class CatalogHandlers {
	final ShopServer s;
	final Map<String, String> parentOf = new LinkedHashMap<String, String>();
	final Map<String, String> catName = new LinkedHashMap<String, String>();
	final List<Map<String, Object>> reviews = new ArrayList<Map<String, Object>>();

	CatalogHandlers(final ShopServer s) {
		this.s = s;
		for (JsonElement e : s.data.getAsJsonArray("categories")) {
			indexCategory(e.getAsJsonObject(), "0");
		}
		for (JsonElement e : s.data.getAsJsonArray("reviews")) {
			JsonObject o = e.getAsJsonObject();
			reviews.add(m("productId", o.get("productId").getAsString(), "customerName", o.get("customerName").getAsString(),
					"subject", o.get("subject").getAsString(), "message", o.get("message").getAsString(),
					"score", o.get("score").getAsString(), "createTime", o.get("createTime").getAsString()));
		}
		s.route("/indexPage/getAll.html", r -> home());
		s.route("/product/productCategory.html", r -> ok(categoryTree(null)));
		s.route("/product/getPartnerCategory.html", r -> ok(categoryTree(r.get("partnerId"))));
		s.route("/client/checkVersion.html", r -> {
			Map<String, Object> v = ShopServer.GSON.fromJson(s.data.get("version"), Map.class);
			v.put("downloadURL", s.abs((String) v.get("downloadURL")));
			v.put("versionCode", Integer.parseInt((String) v.get("internalVerNo")));
			v.put("isForceUpdate", "1".equals(v.get("isEnforceUpdate")));
			v.put("platformType", r.get("platformType"));
			return ok(v);
		});
		s.route("/indexPage/hotSearchList.html", r -> hotSearches(r.get("keyword")));
		s.route("/mobile/getFeedbackType.html", r -> ok(ShopServer.list(s.data.getAsJsonArray("feedbackTypes"))));
		Handler listing = r -> listing(r);
		s.route("/product/featuredList.html", listing);
		s.route("/product/search.html", listing);
		s.route("/product/getPartnerProduct.html", listing);
		s.route("/brand/search.html", r -> ok(brands(r.get("categoryId"), null)));
		s.route("/brand/getPartnerBrand.html", r -> ok(brands(r.get("categoryId"), r.get("partnerId"))));
		s.route("/product/wholesaleList.html", r -> fancy(r, "wholesale"));
		s.route("/product/newArrivals.html", r -> fancy(r, "new_arrival"));
		s.route("/product/clickAndShip.html", r -> fancy(r, "clear_out"));
		s.route("/product/daliySaleList.html", r -> {
			// Read by DaliySellLoadTask at the top level, without an envelope.
			List<Object> list = new ArrayList<Object>();
			for (Product p : tagged("daily")) {
				list.add(goods(p));
			}
			// The time left until the sale ends at midnight, in milliseconds (Utils.CalculatTime).
			java.time.LocalDateTime now = java.time.LocalDateTime.now();
			long left = java.time.Duration.between(now, now.toLocalDate().plusDays(1).atStartOfDay()).toMillis();
			return m("offPublishTime", String.valueOf(left), "list", list);
		});
		s.route("/product/productById.html", r -> {
			Product p = s.products.get(r.get("productId"));
			return p == null ? fail("0", "This product is no longer available") : ok(details(p, s.me(r)));
		});
		s.route("/product/description.html", r -> {
			Product p = s.products.get(r.get("productId"));
			if (p == null) {
				return Raw.html(ShopServer.page("Not found", "No such product."));
			}
			return Raw.html(ShopServer.page(ShopServer.esc(p.name), "<img src=\"" + s.img(p.image) + "\"/><p>"
					+ ShopServer.esc(p.desc) + "</p><p>Brand: " + ShopServer.esc(brandName(p.brand)) + "</p>"));
		});
		s.route("/link.html", r -> Raw.html(ShopServer.page("Link", ShopServer.esc(r.get("data")))));
		s.route("/mobile/groceries.html", r -> {
			// The in-app page of a home ad: the products of the groceries list and a link that opens it.
			StringBuilder items = new StringBuilder();
			for (Product p : tagged("clear_out")) {
				items.append("<li>").append(ShopServer.esc(p.name)).append(" ").append(ShopServer.money(p.price)).append("</li>");
			}
			JsonObject to = new JsonObject();
			to.addProperty("name", "groceries_sale");
			to.add("options", new JsonObject());
			return Raw.html(ShopServer.page("Groceries sale", "<ul>" + items + "</ul><p><a href=\"" + ShopServer.esc(s.link(to))
					+ "\">Shop the sale</a></p>"));
		});
		s.route("/product/reviewsDetail.html", r -> {
			return ok(ShopServer.page(reviewsOf(r.get("productId")), r.num("pageSize", 5), r.num("pageNumber",
					r.num("currentPage", 1)), "productReviewList"));
		});
		s.route("/product/writeReview.html", r -> {
			User u = s.me(r);
			if (u == null) {
				return ShopServer.notLoggedIn();
			}
			if (!s.products.containsKey(r.get("productId"))) {
				return fail("0", "No such product");
			}
			int score = r.num("score", 0);
			if (score < 1 || score > 5 || r.get("message").isEmpty()) {
				return fail("0", "Please give a score and a review");
			}
			reviews.add(m("productId", r.get("productId"), "customerName", u.firstName + " " + u.lastName,
					"subject", r.get("subject"), "message", r.get("message"), "score", String.valueOf(score),
					"createTime", ShopServer.now()));
			return ShopServer.okMsg("Thank you for your review", "");
		});
	}

	void indexCategory(JsonObject c, String parent) {
		String id = c.get("categoryId").getAsString();
		parentOf.put(id, parent);
		catName.put(id, c.get("categoryName").getAsString());
		if (c.has("children")) {
			for (JsonElement e : c.getAsJsonArray("children")) {
				indexCategory(e.getAsJsonObject(), id);
			}
		}
	}

	boolean inCategory(Product p, String catId) {
		for (String c = p.cat; c != null; c = parentOf.get(c)) {
			if (c.equals(catId)) {
				return true;
			}
		}
		return false;
	}

	String brandName(String id) {
		return s.str(s.find("brands", "brandId", id), "brandName");
	}

	double score(String productId) {
		double sum = 0;
		int n = 0;
		for (Map<String, Object> rv : reviews) {
			if (rv.get("productId").equals(productId)) {
				sum += Double.parseDouble((String) rv.get("score"));
				n++;
			}
		}
		return n == 0 ? 0 : Math.round(sum / n * 10) / 10.0;
	}

	List<Map<String, Object>> reviewsOf(String productId) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> rv : ShopServer.reversed(reviews)) {
			if (rv.get("productId").equals(productId)) {
				out.add(rv);
			}
		}
		return out;
	}

	int stock(Product p) {
		int n = 0;
		for (Sku k : p.skus) {
			n += k.stock;
		}
		return n;
	}

	/** A product in the list shape the app's Goods entity reads. */
	Map<String, Object> goods(Product p) {
		JsonObject partner = s.find("partners", "partnerId", p.partner);
		String price = ShopServer.money(p.price);
		return m("productId", p.id, "productName", p.name, "defaultName", p.name, "productImg", s.img(p.image),
				"imageUrl", s.img(p.image), "productUrl", s.abs("/product/description.html?productId=" + p.id),
				"price", price, "productPrice", price, "listPrice", ShopServer.money(p.listPrice),
				"defaultProductSkuId", p.skus.get(0).id, "productCode", "P" + p.id, "brandId", p.brand,
				"brandName", brandName(p.brand), "categoryId", p.cat, "categoryName", catName.get(p.cat),
				"partnerId", p.partner, "partnerName", s.str(partner, "partnerName"),
				"partnerLogo", s.abs(s.str(partner, "partnerLogo")), "score", score(p.id),
				"reviewCount", reviewsOf(p.id).size(), "orderCount", p.buyCount, "store", String.valueOf(stock(p)),
				"startPublishTime", p.created, "productType", p.tags.isEmpty() ? "" : p.tags.get(0));
	}

	List<Product> tagged(String tag) {
		List<Product> out = new ArrayList<Product>();
		if (tag.equals("new_arrival")) {
			out.addAll(s.products.values());
			Collections.sort(out, new Comparator<Product>() {
				public int compare(Product a, Product b) {
					return b.created.compareTo(a.created);
				}
			});
			return out.subList(0, Math.min(6, out.size()));
		}
		for (Product p : s.products.values()) {
			if (tag.equals("clear_out") ? p.listPrice > p.price : p.tags.contains(tag)) {
				out.add(p);
			}
		}
		return out;
	}

	List<Product> topSelling() {
		List<Product> out = new ArrayList<Product>(s.products.values());
		Collections.sort(out, new Comparator<Product>() {
			public int compare(Product a, Product b) {
				return b.buyCount - a.buyCount;
			}
		});
		return out.subList(0, Math.min(6, out.size()));
	}

	Map<String, Object> section(String name, String type, List<Product> ps) {
		List<Object> list = new ArrayList<Object>();
		for (Product p : ps) {
			list.add(goods(p));
		}
		return m("defaultName", name, "productType", type, "store", "", "list", list);
	}

	List<Object> ads(String key) {
		List<Object> out = new ArrayList<Object>();
		for (JsonElement e : s.data.getAsJsonObject("home").getAsJsonArray(key)) {
			JsonObject a = e.getAsJsonObject();
			JsonObject opts = a.getAsJsonObject("link").getAsJsonObject("options");
			out.add(m("url", s.img(a.get("image").getAsString()), "redirectUrl", s.link(a.getAsJsonObject("link")),
					"activityName", a.get("activityName").getAsString(), "advertisementName", a.get("activityName").getAsString(),
					"linkType", a.getAsJsonObject("link").get("name").getAsString(), "productId", s.str(opts, "productId"),
					"categoryId", s.str(opts, "categoryId"), "categoryName", s.str(opts, "categoryName")));
		}
		return out;
	}

	Map<String, Object> home() {
		JsonObject popup = s.data.getAsJsonObject("home").getAsJsonObject("appHomeAd");
		List<Object> cats = new ArrayList<Object>();
		for (JsonElement e : s.data.getAsJsonArray("categories")) {
			JsonObject c = e.getAsJsonObject();
			String id = c.get("categoryId").getAsString();
			cats.add(m("categoryId", id, "categoryName", catName.get(id), "cateLevel", "1", "parentId", "0",
					"categoryIcon", s.img("cat" + id), "imageUrl", s.img("cat" + id), "categoryPath", "0/" + id));
		}
		List<Object> brands = new ArrayList<Object>();
		for (JsonElement e : s.data.getAsJsonArray("brands")) {
			JsonObject b = e.getAsJsonObject();
			brands.add(m("brandId", b.get("brandId").getAsString(), "brandName", b.get("brandName").getAsString(),
					"imageUrl", s.img("brand" + b.get("brandId").getAsString())));
		}
		List<Object> sections = new ArrayList<Object>();
		sections.add(section("Top Selling", "top_selling", topSelling()));
		sections.add(section("Wholesale", "wholes_sale", tagged("wholesale")));
		sections.add(section("Clear Out", "clear_out", tagged("clear_out")));
		sections.add(section("New Arrivals", "new_arrival", tagged("new_arrival")));
		return ok(m("ad_list", ads("ads"), "product_list", sections, "product_category_list", cats,
				"brand_list", brands, "inset_ad_list", ads("insetAds"),
				"appHomeAd", m("imageUrl", s.img(popup.get("image").getAsString()),
						"redirectUrl", s.link(popup.getAsJsonObject("link")))));
	}

	/** The tree under one root node, as CategoryLoadTask reads body[0].children; per partner if given. */
	List<Object> categoryTree(String partnerId) {
		List<Object> top = new ArrayList<Object>();
		for (JsonElement e : s.data.getAsJsonArray("categories")) {
			Map<String, Object> c = category(e.getAsJsonObject(), partnerId, 1);
			if (c != null) {
				top.add(c);
			}
		}
		return java.util.Collections.<Object>singletonList(m("categoryId", "0", "categoryName", "All",
				"cateLevel", "0", "parentId", "", "categoryPath", "0", "children", top));
	}

	Map<String, Object> category(JsonObject c, String partnerId, int level) {
		String id = c.get("categoryId").getAsString();
		int count = 0;
		for (Product p : s.products.values()) {
			if (inCategory(p, id) && (partnerId == null || p.partner.equals(partnerId))) {
				count++;
			}
		}
		if (count == 0) {
			return null;
		}
		List<Object> children = new ArrayList<Object>();
		if (c.has("children")) {
			for (JsonElement e : c.getAsJsonArray("children")) {
				Map<String, Object> ch = category(e.getAsJsonObject(), partnerId, level + 1);
				if (ch != null) {
					children.add(ch);
				}
			}
		}
		return m("categoryId", id, "categoryName", catName.get(id), "cateLevel", String.valueOf(level),
				"parentId", parentOf.get(id), "categoryPath", parentOf.get(id) + "/" + id, "imageUrl", s.img("cat" + id),
				"categoryIcon", s.img("cat" + id), "productCount", count, "children", children);
	}

	/** Brands of the products in a category (and partner), grouped by first letter. */
	List<Object> brands(String categoryId, String partnerId) {
		TreeMap<String, List<Object>> groups = new TreeMap<String, List<Object>>();
		for (JsonElement e : s.data.getAsJsonArray("brands")) {
			JsonObject b = e.getAsJsonObject();
			String id = b.get("brandId").getAsString();
			boolean used = false;
			for (Product p : s.products.values()) {
				used |= p.brand.equals(id) && (categoryId.isEmpty() || inCategory(p, categoryId))
						&& (partnerId == null || p.partner.equals(partnerId));
			}
			if (used) {
				String name = b.get("brandName").getAsString();
				String letter = name.substring(0, 1).toUpperCase();
				if (!groups.containsKey(letter)) {
					groups.put(letter, new ArrayList<Object>());
				}
				groups.get(letter).add(m("brandId", id, "brandName", name, "sortLetters", letter));
			}
		}
		List<Object> out = new ArrayList<Object>();
		for (Map.Entry<String, List<Object>> g : groups.entrySet()) {
			out.add(m("key", g.getKey(), "brandList", g.getValue()));
		}
		return out;
	}

	/** Category, search and partner lists: filters, price range, sort and paging. */
	Map<String, Object> listing(Req r) {
		String cat = r.get("categoryId").isEmpty() ? r.get("productCategoryId") : r.get("categoryId");
		String keyword = r.get("keyword").toLowerCase();
		if (!keyword.isEmpty()) {
			Integer n = s.searchCounts.get(keyword);
			s.searchCounts.put(keyword, n == null ? 1 : n + 1);
		}
		List<Product> found = new ArrayList<Product>();
		for (Product p : s.products.values()) {
			if ((cat.isEmpty() || cat.equals("0") || inCategory(p, cat))
					&& (r.get("partnerId").isEmpty() || p.partner.equals(r.get("partnerId")))
					&& (keyword.isEmpty() || (p.name + " " + p.desc + " " + brandName(p.brand) + " " + catName.get(p.cat))
							.toLowerCase().contains(keyword))
					&& (r.get("brandId").isEmpty() || ("," + r.get("brandId") + ",").contains("," + p.brand + ","))
					&& (r.get("brand").isEmpty() || brandName(p.brand).equalsIgnoreCase(r.get("brand"))
							|| p.brand.equals(r.get("brand")))) {
				found.add(p);
			}
		}
		double min = Double.MAX_VALUE, max = 0;
		for (Product p : found) {
			min = Math.min(min, p.price);
			max = Math.max(max, p.price);
		}
		double from = r.dbl("startPrice", 0), to = r.dbl("endPrice", Double.MAX_VALUE);
		List<Product> inRange = new ArrayList<Product>();
		for (Product p : found) {
			if (p.price >= from && (p.price <= to || r.get("endPrice").equals("0"))) {
				inRange.add(p);
			}
		}
		final String sort = r.get("sort");
		Collections.sort(inRange, new Comparator<Product>() {
			public int compare(Product a, Product b) {
				if (sort.equals("2")) {
					return Double.compare(a.price, b.price);
				} else if (sort.equals("1")) {
					return Double.compare(b.price, a.price);
				} else if (sort.equals("3")) {
					return Double.compare(score(b.id), score(a.id));
				} else if (sort.equals("4")) {
					return b.created.compareTo(a.created);
				}
				return b.buyCount - a.buyCount;
			}
		});
		List<Object> goods = new ArrayList<Object>();
		for (Product p : inRange) {
			goods.add(goods(p));
		}
		Map<String, Object> body = ShopServer.page(goods, r.num("pageSize", 10),
				r.num("currentPage", r.num("pageNumber", 1)), "productList");
		body.put("maxPrice", (int) Math.ceil(max));
		body.put("minPrice", found.isEmpty() ? 0 : (int) Math.floor(min));
		Map<String, Object> out = ok(body);
		// DataLoader reads the list at the top level.
		out.put("productList", body.get("productList"));
		return out;
	}

	/** Wholesale / new arrivals / clear-out: the tabs (catalogList) and, per tab, the products. */
	Map<String, Object> fancy(Req r, String tag) {
		List<Product> all = tagged(tag);
		List<Object> catalog = new ArrayList<Object>();
		for (JsonElement e : s.data.getAsJsonArray("categories")) {
			String id = e.getAsJsonObject().get("categoryId").getAsString();
			for (Product p : all) {
				if (inCategory(p, id)) {
					catalog.add(m("CategoryName", catName.get(id), "categoryId", id));
					break;
				}
			}
		}
		List<Object> goods = new ArrayList<Object>();
		for (Product p : all) {
			if (r.get("categoryId").isEmpty() || inCategory(p, r.get("categoryId"))) {
				goods.add(goods(p));
			}
		}
		Map<String, Object> body = ShopServer.page(goods, r.num("pageSize", 10), r.num("currentPage", 1), "list");
		body.put("catalogList", catalog);
		Map<String, Object> out = ok(body);
		// ClickAndShipLoadTask reads the page at the top level.
		out.put("productList", body.get("list"));
		return out;
	}

	Map<String, Object> hotSearches(String prefix) {
		List<String> names = new ArrayList<String>();
		for (JsonElement e : s.data.getAsJsonArray("hotSearches")) {
			names.add(e.getAsString());
		}
		for (String k : s.searchCounts.keySet()) {
			if (!names.contains(k)) {
				names.add(k);
			}
		}
		final Map<String, Integer> counts = s.searchCounts;
		Collections.sort(names, new Comparator<String>() {
			public int compare(String a, String b) {
				return (counts.containsKey(b) ? counts.get(b) : 0) - (counts.containsKey(a) ? counts.get(a) : 0);
			}
		});
		List<Object> out = new ArrayList<Object>();
		int i = 0;
		for (String n : names) {
			if (n.startsWith(prefix.toLowerCase()) && out.size() < 10) {
				out.add(m("name", n, "highLight", i < 3 ? "1" : "0", "popularSearchId", String.valueOf(++i)));
			}
		}
		return ok(out);
	}

	Map<String, Object> sku(Sku k) {
		StringBuilder info = new StringBuilder();
		int o = 0;
		for (String name : k.p.options.keySet()) {
			info.append(optionInfo(k.p, name, k.values.get(o++))).append(';');
		}
		return m("productId", k.p.id, "productSkuId", k.id, "productSkuCode", "SKU" + k.id,
				"price", ShopServer.money(k.p.price), "listPrice", ShopServer.money(k.p.listPrice),
				"skuOptionValueInfo", info.toString(), "stock", String.valueOf(k.stock),
				"virtualQuantity", String.valueOf(k.stock), "skuOptions", skuText(k));
	}

	static String skuText(Sku k) {
		StringBuilder sb = new StringBuilder();
		int o = 0;
		for (String name : k.p.options.keySet()) {
			sb.append(sb.length() > 0 ? " " : "").append(name).append(':').append(k.values.get(o++));
		}
		return sb.toString();
	}

	static String optionInfo(Product p, String option, String value) {
		int oi = new ArrayList<String>(p.options.keySet()).indexOf(option) + 1;
		return oi + ":" + (oi * 100 + p.options.get(option).indexOf(value) + 1);
	}

	Map<String, Object> details(Product p, User u) {
		Map<String, Object> g = goods(p);
		JsonObject partner = s.find("partners", "partnerId", p.partner);
		List<Object> medias = new ArrayList<Object>();
		for (String suffix : new String[] {"", "_2", "_3"}) {
			medias.add(m("mediaUrl", s.img(p.image + suffix)));
		}
		List<Object> options = new ArrayList<Object>();
		int oi = 0;
		for (Map.Entry<String, List<String>> opt : p.options.entrySet()) {
			oi++;
			List<Object> values = new ArrayList<Object>();
			for (String v : opt.getValue()) {
				String info = optionInfo(p, opt.getKey(), v);
				values.add(m("skuOptionId", String.valueOf(oi), "skuOptionInfo", info, "skuOptionValue", v,
						"skuOptionValueId", info.substring(info.indexOf(':') + 1), "skuOptionValueName", v,
						"skuOptionValueType", "1", "sortOrder", String.valueOf(values.size() + 1)));
			}
			options.add(m("optionName", opt.getKey(), "skuOptionId", String.valueOf(oi), "optionValues", values));
		}
		List<Object> skuList = new ArrayList<Object>();
		Sku def = p.skus.get(0);
		for (Sku k : p.skus) {
			skuList.add(sku(k));
			if (def.stock == 0 && k.stock > 0) {
				def = k;
			}
		}
		List<Object> related = new ArrayList<Object>();
		for (Product o : s.products.values()) {
			if (o != p && parentOf.get(o.cat).equals(parentOf.get(p.cat))) {
				related.add(goods(o));
			}
		}
		List<Map<String, Object>> rv = reviewsOf(p.id);
		boolean fav = false, bought = false;
		if (u != null) {
			fav = s.account.favoriteOf(u, p) != null;
			bought = s.orders.hasBought(u, p);
		}
		List<Object> rules = ShopServer.list(s.data.getAsJsonArray("promoRules"));
		g.putAll(m("partnerName", s.str(partner, "partnerName"), "partnerId", p.partner, "categoryId", p.cat,
				"shortDescription", "<p>" + ShopServer.esc(p.desc) + "</p>", "ruleList", rules,
				"productMedias", medias, "skuOptionAndValues", options, "productSkus", skuList,
				"defproductSkuImg", s.img(p.image), "defProductSkuId", def.id, "score", String.valueOf(score(p.id)),
				"reviewCount", String.valueOf(rv.size()), "buyCount", String.valueOf(p.buyCount),
				"wishlistCount", String.valueOf(p.wishCount + s.account.wishCount(p)), "hasFavorited", fav,
				"codNote", "Cash on delivery available", "deliveryNote", "Delivery in 3-5 working days",
				"allowReviewProduct", bought, "productReviews", rv.subList(0, Math.min(3, rv.size())),
				"relativeProducts", related, "stock", String.valueOf(stock(p))));
		return g;
	}
}
