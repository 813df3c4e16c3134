// Stand-in for the shop's web server: carts, checkout, orders, the payment gateway page,
// tracking and returns (GRF).
package stub.shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.shop.AccountHandlers.GiftCard;
import stub.shop.ShopServer.Handler;
import stub.shop.ShopServer.Product;
import stub.shop.ShopServer.Raw;
import stub.shop.ShopServer.Req;
import stub.shop.ShopServer.Sku;
import stub.shop.ShopServer.Upload;
import stub.shop.ShopServer.User;

import static stub.shop.ShopServer.fail;
import static stub.shop.ShopServer.m;
import static stub.shop.ShopServer.money;
import static stub.shop.ShopServer.ok;
import static stub.shop.ShopServer.okMsg;

/**
 * In-memory shop order flow registered as routes on the given server: carts keyed by user id (the
 * guest cart under an empty key, addressed as "C0"), then checkout, which stores a per-user
 * Pending that the gift-card, consignee and payment routes edit and placeOrder removes to build an
 * Order. Placing an order takes stock, cart quantities and gift-card balance, and cancelling gives
 * the stock and gift-card balance back. Each status change goes through setStatus, whose history
 * feeds tracking and the confirm time. Returns are plain maps open only for completed orders,
 * capped by quantities already claimed by returns that were not cancelled.
 */
class OrderHandlers {
	static class Line {
		Sku sku;
		int qty;
		double price;
	}

	/** What a user has chosen between checkout and placeOrder. */
	static class Pending {
		List<Line> lines = new ArrayList<Line>();
		String addressId = "", paymentMethodId = "1", paymentTerm = "", gcNo = "", promo = "";
		double gcPaid;
	}

	static class Order {
		String no, userId, status, paymentMethodId, paymentTerm, gcNo, createTime, cancelReason = "";
		List<Line> lines = new ArrayList<Line>();
		double shipping, gcPaid;
		boolean cod, paid;
		Map<String, Object> address;
		List<String[]> history = new ArrayList<String[]>();
	}

	static final Map<String, String> STATUS = new LinkedHashMap<String, String>();
	static {
		STATUS.put("0", "Waiting for Payment");
		STATUS.put("2", "Processing Order");
		STATUS.put("1", "Transporting");
		STATUS.put("10", "Completed");
		STATUS.put("-1", "Cancelled");
	}

	final ShopServer s;
	final Map<String, LinkedHashMap<String, Integer>> carts = new LinkedHashMap<String, LinkedHashMap<String, Integer>>();
	final Map<String, Pending> pending = new LinkedHashMap<String, Pending>();
	final Map<String, Order> orders = new LinkedHashMap<String, Order>();
	final Map<String, Map<String, Object>> grfs = new LinkedHashMap<String, Map<String, Object>>();

