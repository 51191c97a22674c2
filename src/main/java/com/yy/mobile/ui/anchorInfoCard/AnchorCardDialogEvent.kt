package com.yy.mobile.ui.anchorInfoCard

/**
 * 主播名片弹窗事件，isClose 为 true 时关闭名片
 */
class AnchorCardDialogEvent(val isClose: Boolean)
