// Stand-in for the host's event: the channel's mic queue changed.
package com.yy.mobile.plugin.main.events;

public class IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs {
}
