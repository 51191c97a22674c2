// Stand-in for the host's event that carries the earning events by their kind.
package com.yy.mobile.liveapi.commonnotice.event;

import java.util.HashMap;

public class EarnigCommonRxEvent {
    private final HashMap<Integer, Object> mEventHashMap;

    public EarnigCommonRxEvent(HashMap<Integer, Object> eventHashMap) {
        mEventHashMap = eventHashMap;
    }

    public HashMap<Integer, Object> getEventHashMap() {
        return mEventHashMap;
    }
}
