// Stand-in for the Hiido statistics SDK: its reports are kept by the host's recorder.
package com.yy.hiidostatis.api;

import com.yymobile.core.HostRecorder;

public class HiidoSDK {

    private static final HiidoSDK INSTANCE = new HiidoSDK();

    public static HiidoSDK instance() {
        return INSTANCE;
    }

    public void reportTimesEvent(long uid, String eventId, String label) {
        HostRecorder.call(HiidoSDK.class, "reportTimesEvent", void.class, uid, eventId, label);
    }
}
