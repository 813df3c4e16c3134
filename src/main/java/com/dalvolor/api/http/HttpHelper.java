/*
 * Builds an OkHttp POST, either as an urlencoded form from a string map or as a multipart body of
 * text fields and files, and hands it to send. send enqueues the call on OkHttp's own threads and
 * posts each callback step to the main looper, so the callback object is only touched on the UI
 * thread. For each request the order is a(request) first, then a(body) for a 2xx reply or a(call,
 * exception) for a network error, a body read error or any other status, and a() last.
 */
package com.dalvolor.api.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.b.a.a.b.a_2;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends requests with OkHttp and tells the callback, on the main thread, before the request,
 * then the reply text or the error, then after.
 */
public class HttpHelper {
    /**
     * One client shared by every request, so OkHttp reuses its connection pool and dispatcher
     * threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /** POST of params as an urlencoded form. */
    public static void request(Context context, String url, Map<String, String> params, a_2<String> cb) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is sent as an empty field, and a null params map gives an empty
                // form.
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        send(new Request.Builder().url(url).post(form.build()).build(), cb);
    }

    /** multipart/form-data POST: the text fields, then each file as part "file" named by its key. */
    public static void upload(Context context, String url, Map<String, String> params, Map<String, File> files, a_2<String> cb) {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        for (Map.Entry<String, File> entry : files.entrySet()) {
            // The part's content type is application/octet-stream whatever the file holds.
            multipart.addFormDataPart("file", entry.getKey(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), entry.getValue()));
        }
        send(new Request.Builder().url(url).post(multipart.build()).build(), cb);
    }

    private static void send(final Request request, final a_2<String> cb) {
        // Handler bound to the main looper, so each step posted through it runs on the UI thread
        // in the order it was posted.
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                // This step is posted before enqueue, so it is queued ahead of any reply step
                // posted later.
                cb.a(request);
            }
        });
        final Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        cb.a(call, e);
                        cb.a();
                    }
                });
            }

            @Override
            public void onResponse(Call c, Response response) {
                final int code = response.code();
                final String body;
                try {
                    // The whole body is read here on OkHttp's worker thread, which keeps network
                    // reads off the main thread; only the finished string crosses over.
                    body = response.body().string();
                } catch (IOException e) {
                    // A failed body read takes the failure path, so the callback still gets
                    // a(call, e) and then a().
                    onFailure(call, e);
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only 2xx counts as success. A 404, for example, becomes an IOException
                        // whose message ends in "404", and that reply's body is dropped.
                        if (code >= 200 && code < 300) {
                            cb.a(body);
                        } else {
                            cb.a(call, new IOException("request failed, response's code is : " + code));
                        }
                        // Runs after either branch, so each reply ends with one call to a().
                        cb.a();
                    }
                });
            }
        });
    }
}
