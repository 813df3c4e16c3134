package ph.norsatra.utils;

import android.content.Context;

/**
 * Filter values of the goods lists (brand, price range, sort), kept in the "config" preferences
 * file beside the session values of manager.AppConfig.
 */
public class PrefsHelper {

	public static void putString(Context context, String key, String value) {
		// commit writes synchronously and blocks the calling thread until the file is saved.
		context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static String getString2(Context context, String key, String defValue) {
		// defValue comes back only when the key has never been stored.
		return context.getSharedPreferences("config", Context.MODE_PRIVATE).getString(key, defValue);
	}
}
