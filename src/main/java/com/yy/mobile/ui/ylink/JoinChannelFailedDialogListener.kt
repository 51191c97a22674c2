/*
 * Maps the two dialog buttons to actions: cancel invokes the LeaveChannelAndFinishAction and ok
 * invokes the SwapToNextChannelAction, each time the callback fires.
 */
package com.yy.mobile.ui.ylink

import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener

class JoinChannelFailedDialogListener internal constructor(private val onCancel: LeaveChannelAndFinishAction, private val onOk: SwapToNextChannelAction) : OkCancelDialogListener {
    override fun onCancel() {
        onCancel.invoke()
    }

    override fun onOk() {
        onOk.invoke()
    }
}
