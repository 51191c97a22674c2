// Stand-in for the host's noble message of the public chat.
package com.yymobile.core.noble;

import com.yymobile.core.channel.ChannelMessage;

public class NobleChannelMessage extends ChannelMessage {
}
