// Stand-in for the host's event: a competition revenue activity is updated.
package com.yy.mobile.plugin.main.events;

public class IWebViewClient_updateCompetRevenueAct_EventArgs {
}
