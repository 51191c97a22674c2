// Stand-in for the host's event: a user's plug-in authority changed.
package com.yy.mobile.plugin.main.events;

public class IPluginCenterClient_onOwRightChange_EventArgs {
    private final long mUid;
    private final long mTopCid;
    private final long mSubCid;
    private final long mOwRights;

    public IPluginCenterClient_onOwRightChange_EventArgs(long uid, long topCid, long subCid, long owRights) {
        mUid = uid;
        mTopCid = topCid;
        mSubCid = subCid;
        mOwRights = owRights;
    }

    public long getUid() {
        return mUid;
    }

    public long getTopCid() {
        return mTopCid;
    }

    public long getSubCid() {
        return mSubCid;
    }

    public long getOwRights() {
        return mOwRights;
    }
}
