// Stand-in for the host media SDK wrapper's audio/video mode: whether the audience plays video (HostRecorder).
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoenable;

import com.yymobile.core.HostRecorder;

public class AudienceVideoEnableManager {

    private static final AudienceVideoEnableManager INSTANCE = new AudienceVideoEnableManager();

    public static AudienceVideoEnableManager getInstance() {
        return INSTANCE;
    }

    public boolean isVideoEnable() {
        return HostRecorder.call(AudienceVideoEnableManager.class, "isVideoEnable", boolean.class);
    }
}