	OrderHandlers(final ShopServer s) {
		this.s = s;
		s.route("/cart/addCart.html", r -> {
			// Without appUserId the item goes to the guest cart.
			User u = r.has("appUserId") ? s.me(r) : null;
			if (r.has("appUserId") && u == null) {
				return ShopServer.notLoggedIn();
			}
			Sku k = s.skus.get(r.get("productSkuId"));
			int qty = r.num("quantity", 1);
			if (k == null || qty < 1) {
				return fail("0", "This item cannot be added");
			}
			Map<String, Integer> cart = cart(u == null ? "" : u.id);
			int have = cart.containsKey(k.id) ? cart.get(k.id) : 0;
			if (have + qty > k.stock) {
				return m("code", "20007", "msg", "Only " + k.stock + " left in stock", "body", m("stock", k.stock));
			}
			cart.put(k.id, have + qty);
			return okMsg("Added to cart", m("cartId", cartId(u), "cartNum", count(cart)));
		});
		s.route("/cart/shoppingcart.html", r -> {
			User u = s.me(r);
			if (!r.get("userId").isEmpty() && u == null) {
				return ShopServer.notLoggedIn();
			}
			return ok(cartBody(u));
		});
		s.route("/cart/changeCartProductCount.html", r -> {
			Map<String, Integer> cart = cartById(r.get("cartId"));
			Sku k = s.skus.get(r.get("productSkuId"));
			if (cart == null || k == null || !cart.containsKey(k.id)) {
				return fail("0", "This item is not in your cart");
			}
			int n = r.num("count", 1);
			if (n > k.stock) {
				cart.put(k.id, k.stock);
				return m("code", "20007", "msg", "Only " + k.stock + " left in stock", "body", m("stock", k.stock));
			}
			cart.put(k.id, Math.max(1, n));
			return okMsg("Quantity changed", m("stock", k.stock, "cartNum", count(cart)));
		});
		s.route("/cart/deleteCartProduct.html", r -> {
			Map<String, Integer> cart = cartById(r.get("cartId"));
			if (cart == null) {
				return fail("0", "No such cart");
			}
			for (JsonElement e : JsonParser.parseString(r.get("productSkuIds")).getAsJsonArray()) {
				cart.remove(e.getAsJsonObject().get("productSkuId").getAsString());
			}
			return okMsg("Removed", m("cartNum", count(cart)));
		});
		s.route("/order/checkout.html", r -> checkout(r));
		s.route("/order/saveGiftCertificateData.html", r -> giftCertificate(r));
		s.route("/order/saveConsignee.html", r -> {
			User u = s.me(r);
			Pending p = u == null ? null : pending.get(u.id);
			if (p == null) {
				return ShopServer.notLoggedIn();
			}
			Map<String, Object> a = s.account.addresses.get(r.get("addressId"));
			if (a == null || !u.id.equals(a.get("appuserId"))) {
				JsonObject j = new JsonObject();
				for (String k : new String[] {"firstname", "lastname", "email", "address", "telephone", "regionId", "regionFullName"}) {
					j.addProperty(k, r.get(k));
				}
				a = s.account.saveAddress(u, j);
				if (a == null) {
					return fail("515", "Please fill in the consignee's name, phone and address");
				}
			}
			p.addressId = (String) a.get("addressId");
			if (!r.get("paymentMethodId").isEmpty()) {
				p.paymentMethodId = r.get("paymentMethodId");
			}
			return ok(model(u, p));
		});
		s.route("/order/savePaymentMethod.html", r -> {
			User u = s.me(r);
			Pending p = u == null ? null : pending.get(u.id);
			if (p == null) {
				return ShopServer.notLoggedIn();
			}
			if (s.find("paymentMethods", "paymentMethodId", r.get("paymentMethodId")) == null) {
				return fail("0", "No such payment method");
			}
			p.paymentMethodId = r.get("paymentMethodId");
			p.paymentTerm = "IMF".equals(s.str(s.find("paymentMethods", "paymentMethodId", p.paymentMethodId), "paymentGatewayCode"))
					? r.get("paymentTerm") : "";
			return ok(model(u, p));
		});
		s.route("/order/placeOrder.html", r -> placeOrder(r));
		s.route("/order/checkoutSucc.html", r -> checkoutSucc(r));
		s.route("/order/salesOrderCancel.html", r -> {
			Order o = mine(r, r.get("orderNo"));
			if (o == null) {
				return fail("0", "No such order");
			}
			if (!o.status.equals("0") && !o.status.equals("2")) {
				return fail("0", "This order can no longer be cancelled");
			}
			o.cancelReason = r.get("content");
			for (Line l : o.lines) {
				l.sku.stock += l.qty;
				l.sku.p.buyCount -= l.qty;
			}
			GiftCard g = o.gcNo.isEmpty() ? null : s.account.giftCardNo(s.users.get(o.userId), o.gcNo);
			if (g != null) {
				g.remained += o.gcPaid;
				g.orderNoInUse = "";
			}
			setStatus(o, "-1", "Cancelled: " + o.cancelReason);
			return okMsg("Order cancelled", listItem(o));
		});
		s.route("/order/salesOrderConfirm.html", r -> {
			Order o = mine(r, r.get("orderNo"));
			if (o == null) {
				return fail("0", "No such order");
			}
			if (!o.status.equals("1") && !o.status.equals("2")) {
				return fail("0", "This order cannot be confirmed");
			}
			o.paid = true;
			setStatus(o, "10", "Received by the customer");
			return okMsg("Thank you for confirming", listItem(o));
		});
		Handler list = r -> {
			User u = s.me(r);
			if (u == null) {
				return ShopServer.notLoggedIn();
			}
			String status = r.get("status"), key = r.get("keyword").toLowerCase();
			List<Object> out = new ArrayList<Object>();
			for (Order o : ordersOf(u.id)) {
				boolean nameHit = false;
				for (Line l : o.lines) {
					nameHit |= l.sku.p.name.toLowerCase().contains(key);
				}
				if ((status.isEmpty() || status.equals("all") || status.equals(o.status))
						&& (key.isEmpty() || o.no.toLowerCase().contains(key) || nameHit)) {
					out.add(listItem(o));
				}
			}
			Map<String, Object> body = ShopServer.page(out, r.num("pageSize", 5), r.num("currentPage", 1), "orderList");
			body.put("cancelOrderMsg", ShopServer.list(s.data.getAsJsonArray("cancelReasons")));
			return ok(body);
		};
		s.route("/account/myOrders.html", list);
		s.route("/account/orderByStatus.html", list);
		s.route("/account/searchOrders.html", list);
		s.route("/account/orderDetail.html", r -> {
			Order o = mine(r, r.get("searchOrderNo"));
			return o == null ? fail("0", "No such order") : ok(detail(o));
		});
		s.route("/account/getTracking.html", r -> {
			Order o = mine(r, r.get("orderNo"));
			if (o == null) {
				return fail("0", "No such order");
			}
			List<Object> trace = new ArrayList<Object>();
			for (String[] h : ShopServer.reversed(o.history)) {
				trace.add(m("acceptTime", h[0], "remark", h[1]));
			}
			int n = 0;
			for (Line l : o.lines) {
				n += l.qty;
			}
			return ok(m("traceInfo", java.util.Collections.singletonList(m("trackingNo", "TRK" + o.no,
					"deliveryQuantity", String.valueOf(n), "estimateTime", "3-5 working days",
					"imageList", new ArrayList<Object>(), "traceList", trace))));
		});
		grfRoutes();
	}

