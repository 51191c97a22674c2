// Stand-in for the host's event: go back to the add-user tab.
package com.yy.mobile.plugin.main.events;

public class IPluginCenterClient_goToAddUserTab_EventArgs {
}
