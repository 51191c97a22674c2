// Stand-in for the host's event: the server's answer to setting a user's plug-in authority.
package com.yy.mobile.plugin.main.events;

public class IPluginCenterClient_onSetOwUsers_EventArgs {
    private final int mStatusCode;
    private final String mStatusMsg;
    private final long mUid;
    private final long mTopCid;
    private final long mSubCid;

    public IPluginCenterClient_onSetOwUsers_EventArgs(int statusCode, String statusMsg, long uid, long topCid, long subCid) {
        mStatusCode = statusCode;
        mStatusMsg = statusMsg;
        mUid = uid;
        mTopCid = topCid;
        mSubCid = subCid;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public String getStatusMsg() {
        return mStatusMsg;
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
}
