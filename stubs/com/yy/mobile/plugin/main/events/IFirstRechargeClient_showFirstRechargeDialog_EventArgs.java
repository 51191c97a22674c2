// Stand-in for the host's event: show the first-recharge page.
package com.yy.mobile.plugin.main.events;

public class IFirstRechargeClient_showFirstRechargeDialog_EventArgs {
    private final String mUrl;

    public IFirstRechargeClient_showFirstRechargeDialog_EventArgs(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
