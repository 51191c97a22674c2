// Stand-in for the host's event: show the PK first-recharge page.
package com.yy.mobile.plugin.main.events;

public class IFirstRechargeClient_showPkFirstRechargeDialog_EventArgs {
    private final String mUrl;

    public IFirstRechargeClient_showPkFirstRechargeDialog_EventArgs(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
