/*
 * Tells whether an item id equals the one fixed id; null gives false.
 */
package com.yy.mobile.ui.turntable;

public class TurnTableUtils {

    /** 浪漫樱花的道具 id */
    private static final String CHERRY_BLOSSOMS_ITEM_ID = "20120";

    public static boolean checkIsCherryBlossomsBroadcast(String itemId) {
        return CHERRY_BLOSSOMS_ITEM_ID.equals(itemId);
    }
}
