package com.dalvolor.api.callback;

import android.content.Context;

import com.dalvolor.api.http.StringCallback;

/**
 * Hands the reply text to onResponse, which by default passes it on to onSuccess.
 */
public class ResponseCallback extends StringCallback {
    public ResponseCallback(Context context) {
        super(context);
    }

    @Override
    public void a(String data) {
        // The superclass handling runs first; only then is onResponse called with the same text.
        super.a(data);
        onResponse(data);
    }

    public void onResponse(String response) {
        onSuccess(response);
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void onSuccess(String response) {
    }
}
