/*
 * Event passing a NormalEmoIconCheckedCallBack from IChatEmotionCore to whoever handles it; the
 * callback is held in a final field and returned unchanged by the getter, null included.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore;

/**
 * 业务方监听常用表情的选中
 */
public class IChatEmotionClient_onSetNormalEmoIconCheckedChangeListener_EventArgs {
    private final IChatEmotionCore.NormalEmoIconCheckedCallBack mNormalEmoIconCheckedCallBack;

    public IChatEmotionClient_onSetNormalEmoIconCheckedChangeListener_EventArgs(IChatEmotionCore.NormalEmoIconCheckedCallBack callBack) {
        mNormalEmoIconCheckedCallBack = callBack;
    }

    public IChatEmotionCore.NormalEmoIconCheckedCallBack getNormalEmoIconCheckedCallBack() {
        return mNormalEmoIconCheckedCallBack;
    }
}
