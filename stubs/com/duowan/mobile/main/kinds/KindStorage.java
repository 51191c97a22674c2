// Stand-in for the host's A/B framework (Kinds): the value that the A/B server gave each experiment key.
package com.duowan.mobile.main.kinds;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class KindStorage {

    private final Map<String, String> mValues = new ConcurrentHashMap<>();

    public void put(String key, String value) {
        mValues.put(key, value);
    }

    public String getString(String key, String defaultValue) {
        String value = mValues.get(key);
        return value != null ? value : defaultValue;
    }
}
