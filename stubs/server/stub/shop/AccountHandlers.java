// Stand-in for the shop's web server: sign-in, registration, password, profile and avatar,
// shipping addresses, wishlist, gift cards, referral codes and feedback.
package stub.shop;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stub.shop.ShopServer.Handler;
import stub.shop.ShopServer.Product;
import stub.shop.ShopServer.Req;
import stub.shop.ShopServer.Sku;
import stub.shop.ShopServer.Upload;
import stub.shop.ShopServer.User;

import static stub.shop.ShopServer.fail;
import static stub.shop.ShopServer.m;
import static stub.shop.ShopServer.ok;
import static stub.shop.ShopServer.okMsg;

class AccountHandlers {
	static class GiftCard {
		String id, no, start, end, desc, orderNoInUse = "";
		double amount, remained;
	}

	final ShopServer s;
	final Map<String, Map<String, Object>> addresses = new LinkedHashMap<String, Map<String, Object>>();
	final List<String[]> favorites = new ArrayList<String[]>(); // {favoriteId, userId, productSkuId}
	final Map<String, List<GiftCard>> giftCards = new LinkedHashMap<String, List<GiftCard>>();
	final List<String> resetRequests = new ArrayList<String>();

	AccountHandlers(final ShopServer s) {
		this.s = s;
		s.route("/login.html", r -> {
			User u = s.byEmail(r.get("userName"));
			if (u == null || u.password.isEmpty() || !u.password.equalsIgnoreCase(r.get("password"))) {
				return fail("0", "Incorrect e-mail or password");
			}
			return signedIn(u, "Signed in");
		});
		s.route("/register/thirdPartyLogin.html", r -> {
			if (r.get("email").isEmpty() || r.get("idToken").isEmpty()) {
				return fail("0", "The social account gave no e-mail");
			}
			User u = s.byEmail(r.get("email"));
			if (u == null) {
				u = newUser(r.get("email"), "", r.get("firstName"), r.get("lastName"));
			}
			return signedIn(u, "Signed in");
		});
		s.route("/register/submit.html", r -> register(r));
		s.route("/loginOut.html", r -> {
			User u = s.me(r);
			for (User x : s.users.values()) {
				if (u == null && x.token != null && !r.get("appKey").isEmpty() && r.get("appKey").equals(x.appKey)) {
					u = x;
				}
			}
			if (u != null) {
				u.token = null;
				u.refresh = null;
			}
			if (s.lastUser == u) {
				s.lastUser = null;
			}
			return okMsg("Signed out", "");
		});
		s.route("/indexPage/resetPassword.html", r -> {
			if (s.byEmail(r.get("email")) == null) {
				return fail("0", "No account uses this e-mail");
			}
			resetRequests.add(r.get("email"));
			return okMsg("A link to reset your password was sent to " + r.get("email"), "");
		});
		s.route("/account/appUser.html", r -> {
			User u = s.me(r);
			return u == null ? ShopServer.notLoggedIn() : ok(profile(u));
		});
		s.route("/account/updateAppUser.html", r -> {
			JsonObject j = JsonParser.parseString(r.get("jsonAppUser")).getAsJsonObject();
			User u = s.users.get(s.str(j, "appUserId"));
			if (u == null || u.token == null) {
				return ShopServer.notLoggedIn();
			}
			if (j.has("firstName")) u.firstName = s.str(j, "firstName");
			if (j.has("lastName")) u.lastName = s.str(j, "lastName");
			if (j.has("telePhone")) u.phone = s.str(j, "telePhone");
			if (j.has("gender")) u.gender = s.str(j, "gender");
			return okMsg("Saved", profile(u));
		});
		s.route("/account/changePassword.html", r -> {
			User u = s.me(r);
			if (u == null) {
				return ShopServer.notLoggedIn();
			}
			if (!u.password.equalsIgnoreCase(r.get("oldPassword"))) {
				return fail("0", "The old password is wrong");
			}
			if (r.get("newPassword").isEmpty()) {
				return fail("0", "Please enter a new password");
			}
			u.password = r.get("newPassword");
			return okMsg("Password changed", "");
		});
		s.route("/account/uploadIcon.html", r -> {
			User u = s.me(r);
			if (u == null) {
				return ShopServer.notLoggedIn();
			}
			if (r.files.isEmpty()) {
				return fail("0", "No picture received");
			}
			u.icon = s.store(r.files.get(0), "/files/icon/");
			return okMsg("Picture saved", m("icon", u.icon));
		});
		s.route("/account/shippingAddress.html", r -> {
			User u = s.me(r);
			return u == null ? ShopServer.notLoggedIn() : ok(addressesOf(u));
		});
		s.route("/account/saveShippingAddress.html", r -> {
			JsonObject j = JsonParser.parseString(r.get("jsonAddress")).getAsJsonObject();
			r.p.put("appuserId", s.str(j, "appuserId"));
			User u = s.me(r);
			if (u == null) {
				return ShopServer.notLoggedIn();
			}
			Map<String, Object> a = saveAddress(u, j);
			return a == null ? fail("0", "Please fill in name, phone, region and address") : okMsg("Address saved", a);
		});
		s.route("/account/deleteShippingAddress.html", r -> {
			Map<String, Object> a = addresses.remove(r.get("addressId"));
			if (a == null) {
				return fail("0", "No such address");
			}
			List<Map<String, Object>> left = addressesOf(s.users.get((String) a.get("appuserId")));
			if ("1".equals(a.get("isDefaultShippingAddress")) && !left.isEmpty()) {
				left.get(0).put("isDefaultShippingAddress", "1");
			}
			return okMsg("Address deleted", "");
		});
		s.route("/account/setDefaultShippingAddress.html", r -> {
			User u = s.me(r);
			if (u == null) {
				return ShopServer.notLoggedIn();
			}
			Map<String, Object> a = addresses.get(r.get("addressId"));
			if (a == null || !u.id.equals(a.get("appuserId"))) {
				return fail("0", "No such address");
			}
			makeDefault(u, a);
			return okMsg("Default address set", a);
		});
		s.route("/account/addWishList.html", r -> {
			User u = s.me(r);
			if (u == null) {
				return ShopServer.notLoggedIn();
			}
			Sku k = s.skus.get(r.get("productSkuId"));
			if (k == null) {
				return fail("0", "No such item");
			}
			if (favoriteOf(u, k.p) != null) {
				return okMsg("Already in your wishlist", "");
			}
			favorites.add(new String[] {s.nextId(), u.id, k.id});
			return okMsg("Added to your wishlist", "");
		});
		s.route("/account/wishList.html", r -> {
			User u = s.me(r);
			if (u == null) {
				return ShopServer.notLoggedIn();
			}
			List<Object> list = new ArrayList<Object>();
			for (String[] f : ShopServer.reversed(favorites)) {
				if (f[1].equals(u.id)) {
					Map<String, Object> g = s.catalog.goods(s.skus.get(f[2]).p);
					g.put("favoriteId", f[0]);
					g.put("defaultProductSkuId", f[2]);
					list.add(g);
				}
			}
			return ok(ShopServer.page(list, r.num("pageSize", 5), r.num("currentPage", 1), "list"));
		});
		s.route("/account/dellWishList.html", r -> {
			for (String[] f : favorites) {
				if (f[0].equals(r.get("favoriteId"))) {
					favorites.remove(f);
					return okMsg("Removed from your wishlist", "");
				}
			}
			return fail("0", "No such wishlist item");
		});
		s.route("/account/myGiftCard.html", r -> {
			User u = s.me(r);
			if (u == null) {
				return ShopServer.notLoggedIn();
			}
			List<Object> list = new ArrayList<Object>();
			for (GiftCard g : giftCards.get(u.id)) {
				if ((r.get("giftStatus").isEmpty() || r.get("giftStatus").equals(status(g)))
						&& g.no.contains(r.get("searchGiftNo"))) {
					list.add(giftCard(g));
				}
			}
			return ok(ShopServer.page(list, r.num("pageSize", 5), r.num("currentPage", 1), "giftCartificate"));
		});
		s.route("/account/getReferral.html", r -> {
			User u = s.me(r);
			if (u == null) {
				return ShopServer.notLoggedIn();
			}
			User f = s.users.get(u.referredBy);
			return ok(m("referralCode", u.referralCode, "referralUrl", s.abs("/register.html?referralCode=" + u.referralCode),
					"refFriendName", f == null ? "" : f.firstName + " " + f.lastName, "friendCount", referred(u)));
		});
		s.route("/account/saveReferral.html", r -> {
			User u = s.me(r);
			if (u == null) {
				return ShopServer.notLoggedIn();
			}
			User f = byReferral(r.get("friendCode"));
			if (f == null || f == u) {
				return fail("0", "This referral code is not valid");
			}
			if (!u.referredBy.isEmpty()) {
				return fail("0", "You already entered a friend's code");
			}
			u.referredBy = f.id;
			// The app shows the reply's msg as the friend's name.
			return okMsg(f.firstName + " " + f.lastName, m("refFriendName", f.firstName + " " + f.lastName));
		});
		s.route("/mobile/feedbacks.html", r -> {
			User me = s.me(r);
			if (me == null) {
				return ShopServer.notLoggedIn();
			}
			if (me.tokenExpires < System.currentTimeMillis()) {
				return ShopServer.tokenExpired();
			}
			if (r.get("suggestion").isEmpty()) {
				return fail("0", "Please write your feedback");
			}
			List<String> pics = new ArrayList<String>();
			for (Upload f : r.files) {
				pics.add(s.store(f, "/files/feedback/"));
			}
			s.feedbacks.add(m("customerEmail", r.get("customerEmail"), "suggestion", r.get("suggestion"),
					"suggestionType", r.get("suggestionType"), "userId", r.get("userId"), "osType", r.get("osType"),
					"pictures", pics, "createTime", ShopServer.now()));
			return okMsg("Thank you for your feedback", "");
		});
	}

