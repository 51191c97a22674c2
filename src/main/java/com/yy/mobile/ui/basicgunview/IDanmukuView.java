/*
 * Contract for a view that fires a bitmap bullet comment on a given row and can be shown or
 * hidden.
 */
package com.yy.mobile.ui.basicgunview;

import com.yy.mobile.ui.basicgunview.danmucanvas.Bean.BitmapGunPowder;

/**
 * 弹幕视图
 */
public interface IDanmukuView {
    /** 在第 line 行发出一条弹幕 */
    void sendGunPower(BitmapGunPowder gunPowder, int line);

    void setVisibility(int visibility);
}
