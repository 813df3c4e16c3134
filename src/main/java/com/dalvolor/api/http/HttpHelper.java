package com.dalvolor.api.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.b.a.a.b.a_2;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.au;
import okhttp3.h;

/**
 * Sends requests with OkHttp and tells the callback, on the main thread, before the request,
 * then the reply text or the error, then after.
 */
public class HttpHelper {
    private static final OkHttpClient client = new OkHttpClient();

    /** POST of params as an urlencoded form. */
    public static void request(Context context, String url, Map<String, String> params, a_2<String> cb) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        send(new Request.Builder().url(url).post(form.build()).build(), cb);
    }

    /** multipart/form-data POST: the text fields, then each file as part "file" named by its key. */
    public static void upload(Context context, String url, Map<String, String> params, Map<String, File> files, a_2<String> cb) {
        MultipartBuilder multipart = new MultipartBuilder().type(MultipartBuilder.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        for (Map.Entry<String, File> entry : files.entrySet()) {
            multipart.addFormDataPart("file", entry.getKey(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), entry.getValue()));
        }
        send(new Request.Builder().url(url).post(multipart.build()).build(), cb);
    }

    private static void send(final Request request, final a_2<String> cb) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                cb.a(new au(request));
            }
        });
        final Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request req, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        cb.a(new h(call), e);
                        cb.a();
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                final int code = response.code();
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(response.request(), e);
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code >= 200 && code < 300) {
                            cb.a(body);
                        } else {
                            cb.a(new h(call), new IOException("request failed, response's code is : " + code));
                        }
                        cb.a();
                    }
                });
            }
        });
    }
}