	User newUser(String email, String password, String first, String last) {
		User u = new User();
		u.id = s.nextId();
		u.email = email;
		u.password = password;
		u.firstName = first;
		u.lastName = last;
		u.referralCode = "REF" + u.id;
		s.users.put(u.id, u);
		List<GiftCard> cards = new ArrayList<GiftCard>();
		for (JsonElement e : s.data.getAsJsonArray("giftCards")) {
			JsonObject o = e.getAsJsonObject();
			GiftCard g = new GiftCard();
			g.id = s.nextId();
			g.no = o.get("giftCertificateNo").getAsString() + "-" + u.id;
			g.amount = g.remained = o.get("giftCertAmt").getAsDouble();
			g.start = o.get("startDate").getAsString();
			g.end = o.get("endDate").getAsString();
			g.desc = o.get("desc").getAsString();
			cards.add(g);
		}
		giftCards.put(u.id, cards);
		return u;
	}

	Map<String, Object> account(User u) {
		return m("appUserId", u.id, "userName", u.email, "email", u.email, "firstName", u.firstName,
				"lastName", u.lastName, "lastLoginTime", u.lastLogin, "icon", u.icon);
	}

	/** Starts a session; the reply has the envelope and, for LoginResultHandler, account/token/refreshToken on top. */
	Map<String, Object> signedIn(User u, String msg) {
		u.lastLogin = ShopServer.now();
		u.token = "T" + UUID.randomUUID().toString().replace("-", "");
		u.refresh = "R" + UUID.randomUUID().toString().replace("-", "");
		u.tokenExpires = System.currentTimeMillis() + 7200 * 1000L;
		s.lastUser = u;
		s.orders.mergeGuestCart(u);
		String account = ShopServer.GSON.toJson(account(u));
		Map<String, Object> out = okMsg(msg, m("token", u.token, "refreshToken", u.refresh, "account", account));
		out.put("account", account);
		out.put("token", u.token);
		out.put("refreshToken", u.refresh);
		return out;
	}

