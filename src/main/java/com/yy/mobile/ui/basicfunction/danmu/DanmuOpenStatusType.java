package com.yy.mobile.ui.basicfunction.danmu;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 弹幕的出法：0 从下往上，1 横屏（可有无敌弹幕），2 游戏模板（只在 DanMuPosition 的几行）
 */
@IntDef({0, 1, 2})
@Retention(RetentionPolicy.SOURCE)
public @interface DanmuOpenStatusType {
}
