// Stand-in for the host's emoticon filter: the host's smiley codes, none here, so there are none to replace.
package com.yy.mobile.richtext;

public class EmoticonFilter {

    public static String replaceEmoticonWithLimited(String message, int limit) {
        return message;
    }

    public static String[] getAllSmileCodes() {
        return new String[0];
    }
}
