/*
 * A TypeToken subclass whose getType() gives BaseRet, the type Gson parses upload responses into.
 */
package com.dalvolor.api.apiImpl;

import com.dalvolor.api.model.BaseRet;
import com.google.gson.reflect.TypeToken;

class FileUploadCallbackType extends TypeToken<BaseRet> {
    final FileUploadCallback callback;
    FileUploadCallbackType(FileUploadCallback fupc) {
        this.callback = fupc;
    }
}
