/*
 * Text-reply callback base holding the Context given at construction for its subclasses.
 */
package com.dalvolor.api.http;

import android.content.Context;

/**
 * Receives the reply as text.
 */
public class StringCallback extends com.b.a.a.b.a_2<String> {
    protected final Context context;

    public StringCallback(Context context) {
        this.context = context;
    }
}
