// Stand-in for the host's event: a web page's answer goes to the server.
package com.yy.mobile.plugin.main.events;

public class IWebViewClient_resWebToServer_EventArgs {
}
