// Stand-in for the host's channel information.
package com.yymobile.core.channel;

public class ChannelInfo {
    public long topSid;
    public long subSid;
    public boolean isGuestLimited;
    public boolean forbidGuestSendUrl;
    public boolean forbidMemberSendUrl;

    public ChannelMode channelMode;
    public ChannelType channelType;
    public int guestWaitingTime;
    public long enterChannelTime;
    public int guestMaxLength;

    public enum ChannelMode {
        MicQueue_Mode, Free_Mode, ADMIN_Mode
    }

    public enum ChannelType {
        ENTERTAINMENT, FRIEND, NULL_TYPE
    }
}
