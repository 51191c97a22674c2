package com.yy.mobile.ui.basicgunview.newgunpower;

import java.util.HashMap;

/**
 * 弹幕视图取弹幕
 */
public interface IDanmuOpenStatus {
    /** @param map 行号 -> 该行是否空闲 */
    void getGunPower(HashMap<Integer, Boolean> map);
}
