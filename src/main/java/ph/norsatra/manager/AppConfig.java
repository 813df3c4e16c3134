/*
 * Static getters and setters over a private preferences file named "config", holding login state,
 * user profile fields, tokens, flags, counters and the current product id. Every setter commits
 * its change at once, and each getter falls back to a fixed default when its key is absent.
 * setToken and setRefreshToken also write to the app's default preferences, which is a separate
 * store from "config". LinkWebViewClient calls setProductId right before it opens the goods detail
 * screen.
 */
package ph.norsatra.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ph.norsatra.application.AppContext;

/**
 * 系统设置
 */
public class AppConfig {
	/**
	 * Taken once from AppContext.getInstance() when the class is first loaded; every preferences
	 * call in this class goes through this one context.
	 */
	private static final Context context = AppContext.getInstance();
	private static final String SearchModel_Config    = "SearchModel";// 存储搜索Model

	private static final String SHOW_UPDATA_HINT_Config = "show_updata_hint";

	private static final String Message_Count_Config = "message_count";

	private static final String Banner_Adv_Config = "show_banner_adv";
	private static final String CartNum = "CartNum";

	/**
	 * These strings are the names stored in the file; renaming one leaves values saved earlier
	 * under the old name unread.
	 */
	private static final String DEVICEID="DeviceId";
	private static final String T0KEN="T0ken";
	private static final String ISLOGIN="IsLogin";
	private static final String USERNAME= "username";
	private static final String PASSWORD= "password";
	private static final String NAME= "name";
	private static final String EMAIL= "email";
	private static final String USERID= "userId";
	private static final String SESSIONID= "SessionId";
	private static final String USERICON_URL = "UserIcon_Url";
	private static final String LOGIN_Time= "LoginTime";
	private static final String REMEMBER_USERNAME= "RememberUserName";
	private static final String PRODUCTID = "productId";

	/**
	 * Looked up on every call, but Android returns the same cached SharedPreferences object for a
	 * given name within a process, so repeated calls cost little.
	 */
	private static SharedPreferences getInfo() {
		return context.getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	/**
	 * A null Boolean here is unboxed for putBoolean and throws NullPointerException.
	 */
	public static void setSearchModel(Boolean search_model) {
		getInfo().edit().putBoolean(SearchModel_Config, search_model)
				.commit();
	}

	public static Boolean getSearchModel() {
		return getInfo().getBoolean(SearchModel_Config, false);
	}

	public static void setShowUpdataHint(Boolean show_updata_hint) {
		getInfo().edit().putBoolean(SHOW_UPDATA_HINT_Config, show_updata_hint)
				.commit();
	}

	public static Boolean getShowUpdataHint() {
		// Defaults to true, unlike the other flags, so the update hint shows until it is switched
		// off.
		return getInfo().getBoolean(SHOW_UPDATA_HINT_Config, true);
	}

	public static void setMessageCount(Integer message_count) {
		getInfo().edit().putInt(Message_Count_Config, message_count).commit();
	}

	public static Integer getMessageCount() {
        return getInfo().getInt(Message_Count_Config, 0);
	}

	public static void setShowBannerAdv(String show_banner_adv) {
		getInfo().edit().putString(Banner_Adv_Config, show_banner_adv).commit();
	}

	public static String getShowBannerAdv() {
		return getInfo().getString(Banner_Adv_Config, "");
	}

    public static void setCartNum(String cartnum) {
        getInfo().edit().putString(CartNum, cartnum).commit();
    }

    public static String getCartNum() {
        // Defaults to the string "0", so a fresh install reads as a zero count rather than an
        // empty string.
        return getInfo().getString(CartNum, "0");
    }

	public static void setDeviceId(String deviceid) {
		getInfo().edit().putString(DEVICEID, deviceid).commit();
	}

	public static String getDeviceId() {
		return getInfo().getString(DEVICEID, "");
	}

	public static void setIsLogin(Boolean islogin) {
		getInfo().edit().putBoolean(ISLOGIN, islogin).commit();
	}

	public static Boolean getIsLogin() {
		return getInfo().getBoolean(ISLOGIN, false);
	}

	public static void setUsername(String username) {
		getInfo().edit().putString(USERNAME, username).commit();
	}

	public static String getUsername() {
		return getInfo().getString(USERNAME, "");
	}

	public static void setName(String name) {
		getInfo().edit().putString(NAME, name).commit();
	}

	public static String getName() {
		return getInfo().getString(NAME, "");
	}

	public static void setEmail(String email) {
		getInfo().edit().putString(EMAIL, email).commit();
	}

	public static String getEmail() {
		return getInfo().getString(EMAIL, "");
	}

	public static void setLoginTime(String lastlogin) {
		getInfo().edit().putString(LOGIN_Time, lastlogin).commit();
	}

	public static void setPassword(String password) {
		// The password is not kept on the device; any value saved earlier is cleared.
		getInfo().edit().remove(PASSWORD).commit();
	}

	public static void setUserId(String userId) {
		getInfo().edit().putString(USERID, userId).commit();
	}

	public static String getUserId() {
		// Gives the stored id only while IsLogin is true; after setIsLogin(false) it returns ""
		// even though the id is still in the file.
		return getIsLogin()?getInfo().getString(USERID, ""):"";
	}

	public static void setSessionId(String sessionid) {
		getInfo().edit().putString(SESSIONID, sessionid).commit();
	}

	public static String getSessionId() {
		return getInfo().getString(SESSIONID, "");
	}

	public static void setToken(String t0ken) {
		// commit() writes synchronously, so both stores hold the new token before this method
		// returns.
		getInfo().edit().putString(T0KEN, t0ken).commit();
		// com.dalvolor.api.ApiClient's token refresh reads the tokens from the running Application's
		// default preferences (a test host replaces the Application that context was taken from).
		PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance()).edit().putString("c_access_token", t0ken).commit();
	}

	public static void setRefreshToken(String refreshToken) {
		PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance()).edit().putString("c_refresh_token", refreshToken).commit();
	}

	/**
	 * Reads only the "config" copy written by setToken, not the c_access_token entry in the
	 * default preferences.
	 */
	public static String getToken() {
		return getInfo().getString(T0KEN, "");
	}

	public static void setRememberUserName(String lastlogin) {
		getInfo().edit().putString(REMEMBER_USERNAME, lastlogin).commit();
	}

	public static String getRememberUserName() {
		return getInfo().getString(REMEMBER_USERNAME, "");
	}

	public static void setUserIconUrl(String userIconUrl) {
		getInfo().edit().putString(USERICON_URL, userIconUrl).commit();
	}

	public static String getUserIconUrl() {
		return getInfo().getString(USERICON_URL, "");
	}

	public static String getProductId() {
		return getInfo().getString(PRODUCTID, "");
	}

	/**
	 * Overwrites the previous id; only one current product id is kept.
	 */
	public static void setProductId(String productId) {
		getInfo().edit().putString(PRODUCTID, productId).commit();
	}

}
