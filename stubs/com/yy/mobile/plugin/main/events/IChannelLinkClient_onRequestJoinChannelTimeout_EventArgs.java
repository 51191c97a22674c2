// Stand-in for the host's event: joining the channel timed out.
package com.yy.mobile.plugin.main.events;

public class IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs {
}
