package com.yy.live.module.pk;

import com.yymobile.core.channel.ChannelMessage;

/**
 * 频道PK MVP 抢座弹幕
 */
public class ChannelPkMvpChannelMsg extends ChannelMessage {
}
