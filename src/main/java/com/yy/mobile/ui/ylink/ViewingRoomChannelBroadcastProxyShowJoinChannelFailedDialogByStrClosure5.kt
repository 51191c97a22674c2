package com.yy.mobile.ui.ylink

import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener

class ViewingRoomChannelBroadcastProxyShowJoinChannelFailedDialogByStrClosure5 internal constructor(private val onCancel: ViewingRoomChannelBroadcastProxyShowJoinChannelFailedDialogByStrClosure2, private val onOk: ViewingRoomChannelBroadcastProxyShowJoinChannelFailedDialogByStrClosure) : OkCancelDialogListener {
    override fun onCancel() {
        onCancel.invoke()
    }

    override fun onOk() {
        onOk.invoke()
    }
}
