// Stand-in for the host's event: an activity's web view closes.
package com.yy.mobile.plugin.main.events;

public class IWebViewClient_closeWebByactId_EventArgs {
}
