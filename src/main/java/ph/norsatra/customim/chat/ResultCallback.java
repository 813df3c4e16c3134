/*
 * Base class for upload callbacks. Subclasses name the result type T, which the constructor
 * captures by reflection.
 */
package ph.norsatra.customim.chat;

import com.google.gson.internal.$Gson$Types;
import com.squareup.okhttp.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ResultCallback<T> {

    Type type;

    public ResultCallback() {
        type = resolveType(getClass());
    }

    /**
     * Reads T from the generic superclass. An anonymous new ResultCallback<NetImg>(){} yields
     * NetImg. A subclass written without a type argument has a plain Class superclass and throws.
     */
    static Type resolveType(Class<?> tClass) {
        Type superType = tClass.getGenericSuperclass();
        if (superType instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superType;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }


    public abstract void onFailure(Request request, Exception e);

    public abstract void onSuccess(T data);

}
