// Stand-in for the host's event: a web page asks to show or hide an activity's web view.
package com.yy.mobile.plugin.main.events;

public class IWebViewClient_showOrHideWebByActId_EventArgs {
}
