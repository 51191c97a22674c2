// Stand-in for the host's roles of the logged-in user in the current channel.
package com.yymobile.core.basechannel;

public interface IChannelLoginUserPowerInfo {
    boolean isChannelPOLICE(long topSid, long subSid);

    boolean isChannelGuest(long topSid, long subSid);

    boolean isChannelMember(long topSid, long subSid);
}
