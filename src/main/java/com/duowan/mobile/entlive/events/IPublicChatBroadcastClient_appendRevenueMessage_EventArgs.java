/*
 * Event carrying a ChannelMessage together with a PublicChatRevenueController.Priority, both in
 * public final fields assigned once by the constructor; either may be null.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.ui.publicchat.PublicChatRevenueController;
import com.yymobile.core.channel.ChannelMessage;

/**
 * 公屏营收消息进跑马灯
 */
public class IPublicChatBroadcastClient_appendRevenueMessage_EventArgs {
    public final ChannelMessage mMsg;
    public final PublicChatRevenueController.Priority mPriority;

    public IPublicChatBroadcastClient_appendRevenueMessage_EventArgs(ChannelMessage msg, PublicChatRevenueController.Priority priority) {
        mMsg = msg;
        mPriority = priority;
    }
}