	// ---- cart ----

	LinkedHashMap<String, Integer> cart(String key) {
		if (!carts.containsKey(key)) {
			carts.put(key, new LinkedHashMap<String, Integer>());
		}
		return carts.get(key);
	}

	static String cartId(User u) {
		return "C" + (u == null ? "0" : u.id);
	}

	Map<String, Integer> cartById(String cartId) {
		if (!cartId.startsWith("C")) {
			return null;
		}
		String key = cartId.substring(1);
		return key.equals("0") ? cart("") : s.users.containsKey(key) ? cart(key) : null;
	}

	static int count(Map<String, Integer> cart) {
		int n = 0;
		for (int q : cart.values()) {
			n += q;
		}
		return n;
	}

	void mergeGuestCart(User u) {
		Map<String, Integer> guest = cart(""), mine = cart(u.id);
		for (Map.Entry<String, Integer> e : guest.entrySet()) {
			Integer have = mine.get(e.getKey());
			mine.put(e.getKey(), Math.min(s.skus.get(e.getKey()).stock, e.getValue() + (have == null ? 0 : have)));
		}
		guest.clear();
	}

	Map<String, Object> cartProduct(Sku k, int qty, User u) {
		return m("productId", k.p.id, "productSkuId", k.id, "productName", k.p.name, "imageUrl", s.img(k.p.image),
				"price", k.p.price, "comparePrice", k.p.listPrice, "quantity", qty, "skuOptions", CatalogHandlers.skuText(k),
				"status", k.stock >= qty ? "1" : "0", "isInFavorate", u != null && s.account.favoriteOf(u, k.p) != null,
				"failReason", k.stock == 0 ? "Sold out" : k.stock < qty ? "Only " + k.stock + " left" : "", "stock", k.stock);
	}

	Map<String, Object> cartBody(User u) {
		Map<String, Integer> cart = cart(u == null ? "" : u.id);
		Map<String, List<Object>> byPartner = new LinkedHashMap<String, List<Object>>();
		List<Object> failed = new ArrayList<Object>();
		double total = 0;
		for (Map.Entry<String, Integer> e : cart.entrySet()) {
			Sku k = s.skus.get(e.getKey());
			if (k.stock == 0) {
				failed.add(cartProduct(k, e.getValue(), u));
				continue;
			}
			if (!byPartner.containsKey(k.p.partner)) {
				byPartner.put(k.p.partner, new ArrayList<Object>());
			}
			byPartner.get(k.p.partner).add(cartProduct(k, e.getValue(), u));
			total += k.p.price * e.getValue();
		}
		List<Object> partners = new ArrayList<Object>();
		for (Map.Entry<String, List<Object>> e : byPartner.entrySet()) {
			partners.add(m("partnerId", e.getKey(), "partnerName",
					s.str(s.find("partners", "partnerId", e.getKey()), "partnerName"), "cartProducts", e.getValue()));
		}
		return m("cartId", cartId(u), "userId", u == null ? "" : u.id, "partnerCarts", partners, "failProducts", failed,
				"totalAmount", money(total), "cartNum", count(cart));
	}

	// ---- checkout ----

	double subtotal(List<Line> lines) {
		double t = 0;
		for (Line l : lines) {
			t += l.price * l.qty;
		}
		return t;
	}

	double shipping(Pending p) {
		JsonObject sh = s.data.getAsJsonObject("shipping");
		boolean free = p.promo.length() > 0 || subtotal(p.lines) >= sh.get("freeFrom").getAsDouble();
		return free ? 0 : sh.get("fee").getAsDouble();
	}

	/** Stock problem of the lines, or null. */
	static String stockProblem(List<Line> lines) {
		for (Line l : lines) {
			if (l.qty > l.sku.stock) {
				return "Only " + l.sku.stock + " of " + l.sku.p.name + " (" + CatalogHandlers.skuText(l.sku)
						+ ") left in stock";
			}
		}
		return null;
	}

