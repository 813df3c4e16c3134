// Stand-in for Google Analytics (com.google.android.gms.analytics, not served by any registry):
// a hit is only logged, never sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    public void send(Map<String, String> params) {
        Log.d("Tracker", "hit " + params);
    }
}
