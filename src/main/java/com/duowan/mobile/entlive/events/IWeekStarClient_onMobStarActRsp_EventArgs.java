/*
 * Event with one public final int result, fixed when the event is built.
 */
package com.duowan.mobile.entlive.events;

/**
 * 开启穿云箭活动的结果：1 已开启过，2 开启失败
 */
public class IWeekStarClient_onMobStarActRsp_EventArgs {
    public final int mResult;

    public IWeekStarClient_onMobStarActRsp_EventArgs(int result) {
        mResult = result;
    }
}
