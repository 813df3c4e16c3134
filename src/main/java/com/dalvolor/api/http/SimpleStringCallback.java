/*
 * Callback base for text replies that keeps the Context passed to its constructor for subclasses.
 */
package com.dalvolor.api.http;

import android.content.Context;

/**
 * Receives the reply as text.
 */
public class SimpleStringCallback extends com.b.a.a.b.a_2<String> {
    protected final Context context;

    public SimpleStringCallback(Context context) {
        this.context = context;
    }
}
