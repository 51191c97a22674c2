// Stand-in for the host's event: the current channel's type changed.
package com.yy.mobile.plugin.main.events;

public class IChannelLinkClient_onCurrentChannelTypeChange_EventArgs {
}
