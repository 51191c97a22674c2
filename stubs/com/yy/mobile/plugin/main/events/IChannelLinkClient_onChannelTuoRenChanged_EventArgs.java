// Stand-in for the host's event: the channel's host (托人) changed.
package com.yy.mobile.plugin.main.events;

public class IChannelLinkClient_onChannelTuoRenChanged_EventArgs {
}
