// Stand-in for the host's event: an admin forbade or allowed a user's text.
package com.yy.mobile.plugin.main.events;

public class IChannelLinkClient_onForbiddenUserText_EventArgs {
    private final long mTopSid;
    private final long mSubSid;
    private final long mUid;
    private final int mType;
    private final boolean mDisable;
    private final long mAdmin;

    public IChannelLinkClient_onForbiddenUserText_EventArgs(long topSid, long subSid, long uid, int type, boolean disable, long admin) {
        mTopSid = topSid;
        mSubSid = subSid;
        mUid = uid;
        mType = type;
        mDisable = disable;
        mAdmin = admin;
    }

    public long getTopSid() {
        return mTopSid;
    }

    public long getSubSid() {
        return mSubSid;
    }

    public long getUid() {
        return mUid;
    }

    public int getType() {
        return mType;
    }

    public boolean getDisable() {
        return mDisable;
    }

    public long getAdmin() {
        return mAdmin;
    }
}
