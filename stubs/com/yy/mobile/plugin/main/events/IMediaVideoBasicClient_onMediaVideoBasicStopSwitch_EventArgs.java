// Stand-in for the host's event: the audience switched between video and audio-only mode.
package com.yy.mobile.plugin.main.events;

public class IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs {
    public final boolean isVideoEnable;

    public IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs(boolean isVideoEnable) {
        this.isVideoEnable = isVideoEnable;
    }
}
