// Stand-in for the host's live-module manager: asks the host for the book mode and the earning event it keeps.
package com.yymobile.core.Proxy;

import com.yy.mobile.liveapi.commonnotice.event.EarnigCommonRxEvent;
import com.yymobile.core.HostRecorder;

public class LiveModuleManagerProxy {

    private static final LiveModuleManagerProxy INSTANCE = new LiveModuleManagerProxy();

    public static LiveModuleManagerProxy getInstance() {
        return INSTANCE;
    }

    public boolean isBookMode(int mode) {
        return HostRecorder.call(LiveModuleManagerProxy.class, "isBookMode", boolean.class, mode);
    }

    public EarnigCommonRxEvent getEarnigCommonEvent() {
        return HostRecorder.call(LiveModuleManagerProxy.class, "getEarnigCommonEvent", EarnigCommonRxEvent.class);
    }
}