	Map<String, Object> register(Req r) {
		// The sign-in screen's fragment (no deviceType) reads top-level keys and takes "code" as an error.
		boolean topLevel = !r.has("deviceType");
		String error = null;
		if (!r.get("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
			error = "Please enter a valid e-mail";
		} else if (r.get("password").isEmpty() || r.get("firstName").isEmpty()) {
			error = "Please fill in your name and password";
		} else if (s.byEmail(r.get("email")) != null) {
			error = "This e-mail is already registered";
		} else if (!r.get("referralCode").isEmpty() && byReferral(r.get("referralCode")) == null) {
			error = "This referral code is not valid";
		}
		if (error != null) {
			return fail("0", error);
		}
		User u = newUser(r.get("email"), r.get("password"), r.get("firstName"), r.get("lastName"));
		if (!r.get("referralCode").isEmpty()) {
			u.referredBy = byReferral(r.get("referralCode")).id;
		}
		Map<String, Object> out = signedIn(u, "Welcome, " + u.firstName);
		if (topLevel) {
			out.remove("code");
			out.remove("body");
		}
		return out;
	}

	Map<String, Object> profile(User u) {
		return m("appUserId", u.id, "email", u.email, "firstName", u.firstName, "lastName", u.lastName,
				"telePhone", u.phone, "gender", u.gender, "icon", u.icon);
	}

	User byReferral(String code) {
		for (User u : s.users.values()) {
			if (u.referralCode.equalsIgnoreCase(code)) {
				return u;
			}
		}
		return null;
	}

	int referred(User u) {
		int n = 0;
		for (User x : s.users.values()) {
			if (x.referredBy.equals(u.id)) {
				n++;
			}
		}
		return n;
	}

	List<Map<String, Object>> addressesOf(User u) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> a : addresses.values()) {
			if (u != null && u.id.equals(a.get("appuserId"))) {
				out.add(a);
			}
		}
		return out;
	}

	Map<String, Object> defaultAddress(User u) {
		List<Map<String, Object>> all = addressesOf(u);
		for (Map<String, Object> a : all) {
			if ("1".equals(a.get("isDefaultShippingAddress"))) {
				return a;
			}
		}
		return all.isEmpty() ? null : all.get(0);
	}

	void makeDefault(User u, Map<String, Object> a) {
		for (Map<String, Object> x : addressesOf(u)) {
			x.put("isDefaultShippingAddress", "0");
		}
		a.put("isDefaultShippingAddress", "1");
	}

	/** Adds or (with a known addressId) updates an address from its JSON form. */
	Map<String, Object> saveAddress(User u, JsonObject j) {
		String[] keys = {"firstname", "lastname", "telephone", "email", "address", "regionId", "regionFullName",
				"zip", "addressType", "isDefaultShippingAddress", "city"};
		Map<String, Object> a = addresses.get(s.str(j, "addressId"));
		if (a == null || !u.id.equals(a.get("appuserId"))) {
			if (s.str(j, "firstname").isEmpty() || s.str(j, "telephone").isEmpty() || s.str(j, "address").isEmpty()) {
				return null;
			}
			a = m("addressId", s.nextId(), "appuserId", u.id, "email", u.email, "city", "", "zip", "",
					"addressType", "1", "isDefaultShippingAddress", "0", "isOldAddress", false);
		}
		for (String k : keys) {
			if (j.has(k) && !j.get(k).isJsonNull()) {
				a.put(k, j.get(k).getAsString());
			}
		}
		a.put("detailAddress", a.get("address"));
		a.put("phoneNumber", a.get("telephone"));
		boolean first = addressesOf(u).isEmpty();
		addresses.put((String) a.get("addressId"), a);
		if (first || "1".equals(a.get("isDefaultShippingAddress"))) {
			makeDefault(u, a);
		}
		return a;
	}

	String[] favoriteOf(User u, Product p) {
		for (String[] f : favorites) {
			if (f[1].equals(u.id) && s.skus.get(f[2]).p == p) {
				return f;
			}
		}
		return null;
	}

	int wishCount(Product p) {
		int n = 0;
		for (String[] f : favorites) {
			n += s.skus.get(f[2]).p == p ? 1 : 0;
		}
		return n;
	}

	/** 1 = usable, 2 = used up, 3 = expired. */
	static String status(GiftCard g) {
		if (g.end.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0) {
			return "3";
		}
		return g.remained <= 0 ? "2" : "1";
	}

	Map<String, Object> giftCard(GiftCard g) {
		return m("giftCertificateId", g.id, "giftCertificateNo", g.no, "startDate", g.start, "endDate", g.end,
				"expireTime", g.end, "giftCertAmt", ShopServer.money(g.amount), "remainedAmt", ShopServer.money(g.remained),
				"desc", g.desc, "orderNoInUse", g.orderNoInUse, "giftStatus", status(g));
	}

	GiftCard giftCardNo(User u, String no) {
		for (GiftCard g : giftCards.get(u.id)) {
			if (g.no.equalsIgnoreCase(no)) {
				return g;
			}
		}
		return null;
	}
}
