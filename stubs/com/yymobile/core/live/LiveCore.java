// Stand-in for the host's live core.
package com.yymobile.core.live;

public class LiveCore {

    public interface ILiveCore {
        void sendPlayRecord(long uid, String programId);
    }
}
