/*
 * Event carrying a single boolean show flag, fixed in the constructor and read through getShow.
 */
package com.duowan.mobile.entlive.events;

/**
 * 麦序列表弹窗显示状态
 */
public class IMicAudienceClient_onOnlineShowState_EventArgs {
    private final boolean mShow;

    public IMicAudienceClient_onOnlineShowState_EventArgs(boolean show) {
        mShow = show;
    }

    public boolean getShow() {
        return mShow;
    }
}
