// Stand-in for the host's API registry: gives the plug-in's implementation where the plug-in put one (a class is
// made at its first getApi), else the host's recording stand-in for the API.
package com.yy.mobile.ylink.bridge;

import com.yymobile.core.HostRecorder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CoreApiManager {

    private static final CoreApiManager INSTANCE = new CoreApiManager();

    private final Map<Class<?>, Object> mApis = new ConcurrentHashMap<>();

    public static CoreApiManager getInstance() {
        return INSTANCE;
    }

    public void putApi(Class<?> type, Class<?> implClass) {
        mApis.put(type, implClass);
    }

    public void putApi(Class<?> type, Object impl) {
        mApis.put(type, impl);
    }

    public synchronized <T> T getApi(Class<T> type) {
        Object api = mApis.get(type);
        if (api instanceof Class) {
            try {
                api = ((Class<?>) api).newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("api " + type.getName(), e);
            }
            mApis.put(type, api);
        }
        return api != null ? type.cast(api) : HostRecorder.of(type);
    }

    /** Forgets the plug-in's APIs, for tests that start from none. */
    public void reset() {
        mApis.clear();
    }
}
