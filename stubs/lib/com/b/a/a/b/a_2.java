// Stand-in for the renamed callback base class of the HTTP helper library behind com.dalvolor.api
// (not served by any registry): before, response, error and after of one request.
package com.b.a.a.b;

import okhttp3.au;
import okhttp3.h;

public abstract class a_2<T> {
    /** Before the request is sent. */
    public void a(au request) {
    }

    /** The reply. */
    public void a(T response) {
    }

    /** The request failed. */
    public void a(h call, Exception e) {
    }

    /** After the reply or the error. */
    public void a() {
    }
}
