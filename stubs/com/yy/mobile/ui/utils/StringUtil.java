// Stand-in for the host's UI utilities.
package com.yy.mobile.ui.utils;

public class StringUtil {

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** The text cut to `length` characters, with "..." where it was longer. */
    public static String cutOffString(String text, int length) {
        return text == null || text.length() <= length ? text : text.substring(0, length) + "...";
    }
}
