// Stand-in for the host's mobile-live constants: how a replay was reached.
package com.yymobile.core.mobilelive;

public class MobileLiveConstant {
    public static final int TO_MOBILE_LIVE_REPLAY_PATH_BY_LEAVE = 2;
}
