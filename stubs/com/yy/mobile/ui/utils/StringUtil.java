// Stand-in for the host's UI utilities.
package com.yy.mobile.ui.utils;

public class StringUtil {

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
