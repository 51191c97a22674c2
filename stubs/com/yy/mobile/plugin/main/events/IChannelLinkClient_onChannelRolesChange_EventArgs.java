// Stand-in for the host's event: a user's channel role changed.
package com.yy.mobile.plugin.main.events;

public class IChannelLinkClient_onChannelRolesChange_EventArgs {
    private final long mUid;
    private final int mRole;
    private final boolean mIsUp;

    public IChannelLinkClient_onChannelRolesChange_EventArgs(long uid, int role, boolean isUp) {
        mUid = uid;
        mRole = role;
        mIsUp = isUp;
    }

    public long getUid() {
        return mUid;
    }

    public int getRole() {
        return mRole;
    }

    public boolean getIsUp() {
        return mIsUp;
    }
}
