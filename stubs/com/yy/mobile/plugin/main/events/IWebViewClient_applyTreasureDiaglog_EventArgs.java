// Stand-in for the host's event: a web page asks to offer joining the anchor's true-love group.
package com.yy.mobile.plugin.main.events;

public class IWebViewClient_applyTreasureDiaglog_EventArgs {
}
