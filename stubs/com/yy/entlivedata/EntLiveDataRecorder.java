// Stand-in for the host's live data recorder: each record is kept by the host's recorder.
package com.yy.entlivedata;

import com.yymobile.core.HostRecorder;

public class EntLiveDataRecorder {

    private static final EntLiveDataRecorder INSTANCE = new EntLiveDataRecorder();

    public static EntLiveDataRecorder getInstance() {
        return INSTANCE;
    }

    public void record(String key) {
        HostRecorder.call(EntLiveDataRecorder.class, "record", void.class, key);
    }
}
