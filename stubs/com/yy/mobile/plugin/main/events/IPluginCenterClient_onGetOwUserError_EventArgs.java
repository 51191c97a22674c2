// Stand-in for the host's event: getting the users with plug-in authority failed.
package com.yy.mobile.plugin.main.events;

public class IPluginCenterClient_onGetOwUserError_EventArgs {
    private final Throwable mE;

    public IPluginCenterClient_onGetOwUserError_EventArgs(Throwable e) {
        mE = e;
    }

    public Throwable getE() {
        return mE;
    }
}
