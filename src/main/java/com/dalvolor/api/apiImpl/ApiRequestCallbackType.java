/*
 * A TypeToken subclass whose getType() gives BaseRet, the type Gson parses request responses into.
 */
package com.dalvolor.api.apiImpl;

import com.dalvolor.api.model.BaseRet;
import com.google.gson.reflect.TypeToken;

class ApiRequestCallbackType extends TypeToken<BaseRet> {
    final ApiRequestCallback callback;
    ApiRequestCallbackType(ApiRequestCallback apiRequestCallback1) {
        this.callback = apiRequestCallback1;
    }
}
