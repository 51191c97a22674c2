// Stand-in for the host's true-love information: the rich-top users who show a true-love mark.
package com.yymobile.core.truelove;

import java.util.HashMap;
import java.util.Map;

public class TrueLoveInfo {
    public static Map<Long, Boolean> richTopTrueLoveList = new HashMap<>();
}
