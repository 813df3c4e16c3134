/*
 * Wraps a caller's callback for one API request and passes start and failure events straight
 * through. Each response body first goes to checkAndRefreshToken with this object as resend. If no
 * refresh was started, string callbacks get the raw body and others get a parsed BaseRet.
 */
package com.dalvolor.api.apiImpl;

import android.content.Context;

import com.dalvolor.api.model.BaseRet;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Call;

final class ApiRequestCallback extends com.dalvolor.api.http.StringCallback implements Runnable {
    final Context context;
    final ApiUrl url;
    final Map params;
    final com.b.a.a.b.a_2 callback;
    /**
     * cx goes to the superclass, while context is kept for the token check, the network toast and
     * resends.
     */
    ApiRequestCallback(Context cx,Context context,ApiUrl url,Map params,com.b.a.a.b.a_2 cb){
        super(cx);
        this.context = context;
        this.url = url;
        this.params = params;
        this.callback = cb;
    }
    @Override
    public void a() {
        super.a();
        if (callback != null) {
            callback.a();
        }
    }
    @Override
    public void a(String data) {
        super.a(data);
        if (ApiClient.checkAndRefreshToken(context,data,this)){
            if (callback != null) {
                // String callbacks receive the body untouched and skip parsing.
                if (callback instanceof com.dalvolor.api.http.SimpleStringCallback || callback instanceof com.dalvolor.api.http.StringCallback) {
                    callback.a(data);
                } else {
                    final Type ty = new ApiRequestCallbackType(this).getType();
                    // The body must be JSON that Gson can map onto BaseRet, and setHtml keeps the
                    // raw text beside the parsed fields.
                    BaseRet br = (BaseRet) new Gson().fromJson(data,ty);
                    br.setHtml(data);
                    callback.a(br);
                }
            }
        }
    }
    // Called once the token refresh has answered: the same request is sent again.
    @Override
    public void run() {
        // This builds a fresh wrapper with the same url, params and callback, so another token
        // error on the resend can start another refresh.
        ApiClient.request(context,url,params,callback);
    }
    @Override
    public void a(Request request) {
        super.a(request);
        ApiClient.checkNetwork(context,params);
    }

    @Override
    public void a(Call call, Exception e) {
        super.a(call,e);
        if (callback != null) {
            callback.a(call, e);
        }
    }
}
