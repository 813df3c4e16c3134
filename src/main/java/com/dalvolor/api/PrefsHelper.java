package com.dalvolor.api;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads values such as the stored access and refresh tokens from the app's default preferences.
 */
public class PrefsHelper {
    /**
     * Reads the app's default shared preferences; returns defValue when the key is not stored.
     */
    public static String getString(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }
}
