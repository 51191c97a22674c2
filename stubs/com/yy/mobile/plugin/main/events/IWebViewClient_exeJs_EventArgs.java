// Stand-in for the host's event: a web page is to run a script.
package com.yy.mobile.plugin.main.events;

public class IWebViewClient_exeJs_EventArgs {
}
