// Stand-in for the host's replays offered when a replay is left.
package com.yymobile.core.mobilelive;

public class LeaveReplayInfo {

    public static class LeaveReplayPageInfo {
        public String title;
        public int recordViewer;
        public int guestCount;
        public String imageUrl;
        public String liveId;
        public long anchorUid;
        public String videoUrl;
    }
}
