package com.yy.live.module.giftdanmu;

/**
 * 游戏模板弹幕的位置：TOP 为 0-2 行，BOTTOM 为 5-7 行
 */
public enum DanMuPosition {
    TOP, BOTTOM
}
