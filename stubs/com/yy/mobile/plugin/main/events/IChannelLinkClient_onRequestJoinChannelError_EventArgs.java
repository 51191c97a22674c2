// Stand-in for the host's event: joining the channel failed.
package com.yy.mobile.plugin.main.events;

public class IChannelLinkClient_onRequestJoinChannelError_EventArgs {
}
