/*
 * Computes medal margins in dp from neighbouring characters. For text "ab", start 1 gives 2
 * because 'a' is not whitespace, and start 0 gives 0. A start past the text length throws from
 * charAt.
 */
package com.yy.mobile.ui.publicchat.model.medal.utils;

/**
 * 勋章与旁边文字的间距（dp）：挨着文字时留 2dp，挨着空白或在头尾时不留
 */
public class MedalMarginUtils {

    private static final int MARGIN = 2;

    public static int getMedalMarginLeft(String text, int start) {
        return start > 0 && !Character.isWhitespace(text.charAt(start - 1)) ? MARGIN : 0;
    }

    public static int getMedalMarginRight(String text, int end) {
        return end < text.length() && !Character.isWhitespace(text.charAt(end)) ? MARGIN : 0;
    }
}
