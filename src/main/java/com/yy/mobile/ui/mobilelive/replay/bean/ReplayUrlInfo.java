/*
 * A plain holder for one replay recording. viewCount starts at -1, which marks a record that
 * lacked viewer counts apart from one with zero viewers.
 */
package com.yy.mobile.ui.mobilelive.replay.bean;

/**
 * 回放的一段录像
 */
public class ReplayUrlInfo {
    public String programId;
    public String loadingBackgroundImgUrl;
    public String mPlayUrl;
    public boolean isVRPlay;
    public long cid;
    public long sid;
    public long absoluteStartTime;
    public int replayProtocolType;
    public long viewCount = -1;
    public float mCurrentHeightWidthRatio;
}