	Map<String, Object> checkout(Req r) {
		User u = s.me(r);
		if (u == null) {
			return ShopServer.notLoggedIn();
		}
		Map<String, Integer> cart = cart(u.id);
		Pending p = new Pending();
		for (JsonElement e : JsonParser.parseString(r.get("selectedProducts")).getAsJsonArray()) {
			JsonObject j = e.getAsJsonObject();
			Line l = new Line();
			l.sku = s.skus.get(s.str(j, "productSkuId"));
			if (l.sku == null || !cart.containsKey(l.sku.id)) {
				return fail("20010", "Your cart has changed, please check it again");
			}
			l.qty = j.has("quantity") ? j.get("quantity").getAsInt() : cart.get(l.sku.id);
			l.price = l.sku.p.price;
			p.lines.add(l);
		}
		if (p.lines.isEmpty()) {
			return fail("0", "Please choose the items to check out");
		}
		String problem = stockProblem(p.lines);
		if (problem != null) {
			return fail("20001", problem);
		}
		Map<String, Object> a = s.account.defaultAddress(u);
		p.addressId = a == null ? "" : (String) a.get("addressId");
		pending.put(u.id, p);
		List<Object> payments = new ArrayList<Object>();
		for (JsonElement e : s.data.getAsJsonArray("paymentMethods")) {
			Map<String, Object> pm = ShopServer.GSON.fromJson(e, Map.class);
			pm.put("gatewayIcon", s.img("pay" + pm.get("paymentMethodId")));
			payments.add(pm);
		}
		List<Object> rules = new ArrayList<Object>();
		for (GiftCard g : s.account.giftCards.get(u.id)) {
			if (AccountHandlers.status(g).equals("1")) {
				rules.add(m("promoCode", g.no, "promoDesc", g.desc, "expireDate", g.end, "isShippingFree", "0",
						"canUseGcAmount", money(Math.min(g.remained, subtotal(p.lines))), "useGcWay", "1", "isChecked", false));
			}
		}
		return ok(m("model", model(u, p), "paymentMethodList", payments, "addressList", s.account.addressesOf(u),
				"promoRuleList", rules, "gcAvailableCount", String.valueOf(rules.size()), "showType", "1",
				"bdoList", ShopServer.list(s.data.getAsJsonArray("bdoList"))));
	}

	Map<String, Object> model(User u, Pending p) {
		Map<String, Object> a = s.account.addresses.get(p.addressId);
		JsonObject pm = s.find("paymentMethods", "paymentMethodId", p.paymentMethodId);
		List<Object> items = new ArrayList<Object>();
		for (Line l : p.lines) {
			Map<String, Object> g = s.catalog.goods(l.sku.p);
			g.putAll(m("productSkuId", l.sku.id, "productCount", String.valueOf(l.qty), "Quantity", String.valueOf(l.qty),
					"ColorSize", CatalogHandlers.skuText(l.sku), "productProperties", CatalogHandlers.skuText(l.sku),
					"productPrice", money(l.price)));
			items.add(g);
		}
		double sub = subtotal(p.lines), ship = shipping(p);
		JsonObject limits = s.data.getAsJsonObject("shipping");
		Map<String, Object> model = m("customerId", u.id, "email", u.email, "name", u.firstName + " " + u.lastName,
				"firstName", a == null ? "" : a.get("firstname"), "lastName", a == null ? "" : a.get("lastname"),
				"telephone", a == null ? "" : a.get("telephone"), "address", a == null ? "" : a.get("address"),
				"regionFullName", a == null ? "" : a.get("regionFullName"), "regionId", a == null ? "" : a.get("regionId"),
				"addressId", p.addressId, "isOldAddress", "false", "paymentMethodId", p.paymentMethodId,
				"defaultPaymentMethodId", "1", "paymentMethodName", s.str(pm, "paymentMethodName"),
				"paymentMethodType", s.str(pm, "paymentMethodType"), "paymentTerm", p.paymentTerm,
				"paymentMethodFee", "0.00", "isAllowCashOnDelivery", sub <= limits.get("codLimit").getAsDouble(),
				"isAllowGiftCertificatePay", "1", "shippingMethodId", "1", "shippingMethodName", "Standard delivery",
				"shippingCost", money(ship), "tax", "0.00", "giftCertificateNo", p.gcNo,
				"giftCertificatePaidTotal", money(p.gcPaid), "totalAmoutTest", money(sub + ship - p.gcPaid),
				"shoppingcart", m("totalAmount", money(sub), "discount", money(p.gcPaid), "itemList", items));
		if (!s.str(pm, "paymentGatewayCode").isEmpty()) {
			model.put("paymentGatewayCode", s.str(pm, "paymentGatewayCode"));
		}
		return model;
	}

	Map<String, Object> giftCertificate(Req r) {
		User u = s.me(r);
		Pending p = u == null ? null : pending.get(u.id);
		if (p == null) {
			return ShopServer.notLoggedIn();
		}
		String no = r.get("cardNo");
		GiftCard g = s.account.giftCardNo(u, no);
		if (no.isEmpty()) {
			p.gcNo = p.promo = "";
			p.gcPaid = 0;
		} else if (s.find("promoRules", "promoCode", no.toUpperCase()) != null) {
			p.promo = no.toUpperCase();
		} else if (g == null || !AccountHandlers.status(g).equals("1")) {
			return fail("0", "This gift card or promo code cannot be used");
		} else {
			double ship = shipping(p);
			double want = r.get("canUseGcAmount").isEmpty() ? g.remained : r.dbl("canUseGcAmount", g.remained);
			p.gcNo = g.no;
			p.gcPaid = Math.max(0, Math.min(Math.min(want, g.remained), subtotal(p.lines) + ship));
		}
		double total = subtotal(p.lines) + shipping(p) - p.gcPaid;
		return ok(m("giftCertificatePaidTotal", money(p.gcPaid), "giftCertificateNo", p.gcNo, "promoCode", p.promo,
				"totalAmoutTest", money(total), "tax", "0.00", "shippingCost", money(shipping(p))));
	}

