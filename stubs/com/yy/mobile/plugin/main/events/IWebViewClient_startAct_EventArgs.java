// Stand-in for the host's event: an activity starts.
package com.yy.mobile.plugin.main.events;

public class IWebViewClient_startAct_EventArgs {
}
