// Stand-in for a renamed okhttp3 type (the call) of the HTTP library behind com.dalvolor.api;
// it carries the OkHttp 2 call that was made.
package okhttp3;

public class h {
    public final com.squareup.okhttp.Call call;

    public h(com.squareup.okhttp.Call call) {
        this.call = call;
    }
}
