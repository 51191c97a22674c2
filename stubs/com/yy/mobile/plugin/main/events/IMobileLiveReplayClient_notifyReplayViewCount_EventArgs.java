// Stand-in for the host's event: the number of viewers of the replay.
package com.yy.mobile.plugin.main.events;

public class IMobileLiveReplayClient_notifyReplayViewCount_EventArgs {
    private final long mNum;

    public IMobileLiveReplayClient_notifyReplayViewCount_EventArgs(long num) {
        mNum = num;
    }

    public long getNum() {
        return mNum;
    }
}
