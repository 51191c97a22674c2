// Stand-in for the host's event: a web page sets its view's width.
package com.yy.mobile.plugin.main.events;

public class IWebViewClient_setWebViewWidth_EventArgs {
}
