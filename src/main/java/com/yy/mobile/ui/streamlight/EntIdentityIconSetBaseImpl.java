/*
 * Implements EntIdentityIconSetBase by delegating to the static EntIdentityIconSet lookup, so both
 * give the same id for a level.
 */
package com.yy.mobile.ui.streamlight;

import com.yy.mobile.ui.streamlight.core.EntIdentityIconSetBase;

/**
 * 贵族等级图标接口的插件实现
 */
public class EntIdentityIconSetBaseImpl implements EntIdentityIconSetBase {

    @Override
    public int getIconResId(int level) {
        return EntIdentityIconSet.getIconResId(level);
    }
}
