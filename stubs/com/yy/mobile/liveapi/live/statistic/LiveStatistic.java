// Stand-in for the host's live statistics: each report is kept by the host's recorder.
package com.yy.mobile.liveapi.live.statistic;

import com.yy.hiidostatis.defs.obj.Property;
import com.yymobile.core.HostRecorder;

public class LiveStatistic {

    public static Property createliveChannelBaseProperty() {
        return HostRecorder.call(LiveStatistic.class, "createliveChannelBaseProperty", Property.class);
    }

    public static void liveChannelBaseProperty(long uid, String eventId, String label) {
        HostRecorder.call(LiveStatistic.class, "liveChannelBaseProperty", void.class, uid, eventId, label);
    }
}
