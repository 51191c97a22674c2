// Stand-in for the host's event: a web page sets its view's height.
package com.yy.mobile.plugin.main.events;

public class IWebViewClient_setWebViewHeight_EventArgs {
}
