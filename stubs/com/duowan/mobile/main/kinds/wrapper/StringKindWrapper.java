// Stand-in for the host's A/B framework (Kinds): an experiment whose value is a string; initializeIndex maps each
// value to its variant class, and the default value stands for a value with no variant.
package com.duowan.mobile.main.kinds.wrapper;

import com.duowan.mobile.main.kinds.Kind;
import com.duowan.mobile.main.kinds.KindStorage;

import java.util.HashMap;
import java.util.Map;

public abstract class StringKindWrapper<T extends Kind> extends KindWrapper<T> {

    private final KindStorage mStorage;
    private final String mKey;
    private final String mDefaultValue;
    private final Map<String, Class<? extends T>> mIndex = new HashMap<>();

    protected StringKindWrapper(KindStorage storage, String key, String defaultValue, Class clazz, int count,
                                String description, String owner) {
        mStorage = storage;
        mKey = key;
        mDefaultValue = defaultValue;
        initializeIndex();
    }

    protected abstract void initializeIndex();

    protected void mapIndex(String value, int index, Class<? extends T> kind) {
        mIndex.put(value, kind);
    }

    @Override
    public T getKind() {
        Class<? extends T> kind = mIndex.get(mStorage.getString(mKey, mDefaultValue));
        try {
            return (kind != null ? kind : mIndex.get(mDefaultValue)).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
