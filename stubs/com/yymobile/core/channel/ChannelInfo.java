// Stand-in for the host's channel information.
package com.yymobile.core.channel;

public class ChannelInfo {
    public long topSid;
    public long subSid;
}
