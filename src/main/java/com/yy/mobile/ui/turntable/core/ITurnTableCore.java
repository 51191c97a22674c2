package com.yy.mobile.ui.turntable.core;

/**
 * 天天抽奖（宿主的核心应答）
 */
public interface ITurnTableCore {
    /** 向服务器要转盘的数据 */
    void loadTurnTable();
}
