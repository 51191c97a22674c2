// Stand-in for the host's API registry: gives the host's recording stand-in for an API.
package com.yy.mobile.ylink.bridge;

import com.yymobile.core.HostRecorder;

public class CoreApiManager {

    private static final CoreApiManager INSTANCE = new CoreApiManager();

    public static CoreApiManager getInstance() {
        return INSTANCE;
    }

    public <T> T getApi(Class<T> type) {
        return HostRecorder.of(type);
    }
}
