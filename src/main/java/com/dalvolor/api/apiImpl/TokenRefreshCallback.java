package com.dalvolor.api.apiImpl;

import android.content.Context;

import okhttp3.Call;

/**
 * Receives the token refresh response; the body is ignored here, so nothing is stored from it in
 * this class.
 */
final class TokenRefreshCallback extends com.dalvolor.api.http.SimpleStringCallback{
    TokenRefreshCallback(Context context) {
        super(context);
    }
    @Override
    public void a() {
        super.a();
    }
    @Override
    public void a(String data) {
    }

    @Override
    public void a(Call call, Exception e) {
        super.a(call,e);
    }
}
