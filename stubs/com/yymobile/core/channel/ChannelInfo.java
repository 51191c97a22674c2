// Stand-in for the host's channel information.
package com.yymobile.core.channel;

public class ChannelInfo {
    public long topSid;
    public long subSid;
    public boolean isGuestLimited;
    public boolean forbidGuestSendUrl;
    public boolean forbidMemberSendUrl;

    public ChannelMode channelMode;

    public enum ChannelMode {
        MicQueue_Mode, Free_Mode, ADMIN_Mode
    }
}
