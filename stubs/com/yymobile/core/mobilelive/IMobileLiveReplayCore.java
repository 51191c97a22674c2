// Stand-in for the host's replay core: the replay being watched.
package com.yymobile.core.mobilelive;

public interface IMobileLiveReplayCore {
    void setReplayType(int type);

    void initReplayData(String programId, long cid, long sid, long startTime, int protocolType, long viewerCount);

    void checkReplayData(String programId, long cid, long sid, long startTime, int protocolType, long viewerCount);

    long getReplayViewCount();
}
