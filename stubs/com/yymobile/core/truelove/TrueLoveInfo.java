// Stand-in for the host's true-love information: the rich-top users who show a true-love mark.
package com.yymobile.core.truelove;

import com.yymobile.core.HostRecorder;

import java.util.HashMap;
import java.util.Map;

public class TrueLoveInfo {
    public static Map<Long, Boolean> richTopTrueLoveList = new HashMap<>();

    /** The user's own true-love settings (the host's recorder's answers). */
    public static class MyTrueLoveInfo {
        public static boolean isTrueLoveUserAutoFlower() {
            return HostRecorder.call(MyTrueLoveInfo.class, "isTrueLoveUserAutoFlower", boolean.class);
        }
    }
}
