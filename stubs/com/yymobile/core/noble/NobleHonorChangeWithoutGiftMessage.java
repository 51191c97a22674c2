// Stand-in for the host's message of a noble's honour change.
package com.yymobile.core.noble;

import com.yymobile.core.channel.ChannelMessage;

public class NobleHonorChangeWithoutGiftMessage extends ChannelMessage {
    public String source;
    public int messageType;
    public long increaseHonor;
    public int logionDaySum;
    public int bigpayMonth;
    public long allMoney;
}
