// Stand-in for the host's event: the channel to join does not exist.
package com.yy.mobile.plugin.main.events;

public class IChannelLinkClient_onRequestJoinChannelNoChannel_EventArgs {
}
