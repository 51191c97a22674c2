// Stand-in for the host's event: the replay plays; the length of its video (ms).
package com.yy.mobile.plugin.main.events;

public class IMobileLiveReplayClient_onReplayPlaying_EventArgs {
    private final int mLength;

    public IMobileLiveReplayClient_onReplayPlaying_EventArgs(int length) {
        mLength = length;
    }

    public int getLength() {
        return mLength;
    }
}
