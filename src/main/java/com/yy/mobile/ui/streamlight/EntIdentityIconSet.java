/*
 * Maps a noble level to a drawable resource id through a fixed table, returning 0 for levels
 * outside 1 to 7.
 */
package com.yy.mobile.ui.streamlight;

import com.yy.mobile.plugin.pluginunionlive.R;

/**
 * 贵族等级图标
 */
public class EntIdentityIconSet {

    /** 下标为贵族等级 */
    private static final int[] NOBLE_ICONS = {0, R.drawable.noble_lv_icon_1, R.drawable.noble_lv_icon_2,
            R.drawable.noble_lv_icon_3, R.drawable.noble_lv_icon_4, R.drawable.noble_lv_icon_5,
            R.drawable.noble_lv_icon_6, R.drawable.noble_lv_icon_7};

    /**
     * @return 等级的图标，不是贵族时为 0
     */
    public static int getIconResId(int level) {
        // Index 0 is never returned as a table hit: level 0, negative levels and 8 or more all
        // give 0, while level 3 gives noble_lv_icon_3.
        return level > 0 && level < NOBLE_ICONS.length ? NOBLE_ICONS[level] : 0;
    }

    /**
     * @param size 图标的尺寸（dp），各尺寸同一张图
     */
    public static int getIconResId(int level, int size) {
        return getIconResId(level);
    }
}
