// Stand-in for the host's channel core.
package com.yymobile.core.basechannel;

import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelState;

import java.util.List;

public interface IChannelLinkCore {
    ChannelState getChannelState();

    ChannelInfo getCurrentChannelInfo();

    List<Long> getMicOrder();

    long getCurrentTopMicId();
}
