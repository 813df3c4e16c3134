/*
 * Handles file uploads the way ApiRequestCallback handles plain requests, passing start and
 * failure events to the caller's callback. Each response goes to checkAndRefreshToken with this
 * object as resend, and if no refresh starts it reaches string callbacks as text and others as a
 * parsed BaseRet. Path, params and the original file list are kept so run() can repeat the upload.
 */
package com.dalvolor.api.apiImpl;

import android.content.Context;

import com.dalvolor.api.model.BaseRet;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Call;

final class FileUploadCallback extends com.dalvolor.api.http.StringCallback implements Runnable {
    final Context context;
    final String path;
    final Map params;
    final List files;
    final com.b.a.a.b.a_2 callback;
    /**
     * cx goes to the superclass, while context is kept for the token check and the resend.
     */
    FileUploadCallback(Context cx,Context context,String mPath,Map params,List files,com.b.a.a.b.a_2 cb) {
        super(cx);
        this.context = context;
        this.path = mPath;
        this.params = params;
        this.files = files;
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
                if (callback instanceof com.dalvolor.api.http.SimpleStringCallback || callback instanceof com.dalvolor.api.http.StringCallback) {
                    callback.a(data);
                } else {
                    // Gson needs the body as JSON that matches BaseRet, and setHtml keeps the raw
                    // text as well.
                    final Type ty = new FileUploadCallbackType(this).getType();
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
        // upload checks the list again, so files deleted since the first attempt are left out of
        // the resend.
        ApiClient.upload(context,path,params,files,callback);
    }
    @Override
    public void a(Request request) {
        super.a(request);
        // checkNetwork shows a toast when offline, and nothing here cancels the upload.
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
