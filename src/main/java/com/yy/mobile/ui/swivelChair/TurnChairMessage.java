package com.yy.mobile.ui.swivelChair;

import com.yymobile.core.channel.ChannelMessage;

/**
 * 转椅消息
 */
public class TurnChairMessage extends ChannelMessage {
}
