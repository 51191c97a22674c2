// Stand-in for the host's mobile-live core.
package com.yymobile.core.mobilelive;

public interface IMobileLiveCore {
    boolean isLoginUserMobileLive();

    void replayPlayOrPause(boolean isPlaying);

    void setReplayTotalTime(long seconds);

    void cleanAllReplayInfo(String programId);

    void initLastTime();

    MobileLiveInfo getCurrentMobileLiveInfo();
}
