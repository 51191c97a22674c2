// Stand-in for the host's event: data for a web page.
package com.yy.mobile.plugin.main.events;

public class IWebViewClient_notifyDataToWeb_EventArgs {
}
