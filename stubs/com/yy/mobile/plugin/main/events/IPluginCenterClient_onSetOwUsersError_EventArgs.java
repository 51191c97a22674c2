// Stand-in for the host's event: setting the plug-in authority of users failed.
package com.yy.mobile.plugin.main.events;

public class IPluginCenterClient_onSetOwUsersError_EventArgs {
    private final Throwable mE;

    public IPluginCenterClient_onSetOwUsersError_EventArgs(Throwable e) {
        mE = e;
    }

    public Throwable getE() {
        return mE;
    }
}
