// Stand-in for the host's event: a user of the mic order was clicked.
package com.yy.mobile.plugin.main.events;

public class IProfileBasicClient_notifyMicOrderComponentOnClickEvent_EventArgs {
}
