// Stand-in for the host's event: the authority lists should be drawn again.
package com.yy.mobile.plugin.main.events;

public class IPluginCenterClient_refreshUI_EventArgs {
}
