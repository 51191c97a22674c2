// Stand-in for the host's event: another user was kicked out of the channel.
package com.yy.mobile.plugin.main.events;

public class IChannelLinkClient_onOtherUserCurrentChannelKickoff_EventArgs {
}
