/*
 * Single-method lookup from noble level to drawable resource id, implemented by
 * EntIdentityIconSetBaseImpl.
 */
package com.yy.mobile.ui.streamlight.core;

/**
 * 贵族等级图标，给其他插件用
 */
public interface EntIdentityIconSetBase {
    int getIconResId(int level);
}
