/*
 * Event pairing one ChannelOneChat0neMessage with a list of such messages; both references are
 * stored as passed and handed back unchanged by their getters.
 */
package com.duowan.mobile.entlive.events;

import com.yymobile.core.channel.ChannelOneChat0neMessage;

import java.util.List;

/**
 * 私聊消息更新：最新的一条和全部消息
 */
public class IPrivateChatClient_updateChannelOneChat0neMessage_EventArgs {
    private final ChannelOneChat0neMessage mChannelOneChat0neMessage;
    private final List<ChannelOneChat0neMessage> mOneChat0neMessagesList;

    public IPrivateChatClient_updateChannelOneChat0neMessage_EventArgs(ChannelOneChat0neMessage channelOneChat0neMessage,
                                                                      List<ChannelOneChat0neMessage> oneChat0neMessagesList) {
        mChannelOneChat0neMessage = channelOneChat0neMessage;
        // The list is not copied, so edits made to it by the sender after posting are seen by
        // every reader.
        mOneChat0neMessagesList = oneChat0neMessagesList;
    }

    public ChannelOneChat0neMessage getChannelOneChat0neMessage() {
        return mChannelOneChat0neMessage;
    }

    public List<ChannelOneChat0neMessage> getOneChat0neMessagesList() {
        return mOneChat0neMessagesList;
    }
}
