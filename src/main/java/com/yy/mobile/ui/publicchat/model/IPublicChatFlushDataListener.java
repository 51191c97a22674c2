/*
 * Callback handed the whole message collection to show; a collection of any ChannelMessage subtype
 * is accepted.
 */
package com.yy.mobile.ui.publicchat.model;

import com.yymobile.core.channel.ChannelMessage;

import java.util.Collection;

/**
 * 公屏列表数据刷新
 */
public interface IPublicChatFlushDataListener {
    void setChatData(Collection<? extends ChannelMessage> messages);
}
