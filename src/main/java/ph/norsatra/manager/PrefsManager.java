/*
 * Singleton wrapper over the private preferences file "zcf.config", which is separate from the
 * "config" file used by AppConfig. It saves and reads boolean flags under keys the caller
 * supplies.
 */
package ph.norsatra.manager;

import android.content.Context;
import android.content.SharedPreferences;

import ph.norsatra.application.AppContext;

public class PrefsManager {
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	public static PrefsManager getInstance() {
		return InstanceHolder.instance;
	}

	PrefsManager() {
		prefs = AppContext.getInstance().getSharedPreferences("zcf.config", Context.MODE_PRIVATE);
		// One editor is kept for the object's lifetime and reused by each saveBoolean, which
		// commits immediately.
		editor = prefs.edit();
	}

	public void saveBoolean(String key, boolean value) {
		editor.putBoolean(key, value).commit();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}
}
