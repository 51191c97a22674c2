/*
 * One process-wide mutable flag, false until some code sets it.
 */
package com.yy.mobile.ui.ylink

/**
 * 流量网络弹窗的状态: 用户点过“继续观看”后不再提示
 */
object NetworkWarningDialogState {
    var isContinueClicked = false
}