	Map<String, Object> placeOrder(Req r) {
		User u = s.me(r);
		if (u == null) {
			return ShopServer.notLoggedIn();
		}
		Pending p = pending.remove(u.id);
		if (p == null) {
			return fail("20010", "Please check out your cart again");
		}
		String problem = stockProblem(p.lines);
		if (problem != null) {
			return fail("20010", problem);
		}
		Map<String, Object> a = s.account.addresses.get(p.addressId);
		if (a == null) {
			pending.put(u.id, p);
			return fail("515", "Please add a delivery address");
		}
		Order o = new Order();
		o.no = "SO" + new SimpleDateFormat("yyMMdd").format(new Date()) + s.nextId();
		o.userId = u.id;
		o.lines = p.lines;
		o.address = new LinkedHashMap<String, Object>(a);
		o.paymentMethodId = p.paymentMethodId;
		o.paymentTerm = p.paymentTerm;
		o.cod = "1".equals(s.str(s.find("paymentMethods", "paymentMethodId", p.paymentMethodId), "iscod"));
		o.shipping = shipping(p);
		o.gcNo = p.gcNo;
		o.gcPaid = p.gcPaid;
		o.createTime = new SimpleDateFormat("MMM dd, yyyy HH:mm", java.util.Locale.US).format(new Date());
		Map<String, Integer> cart = cart(u.id);
		for (Line l : o.lines) {
			l.sku.stock -= l.qty;
			l.sku.p.buyCount += l.qty;
			Integer left = cart.get(l.sku.id);
			if (left != null && left > l.qty) {
				cart.put(l.sku.id, left - l.qty);
			} else {
				cart.remove(l.sku.id);
			}
		}
		GiftCard g = o.gcNo.isEmpty() ? null : s.account.giftCardNo(u, o.gcNo);
		if (g != null) {
			g.remained -= o.gcPaid;
			g.orderNoInUse = o.no;
		}
		orders.put(o.no, o);
		boolean nothingToPay = total(o) <= 0;
		o.paid = nothingToPay;
		setStatus(o, o.cod || nothingToPay ? "2" : "0", "Order placed");
		return okMsg("Order placed", m("result", o.no, "orderNo", o.no));
	}

	double total(Order o) {
		return subtotal(o.lines) + o.shipping - o.gcPaid;
	}

	/** JSON for the app's helper; the gateway form page for a browser (the iPay88 web view). */
	Object checkoutSucc(Req r) {
		Order o = mine(r, r.get("orderNo"));
		if (o == null) {
			return fail("0", "No such order");
		}
		String succ = s.abs("/pay/success.html?orderRef=" + o.no), failUrl = s.abs("/pay/fail.html?orderRef=" + o.no);
		if (r.userAgent.contains("Mozilla")) {
			return gateway(o.no, succ, failUrl);
		}
		if (o.status.equals("-1")) {
			return fail("0", "This order was cancelled");
		}
		JsonObject pm = s.find("paymentMethods", "paymentMethodId", o.paymentMethodId);
		String amount = money(total(o));
		Map<String, Object> body = m("orderNo", o.no, "email", s.users.get(o.userId).email, "amount", amount,
				"paymentGatewayCode", s.str(pm, "paymentGatewayCode"), "requestUrl", s.abs("/pay/gateway.html"),
				"successUrl", succ, "failUrl", failUrl, "cancelUrl", failUrl + "&cancel=1", "orderRef", o.no,
				"currCode", "608", "lang", "E", "mpsMode", "NIL", "payType", "N", "payMethod", "ALL", "merchantId", "1001",
				"secure", "0", "secureHash", Integer.toHexString((o.no + amount).hashCode()));
		if ("ipay88".equals(s.str(pm, "paymentGatewayCode"))) {
			body.put("form", "<form method=\"post\" action=\"" + s.abs("/pay/gateway.html") + "\"><input name=\"orderRef\" value=\""
					+ o.no + "\"/></form>");
		}
		return ok(body);
	}

