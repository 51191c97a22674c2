// Stand-in for the host's index checks.
package com.yy.mobile.ui.utils;

public class CheckIndexUtils {

    public static boolean isSafeRange(int start, int end, int length) {
        return start >= 0 && start <= end && end <= length;
    }
}
