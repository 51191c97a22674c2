// Stand-in for the host media SDK wrapper's no-live state: whether the channel has no live now (HostRecorder).
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.nolive;

import com.yymobile.core.HostRecorder;

public class NoLiveManager {

    private static final NoLiveManager INSTANCE = new NoLiveManager();

    public static NoLiveManager getInstance() {
        return INSTANCE;
    }

    public boolean isCurrentNoLive() {
        return HostRecorder.call(NoLiveManager.class, "isCurrentNoLive", boolean.class);
    }
}
