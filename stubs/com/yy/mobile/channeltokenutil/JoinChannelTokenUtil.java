// Stand-in for the host's join-channel token helper (HostRecorder keeps the call).
package com.yy.mobile.channeltokenutil;

import com.yymobile.core.HostRecorder;

public class JoinChannelTokenUtil {
    public static void createOrSetJoinChannelToken(String token) {
        HostRecorder.call(JoinChannelTokenUtil.class, "createOrSetJoinChannelToken", void.class, token);
    }
}
