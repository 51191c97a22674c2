// Stand-in for the host's event: the visibility of the authority cancel button.
package com.yy.mobile.plugin.main.events;

public class IPluginCenterClient_setCancelViewState_EventArgs {
    private final int mState;

    public IPluginCenterClient_setCancelViewState_EventArgs(int state) {
        mState = state;
    }

    public int getState() {
        return mState;
    }
}
