// Stand-in for the host's event: a chat text received in the channel.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.basechannel.SessOnText;

public class IChannelLinkClient_updateCurrentChannelMessage_EventArgs {
    private final SessOnText mEtSessOnText;

    public IChannelLinkClient_updateCurrentChannelMessage_EventArgs(SessOnText etSessOnText) {
        mEtSessOnText = etSessOnText;
    }

    public SessOnText getEtSessOnText() {
        return mEtSessOnText;
    }
}
