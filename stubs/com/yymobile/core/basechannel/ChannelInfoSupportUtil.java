// Stand-in for the host's channel check: whether the current channel's business is one the live room serves
// (the host's recorder's answer).
package com.yymobile.core.basechannel;

import com.yymobile.core.HostRecorder;

public class ChannelInfoSupportUtil {

    public static boolean isSupportBusinessId() {
        return HostRecorder.call(ChannelInfoSupportUtil.class, "isSupportBusinessId", boolean.class);
    }
}
