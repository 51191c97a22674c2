// Stand-in for the host media SDK wrapper's channel: leaving the live-kit channel (HostRecorder).
package com.yy.mobile.sdkwrapper.flowmanagement.api.channel;

import com.yymobile.core.HostRecorder;

public class LiveKitChannelManager {

    private static final LiveKitChannelManager INSTANCE = new LiveKitChannelManager();

    public static LiveKitChannelManager getInstance() {
        return INSTANCE;
    }

    public void leave() {
        HostRecorder.call(LiveKitChannelManager.class, "leave", void.class);
    }
}
