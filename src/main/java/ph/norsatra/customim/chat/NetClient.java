/*
 * Sends multipart uploads through one shared OkHttpClient and returns their results on the main
 * thread. upload builds a form from the given fields and one file and enqueues it. NetCallback
 * reports back through deliverSuccess or deliverFailure, which post SuccessTask or FailureTask to
 * the main looper, so ResultCallback methods run on the UI thread. Cookies set by servers are kept
 * across requests for the life of the singleton.
 */
package ph.norsatra.customim.chat;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * 通用网络请求客户端
 *
 */
public class NetClient {

    private static NetClient instance;
    private OkHttpClient client;
    private com.google.gson.Gson gson;
    private Handler mainHandler;

    private Map<String, String> defaultParams = new HashMap<>();

    private NetClient() {
        client = new OkHttpClient();
        // A null store argument gives an in-memory cookie store. ACCEPT_ORIGINAL_SERVER keeps only
        // cookies whose domain matches the server that sent them.
        client.setCookieHandler(new CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER));
        mainHandler = new Handler(Looper.getMainLooper());
        gson = new com.google.gson.Gson();
    }

    /**
     * Created lazily under a lock on the class, with a second null check so that concurrent first
     * calls create a single instance.
     */
    public static NetClient getInstance() {
        if (instance == null) {
            synchronized (NetClient.class) {
                if (instance == null) {
                    instance = new NetClient();
                }
            }
        }
        return instance;
    }

    /**
     * Looks the file name's extension up in the platform's file name map. A name the map doesn't
     * know falls back to application/octet-stream.
     */
    private String guessContentType(String fileName) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(fileName);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }

        return contentTypeFor;
    }

    void deliverFailure(final Request request, final Exception e, final ResultCallback callback) {
        mainHandler.post(new FailureTask(this, callback, request, e));
    }

    void deliverSuccess(final Object obj, final ResultCallback callback) {
        mainHandler.post(new SuccessTask(this, callback, obj));
    }

    private FormPart[] nonNullParams(FormPart[] params) {
        // Varargs arrive as null when a caller passes null explicitly. An empty array lets the
        // field loop run zero times.
        return params == null ? new FormPart[0] : params;
    }

    private Request buildMultipartRequest
            (String url, File[] files, String[] fileKeys, FormPart[] params) {
        params = nonNullParams(params);

        MultipartBuilder

        builder = new MultipartBuilder().type(MultipartBuilder.FORM);

        // Text fields come first, each with a bare Content-Disposition header and no content type.
        for (FormPart param : params) {
            builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + param.name
                            + "\""),
                    RequestBody.create(null, param.value));
        }

        if (files != null) {
            // fileKeys[i] names files[i], so fileKeys must be at least as long as files. A file
            // "a.png" with key "img" gives the header form-data; name="img"; filename="a.png".
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                String fileName = file.getName();
                RequestBody fileBody = RequestBody.create(MediaType.parse(guessContentType
                        (fileName)), file);

                builder.addPart(Headers.of("Content-Disposition",
                        "form-data; name=\"" + fileKeys[i] + "\"; filename=\"" + fileName + "\""),
                        fileBody);
            }
        }

        RequestBody requestBody = builder.build();
        return new Request

        .Builder().url(url).post(requestBody).build();
    }

    private void enqueueRequest(ResultCallback callback, Request request) {
        // Asynchronous: returns at once, and OkHttp calls NetCallback on its own thread.
        client.newCall(request).enqueue(new NetCallback(this, callback));
    }

    public static void upload(String url, ResultCallback callback, File file, String fileKey,
                              FormPart... params) {
        // Returns before the upload finishes; the outcome arrives later through callback on the
        // main thread.
        getInstance().uploadFile(url, callback, file, fileKey, params);
    }

    private void uploadFile
            (String url, ResultCallback callback, File file, String fileKey, FormPart... params) {
        // Wraps the single file and its key in one-element arrays, so they pair up at index 0.
        enqueueRequest(callback,
                buildMultipartRequest(url, new File[]{file}, new String[]{fileKey}, params));
    }

}
