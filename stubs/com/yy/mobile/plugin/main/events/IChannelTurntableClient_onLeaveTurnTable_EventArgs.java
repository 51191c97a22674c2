// Stand-in for the host's event: the user left the turntable.
package com.yy.mobile.plugin.main.events;

public class IChannelTurntableClient_onLeaveTurnTable_EventArgs {
}
