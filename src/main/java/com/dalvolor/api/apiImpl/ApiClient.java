/*
 * Sends API calls and file uploads through HttpHelper, and wraps each caller callback in
 * ApiRequestCallback or FileUploadCallback so every response passes checkAndRefreshToken first.
 * When that check sees errcode 103 or 7 and both stored tokens are present, it posts the refresh
 * endpoint through request itself, with TokenRefreshCallback holding the wrapper as resend. The
 * wrapper's run() then repeats the original call, and until then the caller's callback gets
 * nothing for that response. Before each request the wrappers call checkNetwork, which shows a
 * toast when the device is offline.
 */
package com.dalvolor.api.apiImpl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.dalvolor.api.PrefsHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ApiClient {
    /**
     * Paths in ApiUrl are relative: the full address is ApiConfig.BASE_URL followed by the path,
     * so DODO_LOGIN becomes BASE_URL + "auth/mobileapplogin".
     */
    public static void request(Context context, ApiUrl url, Map<String, String> params, final com.b.a.a.b.a_2 cb) {
        // The same context fills both wrapper arguments, and the wrapper keeps url, params and cb
        // so it can send the identical request again after a refresh.
        com.dalvolor.api.http.HttpHelper.request(context, com.dalvolor.api.ApiConfig.BASE_URL + url.getName(), params, new ApiRequestCallback(context,context,url,params,cb));
    }

    /**
     * The refresh response goes to TokenRefreshCallback, which reissues the original request with
     * resend once the refresh has answered.
     */
    private static void refreshToken(Context context,String oldToken,String refreshToken,Runnable resend){
        Map<String, String> params = new HashMap();
        params.put("access_token", oldToken);
        params.put("refresh_token", refreshToken);
        // The refresh goes through request like any other call, so checkAndRefreshToken sees its
        // reply before TokenRefreshCallback does, and a 103 or 7 there starts another refresh.
        ApiClient.request(context,ApiUrl.DODO_REF_TOKEN,params,new TokenRefreshCallback(context,resend));
    }

    /**
     * Unlike request, path is used as given, with no BASE_URL prefix.
     */
    public static void upload(Context context, String path, Map<String, String> params, List<File> files, final com.b.a.a.b.a_2 cb) {
        File f;
        Map<String,File> fs = new HashMap<>();
        Boolean sd = true;
        // sd never changes, so every file reaches the exists check. Missing files are skipped
        // without notice, and since the map is keyed by file name, two files with the same name in
        // different folders leave only the later one.
        for (File file : files) {
            if(sd) {
                f = file;
                if (file.exists()) {
                    try {
                        fs.put(f.getName(), f);
                    } catch (Exception e) {
                        Log.i("file", e.getLocalizedMessage());
                    }
                }
            }
        }
        // The wrapper gets the original list rather than the filtered map, so a resend filters the
        // files again.
        com.dalvolor.api.http.HttpHelper.upload(context, path, params, fs, new FileUploadCallback(context,context,path,params,files,cb));
    }

    public static void checkNetwork(Context context,Map<String, String> params){
        // A missing connection is only shown to the user and the triggering call is not stopped
        // here.
        if (!isNetworkAvailable(context)) {
            Toast.makeText(context, "当前网络不可用，请检查网络",
                    Toast.LENGTH_SHORT).show();
        } else {
            drainEntries(params);
        }
    }

    // walks the entries up to the first one without a value
    public static void drainEntries(Map<String, String> params){
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() == null) {
                    break;
                }
            }
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as available. With no active network,
        // getActiveNetworkInfo gives null and the result is false.
        return info != null && info.isConnectedOrConnecting();
    }

    // on error codes 103 and 7 a new token is requested and false is returned; resend repeats the call once the refresh has answered
    public static boolean checkAndRefreshToken(Context context,String data,Runnable resend){
        boolean doContinue = true;
        try {
            // If the body is not a JSON object, the exception is swallowed and true is returned,
            // so the response is delivered as usual.
            JSONObject datas = new JSONObject(data);
            if(datas != null) {
                // optInt yields 0 when errcode is missing or not numeric. For example,
                // {"errcode":7} with both tokens stored starts a refresh and returns false, while
                // {"errcode":0} returns true.
                int errcode = datas.optInt("errcode");
                if(103 == errcode || 7 == errcode){
                    String refreshToken = PrefsHelper.getString(context,"c_refresh_token","");
                    String oldToken = PrefsHelper.getString(context,"c_access_token","");
                    // Without stored tokens there is nothing to refresh, and the error is delivered.
                    if(!refreshToken.isEmpty() && !oldToken.isEmpty() && context != null){
                        ApiClient.refreshToken(context,oldToken,refreshToken,resend);
                        doContinue = false;
                    }
                }
            }
        } catch (Exception e) {}
        return  doContinue;
    }
}
