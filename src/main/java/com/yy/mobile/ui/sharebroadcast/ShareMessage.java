package com.yy.mobile.ui.sharebroadcast;

import com.yymobile.core.channel.ChannelMessage;

/**
 * 分享消息
 */
public class ShareMessage extends ChannelMessage {
}
