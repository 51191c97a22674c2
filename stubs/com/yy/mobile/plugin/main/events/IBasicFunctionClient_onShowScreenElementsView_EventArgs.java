// Stand-in for the host's event: the live room's screen elements are shown again.
package com.yy.mobile.plugin.main.events;

public class IBasicFunctionClient_onShowScreenElementsView_EventArgs {
}