	/** The payment gateway stand-in: pays the order when tests allow it, then redirects. */
	Raw gateway(String orderNo, String successUrl, String failUrl) {
		Order o = orders.get(orderNo);
		boolean paid = o != null && !o.status.equals("-1") && s.paymentSucceeds;
		if (o != null && !o.paid && !o.status.equals("-1")) {
			o.cod = false;
			if (paid) {
				o.paid = true;
				setStatus(o, "2", "Paid online");
			} else if (!o.status.equals("0")) {
				setStatus(o, "0", "Online payment failed");
			}
		}
		if (o != null && o.paid) {
			paid = true;
		}
		if (successUrl.isEmpty()) {
			successUrl = s.abs("/pay/success.html?orderRef=" + orderNo);
		}
		if (failUrl.isEmpty()) {
			failUrl = s.abs("/pay/fail.html?orderRef=" + orderNo);
		}
		String to = paid ? successUrl : failUrl;
		return Raw.html("<!DOCTYPE html><html><head><meta http-equiv=\"refresh\" content=\"0;url=" + ShopServer.esc(to)
				+ "\"><title>Payment</title></head><body><p>Processing payment of order " + ShopServer.esc(orderNo)
				+ "...</p><script>location.replace(\"" + to + "\");</script></body></html>");
	}

	// ---- orders ----

	List<Order> ordersOf(String userId) {
		List<Order> out = new ArrayList<Order>();
		for (Order o : ShopServer.reversed(new ArrayList<Order>(orders.values()))) {
			if (o.userId.equals(userId)) {
				out.add(o);
			}
		}
		return out;
	}

	Order order(String no) {
		return orders.get(no);
	}

	Order mine(Req r, String no) {
		User u = s.me(r);
		Order o = orders.get(no);
		return u == null || o == null || !o.userId.equals(u.id) ? null : o;
	}

	void setStatus(Order o, String status, String remark) {
		o.status = status;
		o.history.add(new String[] {ShopServer.now(), remark});
	}

	boolean hasBought(User u, Product p) {
		for (Order o : ordersOf(u.id)) {
			for (Line l : o.lines) {
				if (l.sku.p == p && !o.status.equals("-1")) {
					return true;
				}
			}
		}
		return false;
	}

	boolean grfOpen(Order o) {
		for (Map<String, Object> g : grfs.values()) {
			if (g.get("subOrderNo").equals(o.no) && !"-2".equals(g.get("grfOrderStatus"))) {
				return true;
			}
		}
		return false;
	}

	List<Object> skus(Order o) {
		List<Object> out = new ArrayList<Object>();
		for (Line l : o.lines) {
			out.add(m("orderSkuId", o.no + "-" + l.sku.id, "productId", l.sku.p.id, "productSkuId", l.sku.id,
					"productSkuCode", "SKU" + l.sku.id, "productName", l.sku.p.name, "productImg", s.img(l.sku.p.image),
					"price", money(l.price), "quantity", String.valueOf(l.qty), "deliveryQuantity", String.valueOf(l.qty),
					"subtotal", money(l.price * l.qty), "displaySkuOptions", CatalogHandlers.skuText(l.sku),
					"displayOptions", CatalogHandlers.skuText(l.sku), "discount", "0.00", "gcPaidAmount", "0.00",
					"isOnSale", l.sku.p.listPrice > l.price ? "1" : "0", "isWholesale",
					l.sku.p.tags.contains("wholesale") ? "1" : "0", "itemType", "1", "weight", "0.5"));
		}
		return out;
	}

	String sellers(Order o) {
		StringBuilder sb = new StringBuilder();
		for (Line l : o.lines) {
			String name = s.str(s.find("partners", "partnerId", l.sku.p.partner), "partnerName");
			if (sb.indexOf(name) < 0) {
				sb.append(sb.length() > 0 ? ", " : "").append(name);
			}
		}
		return sb.toString();
	}

	Map<String, Object> listItem(Order o) {
		Map<String, Object> a = o.address;
		return m("orderNo", o.no, "mainOrder", o.no, "orderStatus", o.status, "statusValue", STATUS.get(o.status),
				"shipmentStatus", o.status.equals("1") || o.status.equals("10") ? "1" : "0",
				"paymentStatus", o.paid ? "1" : "0", "isCod", o.cod ? "1" : "0", "paymentMethodId", o.paymentMethodId,
				"paymentTerm", o.paymentTerm,
				"totalAmount", money(total(o)), "total", money(total(o)), "shipping", money(o.shipping),
				"giftcard", money(o.gcPaid), "createTime", o.createTime, "placetime", o.createTime, "customerId", o.userId,
				"name", sellers(o), "FirstName", a.get("firstname"), "LastName", a.get("lastname"),
				"MobileNumber", a.get("telephone"), "CompleteAddress", a.get("address"), "regionId", a.get("regionId"),
				"isConcel", o.status.equals("-1") ? 1 : 0,
				"isShowCancelButton", o.status.equals("0") || o.status.equals("2"),
				"isShowPayButton", o.status.equals("0") && !o.cod,
				"isShowTracking", o.status.equals("1") || o.status.equals("2") || o.status.equals("10"),
				"isShowConfirmButton", o.status.equals("1") || o.status.equals("2"),
				"isShowGrfButton", o.status.equals("10") && !grfOpen(o), "orderSkus", skus(o));
	}

