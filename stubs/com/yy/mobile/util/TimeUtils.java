// Stand-in for the host's time utilities.
package com.yy.mobile.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimeUtils {
    public static final TimeUnit MILLIS = TimeUnit.MILLISECONDS;

    /** The time in the host's pattern, whose words year, mon and day stand for the date's fields. */
    public static String getFormatTimeString(long time, String format) {
        String pattern = format.replace("year", "yyyy").replace("mon", "MM").replace("day", "dd");
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
