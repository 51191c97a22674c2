/*
 * Event carrying one ChannelMessage; the reference is final but the message object itself stays
 * mutable.
 */
package com.yy.mobile.ui.publicchat.model.event;

import com.yymobile.core.channel.ChannelMessage;

/**
 * 一条消息进公屏
 */
public class AppendChannelMessageEvent {
    public final ChannelMessage message;

    public AppendChannelMessageEvent(ChannelMessage message) {
        this.message = message;
    }
}
