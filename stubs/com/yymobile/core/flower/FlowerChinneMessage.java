// Stand-in for the host's flower message of the public chat.
package com.yymobile.core.flower;

import com.yymobile.core.channel.ChannelMessage;

public class FlowerChinneMessage extends ChannelMessage {
    public boolean isTrueLoveLv;
}
