// Stand-in for the host's event: a finished task's tip is to wait until the anchor card closes.
package com.yy.mobile.plugin.main.events;

public class ICavalierClient_onTaskFinishDelayTips_EventArgs {
    private final String mKey;

    public ICavalierClient_onTaskFinishDelayTips_EventArgs(String key) {
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }
}
