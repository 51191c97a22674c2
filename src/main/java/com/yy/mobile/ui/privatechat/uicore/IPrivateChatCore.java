/*
 * Declares the private-chat core: resetting and switching the unread count, the list of one-to-one
 * channel messages, sending text to a uid and nickname, and whether a safety notice shows.
 */
package com.yy.mobile.ui.privatechat.uicore;

import com.yymobile.core.channel.ChannelOneChat0neMessage;

import java.util.List;

public interface IPrivateChatCore {
    void resetUnReadMessageCount();

    void unReadMessageCountState(boolean state);

    List<ChannelOneChat0neMessage> getChannelOneChat0neMessageList();

    void sendChannelOneChat0ne(long toUid, String toNickname, String text);

    boolean isShowYYSafeNotice();
}
