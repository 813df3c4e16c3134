/*
 * Receives OkHttp's result for an upload on a background thread and forwards it through NetClient,
 * which posts it to the main thread. An OK response becomes a NetImg whose image URL is the raw
 * body text. The ResultCallback given to NetClient.upload therefore receives that NetImg in
 * onSuccess.
 */
package ph.norsatra.customim.chat;

import com.google.gson.JsonParseException;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.HttpURLConnection;

import ph.norsatra.customim.bean.NetImg;

class NetCallback implements Callback {

    final NetClient client;
    final ResultCallback callback;

    NetCallback(NetClient client, ResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // Network errors such as a lost connection or a timeout arrive here, without any Response.
        client.deliverFailure(request, e, callback);
    }

    @Override
    public void onResponse(Response response) {
        // The body is read before the status check so it is always consumed. A non-200 status
        // is reported to the callback as a failure.
        try {
            final String resultString = response.body().string();
            if (response.code() == HttpURLConnection.HTTP_OK) {
                // 默认网络请求响应成功
                NetImg netImg = new NetImg();
                netImg.setImageUrl(resultString);
                client.deliverSuccess(netImg, callback);
            } else {
                client.deliverFailure(response.request(),
                        new IOException("Unexpected HTTP status " + response.code()), callback);
            }
        } catch (IOException e) {
            // Reading the body can fail partway through; the original request is still reported
            // along with the error.
            client.deliverFailure(response.request(), e, callback);
        } catch (JsonParseException e) {
            client.deliverFailure(response.request(), e, callback);
        }
    }
}
