// Stand-in for the host's event: show a finished task's tip.
package com.yy.mobile.plugin.main.events;

public class ICavalierClient_onShowTaskFinishTips_EventArgs {
    private final String mKey;

    public ICavalierClient_onShowTaskFinishTips_EventArgs(String key) {
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }
}
