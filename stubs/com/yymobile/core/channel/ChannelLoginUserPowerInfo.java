// Stand-in for the host's powers of the logged-in user in a channel.
package com.yymobile.core.channel;

public class ChannelLoginUserPowerInfo {
    public long topSid;
}
