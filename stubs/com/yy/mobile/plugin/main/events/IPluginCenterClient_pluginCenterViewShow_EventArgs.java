// Stand-in for the host's event: the plug-in centre shows.
package com.yy.mobile.plugin.main.events;

public class IPluginCenterClient_pluginCenterViewShow_EventArgs {
}
