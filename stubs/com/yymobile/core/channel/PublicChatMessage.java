// Stand-in for the host's chat message typed by a user.
package com.yymobile.core.channel;

public class PublicChatMessage extends ChannelMessage {
}
