/*
 * Event with three public final values: a count of times, an int result and an error tip string,
 * all set together.
 */
package com.duowan.mobile.entlive.events;

/**
 * 贵族喊话剩余次数
 */
public class INNobleClient_onNobleShoutingTimesChange_EventArgs {
    public final int mTimes;
    public final int mResult;
    public final String mErrorTip;

    public INNobleClient_onNobleShoutingTimesChange_EventArgs(int times, int result, String errorTip) {
        mTimes = times;
        mResult = result;
        mErrorTip = errorTip;
    }
}
