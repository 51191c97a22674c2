package com.yy.mobile.ui.turntable.v2.event

/**
 * 转盘通用事件：type 为事件类型，isShow 为转盘面板是否显示
 */
data class TurnTableCommonEvent(val type: Int, val isShow: Boolean)
