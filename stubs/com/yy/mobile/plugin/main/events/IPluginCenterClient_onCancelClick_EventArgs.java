// Stand-in for the host's event: the authority cancel button was clicked.
package com.yy.mobile.plugin.main.events;

public class IPluginCenterClient_onCancelClick_EventArgs {
}
