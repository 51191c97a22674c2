// Stand-in for the host's channel core.
package com.yymobile.core.basechannel;

import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.ChannelState;

import java.util.HashMap;
import java.util.List;

public interface IChannelLinkCore extends IChannelLinkCoreEx {
    ChannelState getChannelState();

    ChannelInfo getCurrentChannelInfo();

    boolean isGameTeplate();

    List<Long> getMicOrder();

    IChannelLoginUserPowerInfo getCurrentChannelLoginUserPowerInfo();

    void leaveChannel();

    long getCurrentTopMicId();

    boolean isOpenMic();

    HashMap<String, String> getExtendInfo();

    List<Integer> getChannelAdminRoles(long uid);

    void appendChannelMsg(ChannelMessage message);

    void sendMessage(String text);

    boolean isChannelPOLICE();

    String getReToken();

    void joinChannel(long sid, long ssid, String templateId, HashMap<String, String> extendInfo);
}
