// Stand-in for the host's string helpers: numbers parsed from text, 0 when the text is none.
package com.yy.mobile.util;

public class StringUtils {

    public static long safeParseLong(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int safeParseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
