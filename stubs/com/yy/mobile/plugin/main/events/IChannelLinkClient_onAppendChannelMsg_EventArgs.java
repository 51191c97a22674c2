// Stand-in for the host's event: a message for the public chat.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.channel.ChannelMessage;

public class IChannelLinkClient_onAppendChannelMsg_EventArgs {
    private final ChannelMessage mMessage;

    public IChannelLinkClient_onAppendChannelMsg_EventArgs(ChannelMessage message) {
        mMessage = message;
    }

    public ChannelMessage getMessage() {
        return mMessage;
    }
}
