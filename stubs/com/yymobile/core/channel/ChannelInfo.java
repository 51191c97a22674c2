// Stand-in for the host's channel information.
package com.yymobile.core.channel;

public class ChannelInfo {
    public long topSid;
    public ChannelMode channelMode;

    public enum ChannelMode {
        MicQueue_Mode
    }
}
