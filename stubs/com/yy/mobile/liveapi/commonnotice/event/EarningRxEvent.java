// Stand-in for the host's earning event: whether the revenue marquee hides.
package com.yy.mobile.liveapi.commonnotice.event;

public class EarningRxEvent {
    private final boolean mNeedHiddenRevenueController;

    public EarningRxEvent(boolean needHiddenRevenueController) {
        mNeedHiddenRevenueController = needHiddenRevenueController;
    }

    public boolean isNeedHiddenRevenueController() {
        return mNeedHiddenRevenueController;
    }
}
