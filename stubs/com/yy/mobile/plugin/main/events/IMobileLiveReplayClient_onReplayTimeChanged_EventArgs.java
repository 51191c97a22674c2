// Stand-in for the host's event: the replay's play time and cached progress changed.
package com.yy.mobile.plugin.main.events;

public class IMobileLiveReplayClient_onReplayTimeChanged_EventArgs {
    private final String mProgramId;
    private final int mTime;
    private final int mCacheProgress;

    public IMobileLiveReplayClient_onReplayTimeChanged_EventArgs(String programId, int time, int cacheProgress) {
        mProgramId = programId;
        mTime = time;
        mCacheProgress = cacheProgress;
    }

    public String getProgramId() {
        return mProgramId;
    }

    public int getTime() {
        return mTime;
    }

    public int getCacheProgress() {
        return mCacheProgress;
    }
}
