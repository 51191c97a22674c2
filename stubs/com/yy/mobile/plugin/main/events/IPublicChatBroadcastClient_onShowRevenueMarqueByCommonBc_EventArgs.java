// Stand-in for the host's event: the revenue marquee shows or hides for a common broadcast.
package com.yy.mobile.plugin.main.events;

public class IPublicChatBroadcastClient_onShowRevenueMarqueByCommonBc_EventArgs {
    private final boolean mIsShow;

    public IPublicChatBroadcastClient_onShowRevenueMarqueByCommonBc_EventArgs(boolean isShow) {
        mIsShow = isShow;
    }
}
