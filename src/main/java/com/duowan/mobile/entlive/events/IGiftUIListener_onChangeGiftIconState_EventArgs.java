/*
 * Event carrying one IGiftServiceApi.GiftIconState value, fixed at construction and exposed only
 * through getState; a null state passes through as is.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.liveapi.gift.IGiftServiceApi;

/**
 * 礼物按钮换状态（礼物、PK助力、PK首充、擂台红蓝）
 */
public class IGiftUIListener_onChangeGiftIconState_EventArgs {
    private final IGiftServiceApi.GiftIconState mState;

    public IGiftUIListener_onChangeGiftIconState_EventArgs(IGiftServiceApi.GiftIconState state) {
        mState = state;
    }

    public IGiftServiceApi.GiftIconState getState() {
        return mState;
    }
}
