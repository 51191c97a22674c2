/*
 * A serializable holder for what the page shown after a replay ends needs. Each setter stores one
 * field and returns this, so the calls chain, as in new
 * ReplayLeaveInfo().setmAnchorUid(uid).setmPlayUrl(url).
 */
package com.yy.mobile.ui.mobilelive.replay;

import java.io.Serializable;

/**
 * 回放结束后离开页的信息
 */
public class ReplayLeaveInfo implements Serializable {
    /**
     * The fields are public, so the setters are optional. A field that is never set keeps the Java
     * default, 0 or null.
     */
    public long mAnchorUid;
    public String mProgamId;
    public String mPlayUrl;
    public String mMobileLiveTitle;
    public int mReplayTypeFrom;
    public String mBgImgUrl;

    public ReplayLeaveInfo setmAnchorUid(long anchorUid) {
        mAnchorUid = anchorUid;
        return this;
    }

    public ReplayLeaveInfo setmProgamId(String progamId) {
        mProgamId = progamId;
        return this;
    }

    public ReplayLeaveInfo setmPlayUrl(String playUrl) {
        mPlayUrl = playUrl;
        return this;
    }

    public ReplayLeaveInfo setmMobileLiveTitle(String title) {
        mMobileLiveTitle = title;
        return this;
    }

    public ReplayLeaveInfo setmReplayTypeFrom(int typeFrom) {
        mReplayTypeFrom = typeFrom;
        return this;
    }

    public ReplayLeaveInfo setmBgImgUrl(String bgImgUrl) {
        mBgImgUrl = bgImgUrl;
        return this;
    }
}
