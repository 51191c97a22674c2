// Stand-in for the host's callback of a server request answering a JSON array of T.
package com.yymobile.core.utils;

import java.util.List;

public abstract class JsonArrayResponseCallback<T> {

    protected final Class<T> clazz;

    public JsonArrayResponseCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    public abstract void onSuccess(List<T> lists);

    public abstract void onResultFailure(int code, String message);
}
