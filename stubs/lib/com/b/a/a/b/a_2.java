// Stand-in for the renamed callback base class of the HTTP helper library behind com.dalvolor.api
// (not served by any registry): before, response, error and after of one request.
package com.b.a.a.b;

import okhttp3.Call;
import okhttp3.Request;

public abstract class a_2<T> {
    /** Before the request is sent. */
    public void a(Request request) {
    }

    /** The reply. */
    public void a(T response) {
    }

    /** The request failed. */
    public void a(Call call, Exception e) {
    }

    /** After the reply or the error. */
    public void a() {
    }
}
