// Stand-in for the host's medal centre: asks the host whether an activity medal is on.
package com.yymobile.core.medal;

import com.yymobile.core.HostRecorder;

public class MedalCenter {

    private static final MedalCenter INSTANCE = new MedalCenter();

    public static MedalCenter getInstance() {
        return INSTANCE;
    }

    public boolean isActMedal() {
        return HostRecorder.call(MedalCenter.class, "isActMedal", boolean.class);
    }
}
