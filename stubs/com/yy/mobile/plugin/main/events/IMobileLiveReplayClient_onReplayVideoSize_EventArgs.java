// Stand-in for the host's event: the size the replay's video is shown at.
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSize;

public class IMobileLiveReplayClient_onReplayVideoSize_EventArgs {
    private final MediaVideoViewSize mSize;

    public IMobileLiveReplayClient_onReplayVideoSize_EventArgs(MediaVideoViewSize size) {
        mSize = size;
    }

    public MediaVideoViewSize getSize() {
        return mSize;
    }
}
