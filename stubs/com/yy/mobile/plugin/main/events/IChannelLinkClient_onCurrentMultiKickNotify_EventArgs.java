// Stand-in for the host's event: users were kicked out of the channel.
package com.yy.mobile.plugin.main.events;

public class IChannelLinkClient_onCurrentMultiKickNotify_EventArgs {
}
