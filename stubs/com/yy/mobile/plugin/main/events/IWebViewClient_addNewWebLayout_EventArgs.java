// Stand-in for the host's event: a web page asks for a new web layout.
package com.yy.mobile.plugin.main.events;

public class IWebViewClient_addNewWebLayout_EventArgs {
}
