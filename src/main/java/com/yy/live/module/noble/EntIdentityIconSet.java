/*
 * Maps a noble level to a medal drawable by array index.
 */
package com.yy.live.module.noble;

import com.yy.mobile.plugin.pluginunionlive.R;

/**
 * 贵族等级对应的勋章图标
 */
public class EntIdentityIconSet {

    private static final int[] ICONS = {
            R.drawable.icon_noble_medal_1, R.drawable.icon_noble_medal_2, R.drawable.icon_noble_medal_3,
            R.drawable.icon_noble_medal_4, R.drawable.icon_noble_medal_5, R.drawable.icon_noble_medal_6,
            R.drawable.icon_noble_medal_7, R.drawable.icon_noble_medal_8
    };

    /**
     * @return 等级 1-8 的勋章，其它等级为 0
     */
    public static int getIconResId(int level) {
        // Level n reads ICONS[n-1]: level 3 gives icon_noble_medal_3, while 0, 9 or a negative
        // level gives 0.
        return level >= 1 && level <= ICONS.length ? ICONS[level - 1] : 0;
    }
}
