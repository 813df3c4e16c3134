package com.dalvolor.api.apiImpl;

import android.content.Context;
import android.preference.PreferenceManager;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * Receives the token refresh response; nothing is stored from its body. A refused refresh token
 * is dropped, and the original request is sent again with resend once the refresh has answered.
 */
final class TokenRefreshCallback extends com.dalvolor.api.http.SimpleStringCallback{
    final Runnable resend;
    TokenRefreshCallback(Context context,Runnable resend) {
        super(context);
        this.resend = resend;
    }
    @Override
    public void a() {
        super.a();
        resend.run();
    }
    @Override
    public void a(String data) {
        try {
            if (new JSONObject(data).optInt("errcode", -1) == 0) {
                return;
            }
        } catch (Exception e) {}
        // Without a refresh token the resent request's token error goes to its caller.
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("c_refresh_token").commit();
    }

    @Override
    public void a(Call call, Exception e) {
        super.a(call,e);
    }
}
