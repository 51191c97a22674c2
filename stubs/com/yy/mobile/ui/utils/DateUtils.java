// Stand-in for the host's date utilities.
package com.yy.mobile.ui.utils;

import java.util.Locale;

public class DateUtils {

    /** A length of time in milliseconds as hours:minutes:seconds. */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
