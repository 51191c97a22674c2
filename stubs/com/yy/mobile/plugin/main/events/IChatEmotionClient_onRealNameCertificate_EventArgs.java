// Stand-in for the host's event: an admin must bind a phone.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.channel.ChannelLoginUserPowerInfo;

public class IChatEmotionClient_onRealNameCertificate_EventArgs {
    private final ChannelLoginUserPowerInfo mChannelLoginUserPowerInfo;

    public IChatEmotionClient_onRealNameCertificate_EventArgs(ChannelLoginUserPowerInfo channelLoginUserPowerInfo) {
        mChannelLoginUserPowerInfo = channelLoginUserPowerInfo;
    }

    public ChannelLoginUserPowerInfo getChannelLoginUserPowerInfo() {
        return mChannelLoginUserPowerInfo;
    }
}
