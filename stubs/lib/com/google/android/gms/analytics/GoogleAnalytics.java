// Stand-in for Google Analytics (com.google.android.gms.analytics, not served by any registry):
// hands out a Tracker that sends nothing anywhere.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /**
     * configResId is ignored here; the real one reads the tracker settings from it.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
