package com.yy.mobile.ui.ylink

internal class ViewingRoomChannelBroadcastProxyShowJoinChannelFailedDialogByStrClosure4 constructor(private val onCancel: ViewingRoomChannelBroadcastProxyShowJoinChannelFailedDialogByStrClosure2) : Function0<Unit> {
    override fun invoke() {
        onCancel.invoke()
    }
}
