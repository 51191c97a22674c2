/*
 * Event carrying one TextChatSvcResult, stored in a private final field and read back through
 * getEt; it cannot change after construction.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.liveapi.basechannel.TextChatSvcResult;

/**
 * 公屏发言失败的原因
 */
public class IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs {
    private final TextChatSvcResult mEt;

    public IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs(TextChatSvcResult et) {
        mEt = et;
    }

    public TextChatSvcResult getEt() {
        return mEt;
    }
}
