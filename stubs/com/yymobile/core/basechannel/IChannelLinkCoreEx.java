// Stand-in for the host's channel core extension: the other channels whose chat is subscribed.
package com.yymobile.core.basechannel;

import java.util.List;

public interface IChannelLinkCoreEx {
    List<Long> getSubscribedMutiChannelSSidList();
}
