// Stand-in for the host's event: the user was kicked out with others.
package com.yy.mobile.plugin.main.events;

public class IChannelLinkClient_onCurrentMultiKick_EventArgs {
}
