package com.dalvolor.api.callback;

import android.content.Context;

/**
 * Hands the JSON reply text to onSuccess, as ResponseCallback does.
 */
public class JsonApiCallback extends ResponseCallback {
    /**
     * Adds no behaviour of its own; override onSuccess to receive the text.
     */
    public JsonApiCallback(Context context) {
        super(context);
    }
}
