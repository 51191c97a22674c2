// Stand-in for the host's event: an activity's web view starts.
package com.yy.mobile.plugin.main.events;

public class IWebViewClient_startWebByActId_EventArgs {
}
