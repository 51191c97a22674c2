/*
 * Parser for live-room chat that builds entry messages through ParserUtil.generateEnterSpannable
 * and hands every other message type to PublicChatBaseParser.
 */
package com.yy.mobile.ui.publicchat.model.parser;

import com.yy.mobile.ui.publicchat.EnterChannelMessage;
import com.yy.mobile.ui.publicchat.handler.ParserUtil;
import com.yymobile.core.channel.ChannelMessage;

/**
 * 直播公屏解析：进场消息为 "昵称 [尾灯] 来了"
 */
public class PublicChatParser extends PublicChatBaseParser {

    @Override
    public void parse(ChannelMessage channelMessage) {
        if (channelMessage instanceof EnterChannelMessage) {
            channelMessage.spannable = ParserUtil.generateEnterSpannable(channelMessage);
        } else {
            super.parse(channelMessage);
        }
    }
}
