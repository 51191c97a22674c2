// Stand-in for the host's event: an activity's web site is set.
package com.yy.mobile.plugin.main.events;

public class IWebViewClient_setActWebSite_EventArgs {
}
