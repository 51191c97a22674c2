// Stand-in for the host's short-video protocol messages: an anchor's video list, a page at a time.
package com.yy.sv.videoinfo.bean.proto.nano;

public final class ShortVideoAndShenqu {

    public static final class GetShortVideoAndShenquReq {
        public long aid;
        public int offset;
        public int pageSize;
    }

    public static final class GetShortVideoAndShenquResp {
        public int result;
        public boolean isEnd;
        public VideoInfo[] videoInfos = new VideoInfo[0];
    }

    public static final class VideoInfo {
        public String resUrl = "";
        public long uid;
        public String title = "";
        public String snapshotUrl = "";
        public long resid;
        public String dpi = "";
    }
}
