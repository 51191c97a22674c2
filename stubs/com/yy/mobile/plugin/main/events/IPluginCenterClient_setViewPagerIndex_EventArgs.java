// Stand-in for the host's event: show this tab of the authority lists.
package com.yy.mobile.plugin.main.events;

public class IPluginCenterClient_setViewPagerIndex_EventArgs {
    private final int mIndex;

    public IPluginCenterClient_setViewPagerIndex_EventArgs(int index) {
        mIndex = index;
    }

    public int getIndex() {
        return mIndex;
    }
}
