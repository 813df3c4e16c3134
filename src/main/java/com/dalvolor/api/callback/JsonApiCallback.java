package com.dalvolor.api.callback;

import android.content.Context;

import com.dalvolor.api.http.StringCallback;

/**
 * Hands the JSON reply text to onSuccess.
 */
public class JsonApiCallback extends StringCallback {
    public JsonApiCallback(Context context) {
        super(context);
    }

    @Override
    public void a(String data) {
        super.a(data);
        onSuccess(data);
    }

    public void onSuccess(String json) {
    }
}
