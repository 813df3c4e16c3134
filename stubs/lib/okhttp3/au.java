// Stand-in for a renamed okhttp3 type (the request) of the HTTP library behind com.dalvolor.api;
// it carries the OkHttp 2 request that is sent.
package okhttp3;

public class au {
    public final com.squareup.okhttp.Request request;

    public au(com.squareup.okhttp.Request request) {
        this.request = request;
    }
}
