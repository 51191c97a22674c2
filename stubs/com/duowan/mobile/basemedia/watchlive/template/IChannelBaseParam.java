// Stand-in for the host's parameters of a live-room template.
package com.duowan.mobile.basemedia.watchlive.template;

public interface IChannelBaseParam {
}