	Map<String, Object> detail(Order o) {
		Map<String, Object> item = listItem(o);
		Map<String, Object> a = o.address;
		String confirm = "";
		for (String[] h : o.history) {
			confirm = h[1].startsWith("Received") ? h[0] : confirm;
		}
		item.putAll(m("salesOrderId", o.no, "confirmTime", confirm, "regionAddress", a.get("regionFullName"),
				"orderAddress", a.get("address"), "paymentTypeDesc",
				s.str(s.find("paymentMethods", "paymentMethodId", o.paymentMethodId), "paymentMethodName"),
				"paymentMethodType", o.cod ? "2" : "1", "shippingCost", money(o.shipping),
				"productCost", money(subtotal(o.lines)), "discount", "0.00", "giftCertificatePaid", money(o.gcPaid),
				"customerUsername", a.get("firstname") + " " + a.get("lastname"), "phoneNumber", a.get("telephone"),
				"sellerShopName", sellers(o), "shippingMethodId", "1", "shippingRateId", "1",
				"statusIocCode", o.status, "cancelReasonMsg", ShopServer.list(s.data.getAsJsonArray("cancelReasons"))));
		return item;
	}

	// ---- returns (GRF) ----

	static final Map<String, String> GRF_STATUS = new LinkedHashMap<String, String>();
	static {
		GRF_STATUS.put("0", "Waiting for you to send the items back");
		GRF_STATUS.put("1", "Items sent back, refund in progress");
		GRF_STATUS.put("-2", "Cancelled");
	}

	int returned(Order o, String skuId) {
		int n = 0;
		for (Map<String, Object> g : grfs.values()) {
			if (g.get("subOrderNo").equals(o.no) && !"-2".equals(g.get("grfOrderStatus"))) {
				for (Object x : (List<?>) g.get("productList")) {
					Map<?, ?> ps = (Map<?, ?>) x;
					n += ps.get("productSkuId").equals(skuId) ? Integer.parseInt((String) ps.get("quantity")) : 0;
				}
			}
		}
		return n;
	}

	void grfStatus(Map<String, Object> g, String status, String remark) {
		g.put("grfOrderStatus", status);
		g.put("grfStatus", Integer.parseInt(status));
		g.put("grfStatusDesc", GRF_STATUS.get(status));
		g.put("operateTime", ShopServer.now());
		g.put("showCancleBtn", status.equals("0"));
		g.put("showInputTrackBtn", status.equals("0"));
		@SuppressWarnings("unchecked")
		List<Object> rec = (List<Object>) g.get("recordList");
		rec.add(0, m("grfStatus", Integer.parseInt(status), "grfStatusDesc", GRF_STATUS.get(status), "remark", remark,
				"createTime", ShopServer.now()));
	}

	Map<String, Object> myGrf(Req r) {
		User u = s.me(r);
		Map<String, Object> g = grfs.get(r.get("grfOrderId"));
		return u == null || g == null || !u.id.equals(g.get("userId")) ? null : g;
	}

