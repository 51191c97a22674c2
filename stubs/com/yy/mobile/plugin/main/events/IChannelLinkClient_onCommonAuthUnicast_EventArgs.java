// Stand-in for the host's event: the user's channel authority changed.
package com.yy.mobile.plugin.main.events;

public class IChannelLinkClient_onCommonAuthUnicast_EventArgs {
}
