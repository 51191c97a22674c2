// Stand-in for the host's emoticon filter: plain, there are no emoticon codes to replace.
package com.yy.mobile.richtext;

public class EmoticonFilter {

    public static String replaceEmoticonWithLimited(String message, int limit) {
        return message;
    }
}
