// Stand-in for the host's notice shown in the public chat.
package com.yymobile.core.channel;

public class NoticeMessage extends ChannelMessage {
}
