// Stand-in for the host's event: the server answered the noble information of some users.
package com.yy.mobile.plugin.main.events;

import java.util.List;
import java.util.Map;

public class IEntIdentityClient_onQueryNobleInfoByUids_EventArgs {
    private final long mResult;
    private final int mOptType;
    private final List<Map<String, String>> mList;

    public IEntIdentityClient_onQueryNobleInfoByUids_EventArgs(long result, int optType, List<Map<String, String>> list) {
        mResult = result;
        mOptType = optType;
        mList = list;
    }

    public long getResult() {
        return mResult;
    }

    public int getOptType() {
        return mOptType;
    }

    public List<Map<String, String>> getList() {
        return mList;
    }
}
