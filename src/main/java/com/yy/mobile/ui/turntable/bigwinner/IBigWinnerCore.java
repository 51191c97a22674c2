/*
 * Declares one winner-history query taking type, start and size.
 */
package com.yy.mobile.ui.turntable.bigwinner;

/**
 * 大赢家，查询结果以 BigWinner_OnQueryWinnerHistory 返回
 */
public interface IBigWinnerCore {
    void queryWinnerHistory(int type, int start, int size);
}