	void grfRoutes() {
		s.route("/grf/initGrfApply.html", r -> {
			Order o = mine(r, r.get("subOrderNo"));
			if (o == null || !o.status.equals("10")) {
				return fail("0", "Only completed orders can be returned");
			}
			List<Object> lines = new ArrayList<Object>();
			for (Object x : skus(o)) {
				@SuppressWarnings("unchecked")
				Map<String, Object> sk = (Map<String, Object>) x;
				int left = Integer.parseInt((String) sk.get("quantity")) - returned(o, (String) sk.get("productSkuId"));
				if (left > 0) {
					sk.put("returnQty", String.valueOf(left));
					lines.add(sk);
				}
			}
			List<String> dates = new ArrayList<String>();
			for (int d = 1; d <= 3; d++) {
				dates.add(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + d * 86400000L)));
			}
			Map<String, Object> a = new LinkedHashMap<String, Object>(o.address);
			return ok(m("shopName", sellers(o), "grfReason", ShopServer.list(s.data.getAsJsonArray("grfReasons")),
					"pickUpDate", dates, "grfAddress", a, "orderSkuList", lines, "isCod", o.cod,
					"subOrderId", o.no, "subOrderNo", o.no, "sellerId", o.lines.get(0).sku.p.partner));
		});
		s.route("/grf/saveGrfApply.html", r -> {
			JsonObject d = JsonParser.parseString(r.get("grfDetailInfo")).getAsJsonObject();
			Order o = mine(r, s.str(d, "subOrderNo"));
			if (o == null || !o.status.equals("10")) {
				return fail("0", "Only completed orders can be returned");
			}
			List<Object> lines = new ArrayList<Object>();
			double amount = 0;
			JsonArray items = JsonParser.parseString(r.get("grfProductInfo")).getAsJsonArray();
			for (JsonElement e : items) {
				JsonObject j = e.getAsJsonObject();
				String skuId = s.str(j, "productSkuId");
				int qty = j.has("returnQty") ? j.get("returnQty").getAsInt() : 0;
				Line line = null;
				for (Line l : o.lines) {
					line = l.sku.id.equals(skuId) ? l : line;
				}
				if (line == null || qty < 1 || qty > line.qty - returned(o, skuId)) {
					return fail("0", "Please choose items and quantities from this order");
				}
				amount += line.price * qty;
				Map<String, Object> ps = m("productSkuId", skuId, "productId", line.sku.p.id, "productName",
						line.sku.p.name, "productImg", s.img(line.sku.p.image), "price", money(line.price),
						"quantity", String.valueOf(qty), "returnQty", String.valueOf(qty), "subtotal", money(line.price * qty),
						"displaySkuOptions", CatalogHandlers.skuText(line.sku));
				lines.add(ps);
			}
			if (lines.isEmpty() || s.str(d, "grfReasonType").isEmpty()) {
				return fail("0", "Please choose the items and a reason");
			}
			List<String> pics = new ArrayList<String>();
			for (Upload f : r.files) {
				pics.add(s.store(f, "/files/grf/"));
			}
			String id = s.nextId();
			Map<String, Object> g = m("grfOrderId", id, "grfOrderNo", "RT" + id, "userId", o.userId,
					"subOrderNo", o.no, "shopName", sellers(o), "grfReasonType", s.str(d, "grfReasonType"),
					"grfReasonDesc", s.str(d, "grfReasonDesc"),
					"applyCreateTime", ShopServer.now(), "createTime", ShopServer.now(), "grfTotalAmount", money(amount),
					"gexRecipientName", s.str(d, "userName"), "gexRecipientPhone", s.str(d, "phone"),
					"gexRecipientAddress", s.str(d, "regionFullName") + " " + s.str(d, "detailAddress"),
					"pickUpDate", s.str(d, "pickUpDate"), "imageList", pics, "productList", lines,
					"recordList", new ArrayList<Object>(), "remark", "");
			grfStatus(g, "0", "Return requested");
			grfs.put(id, g);
			return okMsg("Return requested", g);
		});
		s.route("/grf/searchGrfOrders.html", r -> {
			User u = s.me(r);
			if (u == null) {
				return ShopServer.notLoggedIn();
			}
			String st = r.get("grfStatus"), key = (r.get("keyword") + r.get("grfOrderNo")).toLowerCase();
			List<Object> out = new ArrayList<Object>();
			for (Map<String, Object> g : ShopServer.reversed(new ArrayList<Map<String, Object>>(grfs.values()))) {
				String text = (g.get("grfOrderNo") + " " + g.get("subOrderNo") + " " + g.get("productList")).toLowerCase();
				if (u.id.equals(g.get("userId")) && (st.isEmpty() || st.equals("all") || st.equals("2")
						|| st.equals(g.get("grfOrderStatus")) || st.equals("-1") && "-2".equals(g.get("grfOrderStatus")))
						&& text.contains(key)) {
					out.add(g);
				}
			}
			return ok(ShopServer.page(out, r.num("pageSize", 5), r.num("currentPage", 1), "grfOrders"));
		});
		s.route("/grf/grfDetail.html", r -> {
			Map<String, Object> g = myGrf(r);
			return g == null ? fail("0", "No such return") : ok(m("grfOrder", g));
		});
		s.route("/grf/cancelGrfApply.html", r -> {
			Map<String, Object> g = myGrf(r);
			if (g == null || !"0".equals(g.get("grfOrderStatus"))) {
				return fail("0", "This return can no longer be cancelled");
			}
			grfStatus(g, "-2", "Cancelled by the customer");
			return okMsg("Return cancelled", m("grfOrders", java.util.Collections.singletonList(g)));
		});
		s.route("/grf/getShippingMethodList.html", r -> ok(m("shippingMethodList", ShopServer.list(s.data.getAsJsonArray("shippingMethods")))));
		s.route("/grf/saveUserReturnInfo.html", r -> {
			JsonObject j = JsonParser.parseString(r.get("grfReturnInfo")).getAsJsonObject();
			r.p.put("grfOrderId", s.str(j, "grfOrderId"));
			Map<String, Object> g = myGrf(r);
			if (g == null || !"0".equals(g.get("grfOrderStatus"))) {
				return fail("0", "This return does not wait for shipment details");
			}
			if (s.str(j, "userTrackingNo").isEmpty()) {
				return fail("0", "Please enter the tracking number");
			}
			g.put("shippingMethodName", s.str(j, "shippingMethodName"));
			g.put("userTrackingNo", s.str(j, "userTrackingNo"));
			g.put("userShippingFee", s.str(j, "userShippingFee"));
			if (!r.files.isEmpty()) {
				g.put("shipmentImage", s.store(r.files.get(0), "/files/grf/"));
			}
			grfStatus(g, "1", "Sent back with " + s.str(j, "shippingMethodName") + ", " + s.str(j, "userTrackingNo"));
			return okMsg("Shipment details saved", g);
		});
	}
}
