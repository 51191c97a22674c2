// Stand-in for the host's event: the users with plug-in authority arrived.
package com.yy.mobile.plugin.main.events;

public class IPluginCenterClient_getOwUserSuccess_EventArgs {
}
