// Stand-in for the host's gift message of the public chat.
package com.yymobile.core.gift;

import com.yymobile.core.channel.ChannelMessage;

public class GiftChannelMessage extends ChannelMessage {

    public enum GiftType {
        FreeGift, ComboGift
    }

    public int giftTypeId;
    public GiftType type;
    public String medalUrl;
}
