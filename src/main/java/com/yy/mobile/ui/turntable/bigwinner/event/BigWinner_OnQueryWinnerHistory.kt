package com.yy.mobile.ui.turntable.bigwinner.event

/**
 * 大赢家历史记录查询结果
 */
class BigWinner_OnQueryWinnerHistory(val type: Int, val list: List<Map<String, String>>)
