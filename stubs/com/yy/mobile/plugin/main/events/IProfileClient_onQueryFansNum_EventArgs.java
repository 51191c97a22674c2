// Stand-in for the host's event: the server's answer with the number of an anchor's fans.
package com.yy.mobile.plugin.main.events;

public class IProfileClient_onQueryFansNum_EventArgs {
    private final int mResult;
    private final long mAnchorUid;
    private final int mCount;

    public IProfileClient_onQueryFansNum_EventArgs(int result, long anchorUid, int count) {
        mResult = result;
        mAnchorUid = anchorUid;
        mCount = count;
    }

    public int getResult() {
        return mResult;
    }

    public long getAnchorUid() {
        return mAnchorUid;
    }

    public int getCount() {
        return mCount;
    }
}
