// Stand-in for the host's event: the server's answer with a replay's records.
package com.yy.mobile.plugin.main.events;

import java.util.List;
import java.util.Map;

public class IMobileLiveClient_onGetLiveSetRecord_EventArgs {
    private final int mResult;
    private final List<Map<String, String>> mData;

    public IMobileLiveClient_onGetLiveSetRecord_EventArgs(int result, List<Map<String, String>> data) {
        mResult = result;
        mData = data;
    }

    public int getResult() {
        return mResult;
    }

    public List<Map<String, String>> getData() {
        return mData;
    }
}
