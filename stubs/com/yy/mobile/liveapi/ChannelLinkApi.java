// Stand-in for the host's channel-link API; the plug-in implements it.
package com.yy.mobile.liveapi;

public interface ChannelLinkApi {
}
