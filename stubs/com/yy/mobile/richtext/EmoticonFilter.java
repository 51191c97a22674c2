// Stand-in for the host's emoticon filter: the host's smiley codes, none here.
package com.yy.mobile.richtext;

public class EmoticonFilter {

    public static String[] getAllSmileCodes() {
        return new String[0];
    }
}
