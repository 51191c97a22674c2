/*
 * Event bundling an int reason, a SparseArray of byte arrays, one ChannelOneChat0neMessage and a
 * list of them, all in public final fields set by the constructor.
 */
package com.duowan.mobile.entlive.events;

import android.util.SparseArray;

import com.yymobile.core.channel.ChannelOneChat0neMessage;

import java.util.List;

/**
 * 私聊发送失败的原因
 */
public class IPrivateChatClient_onChatSendChannelOneChat0neMessageFeedbackTips_EventArgs {
    public final int mReason;
    /**
     * Final fixes only the references; the SparseArray and its byte arrays can still be changed by
     * anyone holding them.
     */
    public final SparseArray<byte[]> mProps;
    public final ChannelOneChat0neMessage mChannelOneChat0neMessage;
    public final List<ChannelOneChat0neMessage> mOneChat0neMessagesList;

    public IPrivateChatClient_onChatSendChannelOneChat0neMessageFeedbackTips_EventArgs(int reason, SparseArray<byte[]> props,
                                                                                      ChannelOneChat0neMessage channelOneChat0neMessage,
                                                                                      List<ChannelOneChat0neMessage> oneChat0neMessagesList) {
        mReason = reason;
        mProps = props;
        mChannelOneChat0neMessage = channelOneChat0neMessage;
        mOneChat0neMessagesList = oneChat0neMessagesList;
    }
}
